/*
 * Describes a check-in for one event, both as the server returns it and as it is kept on the
 * device: the event's two ids, the check-in id, and the section, row and seat. Gson fills it from
 * replies, and Parcelable lets it go into a Bundle or Intent. Its constructors are protected, so
 * instances come from subclasses, Gson or a Parcel.
 */
package sdk.fannex.entity.appstart;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A check-in for one event. Two check-ins are equal when they are for the same event, so storing
 * a new check-in for an event replaces the earlier one (PreferenceManager.setEventOnCheckIn).
 */
public class CheckInInfo implements Parcelable {
    private boolean checkedIn;
    private String eventID;
    private String eventUID;
    private String eventCheckinID;
    @SerializedName("section")
    private String section;
    private String row;
    /**
     * Integer rather than int, so a check-in without a seat keeps null instead of 0.
     */
    private Integer seat;

    public boolean getCheckedIn() {
        return checkedIn;
    }

    public String getEventID() {
        return eventID;
    }

    public String getEventUID() {
        return eventUID;
    }

    public String getEventCheckinID() {
        return eventCheckinID;
    }

    public String getSection() {
        return section;
    }

    public String getRow() {
        return row;
    }

    public Integer getSeat() {
        return seat;
    }

    @Override
    public boolean equals(Object obj) {
        // Only eventID counts: two check-ins for the same event with different seats are equal,
        // and so are two whose eventID is null.
        return obj instanceof CheckInInfo && Objects.equals(((CheckInInfo) obj).eventID, eventID);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so sets and maps treat every check-in
        // for one event as one key.
        return Objects.hashCode(eventID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.checkedIn ? (byte) 1 : (byte) 0);
        dest.writeString(this.eventID);
        dest.writeString(this.eventUID);
        dest.writeString(this.eventCheckinID);
        dest.writeString(this.section);
        dest.writeString(this.row);
        // writeValue tags the Integer with its type and also carries null, which writeInt could
        // not.
        dest.writeValue(this.seat);
    }

    protected CheckInInfo() {
    }

    protected CheckInInfo(Parcel in) {
        this.checkedIn = in.readByte() != 0;
        this.eventID = in.readString();
        this.eventUID = in.readString();
        this.eventCheckinID = in.readString();
        this.section = in.readString();
        this.row = in.readString();
        // Fields are read back in exactly the order writeToParcel wrote them; reordering only one
        // side corrupts every field after the change.
        this.seat = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<CheckInInfo> CREATOR = new Creator<CheckInInfo>() {
        @Override
        public CheckInInfo createFromParcel(Parcel source) {
            return new CheckInInfo(source);
        }

        @Override
        public CheckInInfo[] newArray(int size) {
            return new CheckInInfo[size];
        }
    };
}
