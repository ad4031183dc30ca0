/*
 * Checks under Robolectric that the running application is ComicApplication and that
 * ApplicationStateManager holds a context once it starts. It then uses the RealmManager singleton
 * to save, read back and clear the logged-in user, and to pick out owned comics by their myBook
 * field.
 */
package com.cynerel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cynerel.app.common.api.model.ComicItem;
import com.cynerel.app.common.managers.ApplicationStateManager;
import com.cynerel.app.common.managers.RealmManager;
import com.cynerel.app.login.api.model.User;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComicApplicationTest {

    @Test
    public void startSetsUpTheLocalDatabase() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ComicApplication);
        assertNotNull(ApplicationStateManager.getInstance().mContext);

        RealmManager realmManager = RealmManager.getInstance();
        // Clears users left in the local database by an earlier test, so the null check that
        // follows reflects only this test.
        realmManager.bulkDelete(User.class);
        assertNull(realmManager.getLoggedInUser());
        User user = new User();
        user.setUserId(5);
        user.setName("Reader");
        realmManager.saveUser(user);
        // The saved user is what getLoggedInUser returns; this test sets no login flag in
        // preferences.
        assertEquals("Reader", realmManager.getLoggedInUser().getName());
        realmManager.bulkDelete(User.class);
        assertNull(realmManager.getLoggedInUser());
    }

    @Test
    public void myBooksAreQueriedByField() {
        RealmManager realmManager = RealmManager.getInstance();
        realmManager.bulkDelete(ComicItem.class);
        // Gson builds the items straight from JSON: the first sets myBook to true, the second
        // leaves it unset.
        ComicItem owned = new Gson().fromJson("{\"id\":1,\"myBook\":true}", ComicItem.class);
        ComicItem other = new Gson().fromJson("{\"id\":2}", ComicItem.class);
        realmManager.insert(owned);
        realmManager.insert(other);
        // Of the two inserted items only id 1 counts as a book of mine.
        assertEquals(1, realmManager.getMyBooks().size());
        assertEquals(Integer.valueOf(1), realmManager.getMyBooks().get(0).getId());
    }
}
