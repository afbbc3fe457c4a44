package sdk.fannex.entity;

import java.util.Date;

/**
 * A deal: a headline with its text and picture (shown imageHeight pixels high in lists). created
 * arrives in seconds.
 */
public class Deal {
    private Long id;
    private String headline;
    private String description;
    private String imageLink;
    private int imageHeight;
    private Date created;

    public Long getId() {
        return id;
    }

    public String getHeadline() {
        return headline;
    }

    public String getDescription() {
        return description;
    }

    public String getImageLink() {
        return imageLink;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public Date getCreated() {
        return created;
    }
}
