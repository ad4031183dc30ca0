/*
 * Shows a list of image URLs as thumbnails in a RecyclerView and reports taps back to the caller.
 * Each row inflates one image item, onBindViewHolder loads the URL at that position as a thumbnail
 * through ImageLoadManager with Glide, and the click listener forwards the tapped position. The
 * list is held by reference, so item count and content follow the caller's list.
 */
package com.cynerel.app.touchzoom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cynerel.app.R;
import com.cynerel.app.common.listener.OnListItemClick;
import com.cynerel.app.common.managers.ImageLoadManager;

import java.util.List;

public class TouchZoomOptionPagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnListItemClick onListItemClick;
    private List<String> images;

    public TouchZoomOptionPagesAdapter(List<String> imagesList, OnListItemClick onListItemClick) {
        this.images = imagesList;
        this.onListItemClick = onListItemClick;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.zoom_option_pages_image_item, parent, false);
        return new ComicItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates ComicItemHolder.
        ComicItemHolder comicItemHolder = (ComicItemHolder) holder;
        ImageLoadManager.getInstance().loadImageThumb(Glide.with(comicItemHolder.imgComic.getContext()),
                comicItemHolder.imgComic, this.images.get(position));
        // A new listener is set on each bind because holders are recycled; it reports the position
        // captured for this bind, and the second argument is always null.
        comicItemHolder.imgComic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onListItemClick.onItemClick(position, null);

            }
        });

    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }
    /**
     * Caches the image view lookup so each bind avoids a findViewById call.
     */
    class ComicItemHolder extends RecyclerView.ViewHolder {
         ImageView imgComic;
        public ComicItemHolder( View itemView) {
            super(itemView);
            imgComic = itemView.findViewById(R.id.comic_imageview);

        }
    }
}
