// Stand-in for com.android.billingclient.api.SkuDetails (Google Play Billing, not served here): a
// product's details as the store's JSON.
package com.android.billingclient.api;

public class SkuDetails {
    private final String originalJson;

    /**
     * Keeps the JSON unparsed, unlike Play Billing's constructor.
     */
    public SkuDetails(String originalJson) {
        this.originalJson = originalJson;
    }

    @Override
    public String toString() {
        return "SkuDetails: " + originalJson;
    }
}
