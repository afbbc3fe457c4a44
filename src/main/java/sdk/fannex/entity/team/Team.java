/*
 * Describes one team by a nullable numeric id, a uid, a name and a logo URL, built either from the
 * public constructor or from a Parcel via CREATOR. writeToParcel and the Parcel constructor share
 * one field order: id, uid, name, logoUrl.
 */
package sdk.fannex.entity.team;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A team of the customer. Team-scoped API paths take the uid; the live score setting takes the id.
 */
public class Team implements Parcelable {
    private Long id;
    private String uid;
    private String name;
    private String logoUrl;

    public Team(Long id, String uid, String name, String logoUrl) {
        this.id = id;
        this.uid = uid;
        this.name = name;
        this.logoUrl = logoUrl;
    }

    public Long getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used because id is a Long that may be null; it writes a type tag before
        // the value, which writeLong could not do, so a null id survives the trip.
        dest.writeValue(this.id);
        dest.writeString(this.uid);
        dest.writeString(this.name);
        dest.writeString(this.logoUrl);
    }

    protected Team(Parcel in) {
        // readValue returns Object, hence the cast; a null tag yields a null id.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.uid = in.readString();
        this.name = in.readString();
        this.logoUrl = in.readString();
    }

    public static final Creator<Team> CREATOR = new Creator<Team>() {
        @Override
        public Team createFromParcel(Parcel source) {
            return new Team(source);
        }

        @Override
        public Team[] newArray(int size) {
            return new Team[size];
        }
    };
}
