// Stand-in for com.github.javiersantos.appupdater.objects.Update (AppUpdater, not served here): the
// store's latest version.
package com.github.javiersantos.appupdater.objects;

public class Update {
    private final String latestVersion;

    public Update(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public String getLatestVersion() {
        return latestVersion;
    }
}
