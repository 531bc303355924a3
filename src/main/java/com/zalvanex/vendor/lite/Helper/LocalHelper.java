package com.zalvanex.vendor.lite.Helper;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Keeps the chosen language and applies it to a context's resources.
 */
public class LocalHelper {
    private static final String PREFS = "locale_helper";
    private static final String SELECTED_LANGUAGE = "selected_language";

    public static Context onAttach(Context context, String defaultLanguage) {
        String language = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(SELECTED_LANGUAGE, defaultLanguage);
        return updateResources(context, language);
    }

    public static Context setLocale(Context context, String language) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(SELECTED_LANGUAGE, language).apply();
        return updateResources(context, language);
    }

    private static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }
}
