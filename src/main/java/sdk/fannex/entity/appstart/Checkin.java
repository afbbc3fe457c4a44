/*
 * Holds only the event id of an app start check-in entry, parceled as a single string.
 */
package sdk.fannex.entity.appstart;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An entry of the app start's check-in list: the event it belongs to.
 */
public class Checkin implements Parcelable {
    private String eventID;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.eventID);
    }

    /**
     * The only constructor reads from a Parcel; since there is no no-arg constructor, Gson builds
     * instances without running any constructor.
     */
    protected Checkin(Parcel in) {
        this.eventID = in.readString();
    }

    public static final Creator<Checkin> CREATOR = new Creator<Checkin>() {
        @Override
        public Checkin createFromParcel(Parcel source) {
            return new Checkin(source);
        }

        @Override
        public Checkin[] newArray(int size) {
            return new Checkin[size];
        }
    };
}
