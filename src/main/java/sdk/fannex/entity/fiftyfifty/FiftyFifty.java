package sdk.fannex.entity.fiftyfifty;

/**
 * A 50/50 draw: the total pot, the winning ticket (null until there is a winner) and the screen's
 * background image.
 */
public class FiftyFifty {
    private int total;
    private String winningTicket;
    private String backgroundUrl;

    public int getTotal() {
        return total;
    }

    public String getWinningTicket() {
        return winningTicket;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }
}
