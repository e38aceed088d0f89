/*
 * Robolectric tests of the sign-in, sign-up and reset-password screens, each normally reached by
 * clicking a button on the new user's home screen from SeltaTixAndroidTest.start. A test types
 * into EditText fields, clicks the screen's button, then checks either the field error or the next
 * screen against the server from TestApp.server(). Moving between screens is done by hand: follow
 * takes the intent the previous screen started, checks its target class and builds that activity.
 * Each step therefore needs the screen before it to have launched the next one first.
 */
package com.seltatix.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.seltatix.android.auth.ResetPasswordActivity;
import com.seltatix.android.auth.SignInActivity;
import com.seltatix.android.auth.SignUpActivity;
import com.seltatix.api.SeltaTixAPI;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.testing.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthScreensTest
{
    /** Clicks a button of the new user's home screen and opens the screen it starts. */
    private static <T extends Activity> T openFromHome(int button, Class<T> screen)
    {
        SeltaTixAndroid home = SeltaTixAndroidTest.start();
        home.findViewById(button).performClick();
        return follow(home, screen);
    }

    /**
     * Waits for the screen to start something, since a click may start the next screen only after
     * background work. peekNextStartedActivity leaves the intent in place. getNextStartedActivity
     * then consumes it, so a later follow on the same screen sees the next intent, not this one.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> screen)
    {
        TestApp.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void assertOpensTheMainLayout(Activity from)
    {
        // The sign-in or sign-up screen must start SeltaTixAndroid. The wait is needed because
        // nav_view exists only after the main layout is built, not as soon as the activity is set
        // up.
        SeltaTixAndroid main = follow(from, SeltaTixAndroid.class);
        TestApp.waitFor(() -> main.findViewById(R.id.nav_view) != null);
        SeltaTixAndroidTest.assertMainLayout(main);
    }

    private static void type(Activity screen, int field, String text)
    {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private static String error(Activity screen, int field)
    {
        // String.valueOf turns a missing error into the text "null". The polling equals check in
        // the sign-in test then never throws while the server's answer is still pending.
        return String.valueOf(((EditText) screen.findViewById(field)).getError());
    }

    @Test
    public void signInRefusesEmptyFieldsShowsTheServersErrorAndOpensTheMainLayout() throws Exception
    {
        String email = TestApp.newEmail();
        // The account is made through the API, not the UI, so the sign-in screen has a real
        // account with a known password to accept or refuse.
        new SeltaTixAPI(TestApp.server().getBaseUrl()).createAccountAndClientToken(email, TestApp.PASSWORD, false, "client", "secret", "app://");
        SignInActivity signIn = openFromHome(R.id.signin, SignInActivity.class);

        // With both fields empty, only the email error is checked. The password error is checked
        // only once an email is filled in, matching the order the screen validates in.
        signIn.findViewById(R.id.login).performClick();
        assertEquals(signIn.getString(R.string.invalid_username), error(signIn, R.id.email));
        type(signIn, R.id.email, email);
        signIn.findViewById(R.id.login).performClick();
        assertEquals(signIn.getString(R.string.invalid_password), error(signIn, R.id.password));
        type(signIn, R.id.password, "wrong");
        signIn.findViewById(R.id.login).performClick();
        // The wrong password goes to the server, and its error text lands on the email field
        // asynchronously, so this polls rather than asserting at once.
        TestApp.waitFor(() -> error(signIn, R.id.email).equals("The email or password is not correct."));

        type(signIn, R.id.password, TestApp.PASSWORD);
        signIn.findViewById(R.id.login).performClick();
        assertOpensTheMainLayout(signIn);
    }

    @Test
    public void signUpRefusesMismatchedPasswordsAndOpensTheMainLayout()
    {
        String email = TestApp.newEmail();
        SignUpActivity signUp = openFromHome(R.id.needAccount, SignUpActivity.class);
        type(signUp, R.id.email, email);
        type(signUp, R.id.password, TestApp.PASSWORD);
        type(signUp, R.id.password2, "other");
        // On the sign-up screen the submit button has the id needAccount, the same id as the home
        // screen's sign-up button.
        signUp.findViewById(R.id.needAccount).performClick();
        assertEquals(signUp.getString(R.string.error_password_match), error(signUp, R.id.password));

        type(signUp, R.id.password2, TestApp.PASSWORD);
        signUp.findViewById(R.id.needAccount).performClick();
        assertOpensTheMainLayout(signUp);
        // The account now existing on the server shows that sign-up reached it, not just that the
        // screen changed.
        assertNotNull(TestApp.server().getAccount(email));
    }

    @Test
    public void resetPasswordShowsTheServersStatusThenSignIn() throws Exception
    {
        String email = TestApp.newEmail();
        ResetPasswordActivity reset = openFromHome(R.id.resetPassword, ResetPasswordActivity.class);
        type(reset, R.id.email, email);
        reset.findViewById(R.id.resetPassword).performClick();
        TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(reset.getString(R.string.password_reset_title), shadowOf(dialog).getTitle().toString());
        // The expected message comes from calling the same reset endpoint directly. The dialog
        // must show whatever text the server answers with, not a fixed string.
        assertEquals(new SeltaTixAPI(TestApp.server().getBaseUrl()).resetPassword(email), shadowOf(dialog).getMessage().toString());
        // Confirming the dialog must start the sign-in screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        follow(reset, SignInActivity.class);
    }

    @Test
    public void aResetPasswordScreenLeftBeforeTheAnswerShowsNoDialog()
    {
        String email = TestApp.newEmail();
        // Built straight from its class, since this test only needs the reset screen, not the path
        // through the home screen.
        ActivityController<ResetPasswordActivity> controller = Robolectric.buildActivity(ResetPasswordActivity.class).setup();
        ResetPasswordActivity reset = controller.get();
        type(reset, R.id.email, email);
        reset.findViewById(R.id.resetPassword).performClick();
        // The screen is destroyed while the reset request is still in flight.
        controller.pause().stop().destroy();

        // The busy indicator turning GONE marks that the request has finished. Only after that
        // does the missing dialog show that none was opened for the destroyed screen.
        TestApp.waitFor(() -> reset.findViewById(R.id.signinBusy).getVisibility() == android.view.View.GONE);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
