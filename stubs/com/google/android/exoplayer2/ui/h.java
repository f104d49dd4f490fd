package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import c.b.a.a.r0;
import c.b.a.a.y0;

import java.util.Locale;

/**
 * Stand-in for the video player library's player view (a renderer, not served here in the version
 * the app calls): it draws no video. It holds the app's controls (layout exo_player_control_view),
 * keeps their exo_position and exo_duration current as m:ss, and shows (c()) and hides (a()) them.
 */
public class h extends FrameLayout {
    private static final long UPDATE_INTERVAL_MS = 1000;

    private final View controls;
    private final TextView positionView;
    private final TextView durationView;
    private y0 player;

    private final r0.a_2 listener = new r0.a_2() {
        @Override
        public void a(boolean playWhenReady, int playbackState) {
            updateProgress();
        }

        @Override
        public void d(int reason) {
            updateProgress();
        }
    };

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (player != null) {
                postDelayed(this, UPDATE_INTERVAL_MS);
            }
        }
    };

    public h(Context context, AttributeSet attrs) {
        super(context, attrs);
        controls = LayoutInflater.from(context).inflate(R.layout.exo_player_control_view, this, false);
        addView(controls);
        positionView = controls.findViewById(R.id.exo_position);
        durationView = controls.findViewById(R.id.exo_duration);
    }

    public void setPlayer(y0 player) {
        this.player = player;
        removeCallbacks(ticker);
        if (player != null) {
            player.a(listener);
            post(ticker);
        }
    }

    /** Shows the controls. */
    public void c() {
        controls.setVisibility(VISIBLE);
    }

    /** Hides the controls. */
    public void a() {
        controls.setVisibility(GONE);
    }

    /** Whether the controls show. */
    public boolean b() {
        return controls.getVisibility() == VISIBLE;
    }

    private void updateProgress() {
        if (player != null) {
            positionView.setText(format(player.B()));
            durationView.setText(format(player.getDuration()));
        }
    }

    private static String format(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60);
    }
}
