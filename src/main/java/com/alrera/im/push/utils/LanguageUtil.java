package com.alrera.im.push.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.alrera.im.push.R;

import java.util.Locale;

/**
 * The language the user picked: SPDao "user_language" is 1 for English, 2 for Simplified Chinese
 * and 0 (or unset) for the system language.
 */
public class LanguageUtil {

    public static void saveSelectLanguage(Context context, int select) {
        SPDao.getInstance().saveData(SPDao.USER_LANGUAGE, select);
    }

    private static Locale getSelectLocale() {
        int select = SPDao.getInstance().getData(SPDao.USER_LANGUAGE, 0, Integer.class);
        if (select == 1) {
            return Locale.ENGLISH;
        } else if (select == 2) {
            return Locale.SIMPLIFIED_CHINESE;
        }
        return Resources.getSystem().getConfiguration().locale;
    }

    /**
     * The display name of the language in use, as the settings page lists it.
     */
    public static String getUserCurrentLanguage(Context context) {
        if (Locale.CHINESE.getLanguage().equals(getSelectLocale().getLanguage())) {
            return context.getString(R.string.me_settings_language_chinese);
        }
        return context.getString(R.string.me_settings_language_english);
    }

    /**
     * Wraps the context so its resources use the picked language.
     */
    public static Context setLocal(Context context) {
        Locale locale = getSelectLocale();
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }
}
