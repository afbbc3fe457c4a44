package sdk.fannex.entity.schedule;

/**
 * A game of the schedule: the opponent, where ("Home" or "Away"), when (gameDate, seconds), how
 * it is broadcast and where tickets are sold. Schedules sort by game date.
 */
public class Schedule implements Comparable<Schedule> {
    private long gameDate;
    private String teamName;
    private Team team;
    private String location;
    private String broadcastInfo;
    private String ticketsUrl;

    public long getGameDate() {
        return gameDate;
    }

    public String getTeamName() {
        return teamName;
    }

    public Team getTeam() {
        return team;
    }

    public String getLocation() {
        return location;
    }

    public String getBroadcastInfo() {
        return broadcastInfo;
    }

    public String getTicketsUrl() {
        return ticketsUrl;
    }

    @Override
    public int compareTo(Schedule other) {
        return Long.compare(gameDate, other.gameDate);
    }

    /**
     * The opponent's logo.
     */
    public static class Team {
        private String teamImageLink;

        public String getTeamImageLink() {
            return teamImageLink;
        }
    }
}
