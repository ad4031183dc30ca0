/*
 * Shows one home-page feature category as a vertical list of its collections, and opens detail
 * screens on taps. newInstance stores only the category id, and onCreateView reloads the category
 * from RealmManager with that id. onViewCreated then binds the views and fills the list, or shows
 * the no-data text when the category is absent or has no collections. The fragment serves as both
 * listeners of CollectionRecyclerAdapter: a comic tap opens ComicDetailActivity and a view-all tap
 * opens ViewAllCollectionsActivity.
 */
package com.cynerel.app.home.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerel.app.R;
import com.cynerel.app.collections.ViewAllCollectionsActivity;
import com.cynerel.app.common.api.model.CategoryItem;
import com.cynerel.app.common.api.model.Collection;
import com.cynerel.app.common.api.model.ComicItem;
import com.cynerel.app.common.fragments.BaseFragment;
import com.cynerel.app.common.listener.IViewAllCollections;
import com.cynerel.app.common.listener.OnRecyclerViewItemClick;
import com.cynerel.app.common.managers.RealmManager;
import com.cynerel.app.common.utils.LoggerUtil;
import com.cynerel.app.home.activities.CollectionRecyclerAdapter;
import com.cynerel.app.home.activities.ComicDetailActivity;
import com.cynerel.app.home.models.HorizontalComicModel;
import com.helper.utils.AnimationUtil;
import com.helper.widgets.CustomViewPager;

/**
 * This is each feature section of the Home Page
 */
public class FeaturedComicsFragment extends BaseFragment implements OnRecyclerViewItemClick, IViewAllCollections {

    private View mainView;
    private static final String ARG_CATEGORY_ITEM = "ARG_CATEGORY_ITEM";
    private CategoryItem currFeatureCategory = null;
    private RecyclerView collectionRecyclerView;
    private TextView no_data_tv;
    private boolean dataLoaded = false;
    private CustomViewPager imagesPager;


    /**
     * Only the id goes into the arguments, so onCreateView looks the category up in Realm again. A
     * null feature throws NullPointerException at getId().
     */
    public static FeaturedComicsFragment newInstance(CategoryItem feature) {
        FeaturedComicsFragment fragment = new FeaturedComicsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CATEGORY_ITEM, feature.getId());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.featured_comics_fragment, container, false);
        if (getArguments() != null) {
            int catId = getArguments().getInt(ARG_CATEGORY_ITEM);
            // An id of 0 or less, or a missing argument (getInt then returns 0), leaves
            // currFeatureCategory null. setCollections later turns that into the no-data message.
            if (catId > 0) {
                currFeatureCategory = RealmManager.getInstance().getCategoryItem(catId);
            }
        }
        // The root view is registered here, before onViewCreated binds the child views through
        // bindView.
        setmRootView(mainView);
        return mainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LoggerUtil.printInfo("aw featured-fragment view created");
        initDependencies();
        if (currFeatureCategory != null) {
            LoggerUtil.printInfo("aw category id=" + currFeatureCategory.getId() + ", name" + currFeatureCategory.getName());
        }
    }

    @Override
    public void onViewAllCollections(Collection collections) {
        Intent intent = new Intent(getActivity(), ViewAllCollectionsActivity.class);
        // The target screen receives only the collection id, under the extra key "collection_id".
        intent.putExtra("collection_id", collections.getId());
        getActivity().startActivity(intent);
        AnimationUtil.startActivityAnimation(getActivity());
    }

    @Override
    public void onItemClick(int position, Object item, boolean isMyComicBook) {
        Intent intent = new Intent(getActivity(), ComicDetailActivity.class);
        intent.putExtra("IS_MY_COMIC_BOOK", isMyComicBook);
        // The item is put under "comic_object" for whichever of the two types it matches. Any
        // other type starts the detail screen with only the IS_MY_COMIC_BOOK flag.
        if (item instanceof HorizontalComicModel) {
            intent.putExtra("comic_object", (HorizontalComicModel) item);
        }
        if (item instanceof ComicItem) {
            intent.putExtra("comic_object", (ComicItem) item);
        }
        getActivity().startActivity(intent);
        AnimationUtil.startActivityAnimation(getActivity());
    }


    /**
     * Views must be bound before setCollections, which uses both the list and the no-data text.
     */
    private void initDependencies() {
        bindViews();
        setCollections();
    }

    private void setCollections() {
        // Example: a category with three collections gets a vertical list and adapter. A null
        // category, or one with zero collections, leaves the list empty and shows no_data_tv
        // instead.
        if (currFeatureCategory != null && currFeatureCategory.getCollections().size() > 0) {
            collectionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            // This fragment is passed for both listener arguments, so it handles the adapter's
            // item clicks and its view-all clicks.
            collectionRecyclerView.setAdapter(new CollectionRecyclerAdapter(getContext(), currFeatureCategory, this, this));
        } else {
            no_data_tv.setVisibility(View.VISIBLE);
        }
    }


    private void bindViews() {
        collectionRecyclerView = bindView(R.id.collection_recyclerview);
        no_data_tv = bindView(R.id.no_data_tv);
    }

}
