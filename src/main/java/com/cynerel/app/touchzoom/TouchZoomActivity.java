/*
 * Full-screen comic reader. It takes the current comic from DataHolder and a language code from
 * the intent extras, builds one TouchZoomImageFragment per page in that language and shows them in
 * a swipeable pager. Tapping a page image slides the top and bottom option bars in or out through
 * toggleHeaderOption, and every page change hides them again. A grid of page thumbnails in a
 * separate panel jumps the pager to the chosen page through onItemClick. The stored theme picks
 * dark or light colours for the chrome and is passed to each fragment. For Urdu the pager opens on
 * the last page and the counter runs backwards.
 */
package com.cynerel.app.touchzoom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cynerel.app.R;
import com.cynerel.app.common.activities.BaseActivity;
import com.cynerel.app.common.api.model.Comic;
import com.cynerel.app.common.api.model.ComicPage;
import com.cynerel.app.common.listener.OnListItemClick;
import com.cynerel.app.common.managers.PrivateSharedPreferencesManager;
import com.cynerel.app.common.config.IConstants;
import com.cynerel.app.common.utils.ComicsUtils;
import com.cynerel.app.common.utils.DataHolder;
import com.helper.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TouchZoomActivity extends BaseActivity implements OnListItemClick {

    public TouchZoomViewPager mViewPager;
    TextView pagesCount , pageTitle;
    RelativeLayout mainContent ;
    RelativeLayout optionBoxTop,optionBoxPages ;
    LinearLayout optionBoxBottom ;
    ImageButton optionBtn ,infoBtn,pagesBtn,backBtn,readingViewBtn;
    ImageView pagesCross;
    RecyclerView pagesRv;
    Comic comic = null;
    /**
     * Changed only by handleReadingViewToggle, where it selects the button icon and tint. It
     * affects nothing else in this class.
     */
    boolean readingView=false;
    boolean isUrdu = false;
    /**
     * Language code that marks Urdu when it equals the intent extra; it sets the start page and
     * the counter direction.
     */
    int IS_URDU = 2;
    /**
     * Key of the int intent extra holding the language code.
     */
    String LANGUAGE_TYPE = "LANGUAGE_TYPE";
    int intent_lang_type = 0;

    /**
     * True when the stored theme is THEME_DARK. It drives the colours here and is passed to every
     * page fragment.
     */
    boolean isBg_color_dark = false ;

    private TouchZoomPagerAdapter mSectionsPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_touch_zoom);

        // Fullscreen hides the status bar so the page and option bars use the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // The comic must be set in DataHolder before this activity starts, because the page loop
        // below dereferences it.
        this.comic = DataHolder.getInstance().getCurrentComic();
        // The intent must carry extras. A missing key reads as 0, which does not match IS_URDU, so
        // the reader falls back to the non-Urdu layout.
        this.intent_lang_type = getIntent().getExtras().getInt(LANGUAGE_TYPE);
        this.isUrdu = getIntent().getExtras().getInt(LANGUAGE_TYPE) == IS_URDU;
        // Runs before any page list is read below, so the pager and thumbnails both see the comic
        // as this call leaves it.
        ComicsUtils.filterImageUrls(comic,intent_lang_type);


       isBg_color_dark =  (PrivateSharedPreferencesManager.getInstance(this).getCurrentTheme() == IConstants.THEME_DARK);

        List<Fragment> fragmentList = new ArrayList<>();
        List<String> pagenames = new ArrayList<>();
        List<String> imageUrls = new ArrayList<>();

        // Builds three parallel lists in the same order, so index i is the same page in the pager,
        // the page names and the thumbnail grid. Titles and names are zero-based, so the first
        // page is titled "Page:0".
        for (int i = 0; i < comic.getComicImagesListByLanguage(intent_lang_type).size(); i++) {

            ComicPage comicPage = comic.getComicImagesListByLanguage(intent_lang_type).get(i);

            Bundle args = new Bundle();
            args.putSerializable(TouchZoomImageFragment.ARG_KEY_COMIC_PAGE, comicPage);
            args.putString(TouchZoomImageFragment.ARG_KEY_TITLE, comic.getTitle() + " Page:" + i);
            args.putBoolean(TouchZoomImageFragment.ARG_KEY_BG_COLOR, isBg_color_dark);
            args.putBoolean(TouchZoomImageFragment.ARG_KEY_LANG_URDU, isUrdu);

            Fragment fragment = new TouchZoomImageFragment();
            fragment.setArguments(args);
            fragmentList.add(fragment);

            pagenames.add("page " + i);

            imageUrls.add(comic.getComicImagesListByLanguage(intent_lang_type).get(i).getImage());

        }


        // The adapter receives the fragments in list order, so pager position i shows page i.
        mSectionsPagerAdapter = new TouchZoomPagerAdapter(getSupportFragmentManager(), fragmentList, pagenames, this);

        mViewPager = bindView(R.id.container);


        pagesCount =  bindView(R.id.pages_count);
        pageTitle = bindView(R.id.page_title);
        mainContent = bindView(R.id.main_content);

        optionBoxTop = bindView(R.id.option_header_top);
        optionBoxBottom = bindView(R.id.option_header_bottom);
        optionBtn = bindView(R.id.options_icon);
        readingViewBtn = bindView(R.id.reading_view);
        // The reading-view and info buttons are hidden here, and the option button is hidden
        // further down, so their click handlers cannot be reached through these buttons while they
        // stay hidden.
        readingViewBtn.setVisibility(View.GONE);
        infoBtn = bindView(R.id.info_icon);
        infoBtn.setVisibility(View.GONE);
        backBtn = bindView(R.id.back_icon);
        pagesBtn  = bindView(R.id.pages_icon);



        optionBoxPages = bindView(R.id.option_pages_box);
        pagesRv = bindView(R.id.pages_recyclerview);
        pagesCross = bindView(R.id.option_pages_cross);


        // Thumbnails are laid out four to a row. The adapter gets the URLs in pager order and
        // reports taps to this activity's onItemClick.
        pagesRv.setLayoutManager(new GridLayoutManager(TouchZoomActivity.this,4));
        TouchZoomOptionPagesAdapter touchZoomOptionPagesAdapter = new TouchZoomOptionPagesAdapter(imageUrls,this);
        pagesRv.setAdapter(touchZoomOptionPagesAdapter);


        pagesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlePagesIconTap();
            }
        });


        // The cross uses the same toggle as the pages button. The panel is visible whenever the
        // cross can be tapped, so here the toggle closes it.
        pagesCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlePagesIconTap();
            }
        });

        optionBtn.setVisibility(View.GONE);
        optionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleOptionIconTap();
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleInfoIconTap();
            }
        });

        readingViewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleReadingViewToggle();
            }
        });


        pageTitle.setText(comic.getTitle());


        // Dark theme uses a black background with white text and icon tints, and light theme uses
        // the reverse. MULTIPLY tints each icon with the chosen colour.
        if(isBg_color_dark == true ) {
            mainContent.setBackgroundColor(ContextCompat.getColor(this,R.color.colorBlack));

            pageTitle.setTextColor(ContextCompat.getColor(this,R.color.colorWhite));
            pagesCount.setTextColor(ContextCompat.getColor(this,R.color.colorWhite));
            optionBtn.setColorFilter(ContextCompat.getColor(this,R.color.colorWhite), PorterDuff.Mode.MULTIPLY);
            infoBtn.setColorFilter(ContextCompat.getColor(this,R.color.colorWhite), PorterDuff.Mode.MULTIPLY);
            pagesBtn.setColorFilter(ContextCompat.getColor(this,R.color.colorWhite), PorterDuff.Mode.MULTIPLY);
            readingViewBtn.setColorFilter(ContextCompat.getColor(this,R.color.colorWhite), PorterDuff.Mode.MULTIPLY);
            backBtn.setColorFilter(ContextCompat.getColor(this,R.color.colorWhite), PorterDuff.Mode.MULTIPLY);

        }else{

            mainContent.setBackgroundColor(ContextCompat.getColor(this,R.color.colorWhite));

            pageTitle.setTextColor(ContextCompat.getColor(this,R.color.colorBlack));
            pagesCount.setTextColor(ContextCompat.getColor(this,R.color.colorBlack));
            optionBtn.setColorFilter(ContextCompat.getColor(this,R.color.colorBlack), PorterDuff.Mode.MULTIPLY);
            infoBtn.setColorFilter(ContextCompat.getColor(this,R.color.colorBlack), PorterDuff.Mode.MULTIPLY);
            pagesBtn.setColorFilter(ContextCompat.getColor(this,R.color.colorBlack), PorterDuff.Mode.MULTIPLY);
            readingViewBtn.setColorFilter(ContextCompat.getColor(this,R.color.colorBlack), PorterDuff.Mode.MULTIPLY);
            backBtn.setColorFilter(ContextCompat.getColor(this,R.color.colorBlack), PorterDuff.Mode.MULTIPLY);

        }

        mViewPager.setAdapter(mSectionsPagerAdapter);
        mViewPager.setPagingEnabled(true);

        // Must follow setAdapter. Asking for index size, one past the last page, lands on the last
        // page because the pager clamps to its item count. For example, with 10 pages the request
        // for 10 shows index 9.
        if (isUrdu) {
            mViewPager.setCurrentItem(comic.getComicImagesListByLanguage(intent_lang_type).size(), true);
        }
        // The listener is added after the initial jump, so that jump does not reach it; the
        // counter is set by hand further down instead.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Every page selection refreshes the counter and slides the option bars away.
            public void onPageSelected(int position) {

                updatePagesCounter(position);
                toggleHeaderOption(false);


            }

            public void onPageScrollStateChanged(int state) {

            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });


        // Sets the first counter text, because the listener above did not see the starting page.
        updatePagesCounter(mViewPager.getCurrentItem());

    }



    /**
     * Moves to min(current + 1, last index). For example, with 5 pages, item 2 goes to 3, and
     * items 3 and 4 both go to 4.
     */
    public void moveNextPage(){

        int currPageNumber = comic.getComicImagesListByLanguage(intent_lang_type).size()-1;

        if(mViewPager.getCurrentItem()+1 < comic.getComicImagesListByLanguage(intent_lang_type).size()-1)
            currPageNumber = mViewPager.getCurrentItem()+1;

            mViewPager.setCurrentItem(currPageNumber);
    }


    /**
     * Moves to max(current - 1, 0). For example, item 2 goes to 1, and items 1 and 0 both go to 0.
     */
    public void movePreviosPage(){

        int currPageNumber = 0;

        if(mViewPager.getCurrentItem()-1 > 0)
            currPageNumber = mViewPager.getCurrentItem()-1;

        mViewPager.setCurrentItem(currPageNumber);
    }


    /**
     * Turns a zero-based pager index into the text shown. For example, with 10 pages index 0 reads
     * "1 out of 10", and in Urdu index 9 gives 10, then 10 + 1 - 10 = 1, so it reads "1 out of
     * 10".
     */
    public void updatePagesCounter(int index){
        int pNumber = index+1;
        // Urdu comics are read right to left, so pages count down
        if(isUrdu== true)
            pNumber = comic.getComicImagesListByLanguage(intent_lang_type).size() +1 - pNumber;

        pagesCount.setText(pNumber + " out of " + comic.getComicImagesListByLanguage(intent_lang_type).size() );
    }

    /**
     * Flips the flag and restyles only the button: the "on" icon gets a red tint, and the "off"
     * icon goes back to the theme's white or black tint.
     */
    public void handleReadingViewToggle( ){

        readingView = !readingView;

        if(readingView == true){

            readingViewBtn.setImageResource(R.drawable.icon_reading_on);
            readingViewBtn.setColorFilter(ContextCompat.getColor(this,R.color.colorRed), PorterDuff.Mode.MULTIPLY);
        }
        else
        {
            readingViewBtn.setImageResource(R.drawable.icon_reading_off);
            if(isBg_color_dark == true)
                readingViewBtn.setColorFilter(ContextCompat.getColor(this,R.color.colorWhite), PorterDuff.Mode.MULTIPLY);
            else
                readingViewBtn.setColorFilter(ContextCompat.getColor(this,R.color.colorBlack), PorterDuff.Mode.MULTIPLY);
        }

    }


    /**
     * Uses the top bar's visibility as the state of both bars. A hiding bar becomes GONE only when
     * its animation ends, so a tap during the 250 ms hide still sees VISIBLE and runs the hide
     * path.
     */
    public void toggleHeaderOption(){


        if (optionBoxTop.getVisibility() == View.VISIBLE)
            toggleHeaderOption(false);
        else
            toggleHeaderOption(true);

    }



    public boolean isHeaderVisible(){
        return optionBoxTop.getVisibility() == View.VISIBLE;
    }


    /**
     * Showing slides each bar in from off screen over 500 ms while fading to opaque. Hiding slides
     * it back out over 250 ms while fading out, and sets GONE only at the end of the animation.
     */
    public void toggleHeaderOption(boolean option){

        if (option) {

            // The top bar starts one height above its place and the bottom bar one height below,
            // so both slide toward the page edges' inner side to their resting spots.
            optionBoxTop.setTranslationY(-optionBoxTop.getHeight());
            optionBoxTop.setVisibility(View.VISIBLE);
            optionBoxTop.animate().translationY(0).alpha(1f).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });

            optionBoxBottom.setTranslationY(optionBoxBottom.getHeight());
            optionBoxBottom.setVisibility(View.VISIBLE);
            optionBoxBottom.animate().translationY(0).alpha(1f).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });

        } else {

            // GONE is set in the end callback so the bar stays visible while it slides away.
            optionBoxTop.animate().translationY(-optionBoxTop.getHeight()).alpha(0f).setDuration(250).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);



                    optionBoxTop.setVisibility(View.GONE);

                }
            });

            optionBoxBottom.animate().translationY(optionBoxBottom.getHeight()).alpha(0f).setDuration(250).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    optionBoxBottom.setVisibility(View.GONE);

                }
            });


        }

    }

    /**
     * Only stops any running bar animations where they stand; it does not change visibility.
     */
    public void hideHeaderOption(){
        optionBoxTop.animate().cancel();
        optionBoxBottom.animate().cancel();


    }

    /**
     * The result type is unchecked. A wrong type for the target variable fails at the caller with
     * ClassCastException.
     */
    @Override
    public <V extends View> V bindView(int resID) {
        // Returns null when the id is not in the inflated layout.
        return findViewById(resID);
    }




    /**
     * Shared by the pages button, the cross and thumbnail selection, so picking a page also closes
     * the panel.
     */
    public void handlePagesIconTap() {

        if(optionBoxPages.getVisibility() ==  View.VISIBLE) {
            optionBoxPages.setVisibility(View.GONE);
        }else{
            optionBoxPages.setVisibility(View.VISIBLE);
        }

    }


    /**
     * While the thumbnail panel is open, Back closes it; only a Back press with the panel closed
     * leaves the reader.
     */
    @Override
    public void onBackPressed() {

        if(optionBoxPages.getVisibility() ==  View.VISIBLE)
            optionBoxPages.setVisibility(View.GONE);
        else
            super.onBackPressed();
    }

    /**
     * Shows a two-button dialog whose positive button only shows a short toast anchored to the
     * option button; the negative button just closes the dialog.
     */
    public void handleOptionIconTap() {

        showErrorPopup(
                this,
                "Option",
                "Setting coming soon",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        if (id == DialogInterface.BUTTON_POSITIVE) {

                            ToastUtil.showMsgShort(TouchZoomActivity.this,optionBtn ,"Coming Soon!!!");

                        }

                    }
                },
                R.string.zoom_toggle_urdu,
                R.string.cancel




        );
    }


    /**
     * Same dialog and positive-button toast as the option handler, with a different message.
     */
    public void handleInfoIconTap() {

        showErrorPopup(
                this,
                "Option",
                "You're reading a comic",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        if (id == DialogInterface.BUTTON_POSITIVE) {

                            ToastUtil.showMsgShort(TouchZoomActivity.this,optionBtn ,"Coming Soon!!!");

                        }

                    }
                },
                R.string.zoom_toggle_urdu,
                R.string.cancel




        );
    }

    /**
     * Does nothing while the activity is finishing. Button labels are upper-cased from string
     * resources, and the dialog cannot be dismissed by Back or an outside tap because it is built
     * with isCancelable false.
     */
    public static void showErrorPopup(final Activity context, String title,
                                      String message, DialogInterface.OnClickListener listener, int positiveBtnTitle,
                                      int negativeBtnTitle) {
        if (!context.isFinishing()) {
            String positiveBtnTitle1 = context.getString(positiveBtnTitle)
                    .toUpperCase();
            String negativeBtnTitle1 = context.getString(negativeBtnTitle)
                    .toUpperCase();
            final AlertDialog alertDialog = twoButtonDialog(context, title,
                    message, positiveBtnTitle1, negativeBtnTitle1, false,
                    listener);
            // The dialog is shown first, because AlertDialog creates its buttons only on show and
            // getButton returns null before that.
            alertDialog.show();
            Button positiveBtn = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positiveBtn.setTextColor(context.getResources().getColor(R.color.colorRed));
            Button negativeBtn = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            negativeBtn.setTextColor(context.getResources().getColor(R.color.colorRed));
        }
    }

    /**
     * Delegates with an empty neutral label, so callers get only a positive and a negative button.
     */
    static AlertDialog twoButtonDialog(Context context, String title,
                                       String message, String btnpositve, String btnnagtive, boolean isCancelable,
                                       android.content.DialogInterface.OnClickListener listner) {
        return threeButtonDialog(context, title, message, btnpositve,
                btnnagtive, "", isCancelable, listner);
    }

    /**
     * One listener serves all three buttons and tells them apart by the id argument, as the
     * handlers above do with BUTTON_POSITIVE.
     */
    static AlertDialog threeButtonDialog(Context context, String title,
                                         String message, String btnpositve, String btnnagtive, String btnneutral,
                                         boolean isCancelable,
                                         android.content.DialogInterface.OnClickListener listner) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(isCancelable);
        builder.setTitle(title);
        builder.setMessage(message);

        builder.setPositiveButton(btnpositve, listner);
        builder.setNegativeButton(btnnagtive, listner);
        builder.setNeutralButton(btnneutral, listner);
        return builder.create();
    }

    /**
     * pos is a thumbnail grid index, which equals the pager index because both lists were built in
     * the same order. The pager jumps to it, then the panel closes.
     */
    @Override
    public void onItemClick(int pos, Object obj) {
        Log.e("aw","onItemClic" + pos);
        this.mViewPager.setCurrentItem(pos);
        handlePagesIconTap();

    }


}
