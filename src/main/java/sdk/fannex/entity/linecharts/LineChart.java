package sdk.fannex.entity.linecharts;

import java.util.List;

/**
 * One team's line chart: its forward, defence and goalie lines.
 */
public class LineChart {
    private Team team;
    private List<Line> forwards;
    private List<Line> defence;
    private List<Line> goalies;

    public Team getTeam() {
        return team;
    }

    public List<Line> getForwards() {
        return forwards;
    }

    public List<Line> getDefence() {
        return defence;
    }

    public List<Line> getGoalies() {
        return goalies;
    }

    /**
     * The team the chart is for.
     */
    public static class Team {
        private String teamName;

        public String getTeamName() {
            return teamName;
        }
    }
}
