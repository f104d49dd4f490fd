/*
 * Drives the settings screen under Robolectric: each test starts with the main activity's settings
 * icon clicked, finds rows by the exact text of their name label, and clicks or toggles them. The
 * checks cover the rows' order and which rows carry a switch, the grid-mode switch changing the
 * home list at once and still being set in a newly built activity, the version icon's toast
 * following BillingStore's paid flag, and leaving each screen by back.
 */
package com.cyvevio.spplayer.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvevio.spplayer.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import store.BillingStore;

public class SettingsTest extends AppTest {

    @Before
    public void openSettings() {
        startMain();
        view(R.id.iv_setting).performClick();
        idle();
    }

    /**
     * RecyclerView only creates child views for its rows once it is laid out, so the list goes
     * through layout() before callers walk getChildAt.
     */
    private RecyclerView rows() {
        RecyclerView rows = fragment("Setting").getView().findViewById(R.id.rv_setting);
        layout(rows);
        return rows;
    }

    /**
     * The label must equal name exactly, and only rows that exist as laid-out children are
     * searched. A missing row fails the test through the AssertionError instead of returning null.
     */
    private View row(String name) {
        RecyclerView rows = rows();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_setting_name)).getText().toString().equals(name)) {
                return row;
            }
        }
        throw new AssertionError(name + " is not a setting");
    }

    private View backIcon(String tag) {
        return fragment(tag).getView().findViewById(R.id.iv_back);
    }

    @Test
    public void settingsListItsRowsAndBackReturnsHome() {
        List<String> names = new ArrayList<>();
        RecyclerView rows = rows();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_setting_name)).getText().toString());
        }
        // Comparing the joined list checks row count and order together, so an extra, missing or
        // reordered row fails here.
        assertEquals("[Grid mode, Version Info, Open Source license, Privacy]", names.toString());
        assertEquals(View.VISIBLE, row("Grid mode").findViewById(R.id.sw_setting).getVisibility());
        assertEquals(View.GONE, row("Privacy").findViewById(R.id.sw_setting).getVisibility());

        backIcon("Setting").performClick();
        idle();
        assertNull(fragment("Setting"));

        // After reopening, the activity's back press must close only the settings screen: no toast
        // shows and the activity is not finishing.
        view(R.id.iv_setting).performClick();
        idle();
        main.onBackPressed();
        idle();
        assertNull(fragment("Setting"));
        assertNull(ShadowToast.getLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void gridModeSwitchesTheHomeListAtOnceAndIsKept() {
        RecyclerView home = view(R.id.rv_video);
        ((Switch) row("Grid mode").findViewById(R.id.sw_setting)).setChecked(true);
        // This is read straight after setChecked with no idle(), so the switch must swap the home
        // list's layout manager synchronously, to 2 columns.
        assertEquals(2, ((GridLayoutManager) home.getLayoutManager()).getSpanCount());

        // A newly built MainActivity must start with a grid list and a checked switch, which shows
        // the choice outlives the activity instance.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        finishTasks();
        assertTrue(((RecyclerView) view(R.id.rv_video)).getLayoutManager() instanceof GridLayoutManager);
        view(R.id.iv_setting).performClick();
        idle();
        Switch grid = row("Grid mode").findViewById(R.id.sw_setting);
        assertTrue(grid.isChecked());
        // Unchecking must drop the grid layout manager at once, again without idle().
        grid.setChecked(false);
        assertFalse(((RecyclerView) view(R.id.rv_video)).getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void versionIconDonatesThroughTheStore() {
        row("Version Info").performClick();
        idle();
        View icon = fragment("Version").getView().findViewById(R.id.iv_icon);
        // Toasts are checked right after each click with no idle(). While BillingStore's paid flag
        // is unset, the click must show no toast.
        icon.performClick();
        assertNull(ShadowToast.getLatestToast());

        BillingStore.setPaid(true);
        icon.performClick();
        assertEquals("Thank you for your support. Be happy today too.", ShadowToast.getTextOfLatestToast());

        // The version screen's back arrow must lead back to the still-visible settings screen, not
        // to home.
        backIcon("Version").performClick();
        idle();
        assertNull(fragment("Version"));
        assertTrue(fragment("Setting").isVisible());
    }

    @Test
    public void openSourceLicenseOpensTheLicenceScreen() {
        row("Open Source license").performClick();
        idle();
        assertTrue(fragment("Open").isVisible());
        // Unlike the version screen, the licence screen is left with the activity's back press,
        // which must pop only that screen.
        main.onBackPressed();
        idle();
        assertNull(fragment("Open"));
        assertTrue(fragment("Setting").isVisible());
    }

    @Test
    public void privacyOpensThePrivacyPage() {
        row("Privacy").performClick();
        // The click starts the activity at once, and Robolectric's shadow records the intent, so
        // its action and data string are read without idle().
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://blog.naver.com/sample_author/100000000000", page.getDataString());
    }
}
