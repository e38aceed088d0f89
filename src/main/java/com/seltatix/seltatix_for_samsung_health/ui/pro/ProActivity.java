/*
 * Drives the pro subscription screen through the Play Billing client. After the client connects,
 * loadOrders reads the existing subscription purchases, keeps the newest purchase's token and
 * product id, and may send the token to the app's API on a background thread. Next, refresh
 * queries the two subscription products and sets up the buttons and texts for three cases: pro
 * without a subscription product, an active subscription, or neither. A button tap launches the
 * purchase flow through handlePurchase, which polls loadOrders and then refreshes. billingClient
 * is built in onCreate and set to null in onDestroy, and LastToken and ProductId are shared by all
 * three methods.
 */
package com.seltatix.seltatix_for_samsung_health.ui.pro;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.seltatix.seltatix_for_samsung_health.CoreApp;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.seltatix_for_samsung_health.ui.DialogDisposerActivity;
import com.seltatix.utils.logging.LogManager;
import com.seltatix.utils.logging.Logger;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * This activity contains the interfaces for starting the registration and getting information on
 * FS for S Pro.
 */
public class ProActivity extends DialogDisposerActivity {
    /**
     * These product ids are queried in refresh and compared against the product id of the newest
     * purchase.
     */
    public static final String MONTHLY_ID = "com.seltatix.pro.subscription.v2.duration1month";
    public static final String ANNUAL_ID = "com.seltatix.pro.subscription.v2.duration1year";

    private BillingClient billingClient;
    /**
     * This holds the token of the newest purchase found by the last loadOrders call, or null if
     * there was none. handlePurchase reads it to tell whether a new purchase has appeared.
     */
    private String LastToken;
    /**
     * This is the first product id of the newest purchase. It is not cleared when loadOrders finds
     * nothing, and while it stays null, refresh treats a pro user as having pro without a
     * subscription.
     */
    private String ProductId;
    private static final Logger log = LogManager.getLogger(ProActivity.class);

    /**
     * The billing client calls this on purchase changes. force is true, so the token is sent to
     * the API even when the user is already pro.
     */
    private PurchasesUpdatedListener purchaseUpdateListener =
            new PurchasesUpdatedListener() {
                @Override
                public void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> purchases) {
                    loadOrders(false, true);
                    refresh();
                } };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Analytics.trackEvent(getClass().getCanonicalName());

        super.onCreate(savedInstanceState);

        CoreApp.getInstance().setContext(this);

        // Pending purchase support has to be enabled before build() succeeds in this billing
        // library.
        billingClient = BillingClient.newBuilder(this).setListener(purchaseUpdateListener).enablePendingPurchases().build();

        this.setContentView(R.layout.pro_subscriptions);

        ProductId = null;

        BillingClientStateListener billingClientStateListener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult result) {
                // On success, refresh=true with force=false means the token is sent only for users
                // not yet pro. On failure, refresh still runs, and the product query then fills
                // the screen with whatever it returns.
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    try {
                        loadOrders(true, false);
                        log.debug("Refreshing UI");
                        refresh();
                    } catch (Exception e) {
                        Crashes.trackError(e);
                        log.error("Error refreshing", e);
                    }
                } else {
                    refresh();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // The connection restarts with this same listener, unless onDestroy has already
                // cleared the client.
                if (billingClient != null)
                    billingClient.startConnection(this);
            }
        };

        billingClient.startConnection(billingClientStateListener);
    }

    @Override
    protected void onDestroy() {
        if (billingClient != null) {
            try {
                log.info("Disconnecting Service Connection");
                // The field is cleared afterwards so that a later disconnect callback does not
                // reconnect.
                billingClient.endConnection();
            } catch (Exception e) {
                log.info("Unable to end the connection", e);
            }

            billingClient = null;
        }

        super.onDestroy();
    }

    private void loadOrders(boolean refresh, boolean force) {
        log.info("Loading Purchases");
        // queryPurchases answers synchronously from the billing client, and only subscription
        // purchases are asked for.
        Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.SUBS);

        if (result == null) {
            log.info("Null Purchases?");
            return;
        }

        // Only the purchase with the greatest purchase time is kept. For example, with times 100
        // and 250, the token of the purchase at 250 wins. Purchases with time 0 are never picked,
        // because the comparison is strict.
        long latest = 0;
        LastToken = null;
        for (Purchase p : result.getPurchasesList()) {
            if (p != null && latest < p.getPurchaseTime()) {
                List<String> skus = p.getSkus();

                if (skus != null && !skus.isEmpty())
                    ProductId = skus.get(0);

                LastToken = p.getPurchaseToken();
                latest = p.getPurchaseTime();
            }
        }

        // The token is sent when force is set, or when refresh is set and the user is not yet pro,
        // and in either case only if a token exists. With (true, false), only non-pro users
        // register; with (false, true), every user registers; with (false, false), nobody does.
        if ((refresh || force) &&  (force || !CoreApp.getInstance().getPreferences().getPro()) && LastToken != null) {
            Thread setActivityThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean working = false;

                    // There are at most ten attempts with no delay between them, and only an
                    // IOException leads to another try.
                    for (int x = 0; x < 10 && !working; x++) {
                        try {
                            // The field LastToken is read when each attempt runs, so a later
                            // loadOrders call can change which token is sent.
                            CoreApp.getInstance().getAPI().registerPayment(LastToken);
                            working = true;
                        } catch (IOException e) {
                            log.info("Error setting the last token", e);
                        }
                    }

                    if (!working)
                        log.error("Unable to set the last token");
                }
            });

            setActivityThread.start();
        }
    }



    private void refresh() {
        // These AtomicReferences are final holders that the query callback fills and the click
        // listeners read later.
        final AtomicReference<SkuDetails> monthly = new AtomicReference<>();
        final AtomicReference<SkuDetails> annual = new AtomicReference<>();

        List<String> skuList = Arrays.asList(MONTHLY_ID, ANNUAL_ID);

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();

        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);

        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(@NonNull BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                boolean isPro = CoreApp.getInstance().getPreferences().getPro();
                // Pro with no product id seen means pro obtained without one of these
                // subscriptions.
                boolean hasInApp = isPro && (ProductId == null);
                boolean hasSubscription = false;
                boolean hasYearly = false;

                if (skuDetailsList != null) {
                    for (SkuDetails d : skuDetailsList) {
                        if (d.getSku().equals(MONTHLY_ID))
                            monthly.set(d);
                        else if (d.getSku().equals(ANNUAL_ID))
                            annual.set(d);
                    }
                }

                // A missing product is logged here, and its button is made invisible further down.
                if (monthly.get() == null || annual.get() == null)
                    log.error("We did not receive any products!");

                // hasSubscription is true only for the two known ids. Any other product id leaves
                // both flags false.
                if (ProductId != null) {
                    hasSubscription = ProductId.equals(ANNUAL_ID) ||
                            ProductId.equals(MONTHLY_ID);

                    hasYearly = ProductId.equals(ANNUAL_ID);
                }

                Button subscribedButton = (Button) findViewById(R.id.fitsyncSubscribedButton);
                subscribedButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://www.syncservice.example/account?tab=Subscriptions"));
                        startActivity(intent);
                    }
                });

                Button monthlyButton = (Button) findViewById(R.id.seltaTixMonthlyButton);
                monthlyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handlePurchase(monthly.get());
                    }
                });

                // INVISIBLE keeps the button's space in the layout, while GONE would remove it.
                if (monthly.get() == null)
                    monthlyButton.setVisibility(View.INVISIBLE);

                Button annualButton = (Button) findViewById(R.id.seltaTixAnnualButton);
                annualButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handlePurchase(annual.get());
                    }
                });

                if (annual.get() == null)
                    annualButton.setVisibility(View.INVISIBLE);

                TextView subscribedTitle = (TextView) findViewById(R.id.fitsyncSubscribedText);
                TextView subscriptionInstructions = (TextView) findViewById(R.id.seltaTixSubscription);
                TextView proTitle = (TextView) findViewById(R.id.seltaTixProText);
                RelativeLayout buttonBarLayout = (RelativeLayout) findViewById(R.id.subscriptionButtonBar);

                subscriptionInstructions.setVisibility(View.GONE);

                // In the pro-without-subscription case, the subscribed text and account button are
                // shown and the sales title and buttons are hidden. Otherwise it is the reverse.
                subscribedTitle.setVisibility(hasInApp ? View.VISIBLE : View.GONE);
                subscribedButton.setVisibility(hasInApp ? View.VISIBLE : View.GONE);

                proTitle.setText(getString(R.string.pro_sell));

                proTitle.setVisibility(hasInApp ? View.GONE : View.VISIBLE);
                buttonBarLayout.setVisibility(hasInApp ? View.GONE : View.VISIBLE);
                // This repeats the earlier invisibility rule, with GONE taking precedence in the
                // pro-without-subscription case.
                monthlyButton.setVisibility(hasInApp ? View.GONE : monthly.get() == null ? View.INVISIBLE : View.VISIBLE);
                annualButton.setVisibility(hasInApp ? View.GONE : annual.get() == null ? View.INVISIBLE : View.VISIBLE);

                if (monthly.get() != null)
                    monthlyButton.setText(monthly.get().getPrice() + " " + getString(R.string.subscription_per_month));

                if (annual.get() != null)
                    annualButton.setText(annual.get().getPrice() + " " + getString(R.string.subscription_per_annual));

                // An active subscription overrides the sales view. The plan name and a note about
                // changes are appended to the instruction text's current content, separated by
                // blank lines.
                if (hasSubscription) {
                    proTitle.setVisibility(View.GONE);
                    buttonBarLayout.setVisibility(View.GONE);

                    String subText = subscriptionInstructions.getText().toString();

                    subText += "\r\n\r\n";

                    subText += hasYearly ? getString(R.string.subscription_annual) : getString(R.string.subscription_monthly);
                    subText += "\r\n\r\n";
                    subText += getString(R.string.subscription_changes);

                    subscriptionInstructions.setText(subText);
                    subscriptionInstructions.setVisibility(View.VISIBLE);
                }
            }});
    }

    /**
     * An OK code from launchBillingFlow is handled by polling for the purchase. Otherwise, the
     * result is only logged before the preferences are reloaded and the screen is redrawn.
     */
    private void handlePurchase(SkuDetails details) {
        BillingFlowParams.Builder flowParams = BillingFlowParams.newBuilder();
        flowParams.setSkuDetails(details);

        BillingFlowParams params = flowParams.build();

        BillingResult result = billingClient.launchBillingFlow(this, params);

        int code = result.getResponseCode();

        if (code == BillingClient.BillingResponseCode.OK) {
            log.info("Successful Order!");

            // This makes up to ten attempts, one second apart, sleeping on the calling thread, so
            // the wait can last about ten seconds.
            for (int x = 0; x < 10; x++) {
                loadOrders(false, true); // Attempt to load
                if (LastToken != null) // Test if it worked
                    break;

                try {
                    Thread.sleep(1000); // Wait 1000ms
                } catch (InterruptedException e) {
                    // The interrupt flag is restored, and the loop keeps polling.
                    Thread.currentThread().interrupt();
                }
            }

            if (LastToken == null) {
                log.error("Could not find purchase we just did?");
                // Returning here skips both the preference reload and refresh.
                return;
            }
        } else {
            // Non-OK codes still fall through to the preference reload and refresh below.
            log.info("Did not get a successful order: " + code);
        }

        // Get a new user preferences
        Thread setActivityThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // This runs off the main thread because it calls the app's API. The returned
                    // value is not used here.
                    CoreApp.getInstance().getAPI().getUserPreferences();
                } catch (IOException e) {
                    log.error("Could not reload preferences");
                }
            }
        });

        setActivityThread.start();

        // refresh runs at once and does not wait for the preference reload thread.
        refresh();
    }
}
