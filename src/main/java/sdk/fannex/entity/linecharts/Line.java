package sdk.fannex.entity.linecharts;

import java.util.List;

/**
 * One line of a line chart: the players who play together.
 */
public class Line {
    private List<Player> players;

    public List<Player> getPlayers() {
        return players;
    }
}
