// Stand-in for the Samsung Health SDK (com.samsung.android.sdk.healthdata), which no registry
// serves: only the members this app calls. The result is ready when the holder is made; a listener
// gets it on the holder's handler.
package com.samsung.android.sdk.healthdata;

import android.os.Handler;

public class HealthResultHolder<T extends HealthResultHolder.BaseResult> {
    public static class BaseResult {
        public static final int STATUS_SUCCESSFUL = 1;

        public int getStatus() {
            return STATUS_SUCCESSFUL;
        }
    }

    public interface ResultListener<T extends BaseResult> {
        void onResult(T result);
    }

    private final T result;
    private final Handler handler;

    HealthResultHolder(T result, Handler handler) {
        this.result = result;
        this.handler = handler;
    }

    public T await() {
        return result;
    }

    public void setResultListener(final ResultListener<T> listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result);
            }
        });
    }
}
