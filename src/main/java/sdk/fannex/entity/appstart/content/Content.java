package sdk.fannex.entity.appstart.content;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * App start content, keyed by feature code: the game day home (GDY013) and the live watch (GDY020)
 * and listen (GDY021) broadcasts. Each is null when the server sends none.
 */
public class Content implements Parcelable {
    private GDY013 GDY013;
    private Broadcast GDY020;
    private Broadcast GDY021;

    public GDY013 getGDY013() {
        return GDY013;
    }

    public Broadcast getGDY020() {
        return GDY020;
    }

    public Broadcast getGDY021() {
        return GDY021;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.GDY013, flags);
        dest.writeParcelable(this.GDY020, flags);
        dest.writeParcelable(this.GDY021, flags);
    }

    protected Content(Parcel in) {
        this.GDY013 = in.readParcelable(GDY013.class.getClassLoader());
        this.GDY020 = in.readParcelable(Broadcast.class.getClassLoader());
        this.GDY021 = in.readParcelable(Broadcast.class.getClassLoader());
    }

    public static final Creator<Content> CREATOR = new Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel source) {
            return new Content(source);
        }

        @Override
        public Content[] newArray(int size) {
            return new Content[size];
        }
    };
}
