/*
 * Has the single back method; the app's own BackNavigable supplies it by forwarding to
 * onBackPressed().
 */
package common.ui.fragment.navigation;

/**
 * A screen that handles back itself; MainActivity hands the back press to the topmost one.
 */
public interface BackNavigable {
    void navigateBack();
}
