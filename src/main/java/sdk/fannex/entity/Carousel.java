package sdk.fannex.entity;

/**
 * A featured carousel item. It points at the deal, alert or game note with the same id; type is
 * null for any other kind.
 */
public class Carousel {
    public enum Type {
        Deal, Alert, Gamenote
    }

    private Long id;
    private Type type;
    private String headline;
    private String imageLink;

    public Long getId() {
        return id;
    }

    public Type getType() {
        return type;
    }

    public String getHeadline() {
        return headline;
    }

    public String getImageLink() {
        return imageLink;
    }
}
