/*
 * Adapts the navigateBack() contract to an onBackPressed() method, so screens implement only
 * onBackPressed() and the default forwards to it.
 */
package app.common.base.model;

/**
 * The screens that leave through onBackPressed(); navigateBack(), which MainActivity calls, runs it.
 */
public interface BackNavigable extends common.ui.fragment.navigation.BackNavigable {
    void onBackPressed();

    @Override
    default void navigateBack() {
        onBackPressed();
    }
}
