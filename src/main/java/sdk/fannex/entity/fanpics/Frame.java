package sdk.fannex.entity.fanpics;

/**
 * A frame a fan pic can be overlaid with: a transparent image.
 */
public class Frame {
    private String frameImageUrl;

    public String getFrameImageUrl() {
        return frameImageUrl;
    }
}
