package sdk.fannex.entity.linecharts;

/**
 * A player in a line: name, jersey number and position ("Left Winger", "Center", "Right Winger",
 * "Left Defense", "Right Defense" or "Goalie").
 */
public class Player {
    private String name;
    private int number;
    private String position;

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public String getPosition() {
        return position;
    }
}
