package sdk.fannex.entity;

import java.util.Date;

/**
 * An alert from the team: a headline with its text and picture. created arrives in seconds.
 */
public class Alert {
    private Long id;
    private String headline;
    private String description;
    private String imageLink;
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

    public Date getCreated() {
        return created;
    }
}
