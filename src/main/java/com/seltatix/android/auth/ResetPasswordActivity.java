/*
 * Shows a screen where the user enters an email address and asks for a password reset. The reset
 * button's handler checks the field, turns on the busy state through setBusy, and then calls the
 * API's resetPassword on a new background thread. Both outcomes come back to the UI thread through
 * runOnUiThread. On success, a dialog shows the server's status text, and its OK button opens
 * SignInActivity. On failure, the API-formatted error is placed on the email field. The other two
 * buttons simply open the sign-in and sign-up screens.
 */
package com.seltatix.android.auth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.seltatix.seltatix_for_samsung_health.CoreApp;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.utils.logging.LogManager;

public class ResetPasswordActivity extends Activity
{
    /**
     * setBusy toggles the three buttons and the busy bar together, and emailEditor serves as both
     * the input and the place where request errors appear.
     */
    private Button signinButton;
    private Button resetPasswordButton;
    private Button signupButton;
    private ProgressBar busyBar;
    private EditText emailEditor;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_password);

        busyBar = (ProgressBar)findViewById(R.id.signinBusy);
        emailEditor = (EditText)findViewById(R.id.email);
        resetPasswordButton = (Button)findViewById(R.id.resetPassword);
        signinButton = (Button)findViewById(R.id.login);
        signupButton = (Button)findViewById(R.id.needAccount);

        resetPasswordButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The busy state is turned on before validation so that the buttons are already
                // disabled, and each early return must undo it with setBusy(false).
                setBusy(true);
                final String user = emailEditor.getText().toString();
                // Only emptiness is checked, so whitespace-only text such as " " is still sent to
                // the server.
                if (user.isEmpty())
                {
                    setBusy(false);
                    emailEditor.setError(getResources().getString(R.string.invalid_username));
                    return;
                }

                // A new thread is created for each tap. The buttons stay disabled until one of the
                // two UI callbacks below calls setBusy(false), so a second request cannot start
                // from this screen in the meantime.
                Thread bkgThread = new Thread(new Runnable()
                {
                    public void run()
                    {
                        try
                        {
                            // The returned string is shown as-is as the dialog message.
                            final String status = CoreApp.getInstance().getAPI().resetPassword(user);
                            // Views may only be changed on the main thread, so the result is
                            // posted back with runOnUiThread.
                            runOnUiThread(new Runnable()
                            {
                                public void run()
                                {
                                    setBusy(false);
                                    // A screen that was left or rotated away meanwhile has no
                                    // window to show the dialog in.
                                    if (isFinishing() || isDestroyed())
                                        return;
                                    new AlertDialog.Builder(ResetPasswordActivity.this)
                                            .setTitle(getResources().getString(R.string.password_reset_title))
                                            .setMessage(status)
                                            .setPositiveButton(getResources().getString(R.string.ok_button), new DialogInterface.OnClickListener()
                                            {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i)
                                                {
                                                    // This activity is not finished here, so pressing
                                                    // back from the sign-in screen returns to this one.
                                                    Intent intent = new Intent(ResetPasswordActivity.this, SignInActivity.class);
                                                    startActivity(intent);
                                                }
                                            })
                                            .show();
                                }
                            });
                        }
                        catch (final Exception ex)
                        {
                            // Any exception from the API lookup or the reset call lands here.
                            LogManager.getLogger(ResetPasswordActivity.class).error("Unable to login", ex);
                            runOnUiThread(new Runnable()
                            {
                                public void run()
                                {
                                    // getError is given this activity as context along with the
                                    // exception, and the text it returns is shown on the email
                                    // field, not in a dialog.
                                    String error = CoreApp.getInstance().getAPI().getError(ResetPasswordActivity.this, ex);
                                    emailEditor.setError(error);
                                    setBusy(false);
                                }
                            });
                        }
                    }
                });
                bkgThread.start();
            }
        });

        signinButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(ResetPasswordActivity.this, SignInActivity.class);
                startActivity(intent);
            }
        });

        signupButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(ResetPasswordActivity.this, SignUpActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * While busy, the bar spins indeterminately and all three buttons are disabled. When idle,
     * GONE hides the bar and also frees its layout space.
     */
    private void setBusy(boolean busy)
    {
        busyBar.setIndeterminate(busy);
        busyBar.setVisibility(busy ? View.VISIBLE : View.GONE);

        signinButton.setEnabled(!busy);
        resetPasswordButton.setEnabled(!busy);
        signupButton.setEnabled(!busy);
    }
}
