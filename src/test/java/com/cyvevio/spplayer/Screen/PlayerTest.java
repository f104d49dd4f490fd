/*
 * Plays videos from one folder with stubbed durations and drives the player screen: playing on
 * through the folder, touch gestures on the two side areas, closing by button or system back, and
 * picture-in-picture. Playback time advances through main-looper idling, and the private player
 * field is read by reflection to check that it is released.
 */
package com.cyvevio.spplayer.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cyvevio.spplayer.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

public class PlayerTest extends AppTest {

    @Before
    public void makeVideos() throws Exception {
        file("Download/clips/notes.txt");
        // A video inside a subfolder, which the first test shows is not queued after the folder's
        // own videos.
        file("Download/clips/inner/skip.mp4");
        // Durations in ms: a 8 s, b 4 s, c 3 s; every test starts inside the clips folder.
        for (String[] video : new String[][]{{"a.mp4", "8000"}, {"b.mkv", "4000"}, {"c.mp4", "3000"}}) {
            String path = file("Download/clips/" + video[0]).getPath();
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, video[1]);
        }
        startMain();
        tap("Download");
        tap("clips");
    }

    private PlayerFragment play(String name) {
        tap(name);
        // The tap opens the player fragment under the "Player" tag, which this returns.
        return (PlayerFragment) fragment("Player");
    }

    private void touch(int id, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Every touch is at x = 10; only y changes between events.
        view(id).dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
    }

    private void doubleTap(int id) {
        for (int i = 0; i < 2; i++) {
            touch(id, MotionEvent.ACTION_DOWN, 100);
            touch(id, MotionEvent.ACTION_UP, 100);
        }
        // Lets 300 ms of looper time pass so the tap handling posted by the gestures runs.
        idleFor(300);
    }

    private void drag(int id, float fromY, float toY) throws InterruptedException {
        touch(id, MotionEvent.ACTION_DOWN, fromY);
        // Real time, not looper time, passes between down and move.
        Thread.sleep(350);
        touch(id, MotionEvent.ACTION_MOVE, toY);
    }

    private Object player(PlayerFragment fragment) throws Exception {
        // Reads the private player field so tests can check it is null after closing.
        java.lang.reflect.Field field = PlayerFragment.class.getDeclaredField("player");
        field.setAccessible(true);
        return field.get(fragment);
    }

    @Test
    public void playsTheFolderFromTheTappedVideoAndClosesAfterTheLast() {
        PlayerFragment player = play("b");
        assertTrue(player.isVisible());
        assertEquals("b", text(R.id.tv_video_name));
        // b's 4000 ms duration shows as 0:04.
        assertEquals("0:04", text(R.id.exo_duration));

        idleFor(2500);
        // 2.5 s of looper time plays b to 0:02.
        assertEquals("0:02", text(R.id.exo_position));
        idleFor(1500);
        // 1.5 s more reaches b's 4 s end, so c, next by name, starts with its 3 s duration.
        assertEquals("c", text(R.id.tv_video_name));
        assertEquals("0:03", text(R.id.exo_duration));

        idleFor(3000);
        // After c's 3 s nothing follows (a comes before b, skip.mp4 sits in a subfolder), so the
        // player closes and the folder list returns.
        assertFalse(player.isAdded());
        assertNull(fragment("Player"));
        assertEquals("clips", text(R.id.tv_title));
    }

    @Test
    public void gesturesStepVolumeAndBrightnessSeekAndToggleControls() throws Exception {
        play("a");
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        drag(R.id.v_touch_volume, 100, 200);
        assertEquals(View.VISIBLE, view(R.id.cl_volume).getVisibility());
        // A 100 px downward drag on the volume side reads 47 and sets the stream to the same share
        // of its maximum.
        assertEquals("47", text(R.id.tv_volume_persent));
        assertEquals((int) (max * 0.47f), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        touch(R.id.v_touch_volume, MotionEvent.ACTION_MOVE, 100);
        // Moving back to the starting y reads 50 again.
        assertEquals("50", text(R.id.tv_volume_persent));
        touch(R.id.v_touch_volume, MotionEvent.ACTION_UP, 100);
        assertEquals(View.GONE, view(R.id.cl_volume).getVisibility());

        drag(R.id.v_touch_light, 100, 200);
        // The brightness side works the same way: the same drag reads 49 and sets the window
        // brightness to 0.49.
        assertEquals("49", text(R.id.tv_right_persent));
        assertEquals(0.49f, main.getWindow().getAttributes().screenBrightness, 0.001f);
        touch(R.id.v_touch_light, MotionEvent.ACTION_UP, 200);
        // A drag leaves the controls hidden.
        assertFalse(view(R.id.tv_video_name).isShown());

        touch(R.id.v_touch_volume, MotionEvent.ACTION_DOWN, 100);
        touch(R.id.v_touch_volume, MotionEvent.ACTION_UP, 100);
        idleFor(300);
        // A single tap shows the controls once 300 ms pass; the next single tap hides them.
        assertTrue(view(R.id.tv_video_name).isShown());
        touch(R.id.v_touch_light, MotionEvent.ACTION_DOWN, 100);
        touch(R.id.v_touch_light, MotionEvent.ACTION_UP, 100);
        idleFor(300);
        assertFalse(view(R.id.tv_video_name).isShown());

        doubleTap(R.id.v_touch_volume);
        // A double tap on the volume side seeks forward, on the light side back.
        assertEquals("0:05", text(R.id.exo_position));
        doubleTap(R.id.v_touch_light);
        assertEquals("0:01", text(R.id.exo_position));
        doubleTap(R.id.v_touch_volume);
        doubleTap(R.id.v_touch_volume);
        // Two more forward seeks pass a's 8 s end, so b starts from 0:00.
        assertEquals("b", text(R.id.tv_video_name));
        assertEquals("0:00", text(R.id.exo_position));
    }

    @Test
    public void backButtonAndSystemBackCloseAndReleaseThePlayer() throws Exception {
        PlayerFragment player = play("a");
        // A double tap still waiting to seek when back closes the player
        for (int i = 0; i < 2; i++) {
            touch(R.id.v_touch_volume, MotionEvent.ACTION_DOWN, 100);
            touch(R.id.v_touch_volume, MotionEvent.ACTION_UP, 100);
        }
        // The back button closes the player while the double tap's seek is still pending; the idle
        // then lets that pending work run.
        view(R.id.btn_back).performClick();
        idleFor(300);
        assertFalse(player.isAdded());
        // The fragment clears its player field on close.
        assertNull(player(player));
        assertTrue(fragment("home").isVisible());

        player = play("a");
        // System back through the activity closes the player too and leaves the folder list titled
        // clips.
        main.onBackPressed();
        idle();
        assertFalse(player.isAdded());
        assertNull(player(player));
        assertEquals("clips", text(R.id.tv_title));
    }

    @Test
    public void pipButtonEntersPictureInPicture() {
        play("a");
        view(R.id.iv_pip).performClick();
        assertTrue(main.isInPictureInPictureMode());
    }

    @Test
    public void leavingWhilePlayingEntersPictureInPictureAndKeepsPlaying() {
        play("a");
        // userLeaving while a video plays switches the activity to picture-in-picture.
        controller.userLeaving();
        assertTrue(main.isInPictureInPictureMode());
        controller.pause().stop();
        idleFor(2500);
        // Playback went on through pause and stop: 2.5 s later the position is 0:02.
        assertEquals("0:02", text(R.id.exo_position));

        // Back on screen, leaving without picture-in-picture pauses again.
        controller.start().resume();
        controller.pause().stop();
        idleFor(2000);
        // The position stays at 0:02 after 2 s, so playback did not advance.
        assertEquals("0:02", text(R.id.exo_position));
    }
}
