// Stand-in for Play Core's update options: the update type alone.
package com.google.android.play.core.appupdate;

public record AppUpdateOptions(int appUpdateType) {
    public static AppUpdateOptions defaultOptions(int appUpdateType) {
        return new AppUpdateOptions(appUpdateType);
    }
}
