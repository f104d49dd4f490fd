/*
 * Base for the Robolectric screen tests. Each test starts with an empty paused executor behind
 * AsyncTask, read permission granted and the static player and billing flags reset. Helpers make
 * one-byte files under storage, start MainActivity, run queued tasks and main-looper messages
 * until nothing is left, and read or tap rows of the home RecyclerView after forcing a layout.
 */
package com.cyvevio.spplayer.Screen;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvevio.spplayer.R;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import store.BillingStore;

/**
 * Runs the app's screens on files made under external storage. Background tasks wait in an
 * executor until finishTasks() runs them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected final File storage = Environment.getExternalStorageDirectory();
    protected PausedExecutorService tasks;
    protected ActivityController<MainActivity> controller;
    protected MainActivity main;

    @Before
    public void setUpApp() {
        tasks = new PausedExecutorService();
        // Every AsyncTask now queues here instead of running, which lets tests check the screen
        // while a scan is still pending.
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        // Granted before any activity starts so tests go straight to the home screen; LaunchTest
        // denies it again where it needs the refusal.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Both are static, so they are set to a known start before every test.
        PlayerFragment.isBackgrounded = false;
        BillingStore.setPaid(false);
    }

    protected File file(String path) throws IOException {
        File file = new File(storage, path);
        // Makes missing parent folders first; the file gets one byte so it is not empty.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1});
        return file;
    }

    /** Starts MainActivity as the splash does and lets the initial scan finish. */
    protected void startMain() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        finishTasks();
    }

    protected void finishTasks() {
        // Idling may start new tasks and running tasks may post results, so the loop repeats until
        // a pass of runAll runs nothing. Example: a scan runs in one pass, its result starts
        // another task that runs in the next, then a pass runs 0 and the final idle delivers what
        // that task posted.
        do {
            idle();
        } while (tasks.runAll() > 0);
        idle();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected <T extends View> T view(int id) {
        return main.findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected Fragment fragment(String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The names that the home list shows, top first. */
    protected List<String> names() {
        RecyclerView list = view(R.id.rv_video);
        // The forced layout makes the RecyclerView create its child rows; only rows that fit in
        // 2000 px are read.
        layout(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    protected void tap(String name) {
        RecyclerView list = view(R.id.rv_video);
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (((TextView) item.findViewById(R.id.tv_name)).getText().toString().equals(name)) {
                item.performClick();
                finishTasks();
                return;
            }
        }
        // The failure message carries the names actually shown, so a wrong folder is plain from
        // the output.
        fail(name + " is not listed in " + names());
    }

    protected void layout(View view) {
        // A fixed, exact 480 by 2000 px, so names() and tap() see the same rows on every run.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2000);
    }
}
