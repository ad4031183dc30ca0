/*
 * Shows an auto-advancing image slider of comics, with a tab indicator, for one category.
 * newInstance stores the whole category in the arguments, and onCreateView reloads it from Realm
 * by id and binds the pager, indicator and text. onViewCreated asks SliderImgAPIService for the
 * slider list, and the service calls back into this fragment. A non-empty success result fills the
 * slider and is stored in Realm; a failure fills it from the category's stored comics. A Timer
 * started with the slider pages it and is cancelled in onDestroy.
 */
package com.cynerel.app.home.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynerel.app.R;
import com.cynerel.app.common.api.comics.sliderimg.ISliderImgApiListener;
import com.cynerel.app.common.api.comics.sliderimg.SliderImgAPIService;
import com.cynerel.app.common.api.model.CategoryItem;
import com.cynerel.app.common.api.model.ComicItem;
import com.cynerel.app.common.api.model.ComicsListResponse;
import com.cynerel.app.common.fragments.BaseFragment;
import com.cynerel.app.common.listener.OnRecyclerViewItemClick;
import com.cynerel.app.common.managers.RealmManager;
import com.cynerel.app.common.utils.ProgressBarUtil;
import com.cynerel.app.home.activities.ComicDetailActivity;
import com.cynerel.app.home.adaptors.ComicsImageSliderAdapter;
import com.cynerel.app.home.adaptors.SliderTimer;
import com.cynerel.app.home.models.HorizontalComicModel;
import com.google.android.material.tabs.TabLayout;
import com.helper.utils.AnimationUtil;
import com.helper.widgets.CustomViewPager;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;

public class SliderImagesFragment extends BaseFragment implements OnRecyclerViewItemClick, ISliderImgApiListener {

    private View mainView;
    private static final String ARG_CATEGORY_ITEM = "ARG_CATEGORY_ITEM";
    /**
     * Kept in a field while the fetch runs; it holds this fragment as its listener.
     */
    private SliderImgAPIService iFeatureAPIService = null;
    private CategoryItem currFeatureCategory = null;
    /**
     * Set by both callbacks, so a later onViewCreated on the same instance does not fetch again.
     */
    private boolean dataLoaded = false;
    private TextView no_data_tv;
    private TabLayout flipperTabLayout;
    private CustomViewPager imagesPager;
    private Timer timer;


    public static SliderImagesFragment newInstance(CategoryItem feature) {
        SliderImagesFragment fragment = new SliderImagesFragment();
        // A null feature leaves the arguments unset. onCreateView then skips the Realm lookup and
        // currFeatureCategory stays null.
        if (feature != null) {
            Bundle args = new Bundle();
            args.putSerializable(ARG_CATEGORY_ITEM, feature);
            fragment.setArguments(args);

        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.slider_images_fragment, container, false);
        if (getArguments() != null) {
            CategoryItem categoryItem = (CategoryItem) getArguments().getSerializable(ARG_CATEGORY_ITEM);
            // An id of 0 or less leaves currFeatureCategory null.
            int catId = categoryItem.getId();
            if (catId > 0) {
                // The category is read from Realm, online or not, so that a failed fetch can fall
                // back to its stored comics.
                currFeatureCategory = RealmManager.getInstance().getCategoryItem(catId);
            }
        }
        setmRootView(mainView);
        // Views are bound here, after the root is registered, so they exist before onViewCreated
        // can start the fetch.
        initDependencies();

        return mainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fetch starts only when nothing has loaded yet and the fragment reports itself
        // visible at this point.
        if (!dataLoaded && isVisible()) {
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        // The timer exists only after a slider was built, hence the null check.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position, Object item, boolean isMyComicBook) {
        Intent intent = new Intent(getActivity(), ComicDetailActivity.class);
        intent.putExtra("IS_MY_COMIC_BOOK", isMyComicBook);
        if (item instanceof HorizontalComicModel) {
            intent.putExtra("comic_object", (HorizontalComicModel) item);
        }
        if (item instanceof ComicItem) {
            intent.putExtra("comic_object", (ComicItem) item);
        }
        getActivity().startActivity(intent);
        AnimationUtil.startActivityAnimation(getActivity());
    }


    private void initDependencies() {
        bindViews();
    }

    private void bindViews() {
        imagesPager = bindView(R.id.images_slide_flip_pager);
        flipperTabLayout = bindView(R.id.flipper_indicator);
        no_data_tv = bindView(R.id.no_data_tv);
    }


    private void setComicItemsSlider(List<ComicItem> comicItemList) {
        // The third argument is null here, while SliderImagesFragmentItemAdapter passes its click
        // listener in that place.
        imagesPager.setAdapter(new ComicsImageSliderAdapter(getActivity(), comicItemList, null));
        // Linking the indicator to the pager creates one tab per page. Passing true keeps the tabs
        // in step when the pager's adapter changes.
        flipperTabLayout.setupWithViewPager(imagesPager, true);

        timer = new Timer();
        // The first page change comes after 2000 ms, then one every 4000 ms. SliderTimer receives
        // the page count. onDestroy cancels the timer.
        timer.scheduleAtFixedRate(new SliderTimer(getActivity(), imagesPager, comicItemList.size()), 2000, 4000);
        //Set Margin
        ViewGroup vg = (ViewGroup) flipperTabLayout.getChildAt(0);

        // The tab strip is the indicator's first child. Every tab but the last gets a 20 px right
        // margin; for example, with 3 pages tabs 0 and 1 are spaced and tab 2 is not.
        for (int i = 0; i < vg.getChildCount() - 1; i++) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) vg.getChildAt(i).getLayoutParams();
            layoutParams.rightMargin = 20;
        }
    }


    private void loadData() {
        iFeatureAPIService = new SliderImgAPIService(new WeakReference<>(getContext()), this);
        iFeatureAPIService.fetchSliderImages();
    }

    @Override
    public void onSliderImgListSuccess(ComicsListResponse comicsListResponse) {
        // Marked as loaded before anything else, even when the list turns out empty.
        dataLoaded = true;
        ProgressBarUtil.hideSpinnerProgressDialog();
        Log.e("aw", "onSuccessComisWrtCategory ->" + comicsListResponse);
        // A null or empty response leaves the slider empty. A non-empty list is shown first and
        // then written to Realm, where a later failure can find it.
        if (comicsListResponse != null && !comicsListResponse.getDataList().isEmpty()) {
            setComicItemsSlider(comicsListResponse.getDataList());
            RealmManager.getInstance().bulkListItemInsert(comicsListResponse.getDataList());
        }
    }

    @Override
    public void onSliderImgListFailure(String message) {
        dataLoaded = true;
        ProgressBarUtil.hideSpinnerProgressDialog();
        Log.e("aw", "onFailureComisWrtCategory ->" + message);
        // The category may be missing from Realm
        if (currFeatureCategory == null) {
            return;
        }
        // Falls back to the comics stored for this category, for example by an earlier success.
        // Nothing is shown when none are stored.
        List<ComicItem> comicItems = RealmManager.getInstance().getComicItems(currFeatureCategory.getId());
        if (comicItems != null && comicItems.size() > 0) {
            setComicItemsSlider(comicItems);
        }
    }
}
