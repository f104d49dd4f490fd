package com.cyvevio.spplayer.Screen;

import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.c;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.h;
import androidx.fragment.app.m;

import com.cyvevio.spplayer.R;
import common.ui.fragment.navigation.BackNavigable;

import java.util.List;

public class MainActivity extends c {

    /**
     * Starting at 0 makes the first back press fall outside the two-second window, so it always
     * shows the toast instead of exiting.
     */
    private long lastBackPressTime = 0;

    public void addFragmentWithArgs(Fragment fragment, Bundle bundle, String tag) {

        h manager = g();
        // The bundle is applied to the fragment before the transaction is built.
        fragment.m(bundle);
        m transaction = manager.a();

        transaction.a(R.id.nav_host_fragment, fragment, tag);
        transaction.a((String) null);
        transaction.a();
    }

    public void addFragment(Fragment fragment, String tag) {

        h manager = g();
        m transaction = manager.a();

        transaction.a(R.id.nav_host_fragment, fragment, tag);
        transaction.a((String) null);
        transaction.a();
    }

    /**
     * Acts only when who is a HomeFragment; the fragment found by tag is cast to HomeFragment, and
     * size true picks grid, false picks list.
     */
    public void setFragmentActive(Fragment who, boolean size, String tag) {

        if (who instanceof HomeFragment) {
            HomeFragment homeFragment = (HomeFragment) g().a(tag);
            if (size) {
                homeFragment.showGridLayout();
            } else {
                homeFragment.showListLayout();
            }
        }
    }

    /**
     * True only if some listed fragment passes O() and is a PlayerFragment; an empty list gives
     * false.
     */
    public boolean isPlayerVisible() {
        h hostFragmentManager = g();
        List<Fragment> list = hostFragmentManager.c();
        for (Fragment fragment : list) {
            if (fragment.O() && fragment instanceof PlayerFragment) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onBackPressed() {

        h hostFragmentManager = g();
        List<Fragment> list = hostFragmentManager.c();

        // The topmost fragment handles back itself when it can
        if(list.get(list.size()-1) instanceof BackNavigable) {
            ((BackNavigable) list.get(list.size()-1)).navigateBack();
        } else {
            long now = System.currentTimeMillis();
            // Example: presses at 10000 ms and 11500 ms give delay 1500, so the app exits; a
            // negative delay never exits.
            long delay = now - lastBackPressTime;

            // A second press within two seconds leaves the app
            if (0 <= delay && 2000 >= delay) {
                super.onBackPressed();
            } else {
                // The time is stored only on this branch, so every press outside the window
                // restarts it.
                lastBackPressTime = now;
                Toast.makeText(getApplicationContext(), getString(R.string.btn_back), Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // setStatusBarColor exists from API 21 on; older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(0xFF000000);
        }

        h manager = g();
        m transaction = manager.a();

        // Added under tag "home" without the a(null) step that addFragment uses.
        transaction.a(R.id.nav_host_fragment, new HomeFragment(), "home");

        transaction.a();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // The flag is raised before entering picture-in-picture, and only when PlayerFragment is
        // ready and a player is listed.
        if (PlayerFragment.isReady && isPlayerVisible()) {
            PlayerFragment.isBackgrounded = true;
            enterPictureInPictureMode();
        }
    }

}
