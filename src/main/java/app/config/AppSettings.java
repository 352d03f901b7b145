package app.config;

/**
 * Settings the list adapters read on every bind.
 */
public class AppSettings {
    // The interstitial shows once every this many saves.
    public static int adFrequency = 4;
}
