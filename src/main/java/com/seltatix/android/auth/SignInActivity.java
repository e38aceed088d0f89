/*
 * Signs the user in with an email, a password and, when the server asks for one, a code. The
 * sign-in handler validates the fields on the UI thread and then calls CoreApp.login on a
 * background thread. A 400 reply whose message contains "Code Required." reveals the code field
 * and stops, so the user taps again with a code filled in. On success, SeltaTixAndroid starts in a
 * fresh task. Other failures are logged and their API-formatted message is shown on the email
 * field.
 */
package com.seltatix.android.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.seltatix.android.SeltaTixAndroid;
import com.seltatix.seltatix_for_samsung_health.CoreApp;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.utils.WebServiceQueryException;
import com.seltatix.utils.logging.LogManager;

public class SignInActivity extends Activity
{
    private Button signinButton;
    private Button resetPasswordButton;
    private Button signupButton;
    private ProgressBar busyBar;
    private EditText emailEditor;
    private EditText passwordEditor;
    /**
     * This field's visibility records whether the server has asked for a code. Only the
     * code-required branch below sets it to VISIBLE, and nothing here hides it again, so every
     * later attempt on this screen must include a code.
     */
    private EditText codeEditor;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_in);

        busyBar = (ProgressBar)findViewById(R.id.signinBusy);
        emailEditor = (EditText)findViewById(R.id.email);
        passwordEditor = (EditText)findViewById(R.id.password);
        codeEditor = (EditText)findViewById(R.id.code);
        signinButton = (Button)findViewById(R.id.login);
        resetPasswordButton = (Button)findViewById(R.id.resetPassword);
        signupButton = (Button)findViewById(R.id.needAccount);

        resetPasswordButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(SignInActivity.this, ResetPasswordActivity.class);
                startActivity(intent);
            }
        });

        signupButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(SignInActivity.this, SignUpActivity.class);
                startActivity(intent);
            }
        });

        signinButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The busy state is set first to disable the buttons, and each validation failure
                // below turns it off again before returning.
                setBusy(true);
                final String user = emailEditor.getText().toString();
                if (user.isEmpty())
                {
                    setBusy(false);
                    emailEditor.setError(getResources().getString(R.string.invalid_username));
                    return;
                }

                final String password = passwordEditor.getText().toString();
                if (password.isEmpty())
                {
                    setBusy(false);
                    passwordEditor.setError(getResources().getString(R.string.invalid_password));
                    return;
                }

                final String code = codeEditor.getText().toString();
                // A code is demanded only while the field is shown. Text typed into a hidden field
                // is still sent, because the call below checks only for emptiness.
                if ((codeEditor.getVisibility() == View.VISIBLE) && code.isEmpty())
                {
                    setBusy(false);
                    codeEditor.setError(getResources().getString(R.string.invalid_code));
                    return;
                }

                Thread bkgThread = new Thread(new Runnable()
                {
                    public void run()
                    {
                        try
                        {
                            try
                            {
                                // An empty code is passed as null. For example, the first attempt,
                                // made before the field appears, sends null.
                                CoreApp.getInstance().login(user, password, code.isEmpty() ? null : code);
                            }
                            catch (WebServiceQueryException wsqex)
                            {
                                // Both conditions must hold, and the message must contain exactly
                                // "Code Required.", case included. Any other status, or a 400 with
                                // a different message, is rethrown.
                                if ((wsqex.getResponseCode() == 400) && wsqex.getErrorMessage().contains("Code Required."))
                                {
                                    runOnUiThread(new Runnable()
                                    {
                                        public void run()
                                        {
                                            codeEditor.setVisibility(View.VISIBLE);
                                            setBusy(false);
                                        }
                                    });
                                    // Returning here skips the success block, so the screen stays
                                    // open with the code field now visible.
                                    return;
                                }
                                // The rethrown exception is caught by the outer catch below and
                                // reported like any other failure.
                                throw wsqex;
                            }
                            runOnUiThread(new Runnable()
                            {
                                public void run()
                                {
                                    setBusy(false);
                                    Intent intent = new Intent(SignInActivity.this, SeltaTixAndroid.class);
                                    // NEW_TASK together with CLEAR_TASK starts the main screen in
                                    // a fresh task and removes this activity and the other sign-in
                                    // screens from the back stack, so pressing back does not
                                    // return to sign-in.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                }
                            });
                        }
                        catch (final Exception ex)
                        {
                            LogManager.getLogger(SignInActivity.class).error("Unable to login", ex);
                            LogManager.getLogger(SignInActivity.class).flush();
                            runOnUiThread(new Runnable()
                            {
                                public void run()
                                {
                                    // The message is built on the UI thread with this activity as
                                    // context and is always attached to the email field, even when
                                    // the password or code was the cause.
                                    String error = CoreApp.getInstance().getAPI().getError(SignInActivity.this, ex);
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
    }

    /**
     * The code field is not disabled while busy; only the three buttons and the bar change.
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
