// Stand-in for Play Core's update manager: the Play Store's offer is the versionCode in Settings.Global
// "store_version_code" (with none the store can't be reached); an update flow opens the store's page.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

public class AppUpdateManager {
    private final Context context;

    AppUpdateManager(Context context) {
        this.context = context;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        try {
            int offer = Settings.Global.getInt(context.getContentResolver(), "store_version_code");
            long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
            return Task.success(new AppUpdateInfo(
                    offer > installed ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE));
        } catch (Exception e) {
            return Task.failure(new Exception("Play Store unavailable", e));
        }
    }

    public Task<Integer> startUpdateFlow(AppUpdateInfo info, Activity activity, AppUpdateOptions options) {
        if (info.flowStarted || !info.isUpdateTypeAllowed(options.appUpdateType())) {
            return Task.failure(new IllegalStateException("Update flow not allowed"));
        }
        info.flowStarted = true;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        // Succeeds as soon as the store page opens, whereas Play Core's task completes only after
        // the user accepts or cancels.
        return Task.success(Activity.RESULT_OK);
    }
}
