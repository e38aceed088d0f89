package com.seltatix.testing;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.seltatix.seltatix_for_samsung_health.CoreApp;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import stubserver.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the app's tests share: one stand-in server per test JVM, the app's "server" setting
 * pointed at it, accounts made through the app, and waiting for the app's worker threads.
 */
public final class TestApp
{
    public static final String PASSWORD = "correct horse";
    private static StandInServer server;
    private static int accounts;

    private TestApp()
    {
    }

    /** The stand-in server, with the app's "server" setting pointed at it before the app starts. */
    public static StandInServer server()
    {
        if (server == null)
            server = StandInServer.start();
        Context app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("server", server.getBaseUrl()).commit();
        CoreApp.getInstance().setContext(app);
        CoreApp.getInstance().invalidateSourceAndDestinationCache();
        return server;
    }

    /** A new account, signed in through CoreApp, so the app's next start loads its token. */
    public static String signedIn() throws IOException
    {
        String email = newEmail();
        CoreApp.getInstance().createAccount(email, PASSWORD, false);
        CoreApp.getInstance().loadToken();
        return email;
    }

    /** An unused e-mail address; also starts the server. */
    public static String newEmail()
    {
        server();
        return "user" + (++accounts) + "@example.com";
    }

    /** Runs the main looper until the condition holds; the app's workers post back to it. */
    public static void waitFor(BooleanSupplier condition)
    {
        long end = System.currentTimeMillis() + 30000;
        while (true)
        {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for the app");
            try
            {
                Thread.sleep(20);
            } catch (InterruptedException e)
            {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits until no thread runs the code of screen, then runs what its workers posted to the main
     * looper, so none of it is left for the next test.
     */
    public static void waitForWorkers(Class<?> screen)
    {
        waitFor(() -> Thread.getAllStackTraces().values().stream().noneMatch(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().startsWith(screen.getName()))));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
