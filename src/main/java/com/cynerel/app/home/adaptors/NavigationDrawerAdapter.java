/*
 * Drives the navigation drawer's RecyclerView of NavDrawerItem rows. Each row shows a title and an
 * icon, plus a selection bar that is visible only for the item flagged active. A row tap first
 * reports the item and position to OnNavItemClickedListener. changeMenuItemSelectedPosition then
 * makes that row the only active one and rebinds all rows. The active flags live on the shared
 * NavDrawerItem objects, so the caller's list sees the same state.
 */
package com.cynerel.app.home.adaptors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerel.app.R;
import com.cynerel.app.common.config.IConstants;
import com.cynerel.app.home.models.NavDrawerItem;

import java.util.Collections;
import java.util.List;

/**
 * NavigationDrawerAdapter class, Adapter for drawer layout array list items.
 */
public class NavigationDrawerAdapter extends RecyclerView.Adapter<NavigationDrawerAdapter.MyViewHolder> {

    /**
     * The empty default is replaced by the constructor argument.
     */
    private List<NavDrawerItem> data = Collections.emptyList();
    private LayoutInflater inflater;
    private OnNavItemClickedListener onNavItemClickedListener;
    private int currentTheme;

    public NavigationDrawerAdapter(Context context, List<NavDrawerItem> data
            , final OnNavItemClickedListener onNavItemClickedListener, int currentTheme) {
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.onNavItemClickedListener = onNavItemClickedListener;
        this.currentTheme = currentTheme;
    }

    public void delete(int position) {
        // The list passed in must support removal; notifyItemRemoved lets RecyclerView update just
        // that row instead of rebinding all rows.
        data.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.nav_drawer_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        NavDrawerItem current = data.get(position);
        holder.title.setText(current.getTitle());
        holder.icon.setImageResource(current.getIconId());

        // The tint is applied only for THEME_LIGHT; since currentTheme is fixed per adapter, every
        // row in one adapter gets the same treatment.
        if (currentTheme == IConstants.THEME_LIGHT) {
            holder.icon.setColorFilter(ContextCompat.getColor(holder.title.getContext(),
                    R.color.toolbarBg));
        }

        if (current.isActive()) {
            holder.itemSelectedView.setVisibility(View.VISIBLE);
        } else {
            holder.itemSelectedView.setVisibility(View.GONE);
        }


        holder.itemView.setOnClickListener(view -> {
            // The listener is called without a null check, so the constructor must receive a
            // non-null one.
            onNavItemClickedListener.onNavItemClicked(current, position);
            changeMenuItemSelectedPosition(position);
        });
    }

    public void changeMenuItemSelectedPosition(int position) {
        // Leaves exactly one item active when position is in range, e.g. position 2 in a 5-item
        // list sets only index 2; an out-of-range position clears them all.
        for (int i = 0; i < data.size(); i++) {
            if (position == i) {
                data.get(i).setActive(true);
            } else {
                data.get(i).setActive(false);
            }
        }

        // A full rebind is used because both the previously active row and the new one change.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;
        View itemSelectedView;
        View itemView;

        MyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.menu_item_title);
            icon = itemView.findViewById(R.id.menu_item_icon);
            itemSelectedView = itemView.findViewById(R.id.menu_item_selected_bar);
            this.itemView = itemView;
        }
    }

    public interface OnNavItemClickedListener {
        void onNavItemClicked(NavDrawerItem item, int position);
    }
}
