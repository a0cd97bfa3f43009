/*
 * Shows a chosen package's name and price and sells it as a one-time Google Play in-app product.
 * onCreateView fills the labels and calls setupPayment, which builds a BillingClient and connects;
 * once setup succeeds, getSKUDetails looks up productID and reveals the pay button, and a click on
 * it in onClick launches the purchase flow. Google Play reports the outcome to
 * purchasesUpdatedListener, which hands the purchases to processPurchases. That method consumes a
 * single completed purchase of productID and, depending on type, sends the order ID and purchase
 * token to the presenter in body17 or body16, going back on success.
 */
package com.evrorel.view.fragments.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.TooltipCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.client.JsonUtil;
import com.evrorel.presenter.client.api.VolleyCallBack;
import com.evrorel.presenter.client.model.Body16;
import com.evrorel.presenter.client.model.Body17;
import com.evrorel.utils.Utils;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.fragments.BaseFragment;

import info.androidhive.fontawesome.FontTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PaymentFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "BillingLifecycle";
    /**
     * A new client is built on every setupPayment call; the connection listener, the SKU query,
     * the purchase flow and the consume call all use it.
     */
    private BillingClient billingClient;
    @BindView(R.id.payment_back_image)
    FontTextView backImg;
    @BindView(R.id.payment_package_name)
    TextView packageNameText;

    @BindView(R.id.payment_package_price_subtotal)
    TextView packagePriceSubtotal;

    @BindView(R.id.googlePlayPay)
    TextView googlePlayPay;

    @BindView(R.id.payment_package_price_total)
    TextView packagePriceTotal;

    BigDecimal packagePrice;
    String packageCurrency;
    String packageName;
    String productID;
    /**
     * Chooses the server request in processPurchases: 2 sends body17, 1 or 3 sends body16, and any
     * other value only consumes the purchase.
     */
    int type;
    Body16 body16;
    Body17 body17;

    /**
     * Set only when the SKU query answers OK; onClick reads its first entry.
     */
    List<SkuDetails> resultSkuDetailsList;
    /**
     * Counts reconnect attempts after a service disconnect. Nothing here resets it, so at most two
     * reconnects are tried over the fragment's life before the error is shown.
     */
    int retries = 0;
    private PurchasesUpdatedListener purchasesUpdatedListener;

    public PaymentFragment() {
    }

    /**
     * Packs everything into the arguments Bundle that onCreate reads back; the two request bodies
     * travel as JSON strings from JsonUtil and are deserialized again in onCreate.
     */
    public static PaymentFragment newInstance(String productId, String selectedPackage, BigDecimal price, String currency, int type, com.evrorel.presenter.client.model.Body16 body16, com.evrorel.presenter.client.model.Body17 body17) {
        PaymentFragment fragment = new PaymentFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        // The price is stored as a double, and onCreate rebuilds it with BigDecimal.valueOf: 9.99
        // comes back as 9.99, but a price of 10 comes back as 10.0 and is shown as "10.0".
        args.putDouble("packagePrice", price.doubleValue());
        args.putString("selectedPackage", selectedPackage);
        args.putString("currency", currency);
        args.putString("productID", productId);

        args.putString("body17", JsonUtil.serialize(body17));
        args.putString("body16", JsonUtil.serialize(body16));

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments take priority over saved state: when arguments exist, the saved Bundle is
        // ignored and every field is read from the keys written by newInstance.
        Bundle paymentBundle = getArguments();
        if (paymentBundle != null) {
            savedInstanceState = paymentBundle;
        }
        if (savedInstanceState != null) {
            packageName = savedInstanceState.getString("selectedPackage");
            packagePrice = BigDecimal.valueOf(savedInstanceState.getDouble("packagePrice"));
            packageCurrency = savedInstanceState.getString("currency");
            type = savedInstanceState.getInt("type");
            productID = savedInstanceState.getString("productID");

            // The key checks let a Bundle without the bodies leave body17 or body16 null, and
            // processPurchases then skips the server request.
            if (savedInstanceState.containsKey("body17")) {
                body17 = (Body17) JsonUtil.deserializeToObject(savedInstanceState.getString("body17"), Body17.class);
            }
            if (savedInstanceState.containsKey("body16")) {
                body16 = (Body16) JsonUtil.deserializeToObject(savedInstanceState.getString("body16"), Body16.class);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_payment, container, false);
        ButterKnife.bind(this, rootView);

        TooltipCompat.setTooltipText(backImg, getString(R.string.back));

        EvrorelApplication.writeToLogFile("payment fragment " + productID + " " + packageCurrency + " " + packagePrice);
        backImg.setOnClickListener(this::onClick);
        // Both price labels show the plain BigDecimal string, with no currency or formatting.
        packagePriceTotal.setText("" + packagePrice);
        packagePriceSubtotal.setText("" + packagePrice);
        packageNameText.setText(packageName);

        // The pay button stays hidden until the SKU query returns a non-null list, so it cannot be
        // clicked before resultSkuDetailsList is set.
        googlePlayPay.setVisibility(View.GONE);
        googlePlayPay.setOnClickListener(this::onClick);
        // Runs on each view creation and builds a fresh BillingClient from the current activity.
        setupPayment();
        return rootView;
    }

    private void setupPayment() {
        // Created first because the builder below registers it; it receives the result of the flow
        // launched in onClick.
        purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

                if (billingResult == null) {
                    EvrorelApplication.writeToLogFile("onPurchasesUpdated: null BillingResult");
                    return;
                }
                int responseCode = billingResult.getResponseCode();
                String debugMessage = billingResult.getDebugMessage();
                EvrorelApplication.writeToLogFile("onPurchasesUpdated: " + responseCode + " " + debugMessage);
                // Every listed code, including USER_CANCELED and the error codes, passes a
                // non-null list to processPurchases, whose own checks decide whether anything
                // happens; unlisted codes are only logged.
                switch (responseCode) {
                    case BillingClient.BillingResponseCode.OK:
                        if (purchases == null) {
                            EvrorelApplication.writeToLogFile("onPurchasesUpdated: null purchase list");

                        } else {
                            processPurchases(purchases);
                        }
                        break;
                    case BillingClient.BillingResponseCode.USER_CANCELED:
                        EvrorelApplication.writeToLogFile("onPurchasesUpdated: User canceled the purchase");
                        if (purchases == null) {
                            EvrorelApplication.writeToLogFile("onPurchasesUpdated: null purchase list");
                        } else {
                            processPurchases(purchases);
                        }
                        break;
                    case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                        EvrorelApplication.writeToLogFile("onPurchasesUpdated: The user already owns this item");
                        if (purchases == null) {
                            EvrorelApplication.writeToLogFile("onPurchasesUpdated: null purchase list");
                        } else {
                            processPurchases(purchases);
                        }
                        break;
                    case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                        EvrorelApplication.writeToLogFile("onPurchasesUpdated: Developer error means that Google Play " +
                                "does not recognize the configuration. If you are just getting started, " +
                                "make sure you have configured the application correctly in the " +
                                "Google Play Console. The SKU product ID must match and the APK you " +
                                "are using must be signed with release keys."
                        );
                        if (purchases == null) {
                            EvrorelApplication.writeToLogFile("onPurchasesUpdated: null purchase list");
                        } else {
                            processPurchases(purchases);
                        }
                        break;
                    case BillingClient.BillingResponseCode.ERROR:
                        EvrorelApplication.writeToLogFile("onPurchasesUpdated: ERROR");
                        if (purchases == null) {
                            EvrorelApplication.writeToLogFile("onPurchasesUpdated: null purchase list");
                        } else {
                            processPurchases(purchases);
                        }

                        break;
                }
            }
        };

        // enablePendingPurchases lets Play report pending purchases, but processPurchases acts
        // only on the PURCHASED state, so a pending purchase is left alone here.
        billingClient = BillingClient.newBuilder(getActivity())
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();

        // Handles callbacks when the billing service connects and disconnects.
        BillingClientStateListener serviceConnectionListener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only a successful setup moves on to the SKU query; any other result leaves the
                // pay button hidden and logs nothing.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    getSKUDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A disconnect reconnects with this same listener: with retries at 0 or 1 it
                // starts another connection, and a third disconnect, with retries at 2, shows the
                // error instead.
                if (retries < 2) {
                    retries++;
                    billingClient.startConnection(this);
                } else {
                    Utils.showError((BaseActivity) getActivity(), "Unable to connect to google play");
                }

            }
        };
        // Start a connection to the billing client
        billingClient.startConnection(serviceConnectionListener);
    }

    /**
     * Called with every non-null list from the update listener. For example, a list of two
     * purchases, or one purchase still PENDING, does nothing at all, not even a consume.
     */
    private void processPurchases(List<Purchase> purchases) {
        // Only handle a single completed purchase of the selected product.

        if (purchases.size() == 1 && purchases.get(0).getSkus().get(0).equalsIgnoreCase(productID)
                && purchases.get(0).getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            Purchase puchaseObj = purchases.get(0);
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(puchaseObj.getPurchaseToken())
                            .build();
            EvrorelApplication.writeToLogFile("call consume : ");
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {
                    EvrorelApplication.writeToLogFile("consume result : " + billingResult.getResponseCode() + "  " + billingResult.getDebugMessage());
                }
            };

            // Consumption is started before the server request, and its result is only logged, so
            // the request below goes out whether or not the consume succeeds; consuming lets the
            // same product be bought again.
            billingClient.consumeAsync(consumeParams, listener);

            if (type == 2) {

                // A null transactionId marks a body not yet sent. The token is written into it
                // before posting, so a later matching update in this fragment does not post it a
                // second time.
                if (body17 != null && body17.getTransactionId() == null) {
                    body17.setOrderId(puchaseObj.getOrderId());
                    body17.setTransactionId(puchaseObj.getPurchaseToken());
                    presenter.postPackageSubscription(body17, new VolleyCallBack() {
                        @Override
                        public void onSuccess() {
                            onBackButtonPressed();
                        }
                    });
                }
            } else if (type == 3 || type == 1) {

                // The same once-only guard, applied to body16 for types 1 and 3.
                if (body16 != null && body16.getTransactionId() == null) {
                    body16.setOrderId(puchaseObj.getOrderId());
                    body16.setTransactionId(puchaseObj.getPurchaseToken());
                    presenter.userMembershipSubscription(true, body16, new VolleyCallBack() {
                        @Override
                        public void onSuccess() {
                            onBackButtonPressed();
                        }
                    });
                }
            }

        }
    }

    private void getSKUDetails() {
        List<String> skuList = new ArrayList<>();
        // With a null productID the query carries an empty list. If the reply is still OK with an
        // empty list, the button appears, and a tap on it shows the "Must select Product" error.
        if (productID != null) {
            skuList.add(productID);
        }
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        if (billingResult == null) {
                            EvrorelApplication.writeToLogFile("onSkuDetailsResponse: null BillingResult");

                            return;
                        }
                        int responseCode = billingResult.getResponseCode();
                        String debugMessage = billingResult.getDebugMessage();
                        // Only OK changes state; every other code, listed or default, is just
                        // logged with its debug message.
                        switch (responseCode) {
                            case BillingClient.BillingResponseCode.OK:
                                EvrorelApplication.writeToLogFile("onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                                resultSkuDetailsList = skuDetailsList;
                                if (resultSkuDetailsList == null) {
                                    EvrorelApplication.writeToLogFile("onSkuDetailsResponse: null SkuDetails list");
                                } else {
                                    // Show the Google Play pay button
                                    EvrorelApplication.writeToLogFile("onSkuDetailsResponse: count " + skuDetailsList.size());
                                    // Shown even when the list is empty; onClick handles that case
                                    // with an error message.
                                    googlePlayPay.setVisibility(View.VISIBLE);
                                }
                                break;
                            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                                EvrorelApplication.writeToLogFile("onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                                break;
                            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                                EvrorelApplication.writeToLogFile("onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                                break;
                            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                                EvrorelApplication.writeToLogFile("onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                                break;
                            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                                EvrorelApplication.writeToLogFile("onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                                break;
                            case BillingClient.BillingResponseCode.ERROR:
                                EvrorelApplication.writeToLogFile("onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                                break;
                            case BillingClient.BillingResponseCode.USER_CANCELED:
                                EvrorelApplication.writeToLogFile("onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                                break;
                            default:
                                EvrorelApplication.writeToLogFile("onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                                break;
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.payment_back_image:
                onBackButtonPressed();
                break;

            case R.id.googlePlayPay:
                // The list is non-null here because the button becomes visible only after it is
                // set; an empty list shows an error instead of launching the flow.
                if (resultSkuDetailsList.size() > 0) {
                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(resultSkuDetailsList.get(0))
                            .build();
                    // The result returned here only says whether the flow could be launched; the
                    // purchase outcome arrives later in purchasesUpdatedListener.
                    BillingResult responseCode = billingClient.launchBillingFlow(getActivity(), flowParams);
                    EvrorelApplication.writeToLogFile("launchBillingFlow " + responseCode.getResponseCode());
                } else {
                    Utils.showError((BaseActivity) getActivity(), "Must select Product");
                }
                break;
        }
    }
}
