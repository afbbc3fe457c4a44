package sdk.fannex.entity;

/**
 * A sponsor's placement on the screen with the given feature code, and its ad (null when there is
 * nothing to show).
 */
public class Sponsorship {
    private String id;
    private String featureCode;
    private Ads ads;

    public String getId() {
        return id;
    }

    public String getFeatureCode() {
        return featureCode;
    }

    public Ads getAds() {
        return ads;
    }

    /**
     * The ad: its image and the page a click opens.
     */
    public static class Ads {
        private String id;
        private String imageLink;
        private String url;

        public String getId() {
            return id;
        }

        public String getImageLink() {
            return imageLink;
        }

        public String getUrl() {
            return url;
        }
    }
}
