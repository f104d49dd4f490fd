package c.b.a.a;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import c.b.a.a.j1.x;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the video player library's player, a renderer that is not served here in the version
 * the app calls. It decodes nothing: it keeps the playlist, the item index, play-when-ready, the
 * state and a position that runs with the clock while it plays, against each file's duration read
 * through MediaMetadataRetriever (0 when unknown). At an item's end it goes on to the next; after
 * the last it reports the ended state.
 */
public class y0 implements r0 {
    private static final int STATE_IDLE = 1;
    private static final int STATE_READY = 3;
    private static final int STATE_ENDED = 4;
    private static final int REASON_NEXT_ITEM = 0;
    private static final int REASON_SEEK = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<r0.a_2> listeners = new CopyOnWriteArrayList<>();
    private final List<Uri> items = new ArrayList<>();
    private final Runnable itemEnd = this::onItemEnd;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private int index;
    private long duration;
    /** The position at startedAt, the clock time from which it runs while playing. */
    private long position;
    private long startedAt;

    y0() {
    }

    public void a(r0.a_2 listener) {
        listeners.add(listener);
    }

    /** Prepares the source's files as the playlist, from the first item's start. */
    public void a(x source, boolean resetPosition, boolean resetState) {
        items.clear();
        items.addAll(source.uris());
        state = STATE_READY;
        index = -1;
        moveTo(0, 0);
        notifyState();
    }

    /** Goes to the start of the item at windowIndex. */
    public void c(int windowIndex) {
        moveTo(windowIndex, 0);
        notifyJump(REASON_SEEK);
    }

    /** Seeks within the current item, kept between its start and its end. */
    public void a(long positionMs) {
        moveTo(index, positionMs);
        notifyJump(REASON_SEEK);
    }

    /** Goes to the next item's start, if there is one. */
    public void b() {
        if (index + 1 < items.size()) {
            c(index + 1);
        }
    }

    public void a(boolean playWhenReady) {
        position = B();
        startedAt = SystemClock.uptimeMillis();
        this.playWhenReady = playWhenReady;
        schedule();
        notifyState();
    }

    public boolean m() {
        return playWhenReady;
    }

    public int r() {
        return state;
    }

    public int x() {
        return index;
    }

    public long B() {
        if (!isRunning()) {
            return position;
        }
        return Math.min(duration, position + SystemClock.uptimeMillis() - startedAt);
    }

    /** The current item's duration in ms, for the player view. */
    public long getDuration() {
        return duration;
    }

    /** Releases the player: it stops, forgets its playlist and tells nobody any more. */
    public void G() {
        handler.removeCallbacks(itemEnd);
        listeners.clear();
        items.clear();
        state = STATE_IDLE;
    }

    private boolean isRunning() {
        return playWhenReady && state == STATE_READY;
    }

    private void moveTo(int windowIndex, long positionMs) {
        if (windowIndex != index) {
            duration = readDuration(items.get(windowIndex));
        }
        index = windowIndex;
        position = Math.max(0, Math.min(duration, positionMs));
        startedAt = SystemClock.uptimeMillis();
        if (state == STATE_ENDED) {
            state = STATE_READY;
        }
        schedule();
    }

    private void schedule() {
        handler.removeCallbacks(itemEnd);
        if (isRunning()) {
            handler.postDelayed(itemEnd, duration - position);
        }
    }

    private void onItemEnd() {
        if (index + 1 < items.size()) {
            moveTo(index + 1, 0);
            notifyJump(REASON_NEXT_ITEM);
        } else {
            position = duration;
            state = STATE_ENDED;
            notifyState();
        }
    }

    private long readDuration(Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(uri.getPath());
            return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing was held
            }
        }
    }

    private void notifyState() {
        for (r0.a_2 listener : listeners) {
            listener.a(playWhenReady, state);
        }
    }

    private void notifyJump(int reason) {
        for (r0.a_2 listener : listeners) {
            listener.d(reason);
        }
    }
}
