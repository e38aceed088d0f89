package com.seltatix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.testing.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (not part of the test run): the stand-in server up on 127.0.0.1, the
 * app's "server" setting pointed at it, then Robolectric starts the app as Android would (its
 * Application, then the launcher activity of the manifest) and this prints the texts the screen
 * shows once the app's start-up worker has decided between the sign-in buttons and the main layout.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
    @Test
    public void start() throws Exception
    {
        System.out.println("Stand-in server: " + TestApp.server().getBaseUrl());
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        final Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        TestApp.waitFor(() -> screen.findViewById(R.id.nav_view) != null || screen.findViewById(R.id.buttons).getVisibility() == View.VISIBLE);
        System.out.println("The screen of " + screen.getClass().getName() + ":");
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view)
    {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
