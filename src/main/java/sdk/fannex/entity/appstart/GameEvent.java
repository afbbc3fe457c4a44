/*
 * Describes one game or event with teams, logos, scores, start time, status and optional check-in
 * info, and parcels it field by field. Nullable numbers use writeValue and the date is sent as
 * epoch milliseconds with -1 for null, so absent values come back as null. The Parcel constructor
 * must read in the same order that writeToParcel writes. The string constants give named values
 * for the type, status and client indicator fields.
 */
package sdk.fannex.entity.appstart;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class GameEvent implements Parcelable {
    private Integer id;
    private Integer index;
    private String type;
    private String status;
    private Date startingTime;
    private String clientIndicator;
    private String homeTeamName;
    private String homeTeamLogoUrl;
    private Integer homeTeamScore;
    private String awayTeamName;
    private String awayTeamLogoUrl;
    private Integer awayTeamScore;
    private String displayText;
    private String url;
    private CheckInInfo checkInInfo;

    /**
     * Named values to compare against getType(); nothing in this class checks that type holds one
     * of them.
     */
    public static final String TYPE_BASIC = "basic";
    public static final String TYPE_DETAILED = "detailed";

    /**
     * Named status values; status is stored and parceled exactly as given, without checking
     * against these.
     */
    public static final String STATUS_FUTURE = "future";
    public static final String STATUS_ACTIVE = "active";
    public static final String STATUS_PAST = "past";

    public static final String CLIENT_INDICATOR_HOME = "home";

    /**
     * checkInInfo comes before url in this parameter list, unlike the field order, so positional
     * callers must follow this order.
     */
    public GameEvent(Integer id,
                     Integer index,
                     String type,
                     String status,
                     Date startingTime,
                     String clientIndicator,
                     String homeTeamName,
                     String homeTeamLogoUrl,
                     Integer homeTeamScore,
                     String awayTeamName,
                     String awayTeamLogoUrl,
                     Integer awayTeamScore,
                     String displayText,
                     CheckInInfo checkInInfo,
                     String url) {
        this.id = id;
        this.index = index;
        this.type = type;
        this.status = status;
        this.startingTime = startingTime;
        this.clientIndicator = clientIndicator;
        this.homeTeamName = homeTeamName;
        this.homeTeamLogoUrl = homeTeamLogoUrl;
        this.homeTeamScore = homeTeamScore;
        this.awayTeamName = awayTeamName;
        this.awayTeamLogoUrl = awayTeamLogoUrl;
        this.awayTeamScore = awayTeamScore;
        this.displayText = displayText;
        this.checkInInfo = checkInInfo;
        this.url = url;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIndex() {
        return index;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public Date getStartingTime() {
        return startingTime;
    }

    public String getClientIndicator() {
        return clientIndicator;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getHomeTeamLogoUrl() {
        return homeTeamLogoUrl;
    }

    public Integer getHomeTeamScore() {
        return homeTeamScore;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public String getAwayTeamLogoUrl() {
        return awayTeamLogoUrl;
    }

    public Integer getAwayTeamScore() {
        return awayTeamScore;
    }

    public String getDisplayText() {
        return displayText;
    }

    /**
     * checkInInfo is the only field with a setter, so it can be attached or replaced after
     * construction while the other fields stay fixed.
     */
    public void setCheckInInfo(CheckInInfo checkInInfo) {
        this.checkInInfo = checkInInfo;
    }

    public String getUrl() {
        return url;
    }

    public CheckInInfo getCheckInInfo() {
        return checkInInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the Integer, so a null id, index or score is kept as
        // null instead of being forced to a number.
        dest.writeValue(this.id);
        dest.writeValue(this.index);
        dest.writeString(this.type);
        dest.writeString(this.status);
        // A Date becomes its epoch milliseconds and null becomes -1; for example a start at 1000
        // ms is written as 1000 and read back as new Date(1000), while a Date of exactly -1 ms
        // would read back as null.
        dest.writeLong(this.startingTime != null ? this.startingTime.getTime() : -1);
        dest.writeString(this.clientIndicator);
        dest.writeString(this.homeTeamName);
        dest.writeString(this.homeTeamLogoUrl);
        dest.writeValue(this.homeTeamScore);
        dest.writeString(this.awayTeamName);
        dest.writeString(this.awayTeamLogoUrl);
        dest.writeValue(this.awayTeamScore);
        dest.writeString(this.displayText);
        // writeParcelable stores the object's class name, so the reader has to pass CheckInInfo's
        // class loader, as the constructor does.
        dest.writeParcelable(this.checkInInfo, flags);
        dest.writeString(this.url);
    }

    protected GameEvent(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.index = (Integer) in.readValue(Integer.class.getClassLoader());
        this.type = in.readString();
        this.status = in.readString();
        long tmpStartingTime = in.readLong();
        // -1 is the null marker chosen in writeToParcel.
        this.startingTime = tmpStartingTime == -1 ? null : new Date(tmpStartingTime);
        this.clientIndicator = in.readString();
        this.homeTeamName = in.readString();
        this.homeTeamLogoUrl = in.readString();
        this.homeTeamScore = (Integer) in.readValue(Integer.class.getClassLoader());
        this.awayTeamName = in.readString();
        this.awayTeamLogoUrl = in.readString();
        this.awayTeamScore = (Integer) in.readValue(Integer.class.getClassLoader());
        this.displayText = in.readString();
        this.checkInInfo = in.readParcelable(CheckInInfo.class.getClassLoader());
        this.url = in.readString();
    }

    public static final Creator<GameEvent> CREATOR = new Creator<GameEvent>() {
        @Override
        public GameEvent createFromParcel(Parcel source) {
            return new GameEvent(source);
        }

        @Override
        public GameEvent[] newArray(int size) {
            return new GameEvent[size];
        }
    };
}
