/*
 * Shows a capped list of preview image URLs as thumbnails in a RecyclerView and reports taps by
 * position to OnListItemClick. Each URL is passed through ImagesURLUtils.filterURLwithBaseConfig
 * and loaded through ImageLoadManager.
 */
package com.cynerel.app.home.adaptors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cynerel.app.R;
import com.cynerel.app.common.listener.OnListItemClick;
import com.cynerel.app.common.managers.ImageLoadManager;
import com.cynerel.app.common.utils.ImagesURLUtils;

import java.util.List;

public class PreviewImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> images;
    private OnListItemClick onListItemClick;

    public PreviewImagesAdapter(List<String> images, OnListItemClick onListItemClick) {
        // The list is kept as given, so later changes to it appear only after the caller notifies
        // the adapter.
        this.images = images;
        this.onListItemClick = onListItemClick;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comic_item_viewtype_image, parent, false);
        return new ComicItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ComicItemHolder holderItem = (ComicItemHolder) holder;


        ImageLoadManager.getInstance().loadImageView(Glide.with(holderItem.imgComic.getContext())
                , holderItem.imgComic, ImagesURLUtils.filterURLwithBaseConfig(images.get(position)));

        holderItem.imgComic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the position is meaningful: the item argument is always null, and the
                // listener is used without a null check.
                onListItemClick.onItemClick(position, null);

            }
        });
    }

    @Override
    public int getItemCount() {
        // at most 6 preview images are shown
        return images == null ? 0 : Math.min(images.size(), 6);
    }

    class ComicItemHolder extends RecyclerView.ViewHolder {

        ImageView imgComic;

        public ComicItemHolder(View itemView) {
            super(itemView);

            imgComic = itemView.findViewById(R.id.comic_imageview);
        }
    }
}
