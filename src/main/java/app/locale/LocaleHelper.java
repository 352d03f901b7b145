/*
 * Two ways to apply the chosen language: onAttach builds a configuration context to wrap an
 * activity's base, and setLocale changes the process default locale and the app resources in
 * place.
 */
package app.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app's language: the code saved under "lang" in the "lang_pref" preferences, or the
 * device's language when none was chosen.
 */
public class LocaleHelper {

    // A context whose resources are in the saved language; activities wrap their base context in it.
    public static Context onAttach(Context context) {
        String code = context.getSharedPreferences("lang_pref", Context.MODE_PRIVATE)
                .getString("lang", Locale.getDefault().getLanguage());
        // The configuration is copied so the base context's own configuration stays untouched.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(new Locale(code));
        return context.createConfigurationContext(config);
    }

    // Applies the language to the app's resources at once; the screens pick it up when recreated.
    public static void setLocale(Context context, String code) {
        Locale locale = new Locale(code);
        // Changing the default also affects locale-sensitive formatting elsewhere in the process,
        // not only resources.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
