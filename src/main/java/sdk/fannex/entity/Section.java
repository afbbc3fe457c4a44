package sdk.fannex.entity;

/**
 * A section (or, with suite set, a suite) of the venue. Only a section with hasSeats has rows and
 * seats to pick.
 */
public class Section {
    private String id;
    private String name;
    private boolean hasSeats;
    private boolean suite;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isHasSeats() {
        return hasSeats;
    }

    public boolean isSuite() {
        return suite;
    }
}
