/*
 * Wraps the single live-page URL of a broadcast so it can be passed in a Parcel; CREATOR rebuilds
 * it through the Parcel constructor.
 */
package sdk.fannex.entity.appstart.content;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A live broadcast of the game (watch or listen): the page that plays it.
 */
public class Broadcast implements Parcelable {
    private String liveUrl;

    public String getLiveUrl() {
        return liveUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.liveUrl);
    }

    /**
     * Reads the one string writeToParcel wrote; a null URL survives the round trip as null.
     */
    protected Broadcast(Parcel in) {
        this.liveUrl = in.readString();
    }

    public static final Creator<Broadcast> CREATOR = new Creator<Broadcast>() {
        @Override
        public Broadcast createFromParcel(Parcel source) {
            return new Broadcast(source);
        }

        @Override
        public Broadcast[] newArray(int size) {
            return new Broadcast[size];
        }
    };
}
