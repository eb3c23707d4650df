// Stand-in for Play Core's update info: what the store offers, and whether a flow has started with it.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

public final class AppUpdateInfo {
    final String packageName;
    private final int updateAvailability;
    boolean flowStarted;

    AppUpdateInfo(String packageName, int updateAvailability) {
        this.packageName = packageName;
        this.updateAvailability = updateAvailability;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    // An available update allows an immediate flow.
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return appUpdateType == AppUpdateType.IMMEDIATE && updateAvailability == UpdateAvailability.UPDATE_AVAILABLE;
    }
}
