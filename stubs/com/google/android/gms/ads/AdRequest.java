// Stand-in for Google Mobile Ads (play-services-ads): the registry serves no usable SDK and no ad
// server is reachable here. Called members only; see internal/StandInAd for what a load answers.
package com.google.android.gms.ads;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    private final Map<Class<?>, Bundle> extras;

    private AdRequest(Map<Class<?>, Bundle> extras) {
        this.extras = extras;
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return extras.get(adapterClass);
    }

    public static class Builder {
        private final Map<Class<?>, Bundle> extras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            extras.put(adapterClass, networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(extras);
        }
    }
}
