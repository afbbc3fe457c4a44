package sdk.fannex.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * An alert from the team: a headline with its text and picture. created arrives in seconds.
 */
public class Alert implements Parcelable {
    private Long id;
    private String headline;
    private String description;
    private String imageLink;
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
        // A missing date is written as -1 and read back as null.
        dest.writeLong(this.created != null ? this.created.getTime() : -1);
    }

    protected Alert(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.headline = in.readString();
        this.description = in.readString();
        this.imageLink = in.readString();
        long tmpCreated = in.readLong();
        this.created = tmpCreated == -1 ? null : new Date(tmpCreated);
    }

    public static final Creator<Alert> CREATOR = new Creator<Alert>() {
        @Override
        public Alert createFromParcel(Parcel source) {
            return new Alert(source);
        }

        @Override
        public Alert[] newArray(int size) {
            return new Alert[size];
        }
    };
}
