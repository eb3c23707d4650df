// Stand-in for Play Core's update info: what the store offers, and whether a flow has started with it.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

public final class AppUpdateInfo {
    private final int updateAvailability;
    boolean flowStarted;

    AppUpdateInfo(int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    // An available update allows an immediate flow.
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        // Flexible updates are never allowed in this stub, unlike Play Core, where they can be.
        return appUpdateType == AppUpdateType.IMMEDIATE && updateAvailability == UpdateAvailability.UPDATE_AVAILABLE;
    }
}
