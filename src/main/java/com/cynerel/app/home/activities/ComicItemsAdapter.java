/*
 * Binds a list of ComicItem objects to horizontal_comic_item rows in a RecyclerView.
 * onCreateViewHolder inflates a row and caches its child views in ComicItemViewHolder.
 * onBindViewHolder then fills the title, issue label and image for one position and wires the
 * click. Last, setupViewsForCategory sets the star and rating for the adapter's fixed categoryId.
 * Clicks go back to the caller's OnRecyclerViewItemClick with the position and the item.
 */
package com.cynerel.app.home.activities;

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
import com.cynerel.app.common.utils.Utils;

import java.util.List;

/**
 * ComicItemsAdapter data adapter for horizontal list view.
 */
public class ComicItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ComicItem> dataList;
    private OnRecyclerViewItemClick onItemClick;
    /**
     * Fixed for the adapter's lifetime, so every row gets the same star and rating visibility.
     */
    private final int categoryId;

    public ComicItemsAdapter(int categoryId, List<ComicItem> dataList, OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.dataList = dataList;
        this.onItemClick = onRecyclerViewItemClick;
        this.categoryId = categoryId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_comic_item, parent, false);
        return new ComicItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int positionItem) {
        ComicItem item = dataList.get(positionItem);

        ComicItemViewHolder comicItemViewHolder = (ComicItemViewHolder) holder;

        comicItemViewHolder.comicTitle.setText(item.getTitle());

        // The issue label is optional: findViewById returns null when the inflated layout has no
        // comic_volume_title view, so the label is filled only when it exists. Its number does not
        // come from the item but from Utils.getRandomDouble(1.0, 20.0) cast to int, which drops
        // the fraction, e.g. 7.83 becomes 7.
        if (comicItemViewHolder.issueNumber != null) {
            comicItemViewHolder.issueNumber.setText(
                    comicItemViewHolder.itemView.getContext().getString(
                            R.string.string_issue_number,
                            (int) Utils.getRandomDouble(1.0, 20.0)
                    )
            );
        }
        // The image URL is passed through ImagesURLUtils.filterURLwithBaseConfig before loading,
        // and Glide is bound to the image view's own context.
        ImageLoadManager.getInstance().
                loadImageView(Glide.with(comicItemViewHolder.comicImage.getContext())
                        , comicItemViewHolder.comicImage, ImagesURLUtils.filterURLwithBaseConfig(item.getImage()));

        comicItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onItemClick may be null, in which case taps do nothing; the third argument is
                // always false here.
                if (onItemClick != null) {
                    onItemClick.onItemClick(positionItem, dataList.get(positionItem), false);
                }
            }
        });

        setupViewsForCategory(comicItemViewHolder);
    }

    private void setupViewsForCategory(ComicItemViewHolder comicItemViewHolder) {

        // star and rating are shown only for category 33
        boolean isBestSeller = 33 == categoryId;

        // Unlike issueNumber, the star and rating views are used without a null check, so the row
        // layout must contain both.
        comicItemViewHolder.ivComicStar.setVisibility(isBestSeller ? View.VISIBLE : View.GONE);
        comicItemViewHolder.tvComicRating.setVisibility(isBestSeller ? View.VISIBLE : View.GONE);
        // The rating text is set even when both views are GONE; it is R.string.rating formatted
        // with a double from Utils.getRandomDouble(3.0, 5.0).
        comicItemViewHolder.tvComicRating.setText(
                comicItemViewHolder.itemView.getContext().getString(
                        R.string.rating,
                        Utils.getRandomDouble(3.0, 5.0)
                )
        );
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ComicItemViewHolder extends RecyclerView.ViewHolder {

        TextView comicTitle;
        TextView tvComicRating;
        TextView issueNumber;
        ImageView comicImage;
        ImageView ivComicStar;
        /**
         * Holds the same view as the itemView field inherited from RecyclerView.ViewHolder.
         */
        View itemView;

        public ComicItemViewHolder(View itemView) {
            super(itemView);

            comicTitle = itemView.findViewById(R.id.comic_title);
            issueNumber = itemView.findViewById(R.id.comic_volume_title);
            comicImage = itemView.findViewById(R.id.comic_imageview);

            tvComicRating = itemView.findViewById(R.id.tv_comic_rating);
            ivComicStar = itemView.findViewById(R.id.iv_comic_star);


            this.itemView = itemView;
        }
    }
}
