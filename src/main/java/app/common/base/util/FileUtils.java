/*
 * Static helpers for the video browser. getExtension and removeExtension split a file name at its
 * last dot. searchVideos recurses through a folder tree with collectVideos, keeping files whose
 * lower-cased extension is one of the five video constants and whose base name contains the query,
 * then sorts the FileItems. The remaining helpers wrap the platform thumbnail maker, the input
 * method manager and a private preferences file that keeps the grid choice.
 */
package app.common.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.common.base.model.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * File names, the video search, thumbnails, the keyboard and the kept grid choice.
 */
public class FileUtils {
    public static final String VIDEO_EXT_FIRST = "mp4";
    public static final String VIDEO_EXT_SECOND = "mkv";
    public static final String VIDEO_EXT_THIRD = "webm";
    public static final String VIDEO_EXT_FOURTH = "3gp";
    public static final String VIDEO_EXT_FIFTH = "mov";

    private static final List<String> VIDEO_EXTENSIONS = Arrays.asList(
            VIDEO_EXT_FIRST, VIDEO_EXT_SECOND, VIDEO_EXT_THIRD, VIDEO_EXT_FOURTH, VIDEO_EXT_FIFTH);
    private static final String PREFERENCES = "settings";
    private static final String KEY_GRID_MODE = "grid_mode";

    /** The lower-case text after the last dot, or "" when the name has none. */
    public static String getExtension(String name) {
        int dot = name.lastIndexOf('.');
        // Example: "Beach.MKV" gives "mkv", "clip.tar.gz" gives "gz", and "README" gives "".
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public static String removeExtension(String name) {
        int dot = name.lastIndexOf('.');
        // Example: "trip_day2.webm" gives "trip_day2"; a name whose only dot comes first, such as
        // ".nomedia", gives "".
        return dot < 0 ? name : name.substring(0, dot);
    }

    /** Walks the tree under root for videos whose names, without extension, hold the query. */
    public static ArrayList<FileItem> searchVideos(File root, String query) {
        ArrayList<FileItem> found = new ArrayList<>();
        // The query is lower-cased once here and each name per file, so "TRIP" matches "trip_cam";
        // an empty query matches every video because every string contains "".
        collectVideos(root, query.toLowerCase(Locale.ROOT), found);
        // Uses FileItem.compareTo; all results are videos, so this orders them by name ignoring
        // case.
        Collections.sort(found);
        return found;
    }

    private static void collectVideos(File folder, String lowerQuery, ArrayList<FileItem> found) {
        File[] files = folder.listFiles();
        // listFiles gives null for unreadable folders and non-folders, which ends that branch
        // without an error.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectVideos(file, lowerQuery, found);
                continue;
            }
            String name = removeExtension(file.getName());
            String extension = getExtension(file.getName());
            if (VIDEO_EXTENSIONS.contains(extension) && name.toLowerCase(Locale.ROOT).contains(lowerQuery)) {
                // The item's name has no extension, its type is the lower-cased extension, and its
                // thumbnail starts null.
                found.add(new FileItem(file.getPath(), name, extension, null));
            }
        }
    }

    public static Bitmap createThumbnail(String path) {
        // Returns null when the platform cannot read a frame, which VideoAdapter shows as the
        // video placeholder.
        return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
    }

    /** hide true hides the keyboard, false shows it for the field. */
    public static void toggleKeyboard(Context context, boolean hide, EditText editText) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (hide) {
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } else {
            // Focus first, because showSoftInput acts on the view that holds input focus.
            editText.requestFocus();
            manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** The keyboard counts as shown when it covers more than a sixth of the root view. */
    public static boolean isKeyboardShown(View rootView) {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        // Example: a 1200 px root whose visible frame ends at 700 gives 500 covered, above 1200 /
        // 6 = 200, so the keyboard counts as shown.
        int covered = rootView.getHeight() - visible.bottom;
        return covered > rootView.getHeight() / 6;
    }

    public static void setGridMode(Context context, boolean gridMode) {
        // apply writes to disk in the background; a later isGridMode in the same process already
        // reads the new value.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(KEY_GRID_MODE, gridMode).apply();
    }

    public static boolean isGridMode(Context context) {
        // Defaults to false, so the list shows rows until the grid is turned on.
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(KEY_GRID_MODE, false);
    }
}
