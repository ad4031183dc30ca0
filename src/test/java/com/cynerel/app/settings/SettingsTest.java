/*
 * Exercises the pages reached from HomeActivity's Settings drawer entry: the theme and guided-view
 * choices, profile, avatar and password editing, help, privacy policy, app version, and the two
 * long-press dialogs that switch the API server and the image host. Each test opens Settings with
 * openFromDrawer(4) from HomeDrawerTestBase. It then works on the page on top of the inner-page
 * container through view, click and the local helpers type and answerDialog, and tests that edit
 * the account call logIn first. Stored values are read back through
 * PrivateSharedPreferencesManager and RealmManager. The two server tests replace the inherited
 * server field, so later calls have to reach the new server.
 */
package com.cynerel.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cynerel.app.R;
import com.cynerel.app.common.fragments.UrlChangeDialogFragment;
import com.cynerel.app.common.managers.ImageLoadManager;
import com.cynerel.app.common.managers.PrivateSharedPreferencesManager;
import com.cynerel.app.common.managers.RealmManager;
import com.cynerel.app.common.utils.ImagesURLUtils;
import com.cynerel.app.home.activities.HomeActivity;
import com.cynerel.app.settings.fragments.ChangePasswordFragment;
import com.cynerel.app.settings.fragments.EditProfileFragment;
import com.cynerel.app.settings.fragments.NewSettingFragment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import comicserver.ComicServer;

public class SettingsTest extends HomeDrawerTestBase {

    private PrivateSharedPreferencesManager prefs() {
        return PrivateSharedPreferencesManager.getInstance();
    }

    /**
     * Presses the given button of the newest AlertDialog, then idles the looper so that the work
     * its handler posted has run.
     */
    private void answerDialog(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        idle();
    }

    /**
     * view resolves ids against the page on top, so the field must belong to the page that is
     * currently shown.
     */
    private void type(int id, String text) {
        this.<EditText>view(id).setText(text);
    }

    @Test
    public void themeChangesAfterConfirmAndIsKeptOnRestart() {
        openFromDrawer(4);
        click(R.id.radio_light);
        // Cancelling the confirmation must leave the stored theme at 0 and put the dark radio
        // back.
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, prefs().getCurrentTheme());
        assertTrue(this.<RadioButton>view(R.id.radio_dark).isChecked());

        click(R.id.radio_light);
        // Confirming stores theme 1 and restarts the activity, and the restart intent is then
        // taken from the started list.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, prefs().getCurrentTheme());
        Intent restart = shadowOf(home).getNextStartedActivity();
        HomeActivity restarted = Robolectric.buildActivity(HomeActivity.class, restart).setup().get();
        TypedValue isLight = new TypedValue();
        // isLightTheme resolves to non-zero data only when a light theme is applied to the
        // restarted activity.
        restarted.getTheme().resolveAttribute(R.attr.isLightTheme, isLight, true);
        assertTrue(isLight.data != 0);
        TabLayout tabs = restarted.findViewById(R.id.tablayout);
        // The tab colours are applied asynchronously, so the test waits until the text turns
        // black.
        waitUntil(() -> tabs.getTabTextColors().getDefaultColor() == Color.BLACK);
        int bar = ((MaterialShapeDrawable) tabs.getBackground()).getFillColor().getDefaultColor();
        // A luminance above 0.5 means that the tab bar's fill colour is light.
        assertTrue(ColorUtils.calculateLuminance(bar) > 0.5);
    }

    @Test
    public void guidedViewRadiosStoreTheChoiceTheReaderReads() {
        openFromDrawer(4);
        // Choosing "on" must store the guided-view flag at once, with no confirmation dialog.
        click(R.id.radio_vdaw_gv_on);
        assertTrue(prefs().isVdawGVon());

        // opened again with guided view already on: choosing "on" keeps it on
        home.onBackPressed();
        // Going back and tapping Settings again rebuilds the page from the stored flag, which
        // shows that the choice persisted.
        idle();
        tapDrawer(4);
        assertTrue(this.<RadioButton>view(R.id.radio_vdaw_gv_on).isChecked());
        click(R.id.radio_vdaw_gv_on);
        assertTrue(prefs().isVdawGVon());
        click(R.id.radio_vdaw_gv_off);
        assertFalse(prefs().isVdawGVon());
    }

    @Test
    public void editProfileChecksAndSavesNameAndEmail() {
        logIn();
        openFromDrawer(4);
        // An empty name and a malformed address must keep the profile editor open.
        click(R.id.tvEditProfile);
        type(R.id.editTextUsername, "");
        type(R.id.editTextEmailAddress, "not-an-address");
        click(R.id.buttonSave);
        assertTrue(top() instanceof EditProfileFragment);

        type(R.id.editTextUsername, "New Name");
        type(R.id.editTextEmailAddress, "new.name@mail.example");
        // Valid input is saved and the editor closes back to the settings page, whose header shows
        // the new values.
        click(R.id.buttonSave);
        assertTrue(top() instanceof NewSettingFragment);
        assertEquals("New Name", this.<TextView>view(R.id.tvUsername).getText().toString());
        assertEquals("new.name@mail.example", this.<TextView>view(R.id.tvUserEmail).getText().toString());
        assertEquals("New Name", this.<TextView>drawerView(R.id.menu_user_name).getText().toString());
    }

    @Test
    public void chosenAvatarShowsInDrawerAndSettings() {
        logIn();
        openFromDrawer(4);
        // The second tap hits the view with the same id on the profile editor, and that opens the
        // avatar grid.
        click(R.id.tvEditProfile);
        click(R.id.tvEditProfile);
        // Confirm stays hidden until an avatar is chosen.
        assertEquals(View.GONE, view(R.id.buttonConfirmAvatar).getVisibility());
        RecyclerView grid = view(R.id.recyclerViewAvatar);
        assertEquals(35, grid.getAdapter().getItemCount());
        // Position 2 is the third avatar, which is why avatar3 is expected below.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        assertTrue(grid.findViewHolderForAdapterPosition(2).itemView.isSelected());
        click(R.id.buttonConfirmAvatar);

        assertTrue(top() instanceof NewSettingFragment);
        // The chosen avatar is stored in the user's image URL as its drawable resource id in
        // string form.
        assertEquals(String.valueOf(R.drawable.avatar3), RealmManager.getInstance().getLoggedInUser().getImageUrl());
        // getCreatedFromResId shows that both the settings image and the drawer image were loaded
        // from that same resource.
        assertEquals(R.drawable.avatar3, shadowOf(this.<ImageView>view(R.id.menu_user_image).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.avatar3, shadowOf(this.<ImageView>drawerView(R.id.menu_user_image).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void changePasswordChecksOldAndNewAndSaves() {
        logIn();
        openFromDrawer(4);
        // the password row masks the password instead of holding it
        assertFalse(this.<TextView>view(R.id.tvPasswordChange).getText().toString().contains(PASSWORD));
        click(R.id.tvPassword);
        // Each row gives old, new and confirm; every row must keep the page open and leave the
        // stored value unchanged.
        String[][] refused = {
                {"wrong", "next-secret", "next-secret"},      // old password not the stored one
                {PASSWORD, "next-secret", "other-secret"},    // new and confirm differ
                {PASSWORD, PASSWORD, PASSWORD},               // new equals old
        };
        for (String[] fields : refused) {
            type(R.id.editTextOldPassword, fields[0]);
            type(R.id.editTextNewPassword, fields[1]);
            type(R.id.editTextConfirmPassword, fields[2]);
            click(R.id.buttonSave);
            assertTrue(top() instanceof ChangePasswordFragment);
            assertEquals(PASSWORD, prefs().getTipTronic());
        }
        // The old-password field still holds PASSWORD from the last refused row, so only the new
        // pair is typed again.
        type(R.id.editTextNewPassword, "next-secret");
        type(R.id.editTextConfirmPassword, "next-secret");
        click(R.id.buttonSave);
        assertTrue(top() instanceof NewSettingFragment);
        assertEquals("next-secret", prefs().getTipTronic());
    }

    @Test
    public void helpExpandsAQuestionToItsAnswer() {
        openFromDrawer(4);
        click(R.id.tvHelpLabel);
        ExpandableListView faqs = view(R.id.rvFaqs);
        // rows counts the rows shown before any group is expanded.
        int rows = faqs.getCount();
        // Clicking list position 1 expands group 1; nothing above it is expanded, so the list
        // position and the group index are the same.
        faqs.performItemClick(faqs.getChildAt(1), 1, faqs.getItemIdAtPosition(1));
        idle();
        assertTrue(faqs.isGroupExpanded(1));
        // Expanding the group adds exactly one child row, its answer, which lands right after it
        // at position 2.
        assertEquals(rows + 1, faqs.getCount());
        TextView answer = (TextView) faqs.getChildAt(2);
        assertTrue(answer.getText().length() > 0);
    }

    @Test
    public void privacyPolicyAndAppVersionShowTheirText() {
        openFromDrawer(4);
        click(R.id.tvPrivacyLabel);
        assertTrue(this.<TextView>view(R.id.textPrivacyPolicy).getText().toString().contains("We do not sell your details"));

        home.onBackPressed();
        idle();
        tapDrawer(4);
        click(R.id.tvAppVersion);
        // The version page's text must end with the expected version string.
        assertTrue(this.<TextView>view(R.id.textViewCurrentVersion).getText().toString().endsWith("0.9.200424"));
    }

    @Test
    public void serverUrlFromVersionLongPressIsUsedByTheNextCalls() throws Exception {
        openFromDrawer(4);
        // The long press opens the URL dialog fragment tagged "Change Url", which is found through
        // the framework fragment manager and not the support one.
        view(R.id.tvAppVersion).performLongClick();
        idle();
        UrlChangeDialogFragment dialog = (UrlChangeDialogFragment) home.getFragmentManager().findFragmentByTag("Change Url");
        View form = dialog.getmRootView();
        // A second ComicServer is started, and its port is read back to build the custom URL.
        ComicServer other = new ComicServer(0);
        other.start();
        String otherUrl = "http://127.0.0.1:" + other.getPort() + "/api/";
        form.findViewById(R.id.chCustomTestUrl).performClick();
        ((EditText) form.findViewById(R.id.etCustomUrl)).setText(otherUrl);
        form.findViewById(R.id.btnOk).performClick();
        idle();
        // The typed URL is stored exactly as typed and flagged as custom.
        assertEquals(otherUrl, prefs().getServerUrl());
        assertTrue(prefs().isCustomerUrl());

        // The old server is stopped and the field replaced, so logIn can only succeed if its calls
        // go to the new URL.
        server.stop();
        server = other;
        logIn();
    }

    @Test
    public void imageHostFromVersionLongPressServesTheImages() throws Exception {
        openFromDrawer(4);
        // A plain click opens the App version page, and the long press inside imageHostDialog then
        // opens the host dialog.
        click(R.id.tvAppVersion);
        androidx.appcompat.app.AlertDialog dialog = imageHostDialog("");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // An empty host is refused with this message, and the stored base URL stays that of the
        // first server.
        assertEquals("Enter IP address", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("http://127.0.0.1:" + server.getPort() + "/", prefs().getBaseURL());

        ComicServer other = new ComicServer(0);
        other.start();
        String otherHost = "http://127.0.0.1:" + other.getPort() + "/";
        imageHostDialog(otherHost).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // With a host set, filterURLwithBaseConfig puts it in front of a relative path:
        // images/comic_101.png becomes otherHost followed by images/comic_101.png.
        String cover = ImagesURLUtils.filterURLwithBaseConfig("images/comic_101.png");
        assertEquals(otherHost + "images/comic_101.png", cover);
        // With the first server stopped, the image can load only from the new host.
        server.stop();
        server = other;
        ImageView image = new ImageView(home);
        // Fixed 100 by 100 layout params give the image view a definite size to load into.
        image.setLayoutParams(new ViewGroup.LayoutParams(100, 100));
        ImageLoadManager.getInstance().loadImageView(Glide.with(home), image, cover);
        waitUntil(() -> image.getDrawable() != null);

        // The neutral button must move the base URL away from the custom host.
        imageHostDialog(otherHost).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertFalse(prefs().getBaseURL().equals(otherHost));
    }

    /** Long-presses the App version page's current version and types the host into the dialog that opens. */
    private androidx.appcompat.app.AlertDialog imageHostDialog(String host) {
        view(R.id.textViewCurrentVersion).performLongClick();
        idle();
        // The newest dialog of any kind is taken and cast to the AppCompat AlertDialog that the
        // long press shows.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.url_input)).setText(host);
        return dialog;
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V drawerView(int id) {
        // Searches inside the navigation drawer fragment, so an id that the settings page also has
        // resolves to the drawer's own view.
        return (V) home.findViewById(R.id.fragment_navigation_drawer).findViewById(id);
    }
}
