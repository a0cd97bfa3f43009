/*
 * Shows one list screen that lets the user pick a country and then, during first launch, a
 * language, using a single RecyclerView whose adapter is swapped between the two. onCreate reads
 * JSON arrays from intent extras and picks the mode. A start_app flag chooses between a
 * first-launch header with no back button and an in-app header with a back button. The language
 * list comes either from a language_array extra or from a ListLanguageOk bus event. The countries
 * and startApp fields are shared by onCreate, showLangs and onBackPressed, so a back press on the
 * startup language list returns to the country list.
 */
package com.evrorel.view.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.client.JsonUtil;
import com.evrorel.presenter.client.model.CountryResponse;
import com.evrorel.presenter.client.model.LanguageResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.utils.LocaleHelper;
import com.evrorel.view.adapter.CountriesAdapter;
import com.evrorel.view.adapter.LanguagesAdapter;
import com.squareup.otto.Subscribe;

import info.androidhive.fontawesome.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class CountriesActivity extends BaseActivity {
    @BindView(R.id.country_text_in_app)                 TextView inAppTitle;
    @BindView(R.id.country_text_start_app)      TextView startAppTitle;
    @BindView(R.id.countries_recyclerview) RecyclerView countriesRecyclerView;
    @BindView(R.id.countries_back_image)
    FontTextView backBtn;

    CountriesAdapter countriesAdapter;

    /**
     * countries is true while the country list is on screen and becomes false in showLangs;
     * startApp stays false unless the start_app extra says otherwise.
     */
    boolean countries, startApp;

    public CountriesActivity() {
        startApp = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.setLocale(this);
        setContentView(R.layout.activity_countries);
        ButterKnife.bind(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        countriesRecyclerView.setLayoutManager(layoutManager);
        countriesRecyclerView.addItemDecoration(new DividerItemDecoration(countriesRecyclerView.getContext(), DividerItemDecoration.VERTICAL));

        // Both extras are required; an intent carrying only countries_array falls through to the
        // language_array check and may show nothing.
        countries = getIntent().hasExtra("countries_array") && getIntent().hasExtra("start_app");

        if (countries) {
            startApp = getIntent().getExtras().getBoolean("start_app");
            if (startApp) {
                startAppTitle.setVisibility(View.VISIBLE);
                backBtn.setVisibility(View.GONE);
                inAppTitle.setVisibility(View.GONE);
            } else {
                backBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });

                startAppTitle.setVisibility(View.GONE);
                backBtn.setVisibility(View.VISIBLE);
                inAppTitle.setVisibility(View.VISIBLE);
            }


            // The extra holds JSON text; the cast assumes deserializeToList hands back an
            // ArrayList.
            ArrayList<CountryResponse> countryResponsesList = (ArrayList<CountryResponse>) JsonUtil.deserializeToList(getIntent().getExtras().getString("countries_array"), CountryResponse.class);
            // The adapter is kept in a field so onBackPressed can put it back after the language
            // list has replaced it.
            countriesAdapter = new CountriesAdapter(CountriesActivity.this, countryResponsesList, startApp);
            countriesRecyclerView.setAdapter(countriesAdapter);
        } else if (getIntent().hasExtra("language_array")) {
            ArrayList<LanguageResponse> langList = (ArrayList<LanguageResponse>) JsonUtil.deserializeToList(getIntent().getExtras().getString("language_array"), LanguageResponse.class);
            showLangs(langList);
        }
    }

    @Override
    public void onBackPressed() {
        // Example: at first launch the country list shows and back leaves; after a ListLanguageOk
        // event (countries false, startApp true), back instead restores the country list.
        if (countries) {
            super.onBackPressed();
        } else if (!countries && startApp) {
            if (countriesAdapter != null) {
                // Removing the saved country makes the user pick again before the language step is
                // reached a second time.
                SharedPreferences.Editor editor = EvrorelApplication.get().getSharedPreferences().edit();
                editor.remove("user_country");
                // commit writes synchronously, so the preference is gone before the list is
                // switched back.
                editor.commit();

                startAppTitle.setText(R.string.select_country);
                countriesRecyclerView.setAdapter(countriesAdapter);
                // Resetting the flag makes the next back press leave the activity.
                countries = true;
            } else
                super.onBackPressed();
        } else
            super.onBackPressed();
    }

    @Subscribe
    public void onEvent(final Event event) {
        // The event may be posted from another thread, and views may only be changed on the UI
        // thread.
        CountriesActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (event.event) {
                    case ListLanguageOk:
                        // Only the startup flow reacts; an in-app country screen ignores language
                        // results.
                        if (startApp)
                            showLangs((List<LanguageResponse>) event.data);

                        break;
                }
            }
        });
    }

    private void showLangs(List<LanguageResponse> languageResponses) {
        // Cleared first so a later back press takes the restore branch in onBackPressed.
        countries = false;
        startAppTitle.setVisibility(View.VISIBLE);
        backBtn.setVisibility(View.GONE);
        inAppTitle.setVisibility(View.GONE);

        startAppTitle.setText(R.string.select_language);
        LanguagesAdapter adapter = new LanguagesAdapter(CountriesActivity.this,
                languageResponses,
                true);
        countriesRecyclerView.setAdapter(adapter);
    }
}
