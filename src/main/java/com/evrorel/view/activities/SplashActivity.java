/*
 * Shows a progress bar while startup settings load, then sends the user to the home or the login
 * screen. onCreate starts the ads SDK and applies the locale. For a signed-in user it reads
 * share-link path segments into static open fields. It then starts a timer that fills the bar and
 * asks the presenter for a config value. The config callback picks one setup request from the
 * saved preferences. When the bus posts ListSetupDataOk, goToSystem stops the timer, fills the
 * bar, and after a 100 ms delay opens HomeActivity with any popup, or MainActivity.
 */
package com.evrorel.view.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.client.JsonUtil;
import com.evrorel.presenter.client.api.VolleyCallBack;
import com.evrorel.presenter.client.model.CategoryResponse;
import com.evrorel.presenter.client.model.InlineResponse20035Body;
import com.evrorel.presenter.client.model.UserResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.utils.LocaleHelper;
import com.google.android.gms.ads.MobileAds;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity {
    private ProgressBar progressBar;
    private Timer timer;
    private int progress = 0;
    /**
     * Sized in listAdsPerCategory from the cached category count; nothing in this class reads its
     * entries.
     */
    private String[] postsPerCategory;
    /**
     * Static, so the value outlives this activity instance; -1 means no notification extra was
     * seen, and it decides whether the popup is passed on.
     */
    public static int messageType = -1;
    /**
     * Set from the ListSetupDataOk event; stays null if that event never arrives before
     * openActivity.
     */
    InlineResponse20035Body popup;

    /**
     * Static ids parsed from a share link; 0 means no such link was parsed.
     */
    public static int openPost = 0, openShop = 0, openProfile = 0;
    /**
     * Progress points added per 100 ms tick; lowered to 2 below for a signed-in user.
     */
    int increment = 5;
    int filled = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MobileAds.initialize(this);
        
        LocaleHelper.setLocale(this);

        Uri dados = getIntent().getData();
        // Share links are parsed only when a user with a positive id is stored.
        if (getCurrentUser() != null && getCurrentUser().getId() != null && getCurrentUser().getId() > 0){
        if (dados != null && dados.getHost() != null && dados.getHost().contains("evrorel.com")) {
            dados.getPath();
            //let's check for links
            if (dados != null && dados.getPathSegments().size() >= 2) {
                List<String> items = dados.getPathSegments();

                try {
                    // Checks the segments in order. A first segment of "user" takes the id from
                    // the second. Otherwise a second segment of "shop" takes the id from the
                    // third, or "ad" takes it from the fourth.
                    if (items.get(0).equalsIgnoreCase("user")) {
                        openProfile = Integer.parseInt(items.get(1));
                    } else if (items.get(1).equalsIgnoreCase("shop")) {
                        openShop = Integer.parseInt(items.get(2));
                    } else if (items.get(1).equalsIgnoreCase("ad")) {
                        openPost = Integer.parseInt(items.get(3));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    EvrorelApplication.writeToLogFile("splash open from share "+dados.getPath(), e);
                }
            }
        }
        }
        setContentView(R.layout.activity_splash);
        UserResponse user = getCurrentUser();
        if (user != null) {
            // A stored user with a non-zero id gets increment 2, so the bar fills more slowly.
            if (user.getId() != null && user.getId() != 0) {
                increment = 2;
            }
        }

        // Only overwritten when the extra is present; otherwise the static keeps its previous
        // value.
        if (getIntent().getExtras() != null && getIntent().getExtras().get("notificationData") != null)
            messageType = getIntent().getExtras().getInt("notificationData");

        progressBar = findViewById(R.id.progressBar);
        // mutate() lets the color filter change this bar's drawable without changing others loaded
        // from the same resource.
        Drawable progressDrawable = progressBar.getProgressDrawable().mutate();
        progressDrawable.setColorFilter(Color.parseColor("#ea8023"), PorterDuff.Mode.SRC_IN);
        progressBar.setProgressDrawable(progressDrawable);
        progressBar.setProgress(0);
        timer = new Timer();

        // Fires every 100 ms from time 0. With increment 5 the bar shows 0, 5, …, 95 over 20 ticks
        // (about 2 s) and then stops at progress 100; with increment 2 it takes 50 ticks (about 5
        // s). goToSystem sets 100 directly.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (progress < 100) {
                    progressBar.setProgress(progress);
                    progress += increment;
                }

            }
        }, 0, 100);

        // get the config values first
        presenter.getSystemConfigurations("MIN_VERSION", new VolleyCallBack() {
            @Override
            public void onSuccess() {
                // Requests only the first missing setup step: countries if no saved country, else
                // languages if no saved language, else categories.
                if (!EvrorelApplication.get().getSharedPreferences().contains("user_country")) {
                    presenter.getCountriesList(true);
                } else if (!EvrorelApplication.get().getSharedPreferences().contains("user_language")) {
                    presenter.listLanguages(true, true);
                } else {
                    presenter.getCategoriesList();
                }
            }
        });
    }


    /**
     * Receives bus events; the switch runs on the UI thread because it touches the progress bar
     * and starts activities.
     */
    @Subscribe
    public void onEvent(final Event event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (event.event) {

                    case ListSetupDataOk: {
                        popup = (InlineResponse20035Body) event.data;
                        goToSystem();
                    }
                    break;
                }
            }
        });
    }

    /**
     * Returns null, not an empty list, when no categories JSON is cached.
     */
    private List<CategoryResponse> getCategories(){
        String json = EvrorelApplication.get().getSharedPreferences().getString("categories", "");
        if (!json.equals("")){
            List<CategoryResponse> list = JsonUtil.deserializeToList(json, CategoryResponse.class);
            return list;
        } else {
            return null;
        }
    }

    private void listAdsPerCategory(){
        postsPerCategory = new String[getCategories().size()];

        goToSystem();
    }

    /**
     * Cancels the timer first so a late tick cannot lower the bar after it is set to 100.
     */
    private void goToSystem(){
        timer.cancel();
        progressBar.setProgress(100);
        delay();
    }

    @Override
    public void onStart(){
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so its task does not keep running after the activity is destroyed.
        timer.cancel();
        super.onDestroy();
    }


    private void delay() {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                openActivity();
            }
        }, 100);
    }

    /**
     * A user counts as signed in when the stored user has a non-zero id; otherwise the login
     * screen opens. Both branches finish this activity so Back does not return to the splash.
     */
    private void openActivity() {
        UserResponse user = getCurrentUser();
        if (user != null && user.getId() != null && user.getId() != 0) {
            Intent i = new Intent(this, HomeActivity.class);
            // The popup is serialized to JSON and passed only when no notification type was
            // received.
            if (popup != null && messageType == -1)
                i.putExtra("popup", JsonUtil.serialize(popup));
            startActivity(i);
            finish();
        } else {
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
            finish();
        }
    }
}
