package com.evrorel.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.Presenter;
import com.evrorel.presenter.client.JsonUtil;
import com.evrorel.presenter.client.api.ObjectCallBack;
import com.evrorel.presenter.client.model.CityResponse;
import com.evrorel.presenter.client.model.CountryResponse;
import com.evrorel.presenter.client.model.DetailedShopResponse;
import com.evrorel.presenter.client.model.LanguageResponse;
import com.evrorel.presenter.client.model.MyChatFriendResponse;
import com.evrorel.presenter.client.model.OwnerShopForListPostsResponse;
import com.evrorel.presenter.client.model.OwnerShopResponse;
import com.evrorel.presenter.client.model.OwnerUserForListPostsResponse;
import com.evrorel.presenter.client.model.OwnerUserResponse;
import com.evrorel.presenter.client.model.ShopBasicInfoResponse;
import com.evrorel.presenter.client.model.ShopRatingResponse;
import com.evrorel.presenter.client.model.UserResponse;
import com.evrorel.utils.Constants;
import com.evrorel.utils.Utils;
import com.evrorel.view.fragments.main.ChatMessagesFragment;
import com.evrorel.view.fragments.main.PostDetailsFragment;
import com.evrorel.view.fragments.main.ShopDetailsFragment;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import java.util.ArrayList;
import java.util.Currency;
import java.util.TreeSet;

/**
 * Base of every activity: the otto bus and presenter its screens share, the loading overlay, the
 * signed-in user and choices kept in the preferences, and fragment navigation over the content.
 */
public class BaseActivity extends AppCompatActivity {

    public Bus bus;
    public Presenter presenter;
    /**
     * Loading overlay over the whole window, hidden until the Presenter shows it.
     */
    public RelativeLayout progressLayout;
    /**
     * The chat opened last by openChat, null once that screen is destroyed.
     */
    ChatMessagesFragment chatMessagesFragment;
    UserResponse currentUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bus == null)
            create_bus();

        progressLayout = new RelativeLayout(this);
        progressLayout.setBackgroundColor(0x55000000);
        progressLayout.setClickable(true);
        // Elevation keeps the overlay above fragments added to the content later.
        progressLayout.setOutlineProvider(null);
        progressLayout.setElevation(100 * getResources().getDisplayMetrics().density);
        progressLayout.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressLayout.addView(new ProgressBar(this), params);

        presenter = new Presenter(this, bus);

        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (f == chatMessagesFragment)
                    chatMessagesFragment = null;
            }
        }, false);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        addContentView(progressLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onDestroy() {
        bus.unregister(this);
        super.onDestroy();
    }

    /**
     * Creates the bus this activity and its fragments share, and registers the activity on it.
     * Events may be posted from any thread.
     */
    public void create_bus() {
        bus = new Bus(ThreadEnforcer.ANY);
        bus.register(this);
    }

    /**
     * The signed-in user stored at login; when signed out, an empty user (no id, no token), as the
     * callers read its id and token without a null check.
     */
    public UserResponse getCurrentUser() {
        if (currentUser == null) {
            String json = EvrorelApplication.get().getSharedPreferences().getString(Constants.SHP_CURRENT_USER, "");
            if (json.equals(""))
                return new UserResponse();
            currentUser = JsonUtil.deserializeToObject(json, UserResponse.class);
        }
        return currentUser;
    }

    public String getCurrentUserName() {
        UserResponse user = getCurrentUser();
        if (user == null)
            return "";
        return ((user.getFirstName() == null ? "" : user.getFirstName()) + " "
                + (user.getLastName() == null ? "" : user.getLastName())).trim();
    }

    public CountryResponse getUserCountry() {
        String json = EvrorelApplication.get().getSharedPreferences().getString(Constants.SHP_USER_COUNTRY, "");
        return json.equals("") ? null : JsonUtil.deserializeToObject(json, CountryResponse.class);
    }

    public LanguageResponse getUserLanguage() {
        String json = EvrorelApplication.get().getSharedPreferences().getString(Constants.SHP_USER_LANGUAGE, "");
        return json.equals("") ? null : JsonUtil.deserializeToObject(json, LanguageResponse.class);
    }

    /**
     * The cities cached by the Presenter; a new empty list when none are cached.
     */
    public ArrayList<CityResponse> getCities() {
        String json = EvrorelApplication.get().getSharedPreferences().getString(Constants.SHP_CITIES, "");
        if (json.equals(""))
            return new ArrayList<>();
        return new ArrayList<>(JsonUtil.deserializeToList(json, CityResponse.class));
    }

    /**
     * A new list on each call (callers add to it): the default currency, then every ISO currency
     * code in order.
     */
    public ArrayList<String> getCurrencies() {
        TreeSet<String> codes = new TreeSet<>();
        for (Currency currency : Currency.getAvailableCurrencies())
            codes.add(currency.getCurrencyCode());
        codes.remove(Constants.CURRENCY_CODE);
        ArrayList<String> currencies = new ArrayList<>();
        currencies.add(Constants.CURRENCY_CODE);
        currencies.addAll(codes);
        return currencies;
    }

    /**
     * Shows the fragment over the activity's content, with a back stack entry so Back closes it.
     */
    public void addFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .add(android.R.id.content, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * Like addFragment, but the fragments already shown over the content are replaced until Back.
     */
    public void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(android.R.id.content, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * Closes the fragment together with its back stack entry (and any entries above it).
     */
    public void removeFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        while (fragment.isAdded() && fm.getBackStackEntryCount() > 0)
            fm.popBackStackImmediate();
        if (fragment.isAdded())
            fm.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
    }

    /**
     * Closes every fragment on the back stack. The pops run after the caller's current work.
     */
    public void backAll() {
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void addPostDetailsFragment(PostDetailsFragment fragment) {
        addFragment(fragment);
    }

    /**
     * Loads the shop with its ratings and opens its details screen.
     */
    public void openShop(int shopId) {
        presenter.getShopDetails(shopId, new ObjectCallBack() {
            @Override
            public void onSuccess(Object data) {
                Object[] objects = (Object[]) data;
                DetailedShopResponse shop = (DetailedShopResponse) objects[0];
                ShopRatingResponse rating = (ShopRatingResponse) objects[1];
                if (shop != null && rating != null)
                    addFragment(ShopDetailsFragment.newInstance(shop, rating));
                else
                    Utils.showError(BaseActivity.this, getString(R.string.server_error));
            }
        });
    }

    /**
     * Opens a chat with the person given by whichever of the arguments is set (see
     * ChatMessagesFragment.getInstance).
     */
    public void openChat(OwnerUserResponse ownerUser, OwnerUserForListPostsResponse ownerUserForList, OwnerShopResponse ownerShop,
                         OwnerShopForListPostsResponse ownerShopForList, MyChatFriendResponse friend, ShopBasicInfoResponse shopBasic, String phoneNumber) {
        chatMessagesFragment = ChatMessagesFragment.getInstance(ownerUser, ownerUserForList, ownerShop, ownerShopForList, friend, shopBasic, phoneNumber);
        addFragment(chatMessagesFragment);
    }

    /**
     * Ends the session on this device (the server logout is the Presenter's) and returns to the
     * signed-out start screen. The chosen country and language stay.
     */
    public void logout() {
        EvrorelApplication.get().sendLogOut();
        EvrorelApplication.get().getSharedPreferences().edit()
                .remove(Constants.SHP_CURRENT_USER)
                .remove("logged_in")
                .remove(Constants.SHP_NOTIFICATIONS_COUNT)
                .commit();
        currentUser = null;
        Utils.setBadge(getApplicationContext(), 0);
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
