/*
 * Holds the upcoming event: an id, a start time, away and home places and check-in info, of which
 * only the check-in can be replaced after construction. It parcels with the same scheme as
 * GameEvent: writeValue for the nullable id, epoch milliseconds with -1 for a null date, and
 * writeParcelable for nested objects, which the Parcel constructor reads back with their class
 * loaders in the same order.
 */
package sdk.fannex.entity.appstart;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class NextEvent implements Parcelable {
    private Integer eventID;
    private Date startingTime;
    private Place away;
    private Place home;
    private CheckInInfo checkInInfo;

    public NextEvent(Integer eventID, Date startingTime, Place away, Place home, CheckInInfo checkInInfo) {
        this.eventID = eventID;
        this.startingTime = startingTime;
        this.away = away;
        this.home = home;
        this.checkInInfo = checkInInfo;
    }

    public void setCheckInInfo(CheckInInfo checkInInfo) {
        this.checkInInfo = checkInInfo;
    }

    public CheckInInfo getCheckInInfo() {
        return checkInInfo;
    }

    public Date getStartingTime() {
        return startingTime;
    }

    public Place getAway() {
        return away;
    }

    public Place getHome() {
        return home;
    }

    public Integer getEventID() {
        return eventID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.eventID);
        dest.writeLong(this.startingTime != null ? this.startingTime.getTime() : -1);
        // away is written before home and must be read in that order; both are Place, so a swap
        // would not fail but would silently exchange the teams.
        dest.writeParcelable(this.away, flags);
        dest.writeParcelable(this.home, flags);
        dest.writeParcelable(this.checkInInfo, flags);
    }

    protected NextEvent(Parcel in) {
        this.eventID = (Integer) in.readValue(Integer.class.getClassLoader());
        long tmpStartingTime = in.readLong();
        // A written -1 restores a null start time; any other value, for example 5000, becomes new
        // Date(5000).
        this.startingTime = tmpStartingTime == -1 ? null : new Date(tmpStartingTime);
        this.away = in.readParcelable(Place.class.getClassLoader());
        this.home = in.readParcelable(Place.class.getClassLoader());
        this.checkInInfo = in.readParcelable(CheckInInfo.class.getClassLoader());
    }

    public static final Creator<NextEvent> CREATOR = new Creator<NextEvent>() {
        @Override
        public NextEvent createFromParcel(Parcel source) {
            return new NextEvent(source);
        }

        @Override
        public NextEvent[] newArray(int size) {
            return new NextEvent[size];
        }
    };
}
