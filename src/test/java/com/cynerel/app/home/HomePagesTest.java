package com.cynerel.app.home;

import static com.cynerel.app.home.HomeActivityTest.launch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynerel.app.R;
import com.cynerel.app.StubServerTestBase;
import com.cynerel.app.common.api.comics.addwishlist.AddWishListAPIService;
import com.cynerel.app.common.api.comics.addwishlist.IAddWishListApiListener;
import com.cynerel.app.common.api.comics.download.DownloadAPIService;
import com.cynerel.app.common.api.comics.download.IDownloadApiListener;
import com.cynerel.app.common.api.model.ComicItem;
import com.cynerel.app.common.api.model.ComicResponse;
import com.cynerel.app.contact.us.fragments.ContactUsFragment;
import com.cynerel.app.home.activities.HomeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import br.com.mauker.materialsearchview.MaterialSearchView;
import comicserver.ComicServer;

/** The home screen's inner pages: search, My Books, My Wish List and Contact Us. */
public class HomePagesTest extends StubServerTestBase {

    @Test
    public void searchListsMatchesAndTellsOfEmptyAndUnmatchedQueries() {
        HomeActivity home = launch();
        // The right menu icon opens the search bar, and the next lines check that it is open
        // before any query is typed.
        home.findViewById(R.id.menuRightIcon).performClick();
        MaterialSearchView bar = home.findViewById(R.id.searchBar);
        assertTrue(bar.isOpen());

        submit(home, "star");
        // Search results land in a RecyclerView with the same id that My Books uses, inside
        // whatever fragment the search put in the page container.
        RecyclerView results = page(home).findViewById(R.id.mybooks_rv);
        // The adapter only exists once a reply has been handled, so the wait checks for it before
        // counting; the query "star" must give exactly two matches.
        waitUntil(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 2);
        assertEquals("Star Courier: Chapter 1", ((TextView) results.getChildAt(0).findViewById(R.id.comic_title)).getText());

        // An empty query is checked only through the text of the latest toast.
        submit(home, "");
        assertEquals("Enter some text to search", ShadowToast.getTextOfLatestToast());
        submit(home, "no such comic");
        // A query with no match is shown by the tvInvalidSearch view becoming visible.
        waitUntil(() -> page(home).findViewById(R.id.tvInvalidSearch).getVisibility() == View.VISIBLE);
    }

    @Test
    public void searchRetrySendsTheUsersQueryAgain() throws Exception {
        HomeActivity home = launch();
        home.findViewById(R.id.menuRightIcon).performClick();
        // The port is kept so the replacement server listens where the app already points.
        int port = server.getPort();
        server.stop();
        submit(home, "star");
        // With the server down the search fails and the page shows no_data_image, which this test
        // then uses as the retry control.
        waitUntil(() -> page(home).findViewById(R.id.no_data_image).getVisibility() == View.VISIBLE);

        // A fresh ComicServer on the same port replaces the stopped one, and reassigning the field
        // keeps later uses of server on the live instance.
        server = new ComicServer(port);
        server.start();
        // Clicking the image retries, and two results prove the query "star" was sent again rather
        // than an empty one.
        page(home).findViewById(R.id.no_data_image).performClick();
        RecyclerView results = page(home).findViewById(R.id.mybooks_rv);
        waitUntil(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 2);
    }

    @Test
    public void myBooksListsTheDownloadsAndKeepsThemOffline() {
        // Logs in first so the download call below is made as a user.
        logIn();
        AtomicBoolean done = new AtomicBoolean();
        // Registers comic 302 as downloaded through the app's own service; success sets done, and
        // failure turns the server's message into an AssertionError.
        new DownloadAPIService(new WeakReference<>(RuntimeEnvironment.getApplication()), new IDownloadApiListener() {
            @Override
            public void onSuccessDownloadComic(ComicResponse comicResponse) {
                done.set(true);
            }

            @Override
            public void onFailureDownloadComic(String errorMessage) {
                throw new AssertionError(errorMessage);
            }
        }).putDownloadMyBook(302);
        // The service answers through its callback, so the test waits on done before opening any
        // page.
        waitUntil(done::get);

        HomeActivity home = launch();
        // Drawer row 1 opens the My Books page.
        RecyclerView books = openFromDrawer(home, 1).findViewById(R.id.mybooks_rv);
        // getChildCount counts laid-out rows, so a count of one means exactly the one downloaded
        // comic is listed.
        waitUntil(() -> books.getAdapter() != null && books.getChildCount() == 1);
        books.getChildAt(0).performClick();
        // Tapping the row starts the detail screen with the ComicItem under comic_object, and its
        // id must be the downloaded 302.
        assertEquals(Integer.valueOf(302), comicOf(shadowOf(home).getNextStartedActivity()).getId());

        // With the server stopped, a second launch must still list the book, so the list has to
        // come from what the app kept during the first run.
        server.stop();
        HomeActivity offline = launch();
        RecyclerView offlineBooks = openFromDrawer(offline, 1).findViewById(R.id.mybooks_rv);
        waitUntil(() -> offlineBooks.getAdapter() != null && offlineBooks.getChildCount() == 1);
        assertEquals("Cricket Dreams", ((TextView) offlineBooks.getChildAt(0).findViewById(R.id.comic_title)).getText());
    }

    @Test
    public void wishListItemOfTheDrawerListsTheWishes() {
        logIn();
        AtomicBoolean done = new AtomicBoolean();
        // putDownloadMyBook on the wish-list service adds comic 204 to the wish list, and the
        // listener works as in the My Books test.
        new AddWishListAPIService(new WeakReference<>(RuntimeEnvironment.getApplication()), new IAddWishListApiListener() {
            @Override
            public void onSuccessAddWishList(ComicResponse comicResponse) {
                done.set(true);
            }

            @Override
            public void onFailureAddWishList(String errorMessage) {
                throw new AssertionError(errorMessage);
            }
        }).putDownloadMyBook(204);
        waitUntil(done::get);

        HomeActivity home = launch();
        // Drawer row 6 opens My Wish List, as the toolbar title check confirms.
        RecyclerView wishes = openFromDrawer(home, 6).findViewById(R.id.mybooks_rv);
        waitUntil(() -> wishes.getAdapter() != null && wishes.getChildCount() == 1);
        assertEquals("My Wish List", ((TextView) home.findViewById(R.id.titleToolbar)).getText());
        wishes.getChildAt(0).performClick();
        assertEquals(Integer.valueOf(204), comicOf(shadowOf(home).getNextStartedActivity()).getId());
    }

    @Test
    public void myBooksAndWishListRowsShowNothingOfTheirEarlierComic() {
        logIn();
        // Both list routes get the same twelve-entry body, whose last comic carries only its id.
        server.reply("GET /api/comic/download/list", listEndingInABareComic());
        server.reply("GET /api/comic/wish", listEndingInABareComic());
        // Each page is opened in its own newly launched activity, and one helper checks that row
        // 11 of either list is blank.
        assertLastRowIsBare(openFromDrawer(launch(), 1).findViewById(R.id.mybooks_rv));
        assertLastRowIsBare(openFromDrawer(launch(), 6).findViewById(R.id.mybooks_rv));
    }

    @Test
    public void contactUsCallsAndWritesToTheShownAddresses() {
        HomeActivity home = launch();
        // Drawer row 3 puts ContactUsFragment in the page container, as the next line asserts.
        View page = openFromDrawer(home, 3);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.internal_pages_fragment_container) instanceof ContactUsFragment);
        TextView phone = page.findViewById(R.id.contact_phone);
        TextView email = page.findViewById(R.id.contact_email);

        // The phone tap must start ACTION_CALL with a tel: URI built from exactly the number
        // shown.
        phone.performClick();
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + phone.getText(), call.getDataString());
        // The email tap must start ACTION_SEND with the shown address as the only EXTRA_EMAIL
        // entry.
        email.performClick();
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{email.getText().toString()}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    /**
     * Clicks drawer row position and returns the root view of the page it shows. The row is
     * scrolled to and waited for because findViewHolderForAdapterPosition gives null for rows not
     * laid out. The second wait covers the fragment being added after the click, but it passes at
     * once if a fragment is already in the container.
     */
    private static View openFromDrawer(HomeActivity home, int position) {
        RecyclerView items = home.findViewById(R.id.drawerList);
        items.scrollToPosition(position);
        waitUntil(() -> items.findViewHolderForAdapterPosition(position) != null);
        items.findViewHolderForAdapterPosition(position).itemView.performClick();
        waitUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.internal_pages_fragment_container) != null);
        return page(home);
    }

    private static View page(HomeActivity home) {
        // findFragmentById gives null for an empty container and requireView throws for a fragment
        // without a view, so callers use this only once a page is shown.
        return home.getSupportFragmentManager().findFragmentById(R.id.internal_pages_fragment_container).requireView();
    }

    /** Types the query into the search bar and presses the keyboard's search key. */
    private static void submit(HomeActivity home, String query) {
        EditText field = editText(home.findViewById(R.id.searchBar));
        field.setText(query);
        // Sends the search action straight to the field, the same editor-action path the
        // keyboard's search key uses.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The condition holds at once, so this is only a single pass through waitUntil, letting
        // whatever it runs before checking happen after each submit.
        waitUntil(() -> true);
    }

    /**
     * Finds the first EditText under view by a depth-first walk in child order, and returns null
     * if there is none; the search bar's field is reached this way rather than by id.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static ComicItem comicOf(Intent detail) {
        // The detail screen receives the tapped comic as a Serializable extra under comic_object;
        // a missing extra gives null, and the caller's getId then throws.
        return (ComicItem) detail.getSerializableExtra("comic_object");
    }

    /** Twelve comics with the same cover; the last has no title, description, tags or cover. */
    private static JsonObject listEndingInABareComic() {
        JsonArray items = new JsonArray();
        // Comic ids run from 901 to 912 and entry ids from 1 to 12; when i is 12 the title,
        // description, tags and image are skipped, so only the id is set.
        for (int i = 1; i <= 12; i++) {
            JsonObject comic = new JsonObject();
            comic.addProperty("id", 900 + i);
            if (i < 12) {
                comic.addProperty("title", "Comic " + i);
                comic.addProperty("description", "About comic " + i);
                comic.addProperty("tags", "drama");
                // All eleven full comics share one image path, so any row reused for the last
                // comic has held a loaded picture.
                comic.addProperty("image", "images/comic_101.png");
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", i);
            item.add("comic", comic);
            items.add(item);
        }
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        body.add("data", items);
        return body;
    }

    /** Scrolls to the end, so the last row reuses a row that showed another comic. */
    private static void assertLastRowIsBare(RecyclerView list) {
        // Waits for the first row's cover to load, so a recycled row has a picture it could carry
        // over.
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        waitUntil(() -> ((ImageView) list.getChildAt(0).findViewById(R.id.comic_imageview)).getDrawable() != null);
        // A 20,000-pixel scroll is meant to pass the end of the list; RecyclerView stops at its
        // last row and reuses rows leaving the top for those below.
        list.scrollBy(0, 20_000);
        waitUntil(() -> list.findViewHolderForAdapterPosition(11) != null);
        View row = list.findViewHolderForAdapterPosition(11).itemView;
        // Position 11 is the bare comic: each text must be empty rather than left over from the
        // row's earlier comic, and the image must have no drawable.
        for (int id : new int[]{R.id.comic_title, R.id.comic_description, R.id.comic_tags}) {
            assertEquals("", ((TextView) row.findViewById(id)).getText().toString());
        }
        assertNull(((ImageView) row.findViewById(R.id.comic_imageview)).getDrawable());
    }
}
