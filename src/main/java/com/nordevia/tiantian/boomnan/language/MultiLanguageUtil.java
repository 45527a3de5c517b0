/*
 * Maps a saved language code to a Locale and applies it, either to a fresh configuration context
 * for a screen being attached or to the application's resources and the JVM default. The code is
 * read from CommSharedUtil under SAVE_LANGUAGE on every lookup, and code 0 or any unknown value
 * falls back to the remembered system locale.
 */
package com.nordevia.tiantian.boomnan.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies the language the user chose. Codes stored under "save_language": 0 none (system),
 * 1 zh, 2 en, 3 vi, 4 th, 5 hi, 6 ja, 7 ko, 8 es, 9 pt.
 */
public class MultiLanguageUtil {

    public static final String SAVE_LANGUAGE = "save_language";

    private static MultiLanguageUtil instance;

    /**
     * Fallback locale for code 0. It starts as the default locale when the singleton is built and
     * is replaced by saveSystemCurrentLanguage.
     */
    private Locale systemCurrentLocal = Locale.getDefault();

    public static MultiLanguageUtil getInstance() {
        if (instance == null) {
            instance = new MultiLanguageUtil();
        }
        return instance;
    }

    public static Context attachBaseContext(Context context) {
        // Copies the configuration so the context's own one is left unchanged; the copy, with the
        // chosen locale, backs the returned context.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(getInstance().getLanguageLocale(context));
        return context.createConfigurationContext(configuration);
    }

    public void saveSystemCurrentLanguage(Context context) {
        // Reads whatever the given context's configuration holds now, so after setConfiguration
        // has run on the same resources it captures the applied language rather than the device's.
        systemCurrentLocal = context.getResources().getConfiguration().getLocales().get(0);
    }

    public void setConfiguration(Context context) {
        Locale locale = getLanguageLocale(context);
        // Also changes the JVM-wide default, so Locale.getDefault() elsewhere returns the chosen
        // language.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // Unlike attachBaseContext, this edits the resources' own configuration object in place
        // before pushing it back.
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Saves the chosen language and applies it to the application. Screens take it when they are
     * created again (attachBaseContext); the resources of a screen already open are not changed,
     * because screens created with the same settings share them.
     */
    public void updateLanguage(Context context, int language) {
        // Saved first, because setConfiguration reads the language back from storage.
        CommSharedUtil.getInstance(context).putInt(SAVE_LANGUAGE, language);
        setConfiguration(context.getApplicationContext());
    }

    public Locale getLanguageLocale(Context context) {
        // Example: stored 3 gives Locale("vi"); stored 0, or a code outside 1 to 9 such as 10,
        // gives systemCurrentLocal.
        switch (CommSharedUtil.getInstance(context).getInt(SAVE_LANGUAGE, 0)) {
            case 1:
                return Locale.SIMPLIFIED_CHINESE;
            case 2:
                return Locale.ENGLISH;
            case 3:
                return new Locale("vi");
            case 4:
                return new Locale("th");
            case 5:
                return new Locale("hi");
            case 6:
                return Locale.JAPANESE;
            case 7:
                return Locale.KOREAN;
            case 8:
                return new Locale("es");
            case 9:
                return new Locale("pt");
            default:
                return systemCurrentLocal;
        }
    }
}
