/*
 * Drives the home screen over a small storage tree: folder browsing and the title, thumbnails from
 * stubbed media metadata, text and voice search, reload, and the start screen before and after its
 * first scan. The tree mixes upper- and lower-case extensions, non-video files beside videos, a
 * nested subfolder and a video outside the start screen's folders.
 */
package com.cyvevio.spplayer.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvevio.spplayer.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class HomeTest extends AppTest {
    private File trip;

    @Before
    public void makeFiles() throws Exception {
        trip = file("Download/trip.mp4");
        // Upper-case extension, which still counts as a video and lists as "Beach".
        file("Download/Beach.MKV");
        // Never listed, since its extension is not a video one.
        file("Download/notes.txt");
        file("Download/2024/trip_day2.webm");
        // Subtitle file beside a video; it shows neither in the folder nor in search.
        file("Download/2024/trip_day2.srt");
        file("DCIM/Camera/trip_cam.3gp");
        // Movies is not among the start screen's folders, yet search still finds this video.
        file("Movies/trip_old.mov");
    }

    @Test
    public void startScreenListsDownloadAndCameraOnceScanned() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // setup() has run but the scan still waits in the executor, so the spinner shows and the
        // top buttons stay disabled.
        assertEquals(View.VISIBLE, view(R.id.progressBar).getVisibility());
        for (int id : new int[]{R.id.iv_search, R.id.iv_reload, R.id.iv_setting}) {
            assertFalse(view(id).isEnabled());
        }

        finishTasks();
        assertEquals(View.GONE, view(R.id.progressBar).getVisibility());
        for (int id : new int[]{R.id.iv_search, R.id.iv_reload, R.id.iv_setting}) {
            assertTrue(view(id).isEnabled());
        }
        assertEquals("Simple Video Player", text(R.id.tv_title));
        assertEquals("[Download, Camera]", names().toString());

        // Recreating must neither stack a second fragment nor lose the list once the new scan
        // runs.
        controller.recreate();
        main = controller.get();
        finishTasks();
        assertEquals(1, main.getSupportFragmentManager().getFragments().size());
        assertEquals("[Download, Camera]", names().toString());
    }

    @Test
    public void browsingGoesDownAndUpWithTitleAndThumbnails() {
        Bitmap frame = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        for (String video : new String[]{trip.getPath(), new File(storage, "DCIM/Camera/trip_cam.3gp").getPath()}) {
            // Width, height, duration and a frame at the 1 s mark let the shadow retriever hand
            // that frame back as the thumbnail.
            ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
            ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "36");
            ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
            ShadowMediaMetadataRetriever.addFrame(video, 1_000_000, frame);
        }
        startMain();

        tap("Download");
        assertEquals("Download", text(R.id.tv_title));
        // The shown folder's own entry comes first, then the subfolder, then videos by name
        // ignoring case; notes.txt is absent.
        assertEquals("[Download, 2024, Beach, trip]", names().toString());
        RecyclerView list = view(R.id.rv_video);
        // Index 3 is trip, a listed video that was given a frame.
        ImageView thumbnail = list.getChildAt(3).findViewById(R.id.iv_thumbnail);
        assertTrue(frame.sameAs(((BitmapDrawable) thumbnail.getDrawable()).getBitmap()));

        tap("2024");
        assertEquals("2024", text(R.id.tv_title));
        assertEquals("[2024, trip_day2]", names().toString());

        // Tapping the shown folder's own top entry goes up one level.
        tap("2024");
        assertEquals("Download", text(R.id.tv_title));
        assertEquals("[Download, 2024, Beach, trip]", names().toString());

        tap("Download");
        assertEquals("Simple Video Player", text(R.id.tv_title));
        assertEquals("[Download, Camera]", names().toString());

        // Camera opens and is left before its thumbnails arrive; they stay off the start screen.
        layout(list);
        // Clicked directly, without finishTasks, so the queued work has not run when tap leaves
        // the folder; tap runs it only afterwards.
        list.getChildAt(1).performClick();
        tap("Camera");
        assertEquals("[Download, Camera]", names().toString());
        thumbnail = list.getChildAt(1).findViewById(R.id.iv_thumbnail);
        // The start screen's Camera row keeps its placeholder instead of trip_cam's frame.
        assertFalse(frame.sameAs(((BitmapDrawable) thumbnail.getDrawable()).getBitmap()));
    }

    @Test
    public void searchListsMatchingVideosAndBackRestoresTheFolder() {
        startMain();
        tap("Download");
        view(R.id.iv_search).performClick();
        for (int id : new int[]{R.id.tv_search, R.id.iv_stt, R.id.iv_back}) {
            assertEquals(View.VISIBLE, view(id).getVisibility());
        }
        for (int id : new int[]{R.id.tv_title, R.id.iv_reload, R.id.iv_setting}) {
            assertEquals(View.GONE, view(id).getVisibility());
        }
        InputMethodManager keyboard = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Opening search also brings up the keyboard for the field.
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        // The list is emptied as soon as search opens, before anything is typed.
        assertEquals("[]", names().toString());

        EditText field = view(R.id.tv_search);
        field.setText("t");
        // Pressing the search icon again while searching runs no search: the list stays empty even
        // after finishTasks.
        view(R.id.iv_search).performClick();
        finishTasks();
        assertEquals("[]", names().toString());

        field.setText("TRIP");
        // Enter starts the search; the upper-case query still matches lower-case names.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        finishTasks();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        // Results reach beyond Download into DCIM and Movies, are sorted by name, and leave out
        // trip_day2.srt.
        assertEquals(Arrays.asList("trip", "trip_cam", "trip_day2", "trip_old"), names());

        view(R.id.iv_back).performClick();
        assertEquals(View.VISIBLE, view(R.id.tv_title).getVisibility());
        assertEquals(View.GONE, view(R.id.tv_search).getVisibility());
        // Back brings back the folder list shown before search, not the results.
        assertEquals("[Download, 2024, Beach, trip]", names().toString());
    }

    @Test
    public void voiceSearchFillsTheFieldOrSaysError() {
        startMain();
        view(R.id.iv_search).performClick();
        view(R.id.iv_stt).performClick();
        // The mic button asks for speech recognition through startActivityForResult.
        Intent asked = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());

        ArrayList<String> heard = new ArrayList<>(Arrays.asList("beach", "peach"));
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        // Only the first candidate goes into the field, and filling it runs no search.
        assertEquals("beach", ((EditText) view(R.id.tv_search)).getText().toString());
        assertEquals("[]", names().toString());

        // With this check on, starting an activity that nothing resolves fails, so the mic tap
        // ends in the app's error toast.
        shadowOf(app).checkActivities(true);
        view(R.id.iv_stt).performClick();
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reloadRescansTheFolderAndBlocksTouchesMeanwhile() throws Exception {
        startMain();
        view(R.id.iv_reload).performClick();
        // On the start screen reload queues no background work.
        assertFalse(tasks.hasQueuedTasks());

        tap("Camera");
        file("DCIM/Camera/new.mp4");
        view(R.id.iv_reload).performClick();
        RecyclerView list = view(R.id.rv_video);
        long now = SystemClock.uptimeMillis();
        MotionEvent touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
        // true: the list swallows touches while the rescan is pending, and reload is disabled
        // meanwhile.
        assertTrue(list.onInterceptTouchEvent(touch));
        assertFalse(view(R.id.iv_reload).isEnabled());

        finishTasks();
        assertFalse(list.onInterceptTouchEvent(touch));
        // The file added after the first scan appears once the rescan runs; "new" sorts before
        // "trip_cam".
        assertEquals("[Camera, new, trip_cam]", names().toString());
    }
}
