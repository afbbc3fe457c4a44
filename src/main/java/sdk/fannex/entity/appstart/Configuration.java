/*
 * Carries one server-sent setting as two strings and lets it cross Android component boundaries as
 * a Parcelable: writeToParcel writes set then value, and CREATOR rebuilds the object through the
 * Parcel constructor, which must read them back in that same order.
 */
package sdk.fannex.entity.appstart;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One configuration setting: the set it belongs to (e.g. "Preferences") and its value as text.
 */
public class Configuration implements Parcelable {
    private String set;
    private String value;

    public String getSet() {
        return set;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.set);
        dest.writeString(this.value);
    }

    /**
     * The only declared constructor; it reads in the order writeToParcel wrote, and a string
     * written as null reads back as null.
     */
    protected Configuration(Parcel in) {
        this.set = in.readString();
        this.value = in.readString();
    }

    public static final Creator<Configuration> CREATOR = new Creator<Configuration>() {
        @Override
        public Configuration createFromParcel(Parcel source) {
            return new Configuration(source);
        }

        @Override
        public Configuration[] newArray(int size) {
            return new Configuration[size];
        }
    };
}
