/*
 * Robolectric tests that sign a fresh account in through the real screens and check the membership
 * usage, upgrade and payment screens against the backend process that Flows starts before the
 * class runs. Each test reaches its screen through openUsage or openPremiumPayment and reads views
 * through text, dialogText and fragment. Ads are stored, and purchases handed in, directly rather
 * than through the UI. Most tests then back out with back and reopen the usage screen to confirm
 * the account type did not change.
 */
package com.evrorel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.evrorel.presenter.Presenter;
import com.evrorel.presenter.client.model.InlineResponse20036Body;
import com.evrorel.presenter.event.Event;
import com.evrorel.presenter.event.EventType;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.fragments.profile.MembershipAndShopsFragment;
import com.evrorel.view.fragments.profile.PaymentFragment;
import com.evrorel.view.fragments.profile.UpgradeAccountFragment;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Membership usage, upgrading and buying, the DPO gateway, the stripe ads; the Presenter's event and error paths. */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

    /**
     * Runs once before any test in the class, so every test and every Flows call talks to the same
     * running backend.
     */
    @BeforeClass
    public static void start() {
        Flows.backend();
    }

    /** The usage screen shows my membership and what my stored ads leave of it. */
    @Test
    public void membershipUsageCountsMyLiveAds() {
        Flows.signedIn("Usage");
        // The ad is stored through the REST interface before the usage screen opens, so the counts
        // below already include it.
        addAd();
        openUsage();
        assertEquals("Free", text(R.id.mem_shops_account_type_value));
        assertEquals("1", text(R.id.mem_shops_live_ads_count));
        // One live ad against a limit of 5 leaves 5 − 1 = 4 remaining.
        assertEquals("4", text(R.id.mem_shops_remaining_ads_count));
        assertEquals("5", text(R.id.mem_shops_lmt_of_lv_ads_value));
        assertEquals(2, Flows.rows(R.id.mem_shops_category_limit_list));
        assertTrue(Ui.screenTexts().contains("Vehicles"));
    }

    /** The types come from the stand-in; Play Billing answers unpaid, so no pay button and no change. */
    @Test
    public void upgradeOpensPaymentButBillingStaysUnpaid() {
        Flows.signedIn("Upgrade");
        openPremiumPayment();
        assertEquals("Premium membership", text(R.id.payment_package_name));
        assertEquals("19.99", text(R.id.payment_package_price_total));
        // Gives the billing client a second to answer before the pay button's visibility is read;
        // because billing reports nothing paid, the button stays GONE.
        Ui.settle(1000);
        assertEquals(View.GONE, Flows.view(R.id.googlePlayPay).getVisibility());
        // Three back presses leave the payment flow so that openUsage can reopen the usage screen
        // from the profile tab.
        back(3);
        openUsage();
        assertEquals("Free", text(R.id.mem_shops_account_type_value));
    }

    /** The paid path (billing set to paid by the test alone): the stand-in refuses a payment it cannot verify. */
    @Test
    public void paidPurchaseIsRefusedByTheBackendWithoutVerifiedPayment() throws Exception {
        Flows.signedIn("Paid");
        openPremiumPayment();
        PaymentFragment payment = fragment(PaymentFragment.class);
        // The listener is a private field, so reflection fetches the instance the fragment
        // registered; calling it directly stands in for billing reporting a finished purchase.
        Field f = PaymentFragment.class.getDeclaredField("purchasesUpdatedListener");
        f.setAccessible(true);
        // An OK result with purchaseState 0 makes the purchase look completed, so the fragment
        // sends it for verification; the backend refuses it and the dialog shows its message.
        Purchase bought = new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"membership_premium_1\",\"purchaseState\":0,"
                + "\"purchaseToken\":\"tok1\"}", "sig");
        ((PurchasesUpdatedListener) f.get(payment)).onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(bought));
        assertTrue(Ui.until(() -> ShadowDialog.getLatestDialog() != null, 10000));
        assertEquals("The payment could not be verified", dialogText());
        ShadowDialog.getLatestDialog().dismiss();
        // After the refusal the payment screen is still in the fragment manager, not closed.
        assertTrue(fragment(PaymentFragment.class) != null);
        back(3);
        openUsage();
        assertEquals("Free", text(R.id.mem_shops_account_type_value));
    }

    /** A call that no screen makes: its answer reaches the subscribers as its Event; an error code is shown. */
    @Test
    public void presenterAnswersComeBackAsEventsAndErrorCodesAsMessages() {
        Flows.signedOut();
        BaseActivity activity = (BaseActivity) Ui.current;
        final List<Event> events = new ArrayList<>();
        // Otto delivers every Event posted on the bus to this @Subscribe method, so the list
        // collects whatever the Presenter publishes.
        Object subscriber = new Object() {
            @Subscribe
            public void on(Event e) {
                events.add(e);
            }
        };
        activity.bus.register(subscriber);
        // The Presenter posts to the activity's own bus, which is why the subscriber registered
        // above receives its answers.
        Presenter presenter = new Presenter(activity, activity.bus);
        presenter.getStripeAds();
        assertTrue(Ui.until(() -> !events.isEmpty(), 10000));
        assertEquals(EventType.GetStripeAdsOk, events.get(0).event);
        assertTrue(events.get(0).data instanceof InlineResponse20036Body);

        // An unknown transaction id makes the backend answer with an error, and the Presenter
        // shows that message as a dialog instead of posting an Event.
        presenter.verifyPayment("no-such-transaction");
        assertTrue(Ui.until(() -> ShadowDialog.getLatestDialog() != null, 10000));
        assertEquals("Unknown transaction", dialogText());
    }

    private static void openUsage() {
        Flows.click(R.id.bottomBar_profile_radioButton);
        Ui.settle(2100);
        Flows.click(R.id.profile_membership_text);
        assertTrue("usage screen", Ui.until(() -> fragment(MembershipAndShopsFragment.class) != null, 10000));
        Ui.settle(300);
    }

    private static void openPremiumPayment() {
        openUsage();
        Flows.click(R.id.mem_shops_upgrade_account);
        // Waits for both the fragment and its three rows, since the list can fill after the
        // fragment is already attached.
        assertTrue(Ui.until(() -> fragment(UpgradeAccountFragment.class) != null && Flows.rows(R.id.upgrade_account_list) == 3, 10000));
        assertTrue(Ui.screenTexts().contains("19.99 USD"));
        // Row 1 is the type priced 19.99 USD, so the payment screen opens on that package.
        Flows.clickRow(R.id.upgrade_account_list, 1, 0);
        assertTrue("payment screen", Ui.until(() -> fragment(PaymentFragment.class) != null, 10000));
    }

    private static void back(int times) {
        for (int i = 0; i < times; i++) {
            Ui.current.onBackPressed();
            Ui.settle(300);
        }
    }

    private static String text(int id) {
        return ((TextView) Flows.view(id)).getText().toString();
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Returns the first fragment of that class in the current activity's fragment manager, or null
     * when none is attached.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(Class<T> cls) {
        for (Fragment f : ((FragmentActivity) Ui.current).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return (T) f;
        }
        return null;
    }

    /** Stores a live ad of the signed-in user on the stand-in, as the user's other device would. */
    private static void addAd() {
        // Uses the signed-in user's own session token, so the stored ad counts against that user's
        // membership.
        Flows.restAs(((BaseActivity) Ui.current).getCurrentUser().getToken(), "addPost",
                "{\"headers\":{\"country_id\":1},\"category_id\":3,\"subcategory_id\":32,\"title\":\"Laptop\",\"price\":\"500\","
                + "\"city_id\":101,\"post_images\":[{\"image_url\":\"/img/laptop.jpg\"}]}");
    }
}
