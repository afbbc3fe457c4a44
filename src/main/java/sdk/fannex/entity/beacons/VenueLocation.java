/*
 * Holds a venue's centre coordinates and radius and passes them through a Parcel as two doubles
 * and a float, written and read back in the order lat, lng, radius via CREATOR.
 */
package sdk.fannex.entity.beacons;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A venue's circular area (centre and radius in metres), registered as a geofence.
 */
public class VenueLocation implements Parcelable {
    private double lat;
    private double lng;
    private float radius;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public float getRadius() {
        return radius;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeFloat(this.radius);
    }

    /**
     * Types must match the writes as well as their order: lat and lng are read as doubles, and the
     * float radius has to be read with readFloat.
     */
    protected VenueLocation(Parcel in) {
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.radius = in.readFloat();
    }

    public static final Creator<VenueLocation> CREATOR = new Creator<VenueLocation>() {
        @Override
        public VenueLocation createFromParcel(Parcel source) {
            return new VenueLocation(source);
        }

        @Override
        public VenueLocation[] newArray(int size) {
            return new VenueLocation[size];
        }
    };
}
