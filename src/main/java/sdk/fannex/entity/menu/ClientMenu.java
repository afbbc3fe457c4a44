/*
 * An immutable menu row for a client's web page: the code goes to BaseMenu, and the URL, icon,
 * name and web-controls flag are fixed at construction and only read back through getters.
 */
package sdk.fannex.entity.menu;

/**
 * A menu row for a client item: a web page with its name and icon.
 */
public class ClientMenu extends BaseMenu {
    private final String viewUrl;
    private final String iconUrl;
    private final String name;
    private final boolean showWebControls;

    /**
     * Values are stored exactly as given; nothing here checks them for null.
     */
    public ClientMenu(String code, String viewUrl, String iconUrl, String name, boolean showWebControls) {
        super(code);
        this.viewUrl = viewUrl;
        this.iconUrl = iconUrl;
        this.name = name;
        this.showWebControls = showWebControls;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public boolean getShowWebControls() {
        return showWebControls;
    }
}
