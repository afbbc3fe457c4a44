/*
 * Holds one team's standings row as a name, a logo link and six integer league counts, each
 * returned by its getter exactly as stored; nothing here derives the points or checks that wins,
 * ties and losses add up to games played.
 */
package sdk.fannex.entity.standings;

/**
 * A team's row in the standings: games played, wins, ties, losses, shootout wins and points.
 */
public class StandingTeam {
    private String teamName;
    private String teamImageLink;
    private int leagueGp;
    private int leagueW;
    private int leagueT;
    private int leagueL;
    private int leagueSow;
    private int leaguePts;

    public String getTeamName() {
        return teamName;
    }

    public String getTeamImageLink() {
        return teamImageLink;
    }

    public int getLeagueGp() {
        return leagueGp;
    }

    public int getLeagueW() {
        return leagueW;
    }

    public int getLeagueT() {
        return leagueT;
    }

    public int getLeagueL() {
        return leagueL;
    }

    public int getLeagueSow() {
        return leagueSow;
    }

    public int getLeaguePts() {
        return leaguePts;
    }
}
