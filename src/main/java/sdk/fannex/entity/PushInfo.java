/*
 * Carries the team and the route a tapped notification should open, packed into a Parcel so it can
 * travel as an intent extra. writeToParcel and the Parcel constructor must handle the fields in
 * the same order, team first and route second.
 */
package sdk.fannex.entity;

import android.os.Parcel;
import android.os.Parcelable;

import sdk.fannex.entity.team.Team;
import sdk.fannex.ui.activity.root.Route;

/**
 * What a tapped push notification opens: the route, for the team that sent it. It travels as an
 * extra of the notification's intent.
 */
public class PushInfo implements Parcelable {
    private final Team team;
    private final Route route;

    public PushInfo(Team team, Route route) {
        this.team = team;
        this.route = route;
    }

    public Team getTeam() {
        return team;
    }

    public Route getRoute() {
        return route;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.team, flags);
        // The route goes through writeSerializable, not as a Parcelable, so Route must stay
        // Serializable for this to compile and read back.
        dest.writeSerializable(this.route);
    }

    protected PushInfo(Parcel in) {
        // Team's class loader lets readParcelable find Team's CREATOR; without it, unmarshalling
        // can fail.
        this.team = in.readParcelable(Team.class.getClassLoader());
        this.route = (Route) in.readSerializable();
    }

    public static final Creator<PushInfo> CREATOR = new Creator<PushInfo>() {
        @Override
        public PushInfo createFromParcel(Parcel source) {
            return new PushInfo(source);
        }

        @Override
        public PushInfo[] newArray(int size) {
            return new PushInfo[size];
        }
    };
}
