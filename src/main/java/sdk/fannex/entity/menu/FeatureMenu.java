package sdk.fannex.entity.menu;

/**
 * A menu row for one of the SDK's own screens, with its title and icon resources.
 */
public class FeatureMenu extends BaseMenu {
    private final int titleRes;
    private final int imageRes;

    public FeatureMenu(String code, int titleRes, int imageRes) {
        super(code);
        this.titleRes = titleRes;
        this.imageRes = imageRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getImageRes() {
        return imageRes;
    }
}
