package c.b.a.a.j1;

import android.net.Uri;

import java.util.List;

/**
 * Stand-in for the video player library's media source: the files it plays, in order.
 */
public interface x {
    List<Uri> uris();
}
