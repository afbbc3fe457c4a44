/*
 * Holds the start-up payload that Gson fills from JSON and that is passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in
 * the same order, because a Parcel carries no field names, so a new field has to go in at the same
 * position in both. Nested entities such as NextEvent, GameEvent, Luts and BeaconConfig are
 * written and read through their own CREATORs or class loaders. equals compares only a few list
 * sizes, not contents.
 */
package sdk.fannex.entity.appstart;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sdk.fannex.entity.appstart.content.Content;
import sdk.fannex.entity.beacons.VenueLocation;

public class AppStart implements Parcelable {
    @SerializedName("features")
    private List<String> featureList;
    @SerializedName("checkins")
    private List<Checkin> checkinList;
    @SerializedName("alerts")
    private List<Integer> alertList;
    @SerializedName("deals")
    private List<Integer> dealList;
    @SerializedName("notes")
    private List<Integer> noteList;
    @SerializedName("menu")
    private Menu menu;
    @SerializedName("miniLuts")
    private List<Luts> miniLuts;
    @SerializedName("venueLocations")
    private List<VenueLocation> venueLocation;
    @SerializedName("sectionUrls")
    private Map<String, String> sectionUrlMap;
    private String uid;
    private List<Configuration> configuration;
    private NextEvent nextEvent;
    /**
     * Parceled as a single byte, 1 for true and 0 for false, and read back as true for any
     * non-zero byte.
     */
    private boolean isAtVenue;
    private Content content;
    private Long intrasonicsToken;
    private List<GameEvent> events;
    private BeaconConfig beaconConfig;


    public AppStart() {
    }

    public List<Luts> getMiniLuts() {
        return miniLuts;
    }

    public List<String> getFeatureList() {
        return featureList;
    }

    public Menu getMenu() {
        return menu;
    }

    public NextEvent getNextEvent() {
        return nextEvent;
    }

    public boolean isAtVenue() {
        return isAtVenue;
    }

    public Content getContent() {
        return content;
    }

    public List<GameEvent> getEvents() {
        return events;
    }

    public Map<String, String> getSectionUrlMap() {
        return sectionUrlMap;
    }

    public String getUid() {
        return uid;
    }

    /**
     * uid is the only field with a setter, so it is the only value callers can change after
     * parsing or unparceling.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public Long getIntrasonicsToken() {
        return intrasonicsToken;
    }

    public List<Configuration> getConfiguration() {
        return configuration;
    }

    public List<VenueLocation> getVenueLocation() {
        return venueLocation;
    }

    public BeaconConfig getBeaconConfig() {
        return beaconConfig;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeStringList(this.featureList);
        dest.writeParcelable(this.nextEvent, flags);
        dest.writeTypedList(this.checkinList);
        // A null Integer list is written as size -1; the constructor reads it into a fresh
        // ArrayList, so it comes back empty rather than null.
        dest.writeList(this.alertList);
        dest.writeList(this.dealList);
        dest.writeList(this.noteList);
        dest.writeParcelable(this.menu, flags);
        dest.writeTypedList(this.miniLuts);
        // The map is written as a count followed by that many key/value string pairs; a null map
        // is written as the count -1 alone and comes back null.
        dest.writeInt(this.sectionUrlMap == null ? -1 : this.sectionUrlMap.size());
        if (this.sectionUrlMap != null) {
            for (Map.Entry<String, String> entry : this.sectionUrlMap.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
        dest.writeParcelable(this.content, flags);
        // writeValue tags the value with its type, so a null token comes back as null, which a
        // plain writeLong could not express.
        dest.writeValue(this.intrasonicsToken);
        dest.writeByte(this.isAtVenue ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.events);
        dest.writeTypedList(this.configuration);
        dest.writeTypedList(this.venueLocation);
        dest.writeParcelable(this.beaconConfig, flags);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; any mismatch shifts every later
     * read and yields wrong values or a failed cast.
     */
    protected AppStart(Parcel in) {
        this.uid = in.readString();
        this.featureList = in.createStringArrayList();
        this.nextEvent = in.readParcelable(NextEvent.class.getClassLoader());
        this.checkinList = in.createTypedArrayList(Checkin.CREATOR);
        // readList adds into an existing list, so each Integer list has to be created here before
        // it is filled.
        this.alertList = new ArrayList<Integer>();
        in.readList(this.alertList, Integer.class.getClassLoader());
        this.dealList = new ArrayList<Integer>();
        in.readList(this.dealList, Integer.class.getClassLoader());
        this.noteList = new ArrayList<Integer>();
        in.readList(this.noteList, Integer.class.getClassLoader());
        this.menu = in.readParcelable(Menu.class.getClassLoader());
        this.miniLuts = in.createTypedArrayList(Luts.CREATOR);
        int sectionUrlMapSize = in.readInt();
        // The count is only a capacity hint; the loop reads exactly the number of pairs that were
        // written, none for the -1 of a null map.
        this.sectionUrlMap = sectionUrlMapSize < 0 ? null : new HashMap<String, String>(sectionUrlMapSize);
        for (int i = 0; i < sectionUrlMapSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.sectionUrlMap.put(key, value);
        }
        this.content = in.readParcelable(Content.class.getClassLoader());
        // The cast matches the Long written with writeValue; a null written there is read back as
        // null.
        this.intrasonicsToken = (Long) in.readValue(Long.class.getClassLoader());
        this.isAtVenue = in.readByte() != 0;
        this.events = in.createTypedArrayList(GameEvent.CREATOR);
        this.configuration = in.createTypedArrayList(Configuration.CREATOR);
        this.venueLocation = in.createTypedArrayList(VenueLocation.CREATOR);
        this.beaconConfig = in.readParcelable(BeaconConfig.class.getClassLoader());
    }

    public static final Creator<AppStart> CREATOR = new Creator<AppStart>() {
        @Override
        public AppStart createFromParcel(Parcel source) {
            return new AppStart(source);
        }

        @Override
        public AppStart[] newArray(int size) {
            return new AppStart[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        // Two instances count as equal when their feature lists, their menus' order lists and
        // their menus' client item lists have the same sizes. Both objects need a non-null
        // featureList and menu, and menus with non-null order and client item lists, or a
        // NullPointerException is thrown.
        return (obj instanceof AppStart) &&
                ((AppStart) obj).getFeatureList().size() == this.featureList.size() &&
                ((AppStart) obj).getMenu().getOrder().size() == this.menu.getOrder().size() &&
                ((AppStart) obj).getMenu().getClientItems().size() == this.menu.getClientItems().size();
    }
}
