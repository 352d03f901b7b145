// Stand-in for com.github.javiersantos.appupdater.enums.AppUpdaterError (AppUpdater, not served
// here). The stand-in store never fails.
package com.github.javiersantos.appupdater.enums;

/**
 * Has no constants, unlike AppUpdater's.
 */
public enum AppUpdaterError {
}
