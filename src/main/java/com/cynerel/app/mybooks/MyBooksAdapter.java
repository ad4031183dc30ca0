/*
 * Shows a list of ComicItem rows in a RecyclerView, one inflated comic_item_viewtype_mybook row
 * per item. onCreateViewHolder inflates a row and caches its child views in ComicItemViewHolder.
 * onBindViewHolder fills the title, description, tag label and cover from the item at that
 * position. It also wires a click that hands the position and item back to the listener, always
 * with true as the third argument. The list passed to the constructor is held as given, so
 * getItemCount and clicks read whatever it contains at that moment.
 */
package com.cynerel.app.mybooks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cynerel.app.R;
import com.cynerel.app.common.api.model.ComicItem;
import com.cynerel.app.common.listener.OnRecyclerViewItemClick;
import com.cynerel.app.common.managers.ImageLoadManager;
import com.cynerel.app.common.utils.ImagesURLUtils;
import com.helper.utils.StringUtil;

import java.util.List;

public class MyBooksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnRecyclerViewItemClick onItemClick;

    /**
     * Read by position both when binding and when a row is clicked.
     */
    List<ComicItem> dataList;

    public MyBooksAdapter(List<ComicItem> dataList, OnRecyclerViewItemClick onItemClick) {
        this.dataList = dataList;
        this.onItemClick = onItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.comic_item_viewtype_mybook, viewGroup, false);
        return new ComicItemViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int positionItem) {
        // Each field is set when its value is non-empty and cleared otherwise, so a recycled row
        // keeps nothing of its previous item.
        final ComicItem item = dataList.get(positionItem);

        ComicItemViewHolder holder = (ComicItemViewHolder) viewHolder;
        if (!StringUtil.isEmpty(item.getTitle())) {
            holder.comicTitle.setText(item.getTitle());
        } else {
            holder.comicTitle.setText("");
        }
        if (!StringUtil.isEmpty(item.getDescription())) {
            holder.comicDesc.setText(item.getDescription());
        } else {
            holder.comicDesc.setText("");
        }
        // A non-empty tags value only switches on the fixed issue_number string; the tag text
        // itself is never shown in this row.
        if (!StringUtil.isEmpty(item.getTags())) {
            holder.comic_tags
                    .setText(holder.comic_tags.getResources().getString(R.string.issue_number));
        } else {
            holder.comic_tags.setText("");
        }
        if (!StringUtil.isEmpty(item.getImage())) {
            // The cover address is first passed through ImagesURLUtils.filterURLwithBaseConfig,
            // then loaded with a Glide request manager tied to the image view's context.
            ImageLoadManager.getInstance().loadImageView(Glide.with(holder.comicImage.getContext()),
                    holder.comicImage, ImagesURLUtils.filterURLwithBaseConfig(item.getImage()));
        } else {
            // Clearing the Glide target cancels any load still pending for this reused view and
            // drops the image of the item it showed before.
            Glide.with(holder.comicImage.getContext()).clear(holder.comicImage);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up again by the position captured at bind time, not taken
                // from the bound item; with no listener a click does nothing.
                if (onItemClick != null)
                    onItemClick.onItemClick(positionItem, dataList.get(positionItem), true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up the four child views once per inflated row so binding does not search the layout
     * again.
     */
    class ComicItemViewHolder extends RecyclerView.ViewHolder {
        TextView comicTitle;
        TextView comicDesc;
        TextView comic_tags;
        ImageView comicImage;
        View itemView;

        public ComicItemViewHolder(View itemView) {
            super(itemView);
            comicTitle = itemView.findViewById(R.id.comic_title);
            comicDesc = itemView.findViewById(R.id.comic_description);
            comicImage = itemView.findViewById(R.id.comic_imageview);
            comic_tags = itemView.findViewById(R.id.comic_tags);
            this.itemView = itemView;
        }
    }
}
