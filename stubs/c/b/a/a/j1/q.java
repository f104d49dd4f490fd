package c.b.a.a.j1;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video player library's concatenating source: its sources one after another.
 */
public class q implements x {
    private final x[] sources;

    public q(x... sources) {
        this.sources = sources;
    }

    @Override
    public List<Uri> uris() {
        List<Uri> uris = new ArrayList<>();
        for (x source : sources) {
            uris.addAll(source.uris());
        }
        return uris;
    }
}
