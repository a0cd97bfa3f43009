package com.evrorel.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.evrorel.EvrorelApplication;
import com.evrorel.presenter.client.JsonUtil;
import com.evrorel.presenter.client.model.LanguageResponse;

import java.util.Locale;

/**
 * Applies the language chosen in the app (preference "user_language") to a context's resources.
 */
public class LocaleHelper {

    /**
     * Call before the views are inflated. Without a chosen language the device language stays.
     */
    public static void setLocale(Context context) {
        String json = EvrorelApplication.get().getSharedPreferences().getString(Constants.SHP_USER_LANGUAGE, "");
        LanguageResponse language = json.equals("") ? null : JsonUtil.deserializeToObject(json, LanguageResponse.class);
        if (language == null || language.getCode() == null)
            return;
        Locale locale = new Locale(language.getCode());
        Locale.setDefault(locale);
        update(context.getResources(), locale);
        update(context.getApplicationContext().getResources(), locale);
    }

    private static void update(Resources resources, Locale locale) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
