package c.b.a.a;

import android.content.Context;

/**
 * Stand-in for the video player library's factory: makes the player stand-in, which needs nothing
 * from the context.
 */
public class c0 {

    public static y0 a(Context context) {
        return new y0();
    }
}
