/*
 * Carries the start and end listening values for beacons as boxed Longs and parcels them as two
 * raw longs, start first, then end.
 */
package sdk.fannex.entity.appstart;

import android.os.Parcel;
import android.os.Parcelable;

public class BeaconConfig implements Parcelable {
    private Long startListening;
    private Long endListening;


    public Long getStartListening() {
        return startListening;
    }

    public Long getEndListening() {
        return endListening;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeLong unboxes each field, so both must be non-null when parceling; the constructor
        // reads plain longs, so values read back are never null.
        dest.writeLong(this.startListening);
        dest.writeLong(this.endListening);
    }

    protected BeaconConfig(Parcel in) {
        this.startListening = in.readLong();
        this.endListening = in.readLong();
    }

    public static final Creator<BeaconConfig> CREATOR = new Creator<BeaconConfig>() {
        @Override
        public BeaconConfig createFromParcel(Parcel source) {
            return new BeaconConfig(source);
        }

        @Override
        public BeaconConfig[] newArray(int size) {
            return new BeaconConfig[size];
        }
    };
}
