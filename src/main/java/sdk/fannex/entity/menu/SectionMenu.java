package sdk.fannex.entity.menu;

/**
 * A menu row for a section web page (FNX017, GDY015, GDY016 or GDY017), with its title and icon
 * resources.
 */
public class SectionMenu extends BaseMenu {
    private final String url;
    private final int titleRes;
    private final int imageRes;

    public SectionMenu(String code, String url, int titleRes, int imageRes) {
        super(code);
        this.url = url;
        this.titleRes = titleRes;
        this.imageRes = imageRes;
    }

    public String getUrl() {
        return url;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getImageRes() {
        return imageRes;
    }
}
