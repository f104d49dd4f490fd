/*
 * Holds the display text that SettingAdapter shows and compares against the Grid mode string.
 */
package app.common.base.model;

/**
 * One row of the settings list.
 */
public class SettingItem {
    private final String name;

    public SettingItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
