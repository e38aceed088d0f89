package com.seltatix.syncs;

import android.content.Context;

//
// One read or write switch of a provider, as RemoteSyncInterface sees it.
//
public interface RemoteSyncUIAdapter {
    void resetError();

    boolean isChecked();

    void setChecked(boolean status);

    /**
     * Called once the source or destination behind the switch matches its state.
     */
    void onCheckUpdated();

    void setError(String error);

    Context getContext();

    void setEnabled(boolean status);
}
