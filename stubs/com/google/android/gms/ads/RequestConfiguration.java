// Stand-in for com.google.android.gms.ads.RequestConfiguration (Google Mobile Ads SDK, not served
// here). The stand-in ads serve every device alike, so the test device ids change nothing.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    public static class Builder {
        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
