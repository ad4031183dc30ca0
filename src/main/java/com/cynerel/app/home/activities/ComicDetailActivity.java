/*
 * Shows the details of one comic and starts reading, downloading, wishlist and rating requests for
 * it. onCreate binds the views and toolbar, creates the detail, download and wishlist services
 * with this activity as their listener, reads the ComicItem from the intent and requests its
 * detail. The fetch callbacks put the result in comicDto, saving it to Realm on success or reading
 * it back from Realm on failure, and then fill the views. Browse opens a reader at once if Realm
 * marks the comic as downloaded; otherwise it asks the server first and opens the reader on
 * success. The language tab decides which page list is counted and previewed.
 */
package com.cynerel.app.home.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cynerel.app.R;
import com.cynerel.app.comicpreview.activities.NewComicPreviewImageActivity;
import com.cynerel.app.common.activities.BaseActivity;
import com.cynerel.app.common.api.comics.addwishlist.AddWishListAPIService;
import com.cynerel.app.common.api.comics.addwishlist.IAddWishListApiListener;
import com.cynerel.app.common.api.comics.detail.ComicDetailAPIService;
import com.cynerel.app.common.api.comics.detail.IComicDetailApiListener;
import com.cynerel.app.common.api.comics.download.DownloadAPIService;
import com.cynerel.app.common.api.comics.download.IDownloadApiListener;
import com.cynerel.app.common.api.model.Comic;
import com.cynerel.app.common.api.model.ComicItem;
import com.cynerel.app.common.api.model.ComicPage;
import com.cynerel.app.common.api.model.ComicResponse;
import com.cynerel.app.common.api.model.DownloadedComics;
import com.cynerel.app.common.api.model.RatingRequest;
import com.cynerel.app.common.api.rating.IRatingAPIListener;
import com.cynerel.app.common.api.rating.RatingAPIService;
import com.cynerel.app.common.config.IConstants;
import com.cynerel.app.common.listener.OnListItemClick;
import com.cynerel.app.common.managers.ImageLoadManager;
import com.cynerel.app.common.managers.PrivateSharedPreferencesManager;
import com.cynerel.app.common.managers.RealmManager;
import com.cynerel.app.common.managers.RequestManager;
import com.cynerel.app.common.utils.ComicsUtils;
import com.cynerel.app.common.utils.DataHolder;
import com.cynerel.app.common.utils.DialogUtils;
import com.cynerel.app.common.utils.ImagesURLUtils;
import com.cynerel.app.common.utils.LoggerUtil;
import com.cynerel.app.common.utils.NetworkUtil;
import com.cynerel.app.common.utils.ProgressBarUtil;
import com.cynerel.app.common.utils.UiUtils;
import com.cynerel.app.home.adaptors.PreviewImagesAdapter;
import com.cynerel.app.login.activities.LoginActivity;
import com.cynerel.app.touchzoom.TouchZoomActivity;
import com.helper.utils.AnimationUtil;
import com.helper.utils.DateTimeUtil;
import com.helper.utils.StringUtil;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.brinono.comicdemo.ComicGuideViewActivityOld;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import lib.kingja.switchbutton.SwitchMultiButton;

public class ComicDetailActivity extends BaseActivity implements IComicDetailApiListener, IDownloadApiListener, IAddWishListApiListener, IRatingAPIListener, OnListItemClick {

	/**
	 * Set from the "comic_object" extra. Its id keys every API call and Realm lookup, and its
	 * average rating fills the rating bar. It stays null when the extra is missing or of another
	 * type.
	 */
	private ComicItem currentComicItem =null;
	private boolean isAlreadyMyBook =false;

	//Dto/Models
	private Comic comicDto =null;

	private int pageCount=0;
	private int pageCountUrdu=0;


	//Variable
	private List<String> listComicPreviewImages = new ArrayList<>();


	//ViewReference/Object
	private ComicDetailActivity activity;

	//Toolbar
	private Toolbar mToolBar;
	private ImageView mMenuIcon, mMenuIconLogo, mMenuIcon2, mMenuIconRight;
	private TextView mMenuTitle;
	/**
	 * Holds the same instance as this. It is set in initDependencies so that listeners in inner
	 * classes can pass the activity as a context.
	 */
	private Activity mActivity;

	//Views
	private SwitchMultiButton langSwitch;
	private Button browseBook, addWishListBtn;
	private ImageView imgComicImage;
	private TextView tvTitle, tvIssueNumber, tvVolumeNumber, tvAgeGroup, tvReleasedDate, tvPublisher, tvPagesCount , tvSummary, tvWrittenBy ,tvTranslatedBy,tvArtBy, tvCoverBy, tvGenre, tvIllustrationBy;
	/**
	 * userRating shows the list item's average rating. rateNow takes the user's rating and starts
	 * the rating flow.
	 */
	private SimpleRatingBar userRating, rateNow;
	
	/**
	 * Horizontal strip of preview page images for the selected language. A tap on an image comes
	 * back through onItemClick.
	 */
	private RecyclerView rvPreview;

	//APIService
	ComicDetailAPIService comicApiService;
	DownloadAPIService downloadAPIService;
	AddWishListAPIService addWishListAPIService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comic_details_new);

		// Must run before loadData, because loadData uses comicApiService and the fetch callbacks
		// write into the views bound here.
		initDependencies();
		// Must come before loadData, which reads the id from currentComicItem.
		getDataFromExtras();
		loadData();
		this.activity =this;
	}

	private void getDataFromExtras() {
		// Each level is checked in turn, so a missing intent, a missing bundle or an extra of the
		// wrong type leaves currentComicItem null and does not throw a ClassCastException.
		if( this.getIntent()!=null &&
			this.getIntent().getExtras()!=null &&
			this.getIntent().getExtras().get("comic_object")!=null &&
			this.getIntent().getExtras().get("comic_object") instanceof ComicItem ){
			this.currentComicItem =(ComicItem)this.getIntent().getExtras().get("comic_object");
			// getBoolean returns false when the key is absent.
			this.isAlreadyMyBook = this.getIntent().getExtras().getBoolean("IS_MY_COMIC_BOOK");
		}
	}

	private void loadData() {
		// The spinner stays up until onSuccessFetchComicDetail or onFailureFetchComicDetail hides
		// it.
		ProgressBarUtil.showSpinnerProgressDialog(this);
		// The boxed id is narrowed to int for this call. The download, wishlist and Realm calls
		// pass the id unchanged.
		this.comicApiService.loadComicDetail(this.currentComicItem.getId().intValue());
	}

	private void initDependencies(){
		this.mActivity =this;
		bindViews();
		setupToolbar();
    	// Each service holds the context through a WeakReference and reports back through the
    	// listener interface that this activity implements.
    	this.comicApiService =new ComicDetailAPIService(new WeakReference<Context>(this), this);
		this.downloadAPIService =new DownloadAPIService(new WeakReference<Context>(this), this);
		this.addWishListAPIService =new AddWishListAPIService(new WeakReference<Context>(this), this);
	}

	public void setupToolbar() {
		// The built-in title and home button are turned off, so only the custom views inside the
		// toolbar layout are shown.
		setSupportActionBar(mToolBar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setHomeButtonEnabled(false);
			getSupportActionBar().setDisplayShowHomeEnabled(false);
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		}

		mMenuTitle = mToolBar.findViewById(R.id.titleToolbar);
		mMenuIcon = mToolBar.findViewById(R.id.menuLeftIcon);
		mMenuIcon2 = mToolBar.findViewById(R.id.menuLeftIcon2);
		mMenuIconLogo = mToolBar.findViewById(R.id.menuLogoIcon);
		mMenuIconRight = mToolBar.findViewById(R.id.menuRightIcon);

		mMenuTitle.setVisibility(View.VISIBLE);
		mMenuIcon.setVisibility(View.VISIBLE);
		mMenuIconLogo.setVisibility(View.GONE);
		mMenuIcon2.setVisibility(View.GONE);
		mMenuIconRight.setVisibility(View.GONE);

		// Placeholder title. displayData replaces it with the comic's title.
		mMenuTitle.setText(bindString(R.string.comic_details_title));

		mMenuIcon.setImageResource(R.drawable.round_view_list_white_24);
		// The left icon acts as back, with the closing animation played after onBackPressed.
		mMenuIcon.setOnClickListener(view -> {
			onBackPressed();
			AnimationUtil.closeActivityAnimation(ComicDetailActivity.this);
		});
	}
	
	
	private void bindViews() {

			this.mToolBar=bindView(R.id.toolbar);

			this.imgComicImage = bindView(R.id.comic_imageview_detail);
			this.tvTitle =bindView(R.id.comic_title);
			this.tvIssueNumber =bindView(R.id.comic_issue_title);
			this.tvVolumeNumber =bindView(R.id.comic_volume_title);
			this.langSwitch =bindView(R.id.swLang);
			this.tvAgeGroup =bindView(R.id.comic_age_group);
			this.tvReleasedDate =bindView(R.id.comic_released_date);
			this.tvPublisher =bindView(R.id.comic_published_by);
			this.tvPagesCount =bindView(R.id.comic_pages_count);
			this.tvSummary =bindView(R.id.comic_summary);
			this.tvWrittenBy =bindView(R.id.comic_written_by);
			this.tvArtBy =bindView(R.id.comic_art_by);
			this.tvCoverBy =bindView(R.id.comic_covered_by);
			this.tvGenre =bindView(R.id.comic_genre);
			this.userRating =bindView(R.id.comic_ratingbar_user_rating);
			this.rateNow =bindView(R.id.comic_ratingbar_rate_now);
			this.browseBook =bindView(R.id.comic_browse_book);
			this.addWishListBtn =bindView(R.id.comic_add_wishlist_btn);
			this.rvPreview =bindView(R.id.comic_preivew_slider);

			this.tvTranslatedBy =bindView(R.id.comic_translated_by);

		// The wishlist request goes through the login check first.
		this.addWishListBtn.setOnClickListener(v -> {
			askAddWishListViaLogin();
		});

			// Changing the tab recounts the pages and rebuilds the preview strip for the newly
			// selected language.
			this.langSwitch.setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {
				@Override
				public void onSwitch(int position, String tabText) {
					setPagesCount();
				}
			});

			// A rating change starts the rating flow only for a logged-in user. Otherwise an error
			// dialog is shown and nothing is sent.
			this.rateNow.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                	if(PrivateSharedPreferencesManager.getInstance().isUserLoggedIn()) {
              			requestRatingViaInternet(rating);
                	} else {
                		DialogUtils.showError(mActivity,"You are not Logged In");
                	}
                }
            });

		this.browseBook.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Before the detail has loaded (or when it failed with no stored copy) there is
				// nothing to read yet.
				if (comicDto == null) {
					DialogUtils.showError(mActivity, "Unable to load comic details.");
					return;
				}
				LoggerUtil.printError("aw-?"+comicDto.isBiLingualAW());
				continueDownloadToBrowse();
			}
		});


	}


	/**
	 * RealmManager decides whether the server download step can be skipped. A bilingual comic
	 * opens in the language of the selected tab; any other comic opens in the language given by
	 * getSingleLanguageFromList.
	 */
	private void continueDownloadToBrowse() {
		if(RealmManager.getInstance().checkComicDownloaded(this.currentComicItem.getId())) {
			if (this.comicDto.isBiLingual()) {
				openGuidedView();
			} else {
				moveToGuidedView(comicDto.getSingleLanguageFromList());
			}
		} else {
			performDownloadComic();
		}
	}


	/**
	 * Takes the same three branches as continueDownloadToBrowse.
	 */
	private void askDownloadViaLogin() {
		if(RealmManager.getInstance().checkComicDownloaded(this.currentComicItem.getId())) {
			if (this.comicDto.isBiLingual()) {
				openGuidedView();
			} else {
				moveToGuidedView(comicDto.getSingleLanguageFromList());
			}
		} else {
			performDownloadComic();
		}
	}

	private void openGuidedView() {
		// Tab positions start at 0 and reader language codes start at 1, so tab 0 maps to language
		// 1 and tab 1 to language 2.
		moveToGuidedView((this.langSwitch.getSelectedTab() + 1));
	}

	private void performDownloadComic(){
		if (NetworkUtil.isConnectedToNet(ComicDetailActivity.this)) {
			downloadComicNow();
		} else {
			// Retry calls performDownloadComic again, which checks the connection once more. Later
			// just closes the dialog.
			DialogUtils.showErrorPopup(ComicDetailActivity.this, null, "Not connected to Internet?", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
					switch (which) {
						case DialogInterface.BUTTON_POSITIVE:
							performDownloadComic();
							break;
						case DialogInterface.BUTTON_NEGATIVE:
							break;
					}
				}
			}, R.string.dialog_retry, R.string.dialog_later);
		}
	}

	private void downloadComicNow() {
		// Both the fetched detail and the list item are needed, since the success callback opens
		// the reader from comicDto.
		if(this.comicDto !=null && this.currentComicItem !=null) {
			ProgressBarUtil.showSpinnerProgressDialog(this);
			// The result arrives in onSuccessDownloadComic or onFailureDownloadComic, and both of
			// them hide the spinner.
			this.downloadAPIService.putDownloadMyBook(currentComicItem.getId());
		}else{
			DialogUtils.showError(this, "Unknown error!!!");
		}
	}

	private void donothing(){

	}

	/**
	 * A logged-in user goes straight to the wishlist request. Otherwise a popup offers to log in
	 * or to cancel.
	 */
	private void askAddWishListViaLogin(){
		if(PrivateSharedPreferencesManager.getInstance().isUserLoggedIn()){
			performAddWishList();
		} else {
			DialogUtils.showErrorPopup(ComicDetailActivity.this, null, "Login required for adding this comic in your WishList?", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
					switch (which) {
						case DialogInterface.BUTTON_POSITIVE:
							// Only opens the login screen; the wishlist request is not sent again
							// on return.
							moveToLoginRegister();
							break;
						case DialogInterface.BUTTON_NEGATIVE:
							donothing();
							break;
					}
				}
			}, R.string.login_title, R.string.dialog_no);
		}
	}

	private void moveToLoginRegister() {
		startActivity(new Intent(this, LoginActivity.class));
		AnimationUtil.startActivityAnimation(ComicDetailActivity.this);
	}

	private void performAddWishList(){
		if (NetworkUtil.isConnectedToNet(ComicDetailActivity.this)) {
			addComicToWishListNow();
		} else {
			DialogUtils.showErrorPopup(ComicDetailActivity.this, null, "Not connected to Internet?", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
					switch (which) {
						case DialogInterface.BUTTON_POSITIVE:
							performAddWishList();
							break;
						case DialogInterface.BUTTON_NEGATIVE:
							break;
					}
				}
			}, R.string.dialog_retry, R.string.dialog_later);
		}
	}

	private void addComicToWishListNow() {
		if(this.currentComicItem !=null){
			ProgressBarUtil.showSpinnerProgressDialog(this);
			// The result arrives in onSuccessAddWishList or onFailureAddWishList.
			this.addWishListAPIService.putDownloadMyBook(currentComicItem.getId());
		}else{
			DialogUtils.showError(this, "Unknown error!!");
		}
	}

	/**
	 * Does nothing while comicDto is null. Both fetch callbacks call it after setting comicDto.
	 */
	private void displayData() {
		if (this.comicDto != null) {
			if (this.comicDto.isBiLingual()) {
				// The language switch is only ever made visible here, never hidden, so for a
				// single-language comic it keeps its layout default.
				langSwitch.setVisibility(View.VISIBLE);
			}
			mMenuTitle.setText(comicDto.getTitle());
			this.tvTitle.setText(this.comicDto.getTitle());
			this.tvSummary.setText(this.comicDto.getDescription());
			// Each row passes the raw field along with the formatted text. The formatted HTML
			// always contains the bold label, so only the raw value shows whether the field has
			// data.
			UiUtils.setTextAndHideIfFoundNull(this.tvAgeGroup, this.comicDto.getAge(), this.comicDto.getAge());
			UiUtils.setTextAndHideIfFoundNull(this.tvIssueNumber, Html.fromHtml(this.comicDto.getIssueNumber()), this.comicDto.getIssueNumber());
			// The volume row uses a fixed string resource for both the text and the check.
			UiUtils.setTextAndHideIfFoundNull(this.tvVolumeNumber, Html.fromHtml(bindString(R.string.dummy_volume)), bindString(R.string.dummy_volume));
			UiUtils.setTextAndHideIfFoundNull(this.tvWrittenBy, Html.fromHtml("<b>" + bindString(R.string.written_by) + "</b> " + this.comicDto.getWritten_by()), this.comicDto.getWritten_by());
			UiUtils.setTextAndHideIfFoundNull(this.tvArtBy, Html.fromHtml("<b>" + bindString(R.string.art_by) + "</b> " + this.comicDto.getArt_by()), this.comicDto.getArt_by());
			UiUtils.setTextAndHideIfFoundNull(this.tvTranslatedBy, Html.fromHtml("<b>" + bindString(R.string.translated_by) + "</b> " + this.comicDto.getTranslatedBy()), this.comicDto.getTranslatedBy());
			// Also builds the preview strip for the current language.
			setPagesCount();
			// The creation timestamp is formatted by DateTimeUtil for display; the raw value
			// decides whether the row shows.
			UiUtils.setTextAndHideIfFoundNull(this.tvReleasedDate, Html.fromHtml("<b>" + this.bindString(R.string.released) + "</b> " + DateTimeUtil.getReleasedDateForComic(this.comicDto.getCreatedAt())), this.comicDto.getCreatedAt());
			UiUtils.setTextAndHideIfFoundNull(this.tvPublisher,
					Html.fromHtml("<b>" + this.bindString(R.string.publishedBy) + "</b> " + this.comicDto.getPublished()),
					this.comicDto.getPublished());
			// The tags are camel-cased first and then passed through StringUtil.filterTags.
			UiUtils.setTextAndHideIfFoundNull(this.tvGenre, Html.fromHtml("<b>" + this.bindString(R.string.genre) + "</b> " +
						StringUtil.filterTags(StringUtil.toCamelCase(this.comicDto.getTags()))), this.comicDto.getTags());

			LoggerUtil.printInfo("aw detail image url : " + ImagesURLUtils.filterURLwithBaseConfig(this.comicDto.getImage()));
			// The image path is resolved against the base URL config. Glide.with(this) ties the
			// load to the activity's lifecycle.
			ImageLoadManager.getInstance().loadImageThumbHighPriority(Glide.with(this),this.imgComicImage, ImagesURLUtils.filterURLwithBaseConfig(this.comicDto.getImage()));

			//Loading Comic Images
			setMoreInTheSeriesRv();
			setPeopleAlsoLikedRv();
			// The average rating comes from the list item passed in, not from the fetched comic.
			setAverageRating();
		}
	}

	/**
	 * For a bilingual comic it counts the selected language's list; for example, tab 1 selects
	 * language 2 and shows the size of that list. Otherwise it counts every page, showing 0 when
	 * the page list is null.
	 */
	private void setPagesCount() {
		if (this.comicDto.isBiLingual()) {
			int index = this.langSwitch.getSelectedTab() + 1;
			int currListSize = this.comicDto.getComicImagesListByLanguage(index).size();
			this.tvPagesCount.setText(Html.fromHtml("<b>" + this.bindString(R.string.pages) + "</b> " + currListSize ));
			setPreviewImages(index);
		} else {
			this.tvPagesCount.setText(Html.fromHtml("<b>" + this.bindString(R.string.pages) + "</b> " + (comicDto.getComicPages() == null ? 0 : comicDto.getComicPages().size())));
			setPreviewImages(comicDto.getSingleLanguageFromList());
		}
	}

	private void setAverageRating(){
		try{
			// Any exception from reading or applying the rating is printed and swallowed, so the
			// rest of the screen still shows.
			this.userRating.setRating(currentComicItem.getAvgRating());
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	}



/**
 * Builds a new list on each call, so onItemClick always sends the list for the current language.
 * When getComicPages is null, the strip is hidden instead.
 */
private void setPreviewImages(int position) {
			if (this.comicDto.getComicPages() != null) {
				this.listComicPreviewImages = new ArrayList<>();
				for (ComicPage page : this.comicDto.getComicImagesListByLanguage(position)) {
					// Pages with an empty image path are left out of the preview.
					if (!page.getImage().isEmpty())
						this.listComicPreviewImages.add(page.getImage());
				}

				// A new layout manager and adapter are set on each call, replacing the previous
				// language's strip. The adapter reports taps to this activity.
				this.rvPreview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
				rvPreview.setAdapter(new PreviewImagesAdapter(this.listComicPreviewImages, this));
				rvPreview.setNestedScrollingEnabled(false);

			} else
				rvPreview.setVisibility(View.GONE);
		}


	private void setMoreInTheSeriesRv(){

	}

	private void setPeopleAlsoLikedRv(){
	}


	private StringBuilder getTextSpan(String boldText, String plainText){
		StringBuilder text = new StringBuilder();
		Spannable span = new SpannableString(boldText);
		span.setSpan(new StyleSpan(Typeface.BOLD), 0, boldText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		text.append(span).append(plainText);
		return text;
	}

	/**
	 * Connectivity is checked before the confirmation dialog. Retry comes back here with the same
	 * rating value.
	 */
	private void requestRatingViaInternet(float rating) {
		if (NetworkUtil.isConnectedToNet(ComicDetailActivity.this)) {
			showRatingDialog(rating);
		} else {
			DialogUtils.showErrorPopup(ComicDetailActivity.this, null, "Not connected to Internet?", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
					switch (which) {
						case DialogInterface.BUTTON_POSITIVE:
							requestRatingViaInternet(rating);
							break;
						case DialogInterface.BUTTON_NEGATIVE:
							break;
					}
				}
			}, R.string.dialog_retry, R.string.dialog_later);
		}
	}

	/**
	 * Only a "yes" answer sends the rating; "no" closes the dialog without sending anything.
	 */
	private void showRatingDialog(float rating) {
		DialogUtils.showErrorPopup(ComicDetailActivity.this, null, "Do you want to rate this comic?", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						sendRatingRequest(rating);
						break;
					case DialogInterface.BUTTON_NEGATIVE:
						break;
				}
			}
		}, R.string.dialog_yes, R.string.dialog_no);
	}

	private void sendRatingRequest(float rating) {
		ProgressBarUtil.showSpinnerProgressDialog(ComicDetailActivity.this);
		// RequestManager builds the request body from the comic id and the rating. A new service
		// is made for each request, and it reports to onRatingResponseSuccess or
		// onRatingResponseFailure.
		RatingRequest postObj = RequestManager.getRatingRequest(currentComicItem.getId(), rating);
		RatingAPIService service = new RatingAPIService(new WeakReference<Context>(ComicDetailActivity.this), this);
		service.rateComic(postObj);
	}





	////////Success and Failure/////////

	@Override
	public void onSuccessFetchComicDetail(ComicResponse responsePayload) {
		// Hides the spinner that loadData showed.
		ProgressBarUtil.hideSpinnerProgressDialog();
		LoggerUtil.printInfo("aw onSuccessFetchComicDetail ->"+responsePayload);
		// A null payload or null data leaves comicDto unchanged and displays nothing.
		if (responsePayload!=null && responsePayload.getData()!=null) {
			comicDto = responsePayload.getData();
			// Saved to Realm so that onFailureFetchComicDetail can show this copy when a later
			// fetch fails.
			RealmManager.getInstance().insert(this.comicDto);
			displayData();
		}
	}

	@Override
	public void onFailureFetchComicDetail(String failureMsg) {
		ProgressBarUtil.hideSpinnerProgressDialog();
		LoggerUtil.printInfo("aw onFailureFetchComicDetail ->"+failureMsg);
		// Falls back to the copy stored in Realm. An id greater than 0 is required, so a record
		// with no real id counts as missing.
		this.comicDto = RealmManager.getInstance().getComicById(currentComicItem.getId());
		if( this.comicDto!=null && this.comicDto.getId()>0 ){
			displayData();
		}else{
			DialogUtils.showError(this, "Unable to load comic details.");
		}

	}

	@Override
	public void onSuccessDownloadComic(ComicResponse responsePayload) {
		ProgressBarUtil.hideSpinnerProgressDialog();
		// The payload is dereferenced here, so it must not be null.
		LoggerUtil.printInfo("aw onSuccessDownloadComic ->"+responsePayload.toString());
		//Adding to the local db.
		RealmManager.getInstance().insert(new DownloadedComics(this.currentComicItem));
		// Chooses the language the same way as the Browse button.
		if(this.comicDto.isBiLingual()){
			openGuidedView();
		}else{
			moveToGuidedView(comicDto.getSingleLanguageFromList());
		}
	}

	@Override
	public void onFailureDownloadComic(String failureMsg) {
		ProgressBarUtil.hideSpinnerProgressDialog();
		LoggerUtil.printInfo("aw onFailureDownloadComic ->"+failureMsg);
		DialogUtils.showError(this, failureMsg);
	}

	@Override
	public void onSuccessAddWishList(ComicResponse responsePayload) {
		ProgressBarUtil.hideSpinnerProgressDialog();
		// The success message is shown with the same helper that shows errors.
		DialogUtils.showError(this, "Comic successfully added in your WishList");
	}

	@Override
	public void onFailureAddWishList(String failureMsg) {
		ProgressBarUtil.hideSpinnerProgressDialog();
		// Logs the failure and shows the server's message to the user.
		LoggerUtil.printInfo("aw onFailureDownloadComic ->"+failureMsg);
		DialogUtils.showError(this, failureMsg);
	}

	@Override
	public void onRatingResponseSuccess(ComicResponse responsePayload) {
		ProgressBarUtil.hideSpinnerProgressDialog();
		DialogUtils.showError(this, "Comic has been rated successfully");
	}

	@Override
	public void onRatingResponseFailure(String failureMsg) {
		ProgressBarUtil.hideSpinnerProgressDialog();
		LoggerUtil.printInfo("aw onRatingResponseFailure ->"+failureMsg);
		DialogUtils.showError(this, failureMsg);
	}

	@Override
	public void onItemClick(int position, Object dataObj) {
		// Sends the tapped position and the full preview list. The cast to ArrayList holds because
		// the field is only ever given ArrayList instances.
		Intent  i = new Intent(ComicDetailActivity.this, NewComicPreviewImageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("POSITION", position);
		bundle.putStringArrayList("COMIC_PREVIEW_LIST", (ArrayList)listComicPreviewImages);
		i.putExtras(bundle);
		startActivity(i);
	}


	private void moveToGuidedView(int language) {
		// The reader opens only when ComicsUtils.isValidComic4guidedView accepts the comic;
		// otherwise an error dialog is shown.
		if(this.comicDto!=null && ComicsUtils.isValidComic4guidedView(this.comicDto)) {
			// Night mode is on when the stored theme equals IConstants.THEME_DARK. It only affects
			// the data filtered for the first reader.
			boolean isNightMode = PrivateSharedPreferencesManager.getInstance(this.mActivity).getCurrentTheme() == IConstants.THEME_DARK;
			// The comic is placed in DataHolder before either reader starts. TouchZoomActivity
			// receives only the flags as extras.
			DataHolder.getInstance().setCurrentComic(this.comicDto);
			// The isVdawGVon preference picks the reader. One path passes the comic data filtered
			// for theme and language; the other passes only the language.
			if (PrivateSharedPreferencesManager.getInstance().isVdawGVon()) {
				startActivity(new Intent(mActivity, ComicGuideViewActivityOld.class).putExtra("isRobin", false).putExtra("LANGUAGE_TYPE", language).putExtra("comic", ComicsUtils.filterData(this.comicDto,isNightMode,language)));
			} else {
				try {
					// A failure to start this reader is printed and swallowed, so the detail
					// screen stays open.
					startActivity(new Intent(mActivity, TouchZoomActivity.class).putExtra("isRobin", false).putExtra("LANGUAGE_TYPE", language));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} else{
			DialogUtils.showError(this, "Error data corrupted.");
		}
	}



}
