/*
 * Holds one entry of the home list: a path and display name, plus either a video's extension type
 * or the folder flags directory, parent and topLevel. The constructors differ by argument order;
 * the top-level form puts its boolean between the two strings so it does not clash with the folder
 * form. position is set by the caller after construction and is 0 until then.
 */
package app.common.base.model;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * A video or folder in the home list. The list travels to the player in a Bundle, so the item is
 * Serializable and its thumbnail is left out. Folders sort before videos, then by name.
 */
public class FileItem implements Serializable, Comparable<FileItem> {
    private final String path;
    private final String name;
    /**
     * Videos set it from their extension; folders keep "" because no folder constructor assigns
     * it.
     */
    private String type = "";
    private boolean directory;
    private boolean parent;
    private boolean topLevel;
    private int position;
    /**
     * transient, so an item that went through a Bundle comes back with a null thumbnail until
     * setThumbnail runs again.
     */
    private transient Bitmap thumbnail;

    /** A video with its extension as type. */
    public FileItem(String path, String name, String type, Bitmap thumbnail) {
        this.path = path;
        this.name = name;
        this.type = type;
        this.thumbnail = thumbnail;
    }

    /** A folder. */
    public FileItem(String path, String name, boolean directory) {
        this(path, name, directory, false);
    }

    /** A folder; parent marks the shown folder's own entry at the top of its list. */
    public FileItem(String path, String name, boolean directory, boolean parent) {
        this.path = path;
        this.name = name;
        this.directory = directory;
        this.parent = parent;
    }

    /** One of the start screen's folders. */
    public FileItem(String path, boolean topLevel, String name) {
        this(path, name, true);
        this.topLevel = topLevel;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public boolean isDirectory() {
        return directory;
    }

    public boolean isParent() {
        return parent;
    }

    public boolean isTopLevel() {
        return topLevel;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public int compareTo(FileItem other) {
        if (directory != other.directory) {
            // Example: folder "Camera" against video "Beach" gives -1, so the folder comes first
            // even though B sorts before C.
            return directory ? -1 : 1;
        }
        // Same kind: "beach" and "Beach" compare as 0, and "Beach" sorts before "trip" because
        // case is ignored.
        return name.compareToIgnoreCase(other.name);
    }
}
