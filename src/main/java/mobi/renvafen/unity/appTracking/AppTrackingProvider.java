/*
 * Reads the advertising id info on a new background thread for each call and reports the id, the
 * tracking status or an error to the handler from that thread rather than from the caller's
 * thread.
 */
package mobi.renvafen.unity.appTracking;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class AppTrackingProvider {
    private final Context context;

    public AppTrackingProvider(Context context) {
        this.context = context;
    }

    public void getAdvertisingId(AppTrackingHandler handler) {
        Thread thread = new Thread(() -> {
            try {
                var info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                // When ad tracking is limited, the id is withheld and an error is reported
                // instead.
                if (info.isLimitAdTrackingEnabled()) {
                    handler.ProcessError("Getting advertising id is not allowed");
                } else {
                    handler.ProcessId(info.getId());
                }
            } catch (Exception e) {
                handler.ProcessError(e.getMessage());
            }
        });
        thread.start();
    }

    public void getAppTrackingStatus(AppTrackingHandler handler) {
        Thread thread = new Thread(() -> {
            try {
                var info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                // The status is the inverse of the limit flag, so true means tracking is allowed.
                handler.ProcessStatus(!info.isLimitAdTrackingEnabled());
            } catch (Exception e) {
                handler.ProcessError(e.getMessage());
            }
        });
        thread.start();
    }
}
