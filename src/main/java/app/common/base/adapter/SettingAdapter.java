/*
 * Binds SettingItem names into item_setting rows for a RecyclerView. The row whose name equals the
 * Grid_mode string shows a Switch tied to the adapter's gridMode flag and forwards each change to
 * the OnToggleListener. Every other row hides the switch and passes taps to the
 * OnSettingClickListener. The flag is kept in the adapter, so a row rebound after scrolling shows
 * the last toggled value rather than the constructor's.
 */
package app.common.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.base.model.SettingItem;

import com.cyvevio.spplayer.R;

import java.util.ArrayList;

/**
 * The settings rows. The Grid mode row carries a switch; a tap on any other row is reported with
 * its position and name.
 */
public class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.ViewHolder> {

    public interface OnSettingClickListener {
        void onItemClick(int position, String itemName);
    }

    public interface OnToggleListener {
        void onToggle(boolean isChecked);
    }

    private final Context context;
    private final ArrayList<SettingItem> items;
    private final OnSettingClickListener clickListener;
    private final OnToggleListener toggleListener;
    /**
     * Starts from the constructor's value and afterwards follows the switch; it leaves the adapter
     * only through onToggle.
     */
    private boolean gridMode;

    public SettingAdapter(Context context, ArrayList<SettingItem> items, OnSettingClickListener clickListener,
                          OnToggleListener toggleListener, boolean gridMode) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
        this.toggleListener = toggleListener;
        this.gridMode = gridMode;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String name = items.get(position).getName();
        holder.name.setText(name);
        // Cleared before setChecked so that showing the stored state on a recycled switch cannot
        // fire an earlier listener and report a toggle nobody made.
        holder.toggle.setOnCheckedChangeListener(null);
        if (name.equals(context.getString(R.string.Grid_mode))) {
            holder.toggle.setVisibility(View.VISIBLE);
            holder.toggle.setChecked(gridMode);
            holder.toggle.setOnCheckedChangeListener((button, isChecked) -> {
                gridMode = isChecked;
                toggleListener.onToggle(isChecked);
            });
            // A recycled holder may still carry a click listener from a plain row; dropping it
            // keeps taps on the grid row from reaching the click listener.
            holder.itemView.setOnClickListener(null);
        } else {
            holder.toggle.setVisibility(View.GONE);
            // The position is read at tap time, so it follows moves after binding, while the name
            // is the one captured when the row was bound.
            holder.itemView.setOnClickListener(v -> clickListener.onItemClick(holder.getAdapterPosition(), name));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final Switch toggle;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_setting_name);
            toggle = itemView.findViewById(R.id.sw_setting);
        }
    }
}
