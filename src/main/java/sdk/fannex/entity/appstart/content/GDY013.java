/*
 * Holds eight display strings for the game day home screen and carries them through a Parcel.
 * writeToParcel writes them one after another as strings, and the Parcel constructor, reached from
 * CREATOR, reads them back by position, since a Parcel stores no field names. The getters return
 * the stored values unchanged.
 */
package sdk.fannex.entity.appstart.content;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Game day home content: the team logo, the venue and its images, and the texts shown when
 * location is unavailable or a carousel is empty.
 */
public class GDY013 implements Parcelable {
    private String teamLogo;
    private String venueName;
    private String atVenueMasthead;
    private String generalMasthead;
    private String nextEventBannerBackground;
    private String locationUnavailableMessage;
    private String emptyCarouselImage;
    private String emptyCarouselMessage;

    public String getTeamLogo() {
        return teamLogo;
    }

    public String getVenueName() {
        return venueName;
    }

    public String getAtVenueMasthead() {
        return atVenueMasthead;
    }

    public String getGeneralMasthead() {
        return generalMasthead;
    }

    public String getNextEventBannerBackground() {
        return nextEventBannerBackground;
    }

    public String getLocationUnavailableMessage() {
        return locationUnavailableMessage;
    }

    public String getEmptyCarouselImage() {
        return emptyCarouselImage;
    }

    public String getEmptyCarouselMessage() {
        return emptyCarouselMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the wire format: a new field has to be added at the same position here
     * and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.teamLogo);
        dest.writeString(this.venueName);
        dest.writeString(this.atVenueMasthead);
        dest.writeString(this.generalMasthead);
        dest.writeString(this.nextEventBannerBackground);
        dest.writeString(this.locationUnavailableMessage);
        dest.writeString(this.emptyCarouselImage);
        dest.writeString(this.emptyCarouselMessage);
    }

    /**
     * Reads must mirror the writes one for one; because every slot is a string, a mismatch raises
     * no error and just shifts values, e.g. dropping the venueName read would put the
     * atVenueMasthead text into venueName and shift every later field by one.
     */
    protected GDY013(Parcel in) {
        this.teamLogo = in.readString();
        this.venueName = in.readString();
        this.atVenueMasthead = in.readString();
        this.generalMasthead = in.readString();
        this.nextEventBannerBackground = in.readString();
        this.locationUnavailableMessage = in.readString();
        this.emptyCarouselImage = in.readString();
        this.emptyCarouselMessage = in.readString();
    }

    public static final Creator<GDY013> CREATOR = new Creator<GDY013>() {
        @Override
        public GDY013 createFromParcel(Parcel source) {
            return new GDY013(source);
        }

        @Override
        public GDY013[] newArray(int size) {
            return new GDY013[size];
        }
    };
}
