package c.b.a.a;

/**
 * Stand-in for the video player library's player type (not served here in the version the app
 * calls); it holds only the listener type that the app and the player view use.
 */
public interface r0 {

    /** Hears state changes (1 idle, 2 buffering, 3 ready, 4 ended) and jumps of position or item. */
    interface a_2 {
        void a(boolean playWhenReady, int playbackState);

        void d(int reason);
    }
}
