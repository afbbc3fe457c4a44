package sdk.fannex.entity.standings;

import java.util.List;

/**
 * One standings table (a league, conference or division) and its teams in rank order.
 */
public class Standing {
    private String name;
    private List<StandingTeam> teams;

    public String getName() {
        return name;
    }

    public List<StandingTeam> getTeams() {
        return teams;
    }
}
