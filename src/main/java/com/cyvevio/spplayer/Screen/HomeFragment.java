/*
 * Browses video files and folders on external storage, starting from two fixed folders, Download
 * and Camera, whose contents are scanned once in the background and cached. The field fileList is
 * the shared state: the adapter shows it, the click handler indexes it by position, and every
 * background task replaces or updates it, after which the adapter gets it through setItems and a
 * notify call. Clicking a video opens a player fragment with the whole list, clicking a folder
 * swaps in cached or freshly scanned contents, and clicking the header entry moves up one level. A
 * search mode swaps the title for a text field, searches all of external storage in the
 * background, and on exit restores the list from previousPath. Per-item thumbnail tasks build
 * bitmaps off the main thread and write them back by position.
 */
package com.cyvevio.spplayer.Screen;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.browser.adapter.VideoAdapter;
import app.common.base.model.FileItem;
import app.common.base.util.FileUtils;

import com.cyvevio.spplayer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class HomeFragment extends Fragment {
    /**
     * Bundle keys for the player fragment: the clicked item's name and path, plus the entire list
     * that was showing.
     */
    public static String EXTRA_PATH = "EXTRA_PATH";
    public static String EXTRA_NAME = "EXTRA_NAME";
    public static String EXTRA_LIST = "EXTRA_LIST";
    
    /**
     * Inflated once in onCreateView; every view is looked up from it on demand, so nothing here
     * may run before onCreateView.
     */
    private View rootView;
    
    private VideoAdapter adapter;
    private RecyclerView recyclerView;
    private TextView titleView;
    
    /**
     * Caches filled by InitialLoadTask and reused whenever Download or Camera is opened or
     * returned to, so those two folders are not rescanned on navigation.
     */
    private ArrayList<FileItem> downloadFiles;
    private ArrayList<FileItem> cameraFiles;
    /**
     * The list on screen; the adapter only sees a new list after setItems, so any replacement must
     * be followed by setItems and a notify call.
     */
    private ArrayList<FileItem> fileList;
    
    // "normal" marks the start screen with the default folders
    private String currentPath;
    /**
     * True only while a ReloadTask runs; the touch interceptor reads it to block clicks on stale
     * rows.
     */
    private boolean loading = false;
    /**
     * Decides what the search icon does: the first tap opens search mode, later taps run the
     * query.
     */
    private boolean searchActive = false;
    // "-" means no path was remembered before the search opened
    private String previousPath = "-";
    
    /**
     * Compared with clicked paths by exact string equality, so a path naming the same folder in
     * another form (for example with a trailing slash) is treated as an ordinary folder and
     * rescanned.
     */
    private String downloadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download";
    private String cameraPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera";

    /**
     * Lists the direct children of path, keeps files whose extension equals one of the five
     * FileUtils video extensions plus every directory, sorts them, then inserts the folder itself
     * at index 0. It also sets currentPath as a side effect, so callers that must keep another
     * value reset it afterwards.
     */
    private ArrayList<FileItem> scanDirectory(String path) {
        currentPath = path;
        File dir = new File(currentPath);
        File[] files = dir.listFiles();
        ArrayList<FileItem> myFilesList = new ArrayList<>();

        if (files != null) {
            for (int i = 0, len = files.length; i < len; i++) {
                String name = files[i].getName();
                String extension = FileUtils.getExtension(name);

                if (extension.equals(FileUtils.VIDEO_EXT_FIRST) || extension.equals(FileUtils.VIDEO_EXT_THIRD) ||
                    extension.equals(FileUtils.VIDEO_EXT_SECOND) || extension.equals(FileUtils.VIDEO_EXT_FOURTH) ||
                    extension.equals(FileUtils.VIDEO_EXT_FIFTH)) {
                    myFilesList.add(new FileItem(files[i].getPath(), FileUtils.removeExtension(files[i].getName()), extension, null));
                } else if (files[i].isDirectory()) {
                    myFilesList.add(new FileItem(files[i].getPath(), files[i].getName(), true));
                }
            }

            // Sorting before inserting the header keeps the header at index 0 whatever the sort
            // order; if sorting throws, the list is returned unsorted and without the header.
            try {
                Collections.sort(myFilesList);
                // The scanned folder itself heads the list and serves as the "up" entry
                FileItem parentFolder = new FileItem(dir.getAbsolutePath(), dir.getName(), true, true);
                myFilesList.add(0, parentFolder);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return myFilesList;
        }

        // Reached when listFiles returns null (missing path, not a directory, or unreadable); the
        // result is just a header entry with a null name.
        FileItem fileItem = new FileItem(dir.getAbsolutePath(), null, true, true);
        myFilesList.add(fileItem);
        return myFilesList;
    }

    /**
     * Request code 100 links this launch to the check in onActivityResult; with no recognizer
     * installed, a toast is shown instead.
     */
    private void startVoiceSearch() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), "Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        
        // setStatusBarColor exists only from API 21 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(Color.BLACK);
        }

        // setupViews looks up every view from rootView, so it must run after inflation.
        setupViews();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the voice request are handled; the first candidate fills the search
        // field, but the search runs only when Enter or the search icon is pressed.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            EditText searchInput = rootView.findViewById(R.id.tv_search);
            searchInput.setText(results.get(0));
        }
    }

    /**
     * Reads whatever fileList holds when called, so whether the caller replaces fileList before or
     * after this call decides which list supplies the title; top-level items show the app name
     * instead of their own.
     */
    public void updateTitle(int position) {
        String title = fileList.get(position).getName();
        if (fileList.get(position).isTopLevel()) {
            titleView.setText("Simple Video Player");
        } else {
            titleView.setText(title);
        }
    }

    public void startSearch() {
        EditText searchInput = rootView.findViewById(R.id.tv_search);
        String query = searchInput.getText().toString();
        // Queries of one character or empty are ignored; at least two characters start a search.
        if (query.length() > 1) {
            new SearchTask(query).execute();
        }
    }

    /**
     * Sets currentPath to the start-screen marker so that opening search here later makes back
     * restore this list.
     */
    public ArrayList<FileItem> getDefaultFolders() {
        currentPath = "normal";
        ArrayList<FileItem> defaultFiles = new ArrayList<>();
        defaultFiles.add(new FileItem(downloadPath, true, "Download"));
        defaultFiles.add(new FileItem(cameraPath, true, "Camera"));
        return defaultFiles;
    }

    public void setupViews() {
        rootView.findViewById(R.id.iv_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).addFragment(new SettingFragment(), "Setting");
            }
        });
        
        // Non-null lists from the start, so opening Download or Camera before InitialLoadTask
        // finishes shows an empty list instead of failing.
        downloadFiles = new ArrayList<>();
        cameraFiles = new ArrayList<>();
        fileList = new ArrayList<>();
        
        // Runs in the background while the default folders are shown at once on the next line; the
        // caches fill later.
        new InitialLoadTask().execute();
        
        fileList = getDefaultFolders();
        titleView = rootView.findViewById(R.id.tv_title);
        recyclerView = rootView.findViewById(R.id.rv_video);
        // Block touches on the list while a reload is running
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Returning true intercepts every touch, so item clicks never reach the rows
                // during a reload.
                if (loading) return true;
                return false;
            }
            
            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {}
            
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
        });
        
        // The adapter also receives the grid flag below, so the layout manager and the adapter
        // start out matching.
        if (FileUtils.isGridMode(getContext())) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        
        // The clicked item picks one of three paths: a non-directory opens the player, the header
        // entry goes up one level, and any other directory is opened.
        adapter = new VideoAdapter(fileList, new VideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String path, String name) {
                if (!fileList.get(position).isDirectory()) {
                    Bundle args = new Bundle();
                    args.putString(EXTRA_NAME, name);
                    args.putString(EXTRA_PATH, path);
                    args.putSerializable(EXTRA_LIST, fileList);
                    ((MainActivity) getActivity()).addFragmentWithArgs(new PlayerFragment(), args, "Player");
                } else if (fileList.get(position).isParent()) {
                    // Going up one level
                    if (path.equals(downloadPath) || path.equals(cameraPath)) {
                        fileList = getDefaultFolders();
                    } else {
                        // The parent is found by cutting at the last slash, for example
                        // <root>/Download/Trips gives <root>/Download, which shows the cached
                        // downloadFiles; the header of Download or Camera itself returns to the
                        // start screen.
                        String parentPath = path.substring(0, path.lastIndexOf("/"));
                        if (parentPath.equals(downloadPath)) {
                            fileList = downloadFiles;
                            titleView.setText("Download");
                            currentPath = downloadPath;
                        } else if (parentPath.equals(cameraPath)) {
                            fileList = cameraFiles;
                            titleView.setText("Camera");
                            currentPath = cameraPath;
                        } else {
                            fileList = scanDirectory(path.substring(0, path.lastIndexOf("/")));
                            currentPath = parentPath;
                        }
                    }
                    updateTitle(position);
                    adapter.setItems(fileList);
                    adapter.notifyDataSetChanged();
                } else {
                    // Runs before fileList is swapped, so the title comes from the clicked item in
                    // the old list; Download and Camera then overwrite it with their fixed names.
                    updateTitle(position);
                    if (path.equals(downloadPath)) {
                        fileList = downloadFiles;
                        currentPath = downloadPath;
                        titleView.setText("Download");
                    } else if (path.equals(cameraPath)) {
                        fileList = cameraFiles;
                        currentPath = cameraPath;
                        titleView.setText("Camera");
                    } else {
                        // Any other folder is rescanned on each open, and scanDirectory sets
                        // currentPath to it.
                        fileList = scanDirectory(path);
                    }
                    
                    adapter.setItems(fileList);
                    adapter.notifyDataSetChanged();
                    
                    // Queues a thumbnail task for every item without a bitmap, storing its index
                    // so the task can find the row later; if the check itself throws, the task is
                    // queued anyway.
                    for (int i = 0; i < fileList.size(); i++) {
                        try {
                            if (fileList.get(i).getThumbnail() == null) {
                                fileList.get(i).setPosition(i);
                                new ThumbnailTask().execute(fileList.get(i));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            fileList.get(i).setPosition(i);
                            new ThumbnailTask().execute(fileList.get(i));
                        }
                    }
                }
            }
        }, getContext(), FileUtils.isGridMode(getContext()));
        
        recyclerView.setAdapter(adapter);
        
        rootView.findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap enters search mode; while in search mode a tap runs the typed
                // query.
                if (!searchActive) {
                    searchActive = true;
                    // Saves the current location for the back button and shows an empty list until
                    // a search finishes.
                    previousPath = currentPath;
                    fileList = new ArrayList<>();
                    adapter.setItems(fileList);
                    rootView.findViewById(R.id.tv_title).setVisibility(View.GONE);
                    rootView.findViewById(R.id.tv_search).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.iv_reload).setVisibility(View.GONE);
                    rootView.findViewById(R.id.iv_setting).setVisibility(View.GONE);
                    rootView.findViewById(R.id.iv_stt).setVisibility(View.VISIBLE);
                    
                    FileUtils.toggleKeyboard(getContext().getApplicationContext(), false, rootView.findViewById(R.id.tv_search));
                    rootView.findViewById(R.id.tv_search).setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            // Only Enter on key down is consumed: it toggles the keyboard and
                            // starts the search; every other key passes through.
                            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                                FileUtils.toggleKeyboard(getActivity().getApplicationContext(), true, rootView.findViewById(R.id.tv_search));
                                startSearch();
                                return true;
                            }
                            return false;
                        }
                    });
                    
                    rootView.findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The keyboard is toggled only when it is shown.
                            if (FileUtils.isKeyboardShown(rootView.findViewById(R.id.tv_search).getRootView())) {
                                FileUtils.toggleKeyboard(getContext().getApplicationContext(), true, rootView.findViewById(R.id.tv_search));
                            }
                            
                            searchActive = false;
                            rootView.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
                            rootView.findViewById(R.id.iv_reload).setVisibility(View.VISIBLE);
                            rootView.findViewById(R.id.iv_setting).setVisibility(View.VISIBLE);
                            rootView.findViewById(R.id.tv_search).setVisibility(View.GONE);
                            rootView.findViewById(R.id.iv_back).setVisibility(View.GONE);
                            rootView.findViewById(R.id.iv_stt).setVisibility(View.GONE);
                            
                            // Restore the list that was shown before the search
                            if (previousPath.equals("normal")) {
                                fileList = getDefaultFolders();
                            } else if (previousPath.equals(downloadPath)) {
                                // Download and Camera come back from the caches, not from a fresh
                                // scan, so files added during the search do not appear until a
                                // reload.
                                fileList = downloadFiles;
                            } else if (previousPath.equals(cameraPath)) {
                                fileList = cameraFiles;
                            } else {
                                if (!previousPath.equals("-")) {
                                    fileList = scanDirectory(previousPath);
                                } else {
                                    // Falls back to scanning the Download folder when no location
                                    // was saved.
                                    fileList = scanDirectory(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download");
                                }
                            }
                            
                            adapter.setItems(fileList);
                            adapter.notifyDataSetChanged();
                        }
                    });
                    adapter.notifyDataSetChanged();
                } else {
                    startSearch();
                }
            }
        });
        
        rootView.findViewById(R.id.iv_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start screen is recognised by its title text; it has no directory to rescan,
                // so reload does nothing there.
                if (!titleView.getText().equals("Simple Video Player")) {
                    new ReloadTask().execute();
                }
            }
        });
        
        rootView.findViewById(R.id.iv_stt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the recognizer and toggles the keyboard through FileUtils; the spoken
                // text arrives later in onActivityResult.
                startVoiceSearch();
                FileUtils.toggleKeyboard(getActivity().getApplicationContext(), true, rootView.findViewById(R.id.tv_search));
            }
        });
    }

    /**
     * Same queuing as the folder-open loop, run after a reload or a search has published a new
     * list.
     */
    public void loadThumbnails() {
        for (int i = 0; i < fileList.size(); i++) {
            try {
                if (fileList.get(i).getThumbnail() == null) {
                    fileList.get(i).setPosition(i);
                    new ThumbnailTask().execute(fileList.get(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
                fileList.get(i).setPosition(i);
                new ThumbnailTask().execute(fileList.get(i));
            }
        }
    }

    /**
     * Setting the adapter again makes the RecyclerView rebind every row under the new layout
     * manager, after the adapter's grid flag has been set to match.
     */
    public void showGridLayout() {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter.setGridLayout(true);
        recyclerView.setAdapter(adapter);
    }

    public void showListLayout() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setGridLayout(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Scans both default folders off the main thread into the caches, keeping search, reload and
     * settings disabled until both scans finish; the progress bar is looked up when the task is
     * created on the main thread.
     */
    private class InitialLoadTask extends AsyncTask {
        ProgressBar progressBar = rootView.findViewById(R.id.progressBar);

        protected Object doInBackground(Object[] objArr) {
            downloadFiles = scanDirectory(downloadPath);
            cameraFiles = scanDirectory(cameraPath);
            // Both scans overwrote currentPath, the last with cameraPath, so the start-screen
            // marker is put back.
            currentPath = "normal";
            return null;
        }

        protected void onPostExecute(Object obj) {
            super.onPostExecute(obj);
            progressBar.setVisibility(View.GONE);
            // The list becomes visible only after the first load ends.
            recyclerView.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.iv_search).setEnabled(true);
            rootView.findViewById(R.id.iv_reload).setEnabled(true);
            rootView.findViewById(R.id.iv_setting).setEnabled(true);
        }

        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.iv_search).setEnabled(false);
            rootView.findViewById(R.id.iv_reload).setEnabled(false);
            rootView.findViewById(R.id.iv_setting).setEnabled(false);
        }

        protected void onProgressUpdate(Object[] objArr) {
            super.onProgressUpdate(objArr);
        }
    }

    /**
     * Rescans currentPath in the background with touches blocked through loading, then publishes
     * the list, scrolls to the top, re-enables the buttons and queues thumbnails.
     */
    private class ReloadTask extends AsyncTask {
        ProgressBar progressBar = rootView.findViewById(R.id.progressBar);

        protected Object doInBackground(Object[] objArr) {
            // fileList is replaced on the worker thread, but the adapter keeps its previous list
            // until setItems in onPostExecute.
            fileList = scanDirectory(currentPath);
            return null;
        }

        protected void onPostExecute(Object obj) {
            super.onPostExecute(obj);
            progressBar.setVisibility(View.GONE);
            adapter.setItems(fileList);
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
            rootView.findViewById(R.id.iv_search).setEnabled(true);
            rootView.findViewById(R.id.iv_reload).setEnabled(true);
            rootView.findViewById(R.id.iv_setting).setEnabled(true);
            // Touches are unblocked before the thumbnail tasks are queued.
            loading = false;
            loadThumbnails();
        }

        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.iv_search).setEnabled(false);
            rootView.findViewById(R.id.iv_reload).setEnabled(false);
            rootView.findViewById(R.id.iv_setting).setEnabled(false);
            loading = true;
        }

        protected void onProgressUpdate(Object[] objArr) {
            super.onProgressUpdate(objArr);
        }
    }

    /**
     * Searches all of external storage for the query through FileUtils, with the input, back and
     * search controls disabled while it runs so a second search cannot start.
     */
    private class SearchTask extends AsyncTask {
        EditText searchInput;
        ImageView backButton;
        ImageView searchButton;
        String query = "";
        ProgressBar progressBar = rootView.findViewById(R.id.progressBar);

        public SearchTask(String query) {
            backButton = rootView.findViewById(R.id.iv_back);
            searchButton = rootView.findViewById(R.id.iv_search);
            searchInput = rootView.findViewById(R.id.tv_search);
            this.query = query;
        }

        protected Object doInBackground(Object[] objArr) {
            // Like ReloadTask, this replaces fileList off the main thread and publishes it to the
            // adapter only in onPostExecute.
            fileList = FileUtils.searchVideos(Environment.getExternalStorageDirectory(), query);
            return null;
        }

        protected void onPostExecute(Object obj) {
            super.onPostExecute(obj);
            progressBar.setVisibility(View.GONE);
            adapter.setItems(fileList);
            adapter.notifyDataSetChanged();
            searchInput.setEnabled(true);
            backButton.setEnabled(true);
            searchButton.setEnabled(true);
            loadThumbnails();
        }

        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            searchInput.setEnabled(false);
            backButton.setEnabled(false);
            searchButton.setEnabled(false);
        }

        protected void onProgressUpdate(Object[] objArr) {
            super.onProgressUpdate(objArr);
        }
    }

    /**
     * One task per item. The result is written back by position, only while its item is there.
     */
    private class ThumbnailTask extends AsyncTask<FileItem, Object, FileItem> {
        protected FileItem doInBackground(FileItem... fileItemArr) {
            try {
                // Failures are caught, so the item is still returned and onPostExecute runs with
                // no new bitmap.
                Bitmap thumbnail = FileUtils.createThumbnail(fileItemArr[0].getPath());
                fileItemArr[0].setThumbnail(thumbnail);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return fileItemArr[0];
        }

        protected void onPostExecute(FileItem fileItem) {
            super.onPostExecute(fileItem);

            try {
                // Drops the result when the list changed since queuing: a task queued for index 3
                // in Download that finishes after Camera was opened finds a Camera item there, a
                // different object, and returns; an index past the end throws and is caught below.
                if (fileList.get(fileItem.getPosition()) != fileItem) return;
                // Only the one row is redrawn through notifyItemChanged rather than the whole
                // list.
                fileList.get(fileItem.getPosition()).setThumbnail(fileItem.getThumbnail());
                adapter.setItems(fileList);
                adapter.notifyItemChanged(fileItem.getPosition());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected void onProgressUpdate(Object[] objArr) {
            super.onProgressUpdate(objArr);
        }
    }
}
