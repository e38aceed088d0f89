/*
 * Robolectric tests of the launcher activity SeltaTixAndroid. They cover its choice between the
 * sign-in buttons and the main layout, the refresh of a token the server no longer accepts, and
 * its uncaught-exception reporting. start and assertMainLayout are shared with AuthScreensTest.
 * Each test first prepares the server and saved state through TestApp, then starts the activity.
 */
package com.seltatix.android;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.testing.TestApp;
import com.seltatix.utils.logging.Appender;
import com.seltatix.utils.logging.Level;
import com.seltatix.utils.logging.LogManager;
import com.seltatix.utils.logging.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SeltaTixAndroidTest
{
    /** Starts the app as its launcher does and waits until it shows either of its two screens. */
    static SeltaTixAndroid start()
    {
        // setup drives create, start and resume. The start-up check runs after that, so the test
        // polls until one of the two screens appears.
        final SeltaTixAndroid app = Robolectric.buildActivity(SeltaTixAndroid.class).setup().get();
        TestApp.waitFor(() -> app.findViewById(R.id.nav_view) != null
                || app.findViewById(R.id.buttons).getVisibility() == View.VISIBLE);
        return app;
    }

    /** The main layout's four tabs. */
    static void assertMainLayout(SeltaTixAndroid app)
    {
        BottomNavigationView navView = app.findViewById(R.id.nav_view);
        // Four menu items, with the sources tab selected first.
        assertEquals(4, navView.getMenu().size());
        assertEquals(R.id.navigation_sources, navView.getSelectedItemId());
    }

    @Test
    public void withNoSavedTokenTheSignInButtonsShow()
    {
        // Called only so the server is running before the app starts. Its return value is not used
        // here.
        TestApp.server();
        SeltaTixAndroid app = start();

        assertNull(app.findViewById(R.id.nav_view));
        assertEquals(View.VISIBLE, app.findViewById(R.id.signin).getVisibility());
        assertEquals(View.VISIBLE, app.findViewById(R.id.needAccount).getVisibility());
        assertEquals(View.VISIBLE, app.findViewById(R.id.resetPassword).getVisibility());
    }

    @Test
    public void aSavedTokenStartsStraightInTheMainLayout() throws Exception
    {
        // Leaves a saved token behind, so the start-up check finds one.
        TestApp.signedIn();

        assertMainLayout(start());
    }

    @Test
    public void aTokenTheServerNoLongerTakesIsRefreshedAndTheCallRepeated() throws Exception
    {
        TestApp.signedIn();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The token the app saved in default SharedPreferences under access_token, read before the
        // server expires it.
        String expired = prefs.getString("access_token", null);
        TestApp.server().expireAccessTokens();

        assertMainLayout(start());
        // A changed saved token shows that the app refreshed it and stored the new one, and did
        // not just keep the old one.
        assertNotEquals(expired, prefs.getString("access_token", null));
    }

    @Test
    public void aRecreatedLauncherReportsACrashOnce()
    {
        TestApp.server();
        // The launcher is started twice, so two activity instances exist. The single expected
        // report shows the crash handler is not chained once per instance.
        start();
        start();
        final AtomicInteger reports = new AtomicInteger();
        Appender counter = new Appender()
        {
            public void log(Level level, Object message)
            {
            }

            public void log(Level level, Object message, Throwable t)
            {
                // Only the overload that carries a Throwable counts, and only for messages that
                // begin with "Uncaught Exception".
                if (String.valueOf(message).startsWith("Uncaught Exception"))
                    reports.incrementAndGet();
            }

            public void flush()
            {
            }
        };
        Logger log = LogManager.getLogger(SeltaTixAndroid.class);
        log.addAppender(counter);
        try
        {
            // Calls whatever default handler is installed directly, on the current thread, with a
            // made-up exception instead of actually crashing a thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("a crash"));
        } finally
        {
            // Removed in finally so the counter does not stay attached to the shared logger for
            // later tests.
            log.removeAppender(counter);
        }
        assertEquals(1, reports.get());
    }
}
