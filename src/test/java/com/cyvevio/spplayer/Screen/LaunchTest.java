/*
 * Covers the way into the app: the splash waits, then starts MainActivity with the home fragment,
 * and a refused storage permission is asked for again while the system will still show the prompt.
 * The last test checks that back on the home screen needs a second press to leave.
 */
package com.cyvevio.spplayer.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.cyvevio.spplayer.R;
import com.gun0912.tedpermission.PermissionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LaunchTest extends AppTest {

    @Test
    public void grantedPermissionOpensHomeAfterTheSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing starts at once; only after 800 ms of looper time has MainActivity been started
        // and the splash finished.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        idleFor(800);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        finishTasks();
        assertTrue(fragment("home") instanceof HomeFragment);
        assertEquals("[Download, Camera]", names().toString());
    }

    @Test
    public void deniedPermissionShowsToastAndAsksAgain() {
        // Undoes the grant from setUpApp so the splash has to ask.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());

        PermissionActivity request = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(request).getLastRequestedPermission().requestedPermissions[0]);
        // Rationale true means the system may still show the prompt, so a denial leads to a toast
        // and a fresh request.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        deny(request);

        assertEquals("권한을 허용해주세요.", ShadowToast.getTextOfLatestToast());
        ask = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        idleFor(1000);
        // The splash stays open while the new request is pending.
        assertFalse(splash.isFinishing());

        // Denied for good: the system asks no more, so the splash closes instead of asking again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, false);
        PermissionActivity again = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        // Cleared so the null check below sees only what this second denial starts.
        shadowOf(app).clearNextStartedActivities();
        deny(again);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    private void deny(PermissionActivity request) {
        // Feeds a denial straight into the request's result callback instead of going through the
        // system dialog.
        request.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
    }

    @Test
    public void secondBackOnHomeWithinTwoSecondsLeaves() {
        startMain();
        main.onBackPressed();
        // The first press only shows the btn_back toast and keeps the activity.
        assertEquals(main.getString(R.string.btn_back), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // A second press right after the first finishes the activity.
        assertTrue(main.isFinishing());
    }
}
