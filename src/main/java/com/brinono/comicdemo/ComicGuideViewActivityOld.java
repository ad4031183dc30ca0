/*
 * Shows one comic as a pager of page fragments, with header and footer bars that slide in and out,
 * a page counter and a grid of page thumbnails for jumping to a page. onCreate reads the comic and
 * language from the intent extras, or takes the comic from ComicController when the "isRobin"
 * extra is true. It then builds one fragment, tab title and thumbnail URL per page, binds the
 * views and attaches the listeners. Each page change updates the counter and hides the bars, and a
 * thumbnail pick reaches onItemClick, which moves the pager and closes the grid. With the Urdu
 * flag the counter numbers pages from the other end.
 */
package com.brinono.comicdemo;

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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cynerel.app.common.listener.OnListItemClick;
import com.cynerel.app.touchzoom.TouchZoomOptionPagesAdapter;
import com.helper.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ComicGuideViewActivityOld extends FragmentActivity implements OnListItemClick{

    /**
     * Set once in onCreate and then read by the navigation, counter and reading-view methods,
     * which all assume it is non-null.
     */
    VDAWComic comic1 = null;


    /**
     * The {@link ViewPager} that hosts one page of the comic per item.
     */
    public ComicGuideViewPager mViewPager;
    /**
     * Wraps the fragment list built in onCreate, one fragment per comic page in page order.
     */
    private ComicPagerAdapter mSectionsPagerAdapter;
    RecyclerView pagesRv;
    RelativeLayout optionBoxTop,mainContent,optionBoxPages;
    LinearLayout optionBoxBottom;
    TextView pageTitle,pagesCount;
    ImageButton optionBtn,infoBtn,backBtn,readingViewBtn, pagesBtn;
    ImageView pagesCross;
    /**
     * Set from the "isRobin" extra; when true, the comic passed in the intent is replaced by the
     * one from ComicController.
     */
    private boolean isSheeba=false;
    /**
     * Changed only by handleReadingViewToggle, and it picks the icon and tint of the reading-view
     * button.
     */
    boolean readingView=false;
    boolean isUrdu = false;
    /**
     * The LANGUAGE_TYPE value that means Urdu; any other value, including the 0 read when the
     * extra is absent, leaves isUrdu false.
     */
    int IS_URDU = 2;
    String LANGUAGE_TYPE="LANGUAGE_TYPE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comic_guide_view);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // getExtras() must be non-null here. A missing "isRobin" reads as false, and a missing
        // LANGUAGE_TYPE reads as 0, which is not Urdu.
        isSheeba = getIntent().getExtras().getBoolean("isRobin");
        // The "comic" extra must hold a VDAWComic, otherwise this cast throws ClassCastException.
        comic1 = (VDAWComic) getIntent().getExtras().getSerializable("comic");
        isUrdu=getIntent().getExtras().getInt(LANGUAGE_TYPE)==IS_URDU;
        if(isSheeba){
            // Replaces the intent's comic, so the "comic" extra has no effect whenever the flag is
            // true.
            comic1 = ComicController.getSheedahDetectivePages(this);
        }
        // Create one fragment per comic page for the pager adapter.

            List<Fragment> fragmentList = new ArrayList<>();
            List<String> tabTitles = new ArrayList<>();
        List<String> urlList = new ArrayList<>();

            // The three lists stay index-aligned with the comic's pages: index i is the pager
            // position, the tab title and the thumbnail position of the same page.
            for (int i = 0; i < comic1.getComic_pages().size(); i++) {

                VDAWComicPage pg = comic1.getComic_pages().get(i);
                Bundle args = new Bundle();
                args.putSerializable(ComicGuideViewFragment.ARG_KEY_COMIC_PAGE, pg);
                // The index is zero-based, so the first page is titled with "Page:0".
                args.putString(ComicGuideViewFragment.ARG_KEY_TITLE, comic1.getComic_title() + " Page:"+i);
                args.putBoolean(ComicGuideViewFragment.ARG_KEY_BG_COLOR, comic1.isBg_color_dark());
                args.putBoolean(ComicGuideViewFragment.ARG_KEY_LANG_URDU,isUrdu);
                ComicGuideViewFragment fragment = new ComicGuideViewFragment();
                fragment.setArguments(args);
                fragmentList.add(fragment);

                tabTitles.add("page " + i);
                // Thumbnail order matches pager order, which onItemClick relies on when it passes
                // a thumbnail position straight to the pager.
                urlList.add(comic1.getComic_pages().get(i).getUrl());
            }

        mSectionsPagerAdapter = new ComicPagerAdapter(getSupportFragmentManager(), fragmentList,tabTitles, this);
        // Set up the ViewPager with the sections adapter.
         mViewPager = bindView(R.id.container);
        pagesCount = bindView(R.id.pages_count);
        pageTitle = bindView(R.id.page_title);
        mainContent = bindView(R.id.main_content);
        optionBoxTop = bindView(R.id.option_header_top);
        optionBoxBottom = bindView(R.id.option_header_bottom);
        optionBtn = bindView(R.id.options_icon);
        readingViewBtn = bindView(R.id.reading_view);
        // This button, the info button and the options button are hidden, but their click
        // listeners are still attached below.
        readingViewBtn.setVisibility(View.GONE);
        infoBtn = bindView(R.id.info_icon);
        infoBtn.setVisibility(View.GONE);
        backBtn = bindView(R.id.back_icon);
        pagesBtn = bindView(R.id.pages_icon);
        optionBoxPages = bindView(R.id.option_pages_box);
        pagesRv = bindView(R.id.pages_recyclerview);
        pagesCross = bindView(R.id.option_pages_cross);

        // Thumbnails are laid out four per row.
        pagesRv.setLayoutManager(new GridLayoutManager(this,4));
        // The activity is passed along with the URLs; it implements OnListItemClick, whose
        // onItemClick handles a page pick.
        TouchZoomOptionPagesAdapter adapter = new TouchZoomOptionPagesAdapter(urlList,this);
        pagesRv.setAdapter(adapter);

        pagesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlePagesIconTap();
            }
        });

        // The cross and the pages button both flip the same box, so either one opens or closes the
        // grid.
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

        pageTitle.setText(comic1.getComic_title());
        // A dark comic gets the toolbar background with white text and icons, any other gets a
        // white background with black text and icons; MULTIPLY scales each icon pixel by that
        // colour.
        if (comic1.isBg_color_dark()){
            mainContent.setBackgroundColor(ContextCompat.getColor(this, R.color.toolbarBg_vdaw));
            pageTitle.setTextColor(ContextCompat.getColor(this, R.color.colorWhite_vdaw));
            pagesCount.setTextColor(ContextCompat.getColor(this, R.color.colorWhite_vdaw));
            optionBtn.setColorFilter(ContextCompat.getColor(this, R.color.colorWhite_vdaw), PorterDuff.Mode.MULTIPLY);
            infoBtn.setColorFilter(ContextCompat.getColor(this, R.color.colorWhite_vdaw), PorterDuff.Mode.MULTIPLY);
            pagesBtn.setColorFilter(ContextCompat.getColor(this, R.color.colorWhite_vdaw), PorterDuff.Mode.MULTIPLY);
            readingViewBtn.setColorFilter(ContextCompat.getColor(this, R.color.colorWhite_vdaw), PorterDuff.Mode.MULTIPLY);
            backBtn.setColorFilter(ContextCompat.getColor(this, R.color.colorWhite_vdaw), PorterDuff.Mode.MULTIPLY);
        }else{
            mainContent.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite_vdaw));
            pageTitle.setTextColor(ContextCompat.getColor(this, R.color.colorBlack_vdaw));
            pagesCount.setTextColor(ContextCompat.getColor(this, R.color.colorBlack_vdaw));
            optionBtn.setColorFilter(ContextCompat.getColor(this, R.color.colorBlack_vdaw), PorterDuff.Mode.MULTIPLY);
            infoBtn.setColorFilter(ContextCompat.getColor(this, R.color.colorBlack_vdaw), PorterDuff.Mode.MULTIPLY);
            pagesBtn.setColorFilter(ContextCompat.getColor(this, R.color.colorBlack_vdaw), PorterDuff.Mode.MULTIPLY);
            readingViewBtn.setColorFilter(ContextCompat.getColor(this, R.color.colorBlack_vdaw), PorterDuff.Mode.MULTIPLY);
            backBtn.setColorFilter(ContextCompat.getColor(this, R.color.colorBlack_vdaw), PorterDuff.Mode.MULTIPLY);
        }
        // The adapter has to be set before setCurrentItem, because the pager can only move to an
        // item once it has a page count.
        mViewPager.setAdapter(mSectionsPagerAdapter);

        // Urdu comics are read right to left, so start at the end
        if(isUrdu)
            mViewPager.setCurrentItem(comic1.getComic_pages().size(),true);

        // The listener is added after the initial jump, so that jump is not reported to it, which
        // is why the counter is set by hand at the end of onCreate.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pageNum) {
                updatePagesCounter(pageNum);
                // Any page change, by swipe, thumbnail or arrow method, also hides the bars.
                toggleHeaderOption(false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //To set first page number
        updatePagesCounter(mViewPager.getCurrentItem());
    }

    /**
     * Moves one page forward but stops at the last index; with 5 pages, position 2 goes to 3 and
     * position 4 stays at 4.
     */
    public void moveNextPage(){
        int lastItem = comic1.getComic_pages().size() - 1;
        int newItem = lastItem;
        if(mViewPager.getCurrentItem()<comic1.getComic_pages().size()-1){
            newItem=mViewPager.getCurrentItem()+1;
        }
        mViewPager.setCurrentItem(newItem);
    }
    /**
     * Moves one page back but stops at 0, so position 0 stays at 0.
     */
    public void movePreviosPage(){
        int newItem = 0;
        if(mViewPager.getCurrentItem()>0){
            newItem=mViewPager.getCurrentItem()-1;
        }
        mViewPager.setCurrentItem(newItem);
    }

    /**
     * Turns the zero-based position into a one-based number, reversed for Urdu. With 10 pages,
     * position 0 shows "1 out of 10" normally, while for Urdu it gives 10 + 1 - 1 and shows "10
     * out of 10", and position 9 shows "1 out of 10".
     */
    public void updatePagesCounter(int pageNum){

        int pgNo = pageNum +1;
        pgNo = isUrdu ? comic1.getComic_pages().size()+1 - pgNo : pgNo;
        pagesCount.setText(pgNo + " out of " + comic1.getComic_pages().size());
    }
    /**
     * When turned off, the button goes back to the same white or black tint onCreate chose for the
     * comic's background.
     */
    public void handleReadingViewToggle(){
        readingView = !readingView;
        if(readingView){
            readingViewBtn.setImageResource(R.drawable.icon_reading_on);
            readingViewBtn.setColorFilter(ContextCompat.getColor(this, R.color.colorRed_vdaw), PorterDuff.Mode.MULTIPLY);
        }else{
            readingViewBtn.setImageResource(R.drawable.icon_reading_off);
            if(comic1.isBg_color_dark()){
                readingViewBtn.setColorFilter(ContextCompat.getColor(this, R.color.colorWhite_vdaw), PorterDuff.Mode.MULTIPLY);
            }else{
                readingViewBtn.setColorFilter(ContextCompat.getColor(this, R.color.colorBlack_vdaw), PorterDuff.Mode.MULTIPLY);
            }
        }
    }
    /**
     * An open thumbnail grid takes priority: the tap closes the grid and leaves the bars alone.
     * Otherwise the bars are flipped based on the top box's visibility only.
     */
    public void toggleHeaderOption(){
        if(isPagesOptionVisible()){
            handlePagesIconTap();
        }else {
            if (optionBoxTop.getVisibility() == View.VISIBLE) {
                toggleHeaderOption(false);
            } else {
                toggleHeaderOption(true);
            }
        }
    }
    public boolean isPagesOptionVisible(){
        return optionBoxPages.getVisibility()==View.VISIBLE;
    }
    public boolean isHeaderVisible(){
        return optionBoxTop.getVisibility()==View.VISIBLE;
    }
    /**
     * Showing moves each box out by its own height (the top one up, the bottom one down), makes it
     * visible, then slides it to 0 and full alpha over 500 ms. Hiding slides and fades them back
     * out over 250 ms and sets GONE only when the animation ends, so the boxes stay laid out while
     * they move. getHeight is 0 before layout, so an early call gives no slide offset.
     */
    public void toggleHeaderOption(boolean show){
        if(show){
            optionBoxTop.setTranslationY(-optionBoxTop.getHeight());
            optionBoxTop.setVisibility(View.VISIBLE);
            optionBoxTop.animate().translationY(0f).alpha(1.0f).setDuration(500)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
            optionBoxBottom.setTranslationY(optionBoxBottom.getHeight());
            optionBoxBottom.setVisibility(View.VISIBLE);
            optionBoxBottom.animate().translationY(0f).alpha(1.0f).setDuration(500)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
        }else{
            optionBoxTop.animate().translationY(-optionBoxTop.getHeight()).alpha(0.0f)
                    .setDuration(250).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    optionBoxTop.setVisibility(View.GONE);
                }
            });
            optionBoxBottom.animate().translationY(optionBoxBottom.getHeight()).alpha(0.0f)
                    .setDuration(250).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    optionBoxBottom.setVisibility(View.GONE);
                }
            });
        }

    }
    /**
     * Stops any slide in progress and leaves both boxes at the position and alpha they had
     * reached; their visibility is not changed here.
     */
    public void hideHeaderOption(){
        optionBoxTop.animate().cancel();
        optionBoxBottom.animate().cancel();
    }

    /**
     * The result type is unchecked, so a wrong target type fails with ClassCastException where
     * the result is assigned.
     */
    public <V extends View> V bindView(int resId) {
        return findViewById(resId);
    }


    /**
     * Only flips the grid's visibility, with no animation.
     */
    public void handlePagesIconTap(){
        if(optionBoxPages.getVisibility()==View.VISIBLE){
            optionBoxPages.setVisibility(View.GONE);
        }else{
            optionBoxPages.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Back closes an open thumbnail grid first; only when the grid is hidden does it leave the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if(optionBoxPages.getVisibility()==View.VISIBLE){
            optionBoxPages.setVisibility(View.GONE);
        }else{
            super.onBackPressed();
        }
    }

    /**
     * The positive button, labelled with R.string.toggle_urdu, only shows a toast, and the
     * negative one does nothing. Both first cancel the dialog.
     */
    public void handleOptionIconTap(){
        showErrorPopup(this, "Option", "Setting coming soon", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.cancel();
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:

                        ToastUtil.showMsgShort(ComicGuideViewActivityOld.this,optionBtn, "Coming Soon!!!");

                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        // User pressed NO button. Do Nothing
                        break;
                }
            }
        }, R.string.toggle_urdu, R.string.cancel);

    }
    /**
     * Uses the same two-button dialog and toast as handleOptionIconTap, with a different message.
     */
    public void handleInfoIconTap(){
        showErrorPopup(this, "Option", "You're reading a comic", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.cancel();
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:

                        ToastUtil.showMsgShort(ComicGuideViewActivityOld.this,optionBtn, "Coming Soon!!!");

                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        // User pressed NO button. Do Nothing
                        break;
                }
            }
        }, R.string.toggle_urdu, R.string.cancel);

    }

    /**
     * Nothing is shown once the activity is finishing, so no dialog is attached to a window that
     * is going away. Both labels are upper-cased.
     */
    public static void showErrorPopup(Activity activity, String _title, String _message,
                                      DialogInterface.OnClickListener dialogInterface,int positiveBtnStringRes, int negativeBtnStringRes) {
        if (!activity.isFinishing()) {
            AlertDialog dialog = twoButtonDialog(activity, _title,
                    _message, activity.getString(positiveBtnStringRes).toUpperCase()
                    , activity.getString(negativeBtnStringRes).toUpperCase(),
                    false, dialogInterface);
            dialog.show();


            // The buttons are coloured only after show(), because AlertDialog.getButton returns
            // null before the dialog has been created.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.colorRed_vdaw));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.colorRed_vdaw));
        }

    }


    /**
     * Passes an empty neutral label and uses onDismiss as the cancelable flag; with false, as
     * showErrorPopup passes, back and outside taps do not close the dialog.
     */
    static AlertDialog twoButtonDialog(Context context, final String title, String message, String posBtn, String negaBtn,
                                       boolean onDismiss, DialogInterface.OnClickListener listener) {
        return threeButtonDialog(context, title, message, posBtn, negaBtn, "", onDismiss, listener);

    }
    /**
     * The same listener is set on all three buttons, so it must tell them apart by the which
     * argument.
     */
    static AlertDialog threeButtonDialog(Context context, final String title, String message, String posBtn, String negaBtn, String neutralBtn,
                                         boolean onDismiss, DialogInterface.OnClickListener listener) {


        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(onDismiss);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(posBtn, listener);
        builder.setNegativeButton(negaBtn, listener);
        builder.setNeutralButton(neutralBtn,listener);
        return builder.create();
    }

    /**
     * pos is a thumbnail position and therefore also a pager position; the grid is closed
     * afterwards because the pick was made inside it.
     */
    @Override
    public void onItemClick(int pos, Object obj) {
        Log.e("aw","onItemClic"+pos);
        mViewPager.setCurrentItem(pos);
        handlePagesIconTap();
    }
}
