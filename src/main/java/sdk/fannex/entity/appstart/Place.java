/*
 * Holds one side of the next event as a team id and a team name and carries them through a Parcel,
 * written and read back in that order via CREATOR.
 */
package sdk.fannex.entity.appstart;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One side (home or away) of the next event. teamId is compared with the current team's uid.
 */
public class Place implements Parcelable {
    private String teamId;
    private String teamName;

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.teamId);
        dest.writeString(this.teamName);
    }

    /**
     * The read order must stay id, then name; since both are strings, swapping the reads would
     * silently exchange the two values rather than fail.
     */
    protected Place(Parcel in) {
        this.teamId = in.readString();
        this.teamName = in.readString();
    }

    public static final Creator<Place> CREATOR = new Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel source) {
            return new Place(source);
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };
}
