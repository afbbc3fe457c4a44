package sdk.fannex.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * A deal: a headline with its text and picture (shown imageHeight pixels high in lists). created
 * arrives in seconds.
 */
public class Deal implements Parcelable {
    private Long id;
    private String headline;
    private String description;
    private String imageLink;
    private int imageHeight;
    private Date created;

    public Long getId() {
        return id;
    }

    public String getHeadline() {
        return headline;
    }

    public String getDescription() {
        return description;
    }

    public String getImageLink() {
        return imageLink;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public Date getCreated() {
        return created;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.headline);
        dest.writeString(this.description);
        dest.writeString(this.imageLink);
        dest.writeInt(this.imageHeight);
        // A missing date is written as -1 and read back as null.
        dest.writeLong(this.created != null ? this.created.getTime() : -1);
    }

    protected Deal(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.headline = in.readString();
        this.description = in.readString();
        this.imageLink = in.readString();
        this.imageHeight = in.readInt();
        long tmpCreated = in.readLong();
        this.created = tmpCreated == -1 ? null : new Date(tmpCreated);
    }

    public static final Creator<Deal> CREATOR = new Creator<Deal>() {
        @Override
        public Deal createFromParcel(Parcel source) {
            return new Deal(source);
        }

        @Override
        public Deal[] newArray(int size) {
            return new Deal[size];
        }
    };
}
