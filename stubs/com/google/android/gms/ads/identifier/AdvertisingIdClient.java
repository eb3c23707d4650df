// Stand-in for Google Play services' advertising id client: the id and the limit flag are read from
// Settings.Global "advertising_id" and "limit_ad_tracking" (1 is limited).
package com.google.android.gms.ads.identifier;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import java.io.IOException;

public class AdvertisingIdClient {
    /**
     * Reads settings on any thread, unlike Play services, whose getAdvertisingIdInfo throws
     * IllegalStateException on the main thread.
     */
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        String id = Settings.Global.getString(resolver, "advertising_id");
        if (id == null) {
            throw new IOException("Google Play services is not available");
        }
        return new Info(id, Settings.Global.getInt(resolver, "limit_ad_tracking", 0) == 1);
    }

    public static final class Info {
        private final String id;
        private final boolean limitAdTracking;

        Info(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }
}
