/*
 * Creates an account from an email, a password typed twice and a product-updates opt-in, while
 * showing the bundled terms in a WebView. The sign-up handler validates the fields on the UI
 * thread and then calls CoreApp.createAccount on a background thread. Success opens
 * SeltaTixAndroid in a cleared task, the same way sign-in does. Failure logs the error and shows
 * the API-formatted message on the email field. The other two buttons open the sign-in and reset
 * screens.
 */
package com.seltatix.android.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.seltatix.android.SeltaTixAndroid;
import com.seltatix.seltatix_for_samsung_health.CoreApp;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.utils.logging.LogManager;

public class SignUpActivity extends Activity
{
    private Button signinButton;
    private Button resetPasswordButton;
    private Button signupButton;
    private ProgressBar busyBar;
    private EditText emailEditor;
    private EditText passwordEditor;
    private EditText password2Editor;
    /**
     * Its checked state is read when the background request runs, not at the moment the button is
     * tapped.
     */
    private CheckBox periodicEmail;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_up);

        busyBar = (ProgressBar)findViewById(R.id.signinBusy);
        emailEditor = (EditText)findViewById(R.id.email);
        passwordEditor = (EditText)findViewById(R.id.password);
        password2Editor = (EditText)findViewById(R.id.password2);
        periodicEmail = (CheckBox) findViewById(R.id.periodicProductUpdates);
        signinButton = (Button)findViewById(R.id.login);
        resetPasswordButton = (Button)findViewById(R.id.resetPassword);
        signupButton = (Button)findViewById(R.id.needAccount);

        WebView termsView = (WebView)findViewById(R.id.signupterms);
        termsView.loadUrl("file:///android_asset/terms.html");

        resetPasswordButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(SignUpActivity.this, ResetPasswordActivity.class);
                startActivity(intent);
            }
        });

        signinButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(SignUpActivity.this, SignInActivity.class);
                startActivity(intent);
            }
        });

        signupButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Busy is set before validation, so each of the three early returns below must
                // clear it again.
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

                final String password2 = password2Editor.getText().toString();
                // The comparison is exact and case-sensitive. For example, "Secret1" and "secret1"
                // fail, and the error is shown on the first password field rather than on the
                // confirmation field. An empty confirmation can never match, because the password
                // has already been checked to be non-empty.
                if (!password.equals(password2))
                {
                    setBusy(false);
                    passwordEditor.setError(getResources().getString(R.string.error_password_match));
                    return;
                }

                Thread bkgThread = new Thread(new Runnable()
                {
                    public void run()
                    {
                        try
                        {
                            // The call runs on the worker thread, and whatever it throws goes to
                            // the catch below.
                            CoreApp.getInstance().createAccount(user, password, periodicEmail.isChecked());
                            runOnUiThread(new Runnable()
                            {
                                public void run()
                                {
                                    setBusy(false);
                                    Intent intent = new Intent(SignUpActivity.this, SeltaTixAndroid.class);
                                    // NEW_TASK together with CLEAR_TASK clears the back stack, so
                                    // pressing back from the main screen does not reopen sign-up.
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
                                    // context.
                                    String error = CoreApp.getInstance().getAPI().getError(SignUpActivity.this, ex);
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
     * While busy, all three buttons are disabled and the bar spins. The editors and the checkbox
     * stay enabled.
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
