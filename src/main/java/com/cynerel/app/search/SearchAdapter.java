/*
 * Feeds a RecyclerView with ComicItem rows. Each row uses one layout showing a title, a
 * description and a cover image, which is loaded through ImageLoadManager from a URL passed
 * through ImagesURLUtils. Taps are forwarded to the supplied click listener. The adapter keeps the
 * list it was given, and getItemCount reads that list's size on each call.
 */
package com.cynerel.app.search;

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

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must not be null, since getItemCount calls size() on it.
     */
    List<ComicItem> dataList;

    /**
     * May be null, in which case row taps are ignored.
     */
    private OnRecyclerViewItemClick onItemClick;

    public SearchAdapter(List<ComicItem> dataList, OnRecyclerViewItemClick onItemClick) {
        this.dataList = dataList;
        this.onItemClick = onItemClick;
    }

    /**
     * Looks up the three row views once per inflated row, so rebinding a recycled row does not
     * search the layout again.
     */
    class ComicItemViewHolder extends RecyclerView.ViewHolder {

        TextView comicTitle;
        TextView comicDesc;
        ImageView comicImage;

        View itemView;

        public ComicItemViewHolder(View itemView) {
            super(itemView);

            this.comicTitle = itemView.findViewById(R.id.comic_title);
            this.comicDesc = itemView.findViewById(R.id.comic_description);
            this.comicImage = itemView.findViewById(R.id.comic_imageview);

            this.itemView = itemView;
        }
    }

    /**
     * viewType is ignored, so every row gets the same layout; attaching is left to the
     * RecyclerView, hence false.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.comic_item_viewtype_mybook, parent, false);

        return new ComicItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int positionItem) {

        ComicItem item = dataList.get(positionItem);

        ComicItemViewHolder viewHolder = (ComicItemViewHolder) holder;

        // An empty title, description or image clears that view.
        if (!StringUtil.isEmpty(item.getTitle()))
            viewHolder.comicTitle.setText(item.getTitle());
        else
            viewHolder.comicTitle.setText("");

        if (!StringUtil.isEmpty(item.getDescription()))
            viewHolder.comicDesc.setText(item.getDescription());
        else
            viewHolder.comicDesc.setText("");

        // A recycled holder may still show the previous item's cover, so an empty image clears the
        // view rather than leaving it unchanged.
        if (!StringUtil.isEmpty(item.getImage()))
            ImageLoadManager.getInstance().loadImageView(
                    Glide.with(viewHolder.comicImage.getContext()),
                    viewHolder.comicImage,
                    ImagesURLUtils.filterURLwithBaseConfig(item.getImage()));
        else
            Glide.with(viewHolder.comicImage.getContext()).clear(viewHolder.comicImage);

        // The listener is replaced on every bind and captures the position it was bound at,
        // passing that position, the item at that index and true to the callback.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClick != null) {
                    onItemClick.onItemClick(positionItem, dataList.get(positionItem), true);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

}
