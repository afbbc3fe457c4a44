package sdk.fannex.entity.menu;

/**
 * A row of the bottom sheet menu, identified by its feature or section code.
 */
public abstract class BaseMenu {
    private final String code;

    protected BaseMenu(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
