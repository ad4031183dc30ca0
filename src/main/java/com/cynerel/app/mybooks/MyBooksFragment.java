/*
 * Lists the user's books and keeps a local copy of them. Once its view exists it asks
 * MyBooksAPIService for the books and shows a spinner until one of the two callbacks arrives. On
 * success each WishListItem is unwrapped to its ComicItem, shown through MyBooksAdapter, flagged
 * as a book of the user and stored through RealmManager together with the raw items. On failure
 * the books stored there are shown instead; only when there are none does it show the error and a
 * tappable no-data image that retries. Tapping a row opens ComicDetailActivity with the comic as
 * an extra.
 */
package com.cynerel.app.mybooks;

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
import com.cynerel.app.common.api.comics.mybooks.IMyBooksApiListener;
import com.cynerel.app.common.api.comics.mybooks.MyBooksAPIService;
import com.cynerel.app.common.api.comics.wishlist.WishListItem;
import com.cynerel.app.common.api.comics.wishlist.WishListResponse;
import com.cynerel.app.common.api.model.ComicItem;
import com.cynerel.app.common.api.model.DownloadedComics;
import com.cynerel.app.common.fragments.BaseFragment;
import com.cynerel.app.common.listener.OnRecyclerViewItemClick;
import com.cynerel.app.common.managers.RealmManager;
import com.cynerel.app.common.utils.DialogUtils;
import com.cynerel.app.common.utils.LoggerUtil;
import com.cynerel.app.common.utils.NetworkUtil;
import com.cynerel.app.common.utils.ProgressBarUtil;
import com.cynerel.app.home.activities.ComicDetailActivity;
import com.cynerel.app.home.activities.HomeActivity;
import com.cynerel.app.home.models.HorizontalComicModel;
import com.helper.utils.AnimationUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MyBooksFragment extends BaseFragment implements IMyBooksApiListener, OnRecyclerViewItemClick {

    private View mainView;
    ImageView noDataImageView;
    RecyclerView dataListView;
    MyBooksAPIService myBooksAPIService;
    /**
     * Raw items of the last non-empty successful response; stays null until then.
     */
    List<WishListItem> dataListItems = null;

    public static MyBooksFragment newInstance() {
        return new MyBooksFragment();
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
        myBooksAPIService=new MyBooksAPIService(new WeakReference<Context>(getContext()), MyBooksFragment.this);
        // No request starts here unless the fragment is currently visible.
        if (isVisible()) {
            loadMyBooks();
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
        noDataImageView = bindView(R.id.no_data_image);
        dataListView = bindView(R.id.mybooks_rv);
        // Rows are stacked in a single vertical list.
        dataListView.setLayoutManager(new LinearLayoutManager(getContext()));

    }

    /**
     * Load Data from Server
     */
    private void loadMyBooks() {
        // The spinner shown here is hidden again by both the success and the failure callback.
        ProgressBarUtil.showSpinnerProgressDialog(getActivity());
        myBooksAPIService.fetchMyBooks();
    }

    /****
     * Display data
     */
    private void displayMyBooks(List<ComicItem> dataListItems) {
        dataListView.setVisibility(View.VISIBLE);
        noDataImageView.setVisibility(View.GONE);
        // A null list still switches to the list view, but it keeps whatever adapter was set
        // before.
        if (dataListItems != null) {
            dataListView.setAdapter(new MyBooksAdapter(dataListItems, this));
            dataListView.invalidate();
        }
    }

    /**
     * Set No Data Image
     */
    private void displayNoDataText() {
        try {
            dataListView.setVisibility(View.GONE);
            noDataImageView.setVisibility(View.VISIBLE);
            // This click handler is the only retry path from the empty state.
            noDataImageView.setOnClickListener(view -> performReload());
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
            loadMyBooks();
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
        // The isMyComicBook flag is passed through unchanged; which extra is added depends on the
        // runtime type, and an object of any other type adds no comic_object.
        Intent intent = new Intent(getContext(), ComicDetailActivity.class);
        intent.putExtra("IS_MY_COMIC_BOOK", isMyComicBook);
        if (object instanceof HorizontalComicModel)
            intent.putExtra("comic_object", (HorizontalComicModel) object);
        if (object instanceof ComicItem)
            intent.putExtra("comic_object", (ComicItem) object);
        startActivity(intent);
        AnimationUtil.startActivityAnimation(getActivity());

    }

    @Override
    public void onSuccessFetchMyBooks(WishListResponse response) {
        ProgressBarUtil.hideSpinnerProgressDialog();
        Log.e("aw", "onSuccessMyBooksApi " + response);
        // A null response or an empty list only hides the spinner and leaves the screen as it was;
        // a non-null response is assumed to carry a non-null list.
        if (response != null && !response.getData().isEmpty()) {
            this.dataListItems = response.getData();
            List<ComicItem> comicsList = new ArrayList<ComicItem>();
            for (WishListItem listItem: dataListItems) {
                comicsList.add(listItem.getComicItem());
            }
            // The same ComicItem instances are shown and then flagged below, so the flag also
            // reaches the items the adapter holds.
            displayMyBooks(comicsList);
            for (int i=0;i<comicsList.size();i++){
                comicsList.get(i).setMyBook(true);
                // Each comic is wrapped in DownloadedComics and inserted one at a time, then all
                // raw wish-list items are inserted in one bulk call.
                RealmManager.getInstance().insert(new DownloadedComics(comicsList.get(i)));
            }
            RealmManager.getInstance().bulkListItemInsert(dataListItems);
        }
    }

    @Override
    public void onFailureFetchMyBooks(String errorMessage) {
        ProgressBarUtil.hideSpinnerProgressDialog();
        Log.e("aw", "onFailureMyBooksApi " + errorMessage);
        /**show DownloadedCopy list from local instead.*/
        List<ComicItem> localData = RealmManager.getInstance().getMyBooks();
        if(localData!=null && localData.size()>0) {
            displayMyBooks(localData);
        }else {
            // The error dialog is skipped when the activity is gone or finishing, but the no-data
            // image is still shown.
            if (getActivity() != null && !getActivity().isFinishing()) {
                DialogUtils.showError(getActivity(), errorMessage);
            }
            displayNoDataText();
        }
    }
}
