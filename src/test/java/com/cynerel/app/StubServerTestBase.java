package com.cynerel.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.cynerel.app.common.managers.PrivateSharedPreferencesManager;
import com.cynerel.app.common.managers.RequestManager;
import com.cynerel.app.login.api.call.LoginAPIService;
import com.cynerel.app.login.api.model.LoginResponse;
import com.cynerel.app.login.listener.ILoginListener;
import com.cynerel.app.common.managers.RealmManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

import comicserver.ComicServer;
import io.realm.Realm;

/**
 * Runs the app under Robolectric against the comic server stand-in on 127.0.0.1: each test gets a fresh server,
 * fresh preferences and an empty local database, with the app's settings pointed at the server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubServerTestBase {

    protected ComicServer server;

    @Before
    public void startServer() throws Exception {
        resetStatic(PrivateSharedPreferencesManager.class, "instance");
        resetStatic(RealmManager.class, "instance");
        Field instances = Realm.class.getDeclaredField("instances");
        instances.setAccessible(true);
        ((Map<?, ?>) instances.get(null)).clear();

        // Robolectric's device has no ANDROID_ID, which the app sends with every request
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "robolectric-device");
        server = new ComicServer(0);
        server.start();
        PrivateSharedPreferencesManager preferences =
                PrivateSharedPreferencesManager.getInstance(RuntimeEnvironment.getApplication());
        preferences.storeServerUrl("http://127.0.0.1:" + server.getPort() + "/api/");
        preferences.storeBaseURL("http://127.0.0.1:" + server.getPort() + "/");
    }

    @After
    public void stopServer() {
        // The app's calls still on their way answer within this test, not in the next one
        waitUntil(() -> Thread.getAllStackTraces().entrySet().stream().noneMatch(thread ->
                thread.getKey().getName().startsWith("RxCachedThreadScheduler")
                        && Arrays.stream(thread.getValue()).anyMatch(frame -> frame.getClassName().startsWith("okhttp3"))));
        server.stop();
    }

    /** Logs the server's default account in through the app's login service. */
    public static void logIn() {
        new LoginAPIService(new WeakReference<>(RuntimeEnvironment.getApplication()), new ILoginListener() {
            @Override
            public void onLoginSuccess(LoginResponse loginResponse) {
            }

            @Override
            public void onLoginFailure(String error) {
                throw new AssertionError(error);
            }
        }).loginUser(RequestManager.getLoginRequest("default.user@mail.example", "YOUR_DEFAULT_PASSWORD"));
        waitUntil(() -> PrivateSharedPreferencesManager.getInstance().isUserLoggedIn());
    }

    /** Runs the main looper until the condition holds (the app's calls answer on it), failing after 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    private static void resetStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
