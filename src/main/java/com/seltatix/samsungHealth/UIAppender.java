/*
 * Logging appender that mirrors warnings, errors and other non-debug messages into a single
 * TextView, replacing the previous message each time. Warnings and errors are drawn in dark red
 * and everything else in black; debug messages never reach the view.
 */
package com.seltatix.samsungHealth;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.seltatix.utils.logging.Appender;
import com.seltatix.utils.logging.Level;

class UIAppender implements Appender {
    private final Activity activity;
    private final TextView logging;

    public UIAppender(Activity activity, TextView logging) {
        this.activity = activity;
        this.logging = logging;
    }

    @Override
    public void log(final Level level, final Object message) {
        if (level == Level.DEBUG) {
            return; // unsupported
        }
        // Delegates to the three-argument form with no Throwable, which applies the same debug
        // filter.
        log(level, message, null);
    }

    @Override
    public void log(final Level level, final Object message, Throwable t) {
        if (level == Level.DEBUG) {
            return; // unsupported
        }
        // Posted to the activity's UI thread because callers log from worker threads, such as the
        // toggle threads. Only the message text is shown, and the Throwable is not displayed.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                logging.setText(message.toString());
                if (level == Level.ERROR || level == Level.WARN) {
                    logging.setTextColor(Color.parseColor("#990000"));
                } else {
                    logging.setTextColor(Color.BLACK);
                }
            }
        });
    }

    /**
     * Nothing is buffered, since each message is written straight to the view.
     */
    @Override
    public void flush() {
        // nop
    }
}
