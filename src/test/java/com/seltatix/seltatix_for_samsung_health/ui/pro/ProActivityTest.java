package com.seltatix.seltatix_for_samsung_health.ui.pro;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.seltatix.android.SeltaTixAndroid;
import com.seltatix.model.SourceData;
import com.seltatix.seltatix_for_samsung_health.CoreApp;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.testing.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProActivityTest
{
    /** A free account past the free task limit gets the Go Pro button on the sources tab; with no store the Pro screen stays unpaid. */
    @Test
    public void theProScreenOpensUnpaidFromTheSourcesTab() throws Exception
    {
        String email = TestApp.signedIn();
        for (int i = 0; i < 20; i++)
            CoreApp.getInstance().getAPI().createSource(new SourceData().type("Activity").providerType("SamsungHealth").name("Phone " + i).enabled(true));

        Activity main = Robolectric.buildActivity(SeltaTixAndroid.class).setup().get();
        TestApp.waitFor(() -> main.findViewById(R.id.proWraper) != null && main.findViewById(R.id.proWraper).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.goPro).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ProActivity.class.getName(), intent.getComponent().getClassName());

        ProActivity pro = Robolectric.buildActivity(ProActivity.class, intent).setup().get();
        // the billing answer (no store here) builds the screen: the buttons get their handlers
        TestApp.waitFor(() -> pro.findViewById(R.id.seltaTixMonthlyButton).hasOnClickListeners());
        TextView sell = pro.findViewById(R.id.seltaTixProText);
        assertEquals(pro.getString(R.string.pro_sell), sell.getText().toString());
        assertEquals(View.VISIBLE, sell.getVisibility());
        // no store knows the products, so no buy button shows (buying without one crashes)
        assertEquals(View.INVISIBLE, pro.findViewById(R.id.seltaTixMonthlyButton).getVisibility());
        assertEquals(View.INVISIBLE, pro.findViewById(R.id.seltaTixAnnualButton).getVisibility());
        assertEquals(View.GONE, pro.findViewById(R.id.fitsyncSubscribedText).getVisibility());

        StandInServer.Account account = TestApp.server().getAccount(email);
        assertFalse(account.preferences.getPro());
        assertTrue(account.receipts.isEmpty());
    }
}
