package com.cynerel.app.collections;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerel.app.R;
import com.cynerel.app.common.activities.BaseActivity;
import com.cynerel.app.common.api.model.Collection;
import com.cynerel.app.common.api.model.ComicItem;
import com.cynerel.app.common.listener.OnRecyclerViewItemClick;
import com.cynerel.app.common.managers.RealmManager;
import com.cynerel.app.home.activities.ComicDetailActivity;
import com.cynerel.app.home.activities.ComicItemsAdapter;
import com.helper.utils.AnimationUtil;

/**
 * Lists every comic of one collection (extra "collection_id"), read from the local database where
 * the home screen stored it. A tap opens the comic's detail.
 */
public class ViewAllCollectionsActivity extends BaseActivity implements OnRecyclerViewItemClick {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_all_collections);
        bindView(R.id.view_all_back).setOnClickListener(view -> onBackPressed());

        Collection collection = RealmManager.getInstance().getCollectionById(getIntent().getIntExtra("collection_id", 0));
        RecyclerView recyclerView = bindView(R.id.view_all_recyclerview);
        if (collection != null && collection.getComics() != null && collection.getComics().size() > 0) {
            ((TextView) bindView(R.id.view_all_title)).setText(collection.getTitle());
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerView.setAdapter(new ComicItemsAdapter(0, collection.getComics(), this));
        } else {
            bindView(R.id.no_data_tv).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(int position, Object dataObject, boolean fromMyBooks) {
        Intent intent = new Intent(this, ComicDetailActivity.class);
        intent.putExtra("IS_MY_COMIC_BOOK", fromMyBooks);
        intent.putExtra("comic_object", (ComicItem) dataObject);
        startActivity(intent);
        AnimationUtil.startActivityAnimation(this);
    }
}
