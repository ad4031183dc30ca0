/*
 * Runs a comic search and shows the results in a list, or a no-result image and message when the
 * search fails or returns nothing. Search text can arrive through newInstance arguments, which are
 * read in onCreateView and searched in onViewCreated once the views are bound and the API service
 * exists, or later through searchComics. searchComics shows a spinner and calls the service, which
 * answers through onSuccessSearchComics or onFailureSearchComics; both hide the spinner and the
 * search background. lastSearchText keeps the latest query so a tap on the no-data image can retry
 * it. Tapping a result opens ComicDetailActivity.
 */
package com.cynerel.app.search;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerel.app.R;
import com.cynerel.app.common.api.comics.search.ISearchComicApiListener;
import com.cynerel.app.common.api.comics.search.SearchComicAPIService;
import com.cynerel.app.common.api.model.ComicItem;
import com.cynerel.app.common.api.model.ComicsListResponse;
import com.cynerel.app.common.fragments.BaseFragment;
import com.cynerel.app.common.listener.OnRecyclerViewItemClick;
import com.cynerel.app.common.utils.DialogUtils;
import com.cynerel.app.common.utils.LoggerUtil;
import com.cynerel.app.common.utils.NetworkUtil;
import com.cynerel.app.common.utils.ProgressBarUtil;
import com.cynerel.app.home.activities.ComicDetailActivity;
import com.cynerel.app.home.activities.HomeActivity;
import com.cynerel.app.home.models.HorizontalComicModel;
import com.cynerel.app.mybooks.MyBooksAdapter;
import com.helper.utils.AnimationUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class SearchFragment extends BaseFragment implements ISearchComicApiListener, OnRecyclerViewItemClick {
    /**
     * Bundle key under which newInstance stores the search text and onCreateView reads it back.
     */
    private static final String ARG_SEARCH_TEXT = "ARG_ITEM";
    private View mainView;
    RecyclerView dataListView;
    ImageView noDataImage;
    TextView tvInvalidSearch;
    LinearLayout searchBgBox;
    /**
     * Holds the latest non-empty result list; stays null until a search succeeds with data.
     */
    List<ComicItem> dataListItems = null;

    /**
     * Created in onViewCreated, so searchComics must not run before that point.
     */
    SearchComicAPIService mAPIService;

    /**
     * Starts empty so that, with no argument, the check in onViewCreated skips the initial search.
     */
    String lastSearchText = "";

    public SearchFragment() {
        // Required empty public constructor
    }

    public static SearchFragment newInstance(String searchText) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SEARCH_TEXT, searchText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_comics, container, false);


        if (getArguments() != null) {
            lastSearchText = getArguments().getString(ARG_SEARCH_TEXT);
        }

        setmRootView(mainView);

        return mainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();

        //api service init
        mAPIService = new SearchComicAPIService(new WeakReference<>(getContext()), this);

        // The initial search runs only when the fragment is visible and text is present.
        if (isVisible() && !lastSearchText.isEmpty())
            searchComics(lastSearchText);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoggerUtil.printInfo("SearchFragment onDestroy");
        // The cast and the call are guarded, so a host that is not HomeActivity, or no host at
        // all, only prints a stack trace instead of crashing the destroy.
        try {
            ((HomeActivity) getActivity()).hideInternalPageFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LoggerUtil.printInfo("SearchFragment onDetach");
    }

    /**
     * Must run before any display method, since those use these fields; the search background
     * stays visible until a response arrives.
     */
    private void bindViews() {
        noDataImage = bindView(R.id.no_data_image);
        tvInvalidSearch = bindView(R.id.tvInvalidSearch);
        dataListView = bindView(R.id.mybooks_rv);
        searchBgBox = bindView(R.id.search_bg_box);
        searchBgBox.setVisibility(View.VISIBLE);

        dataListView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Records the text first so a later reload repeats this query; the spinner is hidden by
     * whichever callback answers.
     */
    public void searchComics(String text) {
        lastSearchText = text;
        ProgressBarUtil.showSpinnerProgressDialog(getActivity());
        mAPIService.searchComics(text);
    }

    /**
     * Each result set gets a new MyBooksAdapter with this fragment as click listener; a null list
     * only switches the views and keeps the previous adapter.
     */
    private void displaySearchResults(List<ComicItem> books) {
        dataListView.setVisibility(View.VISIBLE);
        noDataImage.setVisibility(View.GONE);
        tvInvalidSearch.setVisibility(View.GONE);

        if (books != null) {
            dataListView.setAdapter(new MyBooksAdapter(books, this));
            dataListView.invalidate();
        }
    }

    private void displayNoDataText() {
        try {
            dataListView.setVisibility(View.GONE);
            noDataImage.setVisibility(View.VISIBLE);
            tvInvalidSearch.setVisibility(View.VISIBLE);
            // Tapping the no-data image retries the last query.
            noDataImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    performReload();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When online the last query is searched again; otherwise a dialog whose positive button calls
     * this method again, so retries repeat until a connection exists or the user chooses later.
     */
    private void performReload() {
        if (NetworkUtil.isConnectedToNet(getContext()))

            searchComics(lastSearchText);

        else {
            DialogInterface.OnClickListener mOnDialogButtonClickListener = new DialogInterface.OnClickListener() {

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
            DialogUtils.showErrorPopup(getActivity(), null, "Not connected to Internet?", mOnDialogButtonClickListener
                    , R.string.dialog_retry,
                    R.string.dialog_later);
        }

    }


    /**
     * Both supported item types go under the same "comic_object" extra; an item of any other type
     * opens the screen with only the IS_MY_COMIC_BOOK flag.
     */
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
        startActivity(intent);
        AnimationUtil.startActivityAnimation(getActivity());
    }

    @Override
    public void onSuccessSearchComics(ComicsListResponse response) {
        ProgressBarUtil.hideSpinnerProgressDialog();
        Log.e("aw", "onSuccessSearchApi " + response);
        searchBgBox.setVisibility(View.GONE);
        // A null response and an empty list are both shown as no results.
        if (response != null && !response.getDataList().isEmpty()) {
            dataListItems = response.getDataList();
            displaySearchResults(dataListItems);
        } else {
            displayNoDataText();
        }
    }

    @Override
    public void onFailureSearchComics(String message) {
        ProgressBarUtil.hideSpinnerProgressDialog();
        searchBgBox.setVisibility(View.GONE);
        Log.e("aw", "onFailureSearchApi " + message);
        displayNoDataText();

        // The no-data views are updated above regardless; only the error dialog is skipped when
        // the activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing())
            return;

        DialogUtils.showError(getActivity(), message);
    }

}
