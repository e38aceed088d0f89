/*
 * Keeps the connection to the Samsung Health data store, shared through a static instance created
 * when the class loads. As the store's connection listener it records whether the store is
 * connected and passes each connect, failure or disconnect event on to registered listeners.
 * maybeConnect rebuilds and reconnects the store whenever it is not connected. As a SyncUI it
 * builds SamsungHealthRemoteSync objects over the current store and passes its busy flag on to
 * every registered sync UI.
 */
package com.seltatix.samsungHealth;

import android.app.Activity;
import android.content.Context;

import com.seltatix.api.SeltaTixAPI;
import com.seltatix.seltatix_for_samsung_health.CoreApp;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.model.TaskType;
import com.seltatix.syncs.RemoteSync;
import com.seltatix.syncs.RemoteSyncInterface;
import com.seltatix.syncs.ServiceConnected;
import com.seltatix.syncs.SyncUI;
import com.seltatix.utils.logging.LogManager;
import com.seltatix.utils.logging.Logger;
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;
import com.samsung.android.sdk.healthdata.HealthDataStore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SamsungHealthBackground implements HealthDataStore.ConnectionListener, SyncUI, ServiceConnected {
  private static final Logger log = LogManager.getLogger(SamsungHealthBackground.class);
  /**
   * Built during class initialization, so CoreApp must already supply its API and sync semaphore
   * by the first use of this class.
   */
  private static final SamsungHealthBackground instance = new SamsungHealthBackground();
  private final List<HealthDataStore.ConnectionListener> listeners = new ArrayList<>();
  private final List<SyncUI> syncUIs = new ArrayList<>();
  private final RemoteSyncInterface remoteSyncInterface;
  private HealthDataStore store;
  /**
   * Set true only by onConnected, and set false by the failure and disconnect callbacks and by
   * disconnectService.
   */
  private boolean connected;
  /**
   * Covers this object only, while isBusy also asks every registered sync UI.
   */
  private AtomicBoolean busy = new AtomicBoolean();


  public SamsungHealthBackground() {
    initializeStore();
    remoteSyncInterface = new RemoteSyncInterface(CoreApp.getInstance().getAPI(),
        "SamsungHealth",
            CoreApp.getInstance().getSyncSemaphore());
    }

  public static SamsungHealthBackground getInstance() {
    return instance;
  }

  /**
   * With no context, the store is built at once on this thread, and any exception is logged and
   * the old store kept. Otherwise the build is posted to the UI thread of the context, which must
   * be an Activity, so store may change only after this method returns.
   */
  private void initializeStore() {
    Runnable r = new Runnable() {
      @Override
      public void run() {
        Context context = CoreApp.getInstance().getContext();
        if (context == null) {
          log.info("Context is null?", new Exception());
        }
        store = new HealthDataStore(context != null ? context.getApplicationContext() : context, SamsungHealthBackground.this);
      }
    };
    if (CoreApp.getInstance().getContext() == null) {
      try {
        r.run();
      } catch (Exception e) {
        log.error("Unable to get to a running context", e);
      }
    } else {
      ((Activity) CoreApp.getInstance().getContext()).runOnUiThread(r);
    }
  }

  public RemoteSyncInterface getRemoteSyncInterface() {
    return remoteSyncInterface;
  }

  public HealthDataStore getStore() {
    return store;
  }

  /** If not on, then reconnect. */
  public void maybeConnect() {
    // Tears down and rebuilds the store before connecting. When initializeStore posts the new
    // store to the UI thread, connectService is posted after it, so it reaches the new store.
    if (!isConnected()) {
      try {
        store.disconnectService();
      } catch (Exception e) {
        // May well not be connected at all.
        log.debug("Could not disconnect from service", e);
      }
      initializeStore();
      Runnable connect = new Runnable() {
        @Override
        public void run() {
          store.connectService();
        }
      };
      // With no context, both steps run inline, so connect reaches the store just built, or the
      // previous one if building it threw.
      if (CoreApp.getInstance().getContext() == null) {
        connect.run();
      } else {
        ((Activity) CoreApp.getInstance().getContext()).runOnUiThread(connect);
      }
    }
  }

  public void disconnectService() {
    // Clears the flag at once instead of waiting for onDisconnected.
    store.disconnectService();
    connected = false;
  }

  @Override
  public void onConnected() {
    log.info(CoreApp.getInstance().getContext().getString(R.string.shealth_connected));
    connected = true;
    for (HealthDataStore.ConnectionListener listener : listeners) {
      listener.onConnected();
    }
  }

  @Override
  public void onConnectionFailed(HealthConnectionErrorResult error) {
    String message = CoreApp.getInstance().getContext().getString(R.string.shealth_connect_failed);
    // A specific message is chosen only when the error has a resolution. PLATFORM_NOT_INSTALLED
    // with a resolution logs the not-installed text, while the same code without one keeps the
    // generic failure text.
    if (error.hasResolution()) {
      switch (error.getErrorCode()) {
        case HealthConnectionErrorResult.PLATFORM_NOT_INSTALLED:
          message = CoreApp.getInstance().getContext().getString(R.string.shealth_not_installed);
          break;
        case HealthConnectionErrorResult.OLD_VERSION_PLATFORM:
          message = CoreApp.getInstance().getContext().getString(R.string.shealth_old);
          break;
        case HealthConnectionErrorResult.PLATFORM_DISABLED:
          message = CoreApp.getInstance().getContext().getString(R.string.shealth_disabled);
          break;
        case HealthConnectionErrorResult.USER_AGREEMENT_NEEDED:
          message = CoreApp.getInstance().getContext().getString(R.string.shealth_agreement);
          break;
        default:
          break;
      }
    }
    log.info("Samsung Error " + error.getErrorCode());
    log.error(message);
    connected = false;
    for (HealthDataStore.ConnectionListener listener : listeners) {
      listener.onConnectionFailed(error);
    }
  }

  @Override
  public void onDisconnected() {
    log.error(CoreApp.getInstance().getContext().getString(R.string.shealth_disconnected));
    connected = false;
    for (HealthDataStore.ConnectionListener listener : listeners) {
      listener.onDisconnected();
    }
  }

  @Override
  public boolean isConnected() {
    return connected;
  }

  @Override
  public RemoteSync createSync(SeltaTixAPI api, TaskType type) {
    if (!isConnected()) {
      // Only asks for the connection. The sync below is built at once over the current store,
      // whatever the request leads to.
      store.connectService();
    }
    return new SamsungHealthRemoteSync(api, type, store, (Activity) CoreApp.getInstance().getContext(), this);
  }

  /** Busy if this or any registered sync UI is busy. */
  @Override
  public boolean isBusy() {
    boolean result = busy.get();;
    for (SyncUI s: syncUIs) {
      result = result || s.isBusy();
    }
    return result;
  }

  @Override
  public boolean startBusy() {
    // Sets its own flag before passing the state to each UI, and returns true every time.
    busy.set(true);
    for (SyncUI s: syncUIs) {
      s.startBusy();
    }
    return true;
  }

  @Override
  public void endBusy() {
    // Ends each UI before clearing its own flag, the reverse of the order in startBusy.
    for (SyncUI s: syncUIs) {
      s.endBusy();
    }
    busy.set(false);
  }

  @Override
  public Context getContext() {
    return null;
  }

  public void addListener(HealthDataStore.ConnectionListener listener) {
    listeners.add(listener);
    // A listener added after the connection is up gets onConnected at once, but earlier failures
    // or disconnects are not replayed.
    if (isConnected()) {
      listener.onConnected();
    }
  }

  public void removeListener(HealthDataStore.ConnectionListener listener) {
    listeners.remove(listener);
  }

  public void addSyncUI(SyncUI ui) {
    // Brings the new UI into line with the current busy state before it joins the list, so isBusy
    // here counts only the UIs already registered.
    if (isBusy()) {
      ui.startBusy();
    } else {
      ui.endBusy();
    }
    syncUIs.add(ui);
  }

  public void removeSyncUI(SyncUI ui) {
    syncUIs.remove(ui);
  }
}
