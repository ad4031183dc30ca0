/*
 * Shows one category's collections as vertical rows, each with a title, a view-all button and a
 * nested horizontal list of comics built by ComicItemsAdapter. The category is fixed at
 * construction: its collections become the row data, and its id goes to each nested adapter and
 * decides whether the title and button are shown. Comic taps go to the shared item-click listener.
 * Title and button taps send the row's collection to the view-all listener when one is set.
 */
package com.cynerel.app.home.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerel.app.R;
import com.cynerel.app.common.api.model.CategoryItem;
import com.cynerel.app.common.api.model.Collection;
import com.cynerel.app.common.listener.IViewAllCollections;
import com.cynerel.app.common.listener.OnRecyclerViewItemClick;

import java.util.List;

public class CollectionRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    Context context;
    List<Collection> dataList;
    OnRecyclerViewItemClick onItemClick;
    private final CategoryItem categoryItem;
    IViewAllCollections viewAllCollectionsListener;

    public CollectionRecyclerAdapter(Context context, CategoryItem categoryItem, OnRecyclerViewItemClick onItemClick, IViewAllCollections viewAllCollectionsListener) {
        this.categoryItem = categoryItem;
        // The list is read from the category once, and both onBindViewHolder and getItemCount
        // index into it, so a row position is a position in the category's collections.
        this.dataList = categoryItem.getCollections();
        this.onItemClick = onItemClick;
        this.context = context;
        this.viewAllCollectionsListener = viewAllCollectionsListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
       // is passed only so the row's layout params are resolved.
       View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_collection_item,parent,false);
       return new CollectionViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Collection collection = dataList.get(position);
        // The cast holds because onCreateViewHolder creates only CollectionViewHolder, whatever
        // the view type.
        CollectionViewHolder collectionHolder = (CollectionViewHolder) holder;

        collectionHolder.collectionTitle.setText(collection.getTitle());
        // A new layout manager and adapter are made on each bind, so a recycled row starts fresh
        // on the new collection's comics.
        collectionHolder.comicsRV.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
        collectionHolder.comicsRV.setAdapter(new ComicItemsAdapter(categoryItem.getId(), collection.getComics(), onItemClick));

        // Add click listeners
        collectionHolder.collectionTitle.setOnClickListener(view -> {
            if (viewAllCollectionsListener != null) {
                viewAllCollectionsListener.onViewAllCollections(collection);
            }
        });
        
        
        // Empty listener on itemView: a general item click does nothing
        collectionHolder.itemView.setOnClickListener(view -> {
            // Only clicks on specific elements are handled
        });

        collectionHolder.btnViewAll.setOnClickListener(view -> {
            if (viewAllCollectionsListener != null) {
                viewAllCollectionsListener.onViewAllCollections(collection);
            }
        });

        // Set visibility based on categoryItemId
        setupViewsForCategory(collectionHolder);
    }

    /**
     * Only ids 24 and 23 show the title and button. For id 7, both flags are false and both views
     * become GONE, so the view-all listener can't be reached from that category's rows.
     */
    private void setupViewsForCategory(CollectionViewHolder holder) {

        boolean isDailyUpdate = 24 == categoryItem.getId();
        boolean isChapters = 23 == categoryItem.getId();

        // If neither, hide button and title for general categories
        if (!isChapters && !isDailyUpdate) {
            holder.btnViewAll.setVisibility(View.GONE);
            holder.collectionTitle.setVisibility(View.GONE);
        } else {
            // Categories 23 and 24 show the button and title
            holder.btnViewAll.setVisibility(View.VISIBLE);
            holder.collectionTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * The three views are looked up once per holder, so binding does not search the layout again.
     */
    class CollectionViewHolder extends RecyclerView.ViewHolder{

        TextView collectionTitle;
        RecyclerView comicsRV;
        Button btnViewAll;

        public CollectionViewHolder(View itemView) {
            super(itemView);

            collectionTitle = itemView.findViewById(R.id.collection_title);
            comicsRV = itemView.findViewById(R.id.comics_recyclerview);
            btnViewAll = itemView.findViewById(R.id.btnViewAll);
        }
    }
}
