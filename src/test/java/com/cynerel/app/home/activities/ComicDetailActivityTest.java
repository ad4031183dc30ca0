package com.cynerel.app.home.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brinono.comicdemo.ComicGuideViewActivityOld;
import com.cynerel.app.R;
import com.cynerel.app.StubServerTestBase;
import com.cynerel.app.comicpreview.activities.NewComicPreviewImageActivity;
import com.cynerel.app.common.api.model.CategoryItem;
import com.cynerel.app.common.api.model.CategoryResponse;
import com.cynerel.app.common.api.model.Collection;
import com.cynerel.app.common.api.model.Comic;
import com.cynerel.app.common.api.model.ComicItem;
import com.cynerel.app.common.api.model.DownloadedComics;
import com.cynerel.app.common.managers.PrivateSharedPreferencesManager;
import com.cynerel.app.common.managers.RealmManager;
import com.cynerel.app.common.managers.RequestManager;
import com.cynerel.app.login.activities.LoginActivity;
import com.cynerel.app.login.api.call.LoginAPIService;
import com.cynerel.app.login.api.model.LoginResponse;
import com.cynerel.app.login.listener.ILoginListener;
import com.cynerel.app.touchzoom.TouchZoomActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

public class ComicDetailActivityTest extends StubServerTestBase {

    @Test
    public void showsTheComicsDetailsAndKeepsThemForOfflineUse() throws Exception {
        // Comic 101 comes from the categories reply, while the fields below come from the detail
        // load that opening the activity starts.
        ComicItem item = comicItem(101);
        ComicDetailActivity activity = open(item);

        assertEquals("The Lantern Keeper", text(activity, R.id.comic_title));
        assertEquals("Issue 1", text(activity, R.id.comic_issue_title));
        assertEquals("10+", text(activity, R.id.comic_age_group));
        // Each field carries the label the screen adds, so these checks cover the formatting as
        // well as the data.
        assertEquals("Released: 10 Jan 2020", text(activity, R.id.comic_released_date));
        assertEquals("Published by: Harbor Ink", text(activity, R.id.comic_published_by));
        assertEquals("Pages: 3", text(activity, R.id.comic_pages_count));
        assertEquals("A girl guards the last lantern of a drowned city.", text(activity, R.id.comic_summary));
        assertEquals("Written by: Sana Malik", text(activity, R.id.comic_written_by));
        assertEquals("Art by: Omar Ridge", text(activity, R.id.comic_art_by));
        assertEquals("Translated by: Hira Qadir", text(activity, R.id.comic_translated_by));
        assertEquals("Genre: Adventure | Fantasy", text(activity, R.id.comic_genre));

        // A second open with the server stopped still shows the title and page count, which only
        // holds if the first open stored the detail.
        server.stop();
        ComicDetailActivity offline = open(item);
        assertEquals("The Lantern Keeper", text(offline, R.id.comic_title));
        assertEquals("Pages: 3", text(offline, R.id.comic_pages_count));
    }

    @Test
    public void failingLoadWithNothingKeptSaysSo() throws Exception {
        ComicItem item = comicItem(102);
        // Comic 102 has not been opened in this test, so with the server down nothing is stored
        // for it.
        server.stop();
        ComicDetailActivity activity = open(item);
        assertEquals("Unable to load comic details.", latestDialogMessage());

        // Read has no detail to open either.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        activity.findViewById(R.id.comic_browse_book).performClick();
        assertEquals("Unable to load comic details.", latestDialogMessage());
    }

    @Test
    public void keptSingleLanguageComicWithoutPageListShowsNoPages() throws Exception {
        ComicItem item = comicItem(102);
        // Takes the real detail of 102 from the server and removes comicPages before storing it,
        // so the stored comic has no page list.
        JsonObject detail = get("api/comic/detail/102").getAsJsonObject().getAsJsonObject("data");
        detail.remove("comicPages");
        // Gson maps the altered JSON onto the Comic model, and RealmManager stores it as if an
        // earlier visit had loaded it.
        RealmManager.getInstance().insert(new Gson().fromJson(detail, Comic.class));
        server.stop();

        ComicDetailActivity activity = open(item);
        assertEquals("Clockwork Alley", text(activity, R.id.comic_title));
        // With no page list the count reads 0 and the screen still shows the title.
        assertEquals("Pages: 0", text(activity, R.id.comic_pages_count));
    }

    @Test
    public void languageSwitchRebuildsThePreviewForTheChosenLanguage() throws Exception {
        ComicDetailActivity activity = open(comicItem(101));
        View langSwitch = activity.findViewById(R.id.swLang);
        // Comic 101 has pages in two languages, so the switch is shown; tapping position 0 of the
        // strip sends the first language's page list.
        assertEquals(View.VISIBLE, langSwitch.getVisibility());
        assertEquals(Arrays.asList("images/page_1011.png", "images/page_1012.png", "images/page_1013.png"),
                previewList(activity, 0));

        ((ViewGroup) langSwitch).getChildAt(1).performClick();

        // After the second switch option is picked, the page count stays 3 and the preview list
        // holds the other language's three pages.
        assertEquals("Pages: 3", text(activity, R.id.comic_pages_count));
        assertEquals(Arrays.asList("images/page_1014.png", "images/page_1015.png", "images/page_1016.png"),
                previewList(activity, 0));
    }

    @Test
    public void tappingAPreviewPageShowsItFullScreenAmongTheOthers() throws Exception {
        // 303 has Urdu pages only: its strip shows them, and no language switch.
        ComicDetailActivity activity = open(comicItem(303));
        assertEquals(View.GONE, activity.findViewById(R.id.swLang).getVisibility());

        // Tapping position 1 starts NewComicPreviewImageActivity with every page of the strip, not
        // only the tapped one.
        tapPreview(activity, 1);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewComicPreviewImageActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(Arrays.asList("images/page_3031.png", "images/page_3032.png"),
                preview.getStringArrayListExtra("COMIC_PREVIEW_LIST"));

        // Building the preview from that intent gives a pager with both pages and position 1
        // current, so the tapped index also travels in the intent.
        NewComicPreviewImageActivity full = Robolectric.buildActivity(NewComicPreviewImageActivity.class, preview).setup().get();
        ViewPager pager = full.findViewById(R.id.preview_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void loggedInUserAddsTheComicToTheWishList() throws Exception {
        logIn();
        ComicDetailActivity activity = open(comicItem(201));
        activity.findViewById(R.id.comic_add_wishlist_btn).performClick();
        // The success message appears in a dialog only after the server replies, so the test waits
        // for it.
        waitUntil(() -> "Comic successfully added in your WishList".equals(latestDialogMessage()));
    }

    @Test
    public void wishListAndDownloadRefusedByTheServerShowItsMessage() throws Exception {
        logIn();
        ComicDetailActivity activity = open(comicItem(201));
        // Both PUT calls now get success false with an error message, and the activity must show
        // that message.
        server.reply("PUT /api/comic/wish", refusal("Wish list is full"));
        server.reply("PUT /api/comic/download", refusal("Download limit reached"));

        activity.findViewById(R.id.comic_add_wishlist_btn).performClick();
        waitUntil(() -> "Wish list is full".equals(latestDialogMessage()));
        activity.findViewById(R.id.comic_browse_book).performClick();
        waitUntil(() -> "Download limit reached".equals(latestDialogMessage()));
        // A refused download leaves nothing marked downloaded in Realm and starts no reader.
        assertFalse(RealmManager.getInstance().checkComicDownloaded(201));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * message is placed into the JSON text without escaping, so it must not contain quotes or
     * backslashes.
     */
    private static JsonObject refusal(String message) {
        return JsonParser.parseString("{\"success\":false,\"data\":null,\"error\":{\"message\":\"" + message + "\"}}")
                .getAsJsonObject();
    }

    @Test
    public void loggedInUserRatesTheComicAfterConfirming() throws Exception {
        logIn();
        ComicDetailActivity activity = open(comicItem(402));
        // Touching the fourth star of comic 402 first asks for confirmation, and only confirming
        // sends the rating.
        touchStar(activity, 4);
        assertEquals("Do you want to rate this comic?", latestDialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "Comic has been rated successfully".equals(latestDialogMessage()));
    }

    @Test
    public void loggedOutUserIsLedToLoginForTheWishListAndToldOnRating() throws Exception {
        ComicDetailActivity activity = open(comicItem(201));
        // Without a login, touching a star only brings up a dialog saying so.
        touchStar(activity, 3);
        assertEquals("You are not Logged In", latestDialogMessage());

        activity.findViewById(R.id.comic_add_wishlist_btn).performClick();
        assertEquals("Login required for adding this comic in your WishList?", latestDialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs pending main-thread work so the start of LoginActivity that follows the
        // confirmation has happened before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void readDownloadsTheComicOnceAndOpensTheChosenReader() throws Exception {
        // The home screen signs a logged-out user in with the default account, which gives the token.
        new LoginAPIService(new WeakReference<>(RuntimeEnvironment.getApplication()), ignoringListener())
                .loginUserWithDefaultCredentials(RequestManager.getLoginRequest("default.user@mail.example", "YOUR_DEFAULT_PASSWORD"));
        // Waits until the login has stored a token, which the Read download depends on here.
        waitUntil(() -> PrivateSharedPreferencesManager.getInstance().getToken() != null);
        ComicDetailActivity activity = open(comicItem(101));

        // The first Read downloads the comic and marks it in Realm, then starts TouchZoomActivity
        // with LANGUAGE_TYPE 1 for the switch's first option.
        activity.findViewById(R.id.comic_browse_book).performClick();
        waitUntil(() -> RealmManager.getInstance().checkComicDownloaded(101));
        Intent reader = shadowOf(activity).getNextStartedActivity();
        assertEquals(TouchZoomActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(1, reader.getIntExtra("LANGUAGE_TYPE", 0));

        // Downloaded already: no call (the server is gone), the guided view as the settings now say, in Urdu.
        server.stop();
        // setVdawGVon(true) makes Read open ComicGuideViewActivityOld instead of
        // TouchZoomActivity, as the assertion below shows.
        PrivateSharedPreferencesManager.getInstance().setVdawGVon(true);
        ((ViewGroup) activity.findViewById(R.id.swLang)).getChildAt(1).performClick();
        // With the server stopped, this Read can only work from the stored download, and picking
        // the second option gives LANGUAGE_TYPE 2.
        activity.findViewById(R.id.comic_browse_book).performClick();
        reader = shadowOf(activity).getNextStartedActivity();
        assertEquals(ComicGuideViewActivityOld.class.getName(), reader.getComponent().getClassName());
        assertEquals(2, reader.getIntExtra("LANGUAGE_TYPE", 0));
        assertTrue(reader.hasExtra("comic"));
    }

    @Test
    public void readingAComicWhosePagesLackSizesSaysTheDataIsCorrupted() throws Exception {
        ComicItem item = comicItem(102);
        JsonObject detail = get("api/comic/detail/102").getAsJsonObject().getAsJsonObject("data");
        // Strips width and height from every page, then stores both the detail and a
        // DownloadedComics entry, so Read takes the downloaded path and meets pages without sizes.
        for (JsonElement page : detail.getAsJsonArray("comicPages")) {
            page.getAsJsonObject().remove("width");
            page.getAsJsonObject().remove("height");
        }
        RealmManager.getInstance().insert(new Gson().fromJson(detail, Comic.class));
        RealmManager.getInstance().insert(new DownloadedComics(item));
        server.stop();

        ComicDetailActivity activity = open(item);
        activity.findViewById(R.id.comic_browse_book).performClick();
        // Missing page sizes bring up the corrupted-data dialog, and no reader starts.
        assertEquals("Error data corrupted.", latestDialogMessage());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // The comic as the home lists hand it over: a ComicItem from the server's categories.
    private ComicItem comicItem(int id) throws Exception {
        // Walks categories, then collections, then comics, and returns the first ComicItem whose
        // id matches; an id found nowhere fails the test.
        CategoryResponse categories = new Gson().fromJson(get("api/comic/categories"), CategoryResponse.class);
        for (CategoryItem category : categories.getDataList()) {
            for (Collection collection : category.getCollections()) {
                for (ComicItem comic : collection.getComics()) {
                    if (comic.getId() == id) {
                        return comic;
                    }
                }
            }
        }
        throw new AssertionError("no comic " + id);
    }

    private JsonElement get(String path) throws Exception {
        // Reads from the live server port, so it has to be called before server.stop().
        URL url = new URL("http://127.0.0.1:" + server.getPort() + "/" + path);
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            // Returns the whole reply with its envelope, and callers pick out data themselves.
            return JsonParser.parseReader(in);
        }
    }

    private ComicDetailActivity open(ComicItem item) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComicDetailActivity.class)
                .putExtra("IS_MY_COMIC_BOOK", false).putExtra("comic_object", item);
        // setup() takes the activity through create, start and resume, which starts the detail
        // load.
        ComicDetailActivity activity = Robolectric.buildActivity(ComicDetailActivity.class, intent).setup().get();
        // Ends once a title is shown or a dialog is up, so both a loaded comic and a failed load
        // end the wait.
        waitUntil(() -> !text(activity, R.id.comic_title).isEmpty() || latestDialogMessage() != null);
        return activity;
    }

    /**
     * The login callbacks do nothing, because the test watches the stored token instead.
     */
    private static ILoginListener ignoringListener() {
        return new ILoginListener() {
            @Override
            public void onLoginSuccess(LoginResponse object) {
            }

            @Override
            public void onLoginFailure(String errorMessage) {
            }
        };
    }

    private static String text(ComicDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String latestDialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Gives null when no dialog was shown or the latest one is no longer showing, so a
        // dismissed message is not read again.
        return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
    }

    private static void tapPreview(ComicDetailActivity activity, int position) {
        // Runs pending main-thread work so the strip has laid out its rows, since
        // findViewHolderForAdapterPosition gives null for rows not laid out.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView strip = activity.findViewById(R.id.comic_preivew_slider);
        strip.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.comic_imageview).performClick();
    }

    private static ArrayList<String> previewList(ComicDetailActivity activity, int position) {
        tapPreview(activity, position);
        // getNextStartedActivity takes that intent off the queue, so later checks see only
        // activities started after it.
        return shadowOf(activity).getNextStartedActivity().getStringArrayListExtra("COMIC_PREVIEW_LIST");
    }

    private static void touchStar(ComicDetailActivity activity, int star) {
        shadowOf(Looper.getMainLooper()).idle();
        View bar = activity.findViewById(R.id.comic_ratingbar_rate_now);
        // A zero width would put every touch at x 0, so the bar must be laid out first.
        assertFalse(bar.getWidth() == 0);
        // Aims at the middle of a star: on a 500-pixel bar, star 4 gives 500 × 3.5 / 5 = 350,
        // inside the 300 to 400 span of the fourth star.
        float x = bar.getWidth() * (star - 0.5f) / 5;
        // A down and then an up at the same point, with y at 1, makes a tap on that star.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
    }
}
