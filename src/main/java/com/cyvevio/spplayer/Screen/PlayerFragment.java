/*
 * Plays a list of video files full-screen in landscape and turns drags and taps on two touch areas
 * into volume, brightness and player-view actions. onCreateView binds views, attaches touch
 * listeners, reads the list from the arguments, filters it and hands it to preparePlayer.
 * preparePlayer builds one media source per item in list order, so the player's window index
 * matches the index into playlist. A listener on the player keeps the title in step with that
 * index and leaves the screen at playback state 4. The lifecycle methods come in pairs: onResume
 * and onPause switch orientation, onViewCreated and onDestroy swap the navigation bar color, and
 * onDestroyView and exitFragment both release the player.
 */
package com.cyvevio.spplayer.Screen;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.common.base.model.BackNavigable;
import app.common.base.model.FileItem;
import app.common.base.util.FileUtils;

import c.b.a.a.c0;
import c.b.a.a.j1.a0;
import c.b.a.a.j1.q;
import c.b.a.a.j1.x;
import c.b.a.a.r0;
import c.b.a.a.y0;

import com.cyvevio.spplayer.R;
import com.google.android.exoplayer2.ui.h;
import com.google.android.exoplayer2.upstream.m;

import java.util.ArrayList;
import java.util.Objects;

public class PlayerFragment extends Fragment implements BackNavigable {
    private View rootView;
    private h playerView;
    private TextView titleView;
    private AudioManager audioManager;
    /**
     * Holds the value read from player.m() in releasePlayer and is passed to player.a(...) in
     * preparePlayer, so a rebuilt player gets the value the old one had; true until the first
     * release.
     */
    private Boolean playWhenReady = true;
    /**
     * Static and public, so it outlives this instance; set to true at the end of preparePlayer and
     * recomputed on each state change as playWhenReady && state 3.
     */
    public static boolean isReady;
    private y0 player;
    /**
     * Both touch areas share these timestamps; a move more than 300 ms after the down time counts
     * as a drag, and ACTION_UP resets both to 0.
     */
    private long touchDownTime, lastTouchTime;
    /**
     * Last Y per touch area picks the direction of each move step; brightness starts at 0.5 to
     * match the window brightness set in onCreateView, and volumeLevel is a 0 to 1 fraction of the
     * music stream maximum.
     */
    private float lastVolumeTouchY = 0, lastLightTouchY = 0, brightness = 0.5f, volumeLevel = 0.5F;
    private ConstraintLayout volumeLayout, lightLayout;
    private TextView lightPercentView, volumePercentView;
    private ProgressBar lightProgressBar, volumeProgressBar;
    /**
     * Shared by both touch areas; false while a drag is in progress and put back to true when that
     * drag ends.
     */
    private boolean isTapGesture = true;
    private ArrayList<FileItem> playlist;
    /**
     * Set after a double tap so that the next single-tap runnable on the volume side skips its
     * player-view call once, and then clears it.
     */
    private boolean skipForwardPending = false;
    /**
     * Tap counts per area, capped at 2; any volume or brightness step resets them to 0, so a drag
     * never counts as a tap.
     */
    private int volumeTapCount = 0;
    private boolean skipBackPending = false;
    private int lightTapCount = 0;
    /**
     * Set by adjustVolume and adjustBrightness; ACTION_UP reads and clears them so that the end of
     * a drag does not add to the tap count.
     */
    private boolean volumeChanged = false, lightChanged = false;
    /**
     * Index into the filtered playlist where playback starts, set as a side effect of
     * filterPlayableItems.
     */
    private int currentIndex = 0;
    /**
     * Last window index reported by the player; the listener compares against it to decide when to
     * change the title.
     */
    private int currentWindow = 0;
    /**
     * Static; onResume sets it to false, and onPause and onStop pause playback only while it is
     * false.
     */
    public static boolean isBackgrounded;
    /**
     * Set in onDestroy and read by the delayed runnables of the system UI listener, which can fire
     * after the fragment is gone.
     */
    private boolean isDestroyed = false;
    /**
     * Navigation bar color from before this screen; 0 means there is nothing to restore.
     */
    private int savedNavBarColor = 0;

    /**
     * Removes this fragment, pops the back stack and then releases the player; because
     * releasePlayer checks for null, the later call from onDestroyView does nothing.
     */
    private void exitFragment() {
        FragmentManager fm = Objects.requireNonNull(getActivity()).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        fragmentTransaction.remove(this);
        fragmentTransaction.commit();
        fm.popBackStack();

        releasePlayer();
    }
    /**
     * Creates the player and its listener only on the first call; later calls reuse them and only
     * load a new list. The caller must pass the same list that is stored in playlist, because the
     * listener looks up titles in that field by window index.
     */
    private void preparePlayer(ArrayList<FileItem> playList, int index) {
        if (player == null) {
            player = c0.a(getActivity().getApplicationContext());
            playerView.setPlayer(player);

            player.a(new r0.a_2() {
                @Override
                public void a(boolean playWhenReady, int playbackState) {
                    // Player(ExoPlayer) 변경될때;
                    if (playbackState == 4) {// 끝났는지 확인
                        // At state 4 the player is released before leaving, and the isReady line
                        // below still runs with the state that was passed in.
                        releasePlayer();
                        onBackPressed();
                    }
                    // 3: ready
                    isReady = playWhenReady && playbackState == 3;
                }

                @Override
                public void d(int reason) {
                    // The window index is compared rather than the reason value, so any change of
                    // item updates the title; for example, moving from item 0 to item 1 sets
                    // currentWindow to 1 and shows the name of playlist.get(1).
                    int latestWindowIndex = player.x();
                    // Remeber currentWindowIndex to define next video uri while playing
                    if (latestWindowIndex != currentWindow) {
                        currentWindow = latestWindowIndex;
                        titleView.setText(playlist.get(currentWindow).getName());
                    }
                }
            });
        }
        // One source per item, in list order, so source i matches playlist.get(i).
        x[] extractedMediaSources = new x[playList.size()];
        // Build the `extractedMediaSources` array
        for (int i = 0; i < playList.size(); i++) {
            Uri videoPath = Uri.parse(playList.get(i).getPath());
            a0.a_2 mediaSourceFactory = new a0.a_2(new m());
            // Each source's factory is given its list index i as an Integer.
            mediaSourceFactory.a(Integer.valueOf(i));
            extractedMediaSources[i] = mediaSourceFactory.a(videoPath);
        }
        // The sources are combined in array order into one q, which the player then receives as a
        // single source.
        q concatenatingMediaSource = new q(extractedMediaSources);
        player.a(concatenatingMediaSource, true, false); // Prepare from the dynamic media source.
        // Start from selected index
        player.c(index);
        player.a(playWhenReady);
        // Set to true here whatever the state is; the listener recomputes it on the next state
        // change.
        isReady = true;
    }
    private void releasePlayer() {
        if (player != null) {
            // Read before release so that a later preparePlayer call can pass it back.
            playWhenReady = player.m();
            // The view is detached before release, and player is set to null so that repeated
            // calls and pausePlayback's null check skip it.
            playerView.setPlayer(null);
            player.G(); // Release Player.
            player = null;
        }
    }
    private void pausePlayback() {
        // not ended (4) and not idle (1)
        if (player != null && player.r() != 4 && player.r() != 1) {
            // player.a(false) is called only when player.m() is true, so a second pause makes no
            // call.
            if (player.m()) {
                player.a(false);
                player.r();
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
        // A saved color of 0 is treated as unset and is not written back.
        if (savedNavBarColor != 0) {
            getActivity().getWindow().setNavigationBarColor(savedNavBarColor);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // System bars come back when the view goes; releasing here covers leaving by any route,
        // not only through exitFragment.
        showSystemUi();
        releasePlayer();
    }
    @Override
    public void onPause() {
        // Portrait here is paired with landscape in onResume().
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onPause();
        // Pauses only while isBackgrounded is false; onStop repeats the same check.
        if (!isBackgrounded) {
            pausePlayback();
            isBackgrounded = false;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Cleared on every resume, so the pause in onPause and onStop applies unless other code
        // sets the flag after this.
        isBackgrounded = false;
        // System UI is hidden and the listener is registered again on each resume; setting the
        // listener replaces the earlier one on the decor view.
        hideSystemUi();
        registerUiVisibilityListener();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
    @Override
    public void onStop() {
        super.onStop();
        if (!isBackgrounded) {
            pausePlayback();
            isBackgrounded = false;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be set before bindViews and setupTouchListeners, since both look up views
        // in it.
        rootView = inflater.inflate(R.layout.fragment_player, container, false);
        bindViews();
        setupTouchListeners();

        // 밝기퍼센트 설정
        WindowManager.LayoutParams layout = getActivity().getWindow().getAttributes();// 레이아웃 가져와서
        // Starts at 0.5, the same value that brightness holds, so the first drag step goes from
        // 0.5 to 0.49 or 0.51.
        layout.screenBrightness = 0.5F;
        getActivity().getWindow().setAttributes(layout);

        playlist = new ArrayList<>();
        // The list arrives as a Serializable in the arguments; it replaces the empty list created
        // on the line above.
        playlist = (ArrayList<FileItem>) getArguments().getSerializable(HomeFragment.EXTRA_LIST);
        // Removed after reading, so the arguments no longer hold the list; EXTRA_NAME stays, and
        // filterPlayableItems reads it below.
        getArguments().remove(HomeFragment.EXTRA_LIST);
        // With no list, the view is returned without a player, and the null checks on player in
        // the touch runnables then do nothing.
        if (playlist == null) {
            Toast.makeText(getContext(), "Error", Toast.LENGTH_LONG).show();
            return rootView;
        }
        // Filtering must come before preparePlayer because it sets currentIndex as a side effect.
        playlist = filterPlayableItems(playlist);
        preparePlayer(playlist, currentIndex);
        return rootView;
    }
    /**
     * Keeps items that are not directories and whose type equals one of the five FileUtils video
     * constants, in their order, then sets currentIndex to the position in the result whose name
     * equals EXTRA_NAME. If several names match, the last one wins; if none match, currentIndex
     * keeps its value. Example: a folder, two items of listed types and one other file give a
     * two-item result, and a name matching the second kept item sets currentIndex to 1.
     */
    public ArrayList<FileItem> filterPlayableItems(ArrayList<FileItem> list) {
        ArrayList<FileItem> items = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!(list.get(i).isDirectory() || (!list.get(i).getType().equals(FileUtils.VIDEO_EXT_FIRST) && !list.get(i).getType().equals(FileUtils.VIDEO_EXT_SECOND) && !list.get(i).getType().equals(FileUtils.VIDEO_EXT_THIRD) && !list.get(i).getType().equals(FileUtils.VIDEO_EXT_FIFTH) && !list.get(i).getType().equals(FileUtils.VIDEO_EXT_FOURTH)))) {
                items.add(list.get(i));
            }
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getName().equals(getArguments().getString(HomeFragment.EXTRA_NAME))) { // 선택된 값의 인덱스 구하기
                currentIndex = i;
            }
        }
        return items;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideSystemUi();
        registerUiVisibilityListener();
        // The current color is saved before it is set to black, so onDestroy() can put it back.
        savedNavBarColor = getActivity().getWindow().getNavigationBarColor();
        getActivity().getWindow().setNavigationBarColor(getResources().getColor(R.color.color_black));
    }
    /**
     * Shows one overlay at a time. Visible with isLightControl shows the brightness views and
     * falls through to hide the volume views. Visible without it hides brightness and shows
     * volume. Not visible hides both sets, whichever flag is given.
     */
    public void setControlsVisible(boolean visible, boolean isLightControl) {
        if (visible && isLightControl) {
            lightLayout.setVisibility(View.VISIBLE);
            lightPercentView.setVisibility(View.VISIBLE);
            lightProgressBar.setVisibility(View.VISIBLE);
        } else if (visible && !isLightControl) {
            lightLayout.setVisibility(View.GONE);
            lightPercentView.setVisibility(View.GONE);
            lightProgressBar.setVisibility(View.GONE);
            volumeLayout.setVisibility(View.VISIBLE);
            volumePercentView.setVisibility(View.VISIBLE);
            volumeProgressBar.setVisibility(View.VISIBLE);
            return;
        } else if (visible) return;
        else {
            lightLayout.setVisibility(View.GONE);
            lightPercentView.setVisibility(View.GONE);
            lightProgressBar.setVisibility(View.GONE);
        }
        volumeLayout.setVisibility(View.GONE);
        volumePercentView.setVisibility(View.GONE);
        volumeProgressBar.setVisibility(View.GONE);
    }
    @Override
    public void onBackPressed() {
        exitFragment();
    }
    /**
     * Moves brightness by 0.01 per call, clamped to 0.01 to 1.0 so the window never gets 0, and
     * shows the same value as a whole percent on the bar and label. Each call resets lightTapCount
     * and sets lightChanged, so ACTION_UP treats the gesture as a drag.
     */
    public void adjustBrightness(boolean up) {
        WindowManager.LayoutParams layout = getActivity().getWindow().getAttributes();
        if (up) {
            brightness = brightness + 0.01f;
            if (brightness > 1.0f) brightness = 1.0F;
        } else {
            brightness = brightness - 0.01f;
            if (brightness < 0.01f) brightness = 0.01F;
        }
        layout.screenBrightness = brightness;
        getActivity().getWindow().setAttributes(layout);

        int brightnessLevel = (int) (brightness * 100);
        lightProgressBar.setProgress(brightnessLevel);
        lightPercentView.setText(String.valueOf(brightnessLevel));
        lightTapCount = 0;
        lightChanged = true;
    }
    /**
     * Moves volumeLevel by 0.03 per call, caps it at 1 and snaps values under 0.01 to 0, then sets
     * the music stream to that fraction of its maximum, truncated; for example, with a maximum of
     * 15 and a level of 0.5 the stream gets 7. Like adjustBrightness, it resets the tap count and
     * marks a change.
     */
    public void adjustVolume(boolean up) {
        if (up) {
            volumeLevel = volumeLevel + 0.03f;
            if (volumeLevel > 1) volumeLevel = 1;
        } else {
            volumeLevel = volumeLevel - 0.03f;
            if (volumeLevel < 0.01) volumeLevel = 0;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * volumeLevel), AudioManager.FLAG_SHOW_UI);

        int volumeLevelPercent = (int) (volumeLevel * 100);
        volumeProgressBar.setProgress(volumeLevelPercent);
        volumePercentView.setText(String.valueOf(volumeLevelPercent));
        volumeTapCount = 0;
        volumeChanged = true;
    }
    /**
     * Shows the right or left overlay and hides it again 500 ms later through a new Handler.
     */
    public void showSeekOverlay(boolean forward) {
        if (forward) {
            rootView.findViewById(R.id.cl_right_foward).setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rootView.findViewById(R.id.cl_right_foward).setVisibility(View.GONE);
                }
            }, 500);
        } else {
            rootView.findViewById(R.id.cl_left_rewind).setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rootView.findViewById(R.id.cl_left_rewind).setVisibility(View.GONE);
                }
            }, 500);
        }

    }
    /**
     * Reverses hideSystemUi: clears the fullscreen flag and replaces the hide-navigation flag with
     * a light navigation bar.
     */
    public void showSystemUi() {
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
        );
    }
    /**
     * Both touch areas use the same scheme and shared timing fields. A move more than 300 ms after
     * ACTION_DOWN is a drag, and each such move event is one volume or brightness step in the
     * direction of travel. A shorter touch is a tap, counted at ACTION_UP and resolved by a
     * runnable 300 ms later: two taps add or subtract 5000 from player.B() and pass the result to
     * player.a, and one tap calls playerView.a() or c() depending on playerView.b().
     */
    public void setupTouchListeners() {
        // Only a starting value; ACTION_MOVE overwrites it and ACTION_UP resets it to 0.
        lastTouchTime = System.currentTimeMillis();

        // 볼륨 터치 이벤트
        rootView.findViewById(R.id.v_touch_volume).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                float currentY = event.getY();

                if (action == MotionEvent.ACTION_MOVE) {
                    lastTouchTime = System.currentTimeMillis();
                    // Elapsed milliseconds times 0.001 is compared with 0.3, which means more than
                    // 300 ms since the down event; a move 450 ms after down is a drag, and one at
                    // 200 ms is not.
                    if ((lastTouchTime - touchDownTime) * 0.001 > 0.3) {
                        isTapGesture = false;
                    } else isTapGesture = true;
                    if (!isTapGesture) {
                        setControlsVisible(true, false); // 볼륨 컨트롤 유아이 보이기

                        // A larger Y than last time means the finger moved down the screen, which
                        // lowers the volume; an equal Y raises it.
                        if (lastVolumeTouchY < currentY) {
                            adjustVolume(false);
                        } else {
                            adjustVolume(true);
                        }
                        volumeTapCount = 0;
                        // update last Y
                        lastVolumeTouchY = currentY;
                    }
                } else if (action == MotionEvent.ACTION_UP) {
                    setControlsVisible(false, false); // 볼륨 컨트롤 유아이 가리기

                    // A drag resets the tap count. Otherwise each tap adds one, up to 2. The
                    // runnable posted 300 ms later reads the count: 2 means a double tap and
                    // seeks while there is a player; anything else toggles the controls.
                    if (volumeChanged) {
                        volumeTapCount = 0;
                        volumeChanged = false;
                    } else if (volumeTapCount != 2) {
                        volumeTapCount++;
                    }
                    // With the down time at 0, a move that arrives without a new down event counts
                    // as a drag.
                    touchDownTime = 0;
                    lastTouchTime = 0;
                    if (isTapGesture) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (volumeTapCount == 2 && player != null) {
                                    player.a(player.B() + 5000);

                                    final TextView progressLEft = playerView.findViewById(R.id.exo_position);
                                    final TextView progressRight = playerView.findViewById(R.id.exo_duration);

                                    String leftTime = progressLEft.getText().toString();
                                    String rightTime = progressRight.getText().toString();
                                    // Position and duration labels are compared as digit strings
                                    // with separators removed; for example, 1:05 and 2:30 become
                                    // 105 and 230. When the position number reaches the duration,
                                    // player.b() and then player.a(0L) are called.
                                    leftTime = leftTime.replaceAll("[^0-9]", "");
                                    rightTime = rightTime.replaceAll("[^0-9]", "");

                                    Integer leftTime_number = Integer.valueOf(leftTime);
                                    Integer rightTime_number = Integer.valueOf(rightTime);
                                    if (leftTime_number >= rightTime_number) {
                                        player.b();
                                        player.a(0L);
                                    }
                                    volumeTapCount = 0;
                                    // Marks that this runnable handled a double tap, so the next
                                    // single-tap runnable on this side skips its player-view call.
                                    skipForwardPending = true;
                                    showSeekOverlay(true);
                                    Log.d("qwqw", "not set Volume");
                                } else {
                                    volumeTapCount = 0;
                                    // Single tap: calls playerView.a() when b() is true and c()
                                    // otherwise, unless a double tap just ran; in both cases the
                                    // pending flag is cleared for the next tap.
                                    if (playerView.b()) {
                                        if (!skipForwardPending) {
                                            playerView.a();
                                            volumeTapCount = 0;
                                        }
                                    } else {
                                        if (!skipForwardPending) {
                                            playerView.c();
                                            volumeTapCount = 0;
                                        }
                                    }
                                    skipForwardPending = false;
                                }
                            }
                        }, 300);
                    } else {
                        // A drag ends here: the flag goes back to tap mode for the next touch, and
                        // playerView.a() is called with no delayed runnable.
                        isTapGesture = true;
                        playerView.a();
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    touchDownTime = System.currentTimeMillis();
                }
                // Returning true consumes every event, so move and up events keep arriving at this
                // listener after the down event.
                return true;
            }
        });

        // 밝기 터치 이벤트
        rootView.findViewById(R.id.v_touch_light).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Mirrors the volume listener, using brightness steps, lightTapCount,
                // skipBackPending and a subtraction of 5000 instead of an addition.
                int action = event.getAction();
                float currentY = event.getY();

                if (action == MotionEvent.ACTION_MOVE) {
                    lastTouchTime = System.currentTimeMillis();
                    if ((lastTouchTime - touchDownTime) * 0.001 > 0.3) {
                        isTapGesture = false;
                    } else isTapGesture = true;
                    if (!isTapGesture) {
                        setControlsVisible(true, true);

                        if (lastLightTouchY < currentY) {
                            adjustBrightness(false);
                        } else {
                            adjustBrightness(true);
                        }
                        lightTapCount = 0;
                        // update last Y
                        lastLightTouchY = currentY;
                    }
                } else if (action == MotionEvent.ACTION_UP) {
                    setControlsVisible(false, true);
                    if (lightChanged) {
                        lightTapCount = 0;
                        lightChanged = false;
                    } else if (lightTapCount != 2) {
                        ++lightTapCount;
                    }
                    touchDownTime = 0;
                    lastTouchTime = 0;
                    if (isTapGesture) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (lightTapCount == 2 && player != null) {
                                    player.a(player.B() - 5000);
                                    lightTapCount = 0;
                                    skipBackPending = true;
                                    showSeekOverlay(false);
                                } else {
                                    volumeTapCount = 0;
                                    if (playerView.b()) {
                                        if (!skipBackPending) {
                                            playerView.a();
                                            lightTapCount = 0;
                                        }
                                    } else {
                                        if (!skipBackPending) {
                                            playerView.c();
                                            lightTapCount = 0;
                                        }
                                    }
                                    skipBackPending = false;
                                }
                            }
                        }, 300);
                    } else {
                        isTapGesture = true;
                        playerView.a();
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    touchDownTime = System.currentTimeMillis();
                }
                return true;
            }
        });
    }
    public void registerUiVisibilityListener() {
        // Registered on the activity's decor view, so it can still fire after this fragment's view
        // is gone.
        getActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // When the navigation bar reappears, it is hidden again after 2.2 s, unless
                // isDestroyed has been set by onDestroy().
                if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isDestroyed) {
                                hideSystemUi();
                            }
                        }
                    }, 2200);
                }
            }
        });
    }
    /**
     * Must run after rootView is inflated. It caches views and the audio service and sets the
     * first title from EXTRA_NAME, which the player listener later replaces for each item. The
     * title view is looked up inside the player view, not the root view.
     */
    public void bindViews() {
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        volumeLayout = rootView.findViewById(R.id.cl_volume);
        lightLayout = rootView.findViewById(R.id.cl_light);
        lightPercentView = rootView.findViewById(R.id.tv_right_persent);
        volumePercentView = rootView.findViewById(R.id.tv_volume_persent);
        lightProgressBar = rootView.findViewById(R.id.progressbar_light);
        volumeProgressBar = rootView.findViewById(R.id.progressbar);
        playerView = rootView.findViewById(R.id.ep_player);
        titleView = playerView.findViewById(R.id.tv_video_name);
        titleView.setText(getArguments().getString(HomeFragment.EXTRA_NAME)); // 선택된 값의 제목 가져오기
        // The back button calls exitFragment directly instead of going through onBackPressed.
        playerView.findViewById(R.id.btn_back).setOnClickListener(view -> exitFragment());

        rootView.findViewById(R.id.iv_pip).setOnClickListener(view -> {
            // Picture-in-picture mode is requested on the host activity.
            getActivity().enterPictureInPictureMode();
        });
    }
    /**
     * Sets fullscreen and hide-navigation with immersive mode; the UI visibility listener calls
     * this again 2.2 s after the bar reappears.
     */
    public void hideSystemUi() {
        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE

        );
    }
}
