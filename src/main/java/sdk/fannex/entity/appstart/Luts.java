/*
 * Holds one light show step and moves it through a Parcel: writeToParcel puts the color as a
 * string and the duration as a long, and the Parcel constructor, reached through CREATOR, reads
 * them back in that order.
 */
package sdk.fannex.entity.appstart;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One step of a light show: the screen shows color (e.g. "#FF0000") for duration milliseconds.
 */
public class Luts implements Parcelable {
    private String color;
    private long duration;

    public String getColor() {
        return color;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.color);
        dest.writeLong(this.duration);
    }

    /**
     * Both order and type must mirror the writes; swapping these two reads would read the long
     * slot as a string and the string slot as a long.
     */
    protected Luts(Parcel in) {
        this.color = in.readString();
        this.duration = in.readLong();
    }

    public static final Creator<Luts> CREATOR = new Creator<Luts>() {
        @Override
        public Luts createFromParcel(Parcel source) {
            return new Luts(source);
        }

        @Override
        public Luts[] newArray(int size) {
            return new Luts[size];
        }
    };
}
