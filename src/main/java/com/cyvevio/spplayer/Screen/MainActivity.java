/*
 * Hosts the app's screens as fragments in the nav_host_fragment container. On first creation
 * onCreate puts a HomeFragment tagged "home" there, and addFragment or addFragmentWithArgs stack
 * more fragments on top, each with an unnamed back-stack entry. A back press goes to the topmost
 * fragment when it is BackNavigable; otherwise a second press within two seconds leaves. When the
 * user leaves while a ready PlayerFragment is visible, the activity enters picture-in-picture.
 */
package com.cyvevio.spplayer.Screen;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyvevio.spplayer.R;
import common.ui.fragment.navigation.BackNavigable;

import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Time of the last back press that showed the exit toast, in System.currentTimeMillis()
     * milliseconds. It stays 0 until then, so the first such press always lands in the toast
     * branch.
     */
    private long lastBackPressTime = 0;

    public void addFragmentWithArgs(Fragment fragment, Bundle bundle, String tag) {

        FragmentManager manager = getSupportFragmentManager();
        fragment.setArguments(bundle);
        FragmentTransaction transaction = manager.beginTransaction();

        transaction.add(R.id.nav_host_fragment, fragment, tag);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public void addFragment(Fragment fragment, String tag) {

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // The call uses add rather than replace, so the fragments beneath stay in the container,
        // and the back-stack entry lets a pop remove only the new one.
        transaction.add(R.id.nav_host_fragment, fragment, tag);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * who only picks the branch by its type. The fragment actually switched is the HomeFragment
     * found under tag: grid when size is true, list when false.
     */
    public void setFragmentActive(Fragment who, boolean size, String tag) {

        if (who instanceof HomeFragment) {
            HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(tag);
            if (size) {
                homeFragment.showGridLayout();
            } else {
                homeFragment.showListLayout();
            }
        }
    }

    /**
     * True only if some listed fragment passes isVisible() and is a PlayerFragment; an empty list gives
     * false.
     */
    public boolean isPlayerVisible() {
        FragmentManager hostFragmentManager = getSupportFragmentManager();
        List<Fragment> list = hostFragmentManager.getFragments();
        for (Fragment fragment : list) {
            if (fragment.isVisible() && fragment instanceof PlayerFragment) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onBackPressed() {

        FragmentManager hostFragmentManager = getSupportFragmentManager();
        List<Fragment> list = hostFragmentManager.getFragments();

        // The topmost fragment handles back itself when it can
        if(list.get(list.size()-1) instanceof BackNavigable) {
            ((BackNavigable) list.get(list.size()-1)).navigateBack();
        } else {
            long now = System.currentTimeMillis();
            // Example: with lastBackPressTime at 10000, a press at 11500 gives a delay of 1500 and
            // the app closes. A press at 12500 gives 2500, which shows the toast and stores 12500.
            // A negative delay also takes the toast path.
            long delay = now - lastBackPressTime;

            // A second press within two seconds leaves the app
            if (0 <= delay && 2000 >= delay) {
                super.onBackPressed();
            } else {
                lastBackPressTime = now;
                Toast.makeText(getApplicationContext(), getString(R.string.btn_back), Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.BLACK);
        }

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // Added under tag "home" without the addToBackStack(null) step that addFragment uses.
        // A recreated activity gets its fragments back from the saved state instead.
        if (savedInstanceState == null) {
            transaction.add(R.id.nav_host_fragment, new HomeFragment(), "home");
        }

        transaction.commit();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Runs when the user leaves by choice, such as pressing Home. Picture-in-picture starts
        // only if the static isReady flag is set and isPlayerVisible finds a shown PlayerFragment,
        // and isBackgrounded is raised before the switch.
        if (PlayerFragment.isReady && isPlayerVisible()) {
            PlayerFragment.isBackgrounded = true;
            enterPictureInPictureMode();
        }
    }

}
