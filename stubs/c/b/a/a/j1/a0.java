package c.b.a.a.j1;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.m;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the video player library's source of one file; a_2 is its factory.
 */
public class a0 implements x {
    private final Uri uri;
    private final Object tag;

    private a0(Uri uri, Object tag) {
        this.uri = uri;
        this.tag = tag;
    }

    @Override
    public List<Uri> uris() {
        return Collections.singletonList(uri);
    }

    public static class a_2 {
        private Object tag;

        public a_2(m dataSourceFactory) {
        }

        /** Tags the sources it makes. */
        public a_2 a(Object tag) {
            this.tag = tag;
            return this;
        }

        public a0 a(Uri uri) {
            return new a0(uri, tag);
        }
    }
}
