/*
 * Shows wish-list entries in a RecyclerView, one comic_item_viewtype_mybook row per WishListItem.
 * Each row is filled from the ComicItem the entry wraps: title, description, a genre label with
 * the tags, and the cover. A click hands back the position and the WishListItem wrapper itself,
 * always with true as the third argument, so the listener has to unwrap the comic. The list is
 * held as given, so getItemCount and clicks read its current contents.
 */
package com.cynerel.app.mywishlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cynerel.app.R;
import com.cynerel.app.common.api.comics.wishlist.WishListItem;
import com.cynerel.app.common.api.model.ComicItem;
import com.cynerel.app.common.listener.OnRecyclerViewItemClick;
import com.cynerel.app.common.managers.ImageLoadManager;
import com.cynerel.app.common.utils.ImagesURLUtils;
import com.helper.utils.StringUtil;

import java.util.List;

public class MyWishListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnRecyclerViewItemClick onItemClick;

    /**
     * Wrapped entries; each must hold a ComicItem, because binding calls its getters directly.
     */
    List<WishListItem> dataList;

    public MyWishListAdapter(List<WishListItem> dataList, OnRecyclerViewItemClick onItemClick) {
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
        // Binding works on the comic inside the entry, not on the entry itself.
        final ComicItem item = dataList.get(positionItem).getComicItem();

        ComicItemViewHolder holder = (ComicItemViewHolder) viewHolder;
        if (!StringUtil.isEmpty(item.getTitle())) {
            holder.comicTitle.setText(item.getTitle());
        } else {
            holder.comicTitle.setText("");
        }
        // Each field is set when its value is non-empty and cleared otherwise, so a recycled row
        // keeps nothing of its previous item.
        if (!StringUtil.isEmpty(item.getDescription())) {
            holder.comicDesc.setText(item.getDescription());
        } else {
            holder.comicDesc.setText("");
        }
        if (!StringUtil.isEmpty(item.getTags())) {
            // The text is the genre string, a single space, then the raw tags passed through
            // StringUtil.toCamelCase.
            holder.comic_tags
                    .setText(holder.comic_tags.getResources().getString(R.string.genre)+ " "+ StringUtil.toCamelCase(item.getTags()));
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
            // drops the image of its previous item.
            Glide.with(holder.comicImage.getContext()).clear(holder.comicImage);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener a click does nothing; otherwise the entry is looked up again by
                // the position captured at bind time.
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
