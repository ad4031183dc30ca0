/*
 * Lists the user's wish list from the server, with no local copy. Once its view exists it asks
 * WishListAPIService for the list and shows a spinner until one of the two callbacks arrives. A
 * non-empty result is shown through MyWishListAdapter. A failure shows the error and a tappable
 * no-data image that retries, or offers a retry dialog when offline. Tapping a row opens
 * ComicDetailActivity with the wrapped comic as an extra.
 */
package com.cynerel.app.mywishlist;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerel.app.R;
import com.cynerel.app.common.api.comics.wishlist.IWishListApiListener;
import com.cynerel.app.common.api.comics.wishlist.WishListAPIService;
import com.cynerel.app.common.api.comics.wishlist.WishListItem;
import com.cynerel.app.common.api.comics.wishlist.WishListResponse;
import com.cynerel.app.common.api.model.ComicItem;
import com.cynerel.app.common.fragments.BaseFragment;
import com.cynerel.app.common.listener.OnRecyclerViewItemClick;
import com.cynerel.app.common.utils.DialogUtils;
import com.cynerel.app.common.utils.LoggerUtil;
import com.cynerel.app.common.utils.NetworkUtil;
import com.cynerel.app.common.utils.ProgressBarUtil;
import com.cynerel.app.home.activities.ComicDetailActivity;
import com.cynerel.app.home.activities.HomeActivity;
import com.cynerel.app.home.models.HorizontalComicModel;
import com.helper.utils.AnimationUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class MyWishListFragment extends BaseFragment implements IWishListApiListener, OnRecyclerViewItemClick {

    private View mainView;
    ImageView noDataImage;
    RecyclerView dataListView;
    WishListAPIService mAPIService;
    /**
     * Entries of the last non-empty successful response; stays null until then.
     */
    List<WishListItem> dataListItems = null;

    public static MyWishListFragment newInstance() {
        return new MyWishListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_comics, container, false);
        setmRootView(mainView);
        return mainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
        // The service is built after the views are bound and gets this fragment as its callback
        // target, with the context held only weakly.
        mAPIService=new WishListAPIService(new WeakReference<Context>(getContext()), MyWishListFragment.this);

        // No request starts here unless the fragment is currently visible.
        if (isVisible()) {
            loadMyWishList();
        }
    }

    /**
     * on Destroy of fragment hide the internal page fragment
     */

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoggerUtil.printInfo("SearchFragment onDestroy");
        // Any failure of the cast or the call, including a host that is not HomeActivity or no
        // host at all, is printed instead of crashing the teardown.
        try {
            ((HomeActivity) getActivity()).hideInternalPageFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * on Detach of the fragment
     */
    @Override
    public void onDetach() {
        super.onDetach();
        LoggerUtil.printInfo("SearchFragment onDetach");
    }


    private void bindViews() {
        noDataImage = bindView(R.id.no_data_image);
        dataListView = bindView(R.id.mybooks_rv);
        dataListView.setLayoutManager(new LinearLayoutManager(getContext()));

    }

    /**
     * Load Data from Server
     */
    private void loadMyWishList() {
        // The spinner shown here is hidden again by both callbacks.
        ProgressBarUtil.showSpinnerProgressDialog(getActivity());
        mAPIService.fetchMyWishList();
    }

    /****
     * Display wish list data
     */
    private void displayMyWishList(List<WishListItem> dataListItems) {
        dataListView.setVisibility(View.VISIBLE);
        noDataImage.setVisibility(View.GONE);
        // A null list still switches to the list view but keeps whatever adapter was set before.
        if (dataListItems != null) {
            dataListView.setAdapter(new MyWishListAdapter(dataListItems, this));
            dataListView.invalidate();
        }
    }

    /**
     * Set No Data Image
     */
    private void displayNoDataText() {
        try {
            dataListView.setVisibility(View.GONE);
            noDataImage.setVisibility(View.VISIBLE);
            // This click handler is the only retry path from the empty state.
            noDataImage.setOnClickListener(view -> performReload());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reload Data
     */
    private void performReload() {
        // When offline, choosing retry in the dialog calls this method again, so the dialog keeps
        // coming back until a connection exists or the user picks later.
        if (NetworkUtil.isConnectedToNet(getContext())) {
            loadMyWishList();
        } else {
            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            performReload();
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            break;
                    }
                }
            };
            DialogUtils.showErrorPopup(getActivity(), null, "Not connected to Internet?", onClickListener, R.string.dialog_retry, R.string.dialog_later);
        }
    }

    /*****
     * Item Clicks Navigation
     */
    @Override
    public void onItemClick(int positionItem, Object object, boolean isMyComicBook) {
        // Rows from MyWishListAdapter arrive as WishListItem and are unwrapped to their ComicItem
        // before being attached; objects of other types add no comic_object extra.
        Intent intent = new Intent(getContext(), ComicDetailActivity.class);
        intent.putExtra("IS_MY_COMIC_BOOK", isMyComicBook);
        if (object instanceof HorizontalComicModel)
            intent.putExtra("comic_object", (HorizontalComicModel) object);
        if (object instanceof ComicItem)
            intent.putExtra("comic_object", (ComicItem) object);
        if (object instanceof WishListItem)
            intent.putExtra("comic_object", ((WishListItem)object).getComicItem());
        startActivity(intent);
        AnimationUtil.startActivityAnimation(getActivity());

    }

    @Override
    public void onSuccessWishListComics(WishListResponse response) {
        ProgressBarUtil.hideSpinnerProgressDialog();
        Log.e("aw", "onSuccessWishListApi " + response);
        // A null response or an empty list only hides the spinner, so the screen keeps its
        // previous state and shows no error.
        if (response != null && !response.getData().isEmpty()) {
            this.dataListItems = response.getData();
            displayMyWishList(dataListItems);
        }
    }

    @Override
    public void onFailureWishListComics(String errorMessage) {
        ProgressBarUtil.hideSpinnerProgressDialog();
        Log.e("aw", "onFailureMyWishListApi " + errorMessage);
        // Unlike the books screen, there is no stored fallback: every failure leads to the no-data
        // image, and the error dialog appears only while the activity is alive.
        if (getActivity() != null && !getActivity().isFinishing()) {
            DialogUtils.showError(getActivity(), errorMessage);
        }
        displayNoDataText();
    }
}
