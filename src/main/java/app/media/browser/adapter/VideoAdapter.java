/*
 * Binds FileItems into item_video rows or item_video_grid cells, chosen from gridLayout when each
 * holder is created. Each bind sets the name and either the item's bitmap or a placeholder, and
 * its click reports the view, position, path and name to the OnItemClickListener. setItems and
 * setGridLayout only replace fields: shown rows change after the adapter is notified, and a layout
 * switch reaches only holders created afterwards.
 */
package app.media.browser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.base.model.FileItem;

import com.cyvevio.spplayer.R;

import java.util.ArrayList;

/**
 * The home list of folders and videos, as rows or as grid cells. An item without a thumbnail shows
 * the folder or video placeholder.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String path, String name);
    }

    private ArrayList<FileItem> items;
    private final OnItemClickListener listener;
    private final Context context;
    private boolean gridLayout;

    public VideoAdapter(ArrayList<FileItem> items, OnItemClickListener listener, Context context, boolean gridLayout) {
        this.items = items;
        this.listener = listener;
        this.context = context;
        this.gridLayout = gridLayout;
    }

    public void setItems(ArrayList<FileItem> items) {
        this.items = items;
    }

    public void setGridLayout(boolean gridLayout) {
        this.gridLayout = gridLayout;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = gridLayout ? R.layout.item_video_grid : R.layout.item_video;
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FileItem item = items.get(position);
        holder.name.setText(item.getName());
        // Both branches set an image, so a recycled holder never keeps the previous item's bitmap.
        if (item.getThumbnail() != null) {
            holder.thumbnail.setImageBitmap(item.getThumbnail());
        } else {
            holder.thumbnail.setImageResource(item.isDirectory() ? R.drawable.ic_folder : R.drawable.ic_video);
        }
        holder.itemView.setOnClickListener(v -> {
            // Path and name are read at tap time from the current list, so after setItems a tap
            // reports the item now at that position.
            int at = holder.getAdapterPosition();
            listener.onItemClick(v, at, items.get(at).getPath(), items.get(at).getName());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
