/*
 * Wraps the Play update manager to check for and start immediate in-app updates. Fetched update
 * info is cached in currentUpdateInfo, which hasUpdates and canStartImmediateUpdate read without
 * fetching, so both return false until checkUpdates or updateImmediate has fetched info. Starting
 * a flow clears the cache, so the next updateImmediate fetches again. Outcomes of an immediate
 * update go to appUpdateHandler, which may be null.
 */
package mobi.renvafen.unity.appUpdater;

import android.app.Activity;
import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

import java.util.function.Consumer;

public class AppUpdater {
    private static final String logTag = "AppUpdater";

    private final AppUpdateManager updateManager;
    private final Activity activity;
    /**
     * Last fetched info; null before any fetch succeeds and after an immediate flow has been
     * started.
     */
    private AppUpdateInfo currentUpdateInfo;
    /**
     * Optional receiver of immediate update outcomes; every call to it is null-checked.
     */
    public AppUpdateHandler appUpdateHandler;

    public AppUpdater(Activity activity) {
        this.activity = activity;
        updateManager = AppUpdateManagerFactory.create(activity);
    }

    private void fetchUpdateInfo(Consumer<AppUpdateInfo> onSuccess, Consumer<Exception> onFail) {
        var task = this.updateManager.getAppUpdateInfo();
        // Results arrive asynchronously through the task listeners, and on success the info is
        // cached before the callback runs.
        task.addOnSuccessListener(info -> this.handleUpdateInfo(onSuccess, info));
        task.addOnFailureListener(error -> handleUpdateInfoError(onFail, error));
    }

    private static boolean isUpdateAvailable(AppUpdateInfo info) {
        return info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE;
    }

    private void handleUpdateInfo(Consumer<AppUpdateInfo> onUpdate, AppUpdateInfo updateInfo) {
        this.currentUpdateInfo = updateInfo;
        if (onUpdate != null) {
            onUpdate.accept(updateInfo);
        }
    }

    private static void handleUpdateInfoError(Consumer<Exception> callback, Exception error) {
        Log.d(AppUpdater.logTag, "Fetch update info: " + error.getMessage());
        if (callback != null) {
            callback.accept(error);
        }
    }

    private void handleImmediateUpdateResult(Task<Integer> task) {
        // A failed task is reported by the failure listener alone.
        if (!task.isSuccessful()) {
            return;
        }

        int result = task.getResult();
        // RESULT_OK means the flow began; any other code, such as RESULT_CANCELED (0), is reported
        // as "Failed with code: 0".
        if (result == Activity.RESULT_OK) {
            if (this.appUpdateHandler != null) {
                this.appUpdateHandler.onImmediateUpdateStarted();
            }
        } else if (this.appUpdateHandler != null) {
            this.appUpdateHandler.onImmediateUpdateFail("Failed with code: " + result);
        }
    }

    private void handleImmediateUpdateError(Exception error) {
        if (this.appUpdateHandler != null) {
            this.appUpdateHandler.onImmediateUpdateFail(error.getMessage());
        }
    }

    private void startUpdateFlow(AppUpdateInfo info, int updateType) {
        var task = this.updateManager.startUpdateFlow(info, this.activity, AppUpdateOptions.defaultOptions(updateType));
        // A failed task triggers both listeners: the complete listener returns early and the
        // failure listener reports the error.
        task.addOnCompleteListener(result -> handleImmediateUpdateResult(result));
        task.addOnFailureListener(error -> handleImmediateUpdateError(error));
    }

    public boolean canStartImmediateUpdate() {
        // The hasUpdates check runs first and short-circuits, so a null cache yields false instead
        // of a null dereference.
        return hasUpdates() && this.currentUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE);
    }

    /**
     * Fetches fresh info and caches it, then runs onUpdate or onNoUpdates depending on
     * availability, or onFail if the fetch fails; any of these may be null.
     */
    public void checkUpdates(Runnable onUpdate, Runnable onNoUpdates, Runnable onFail) {
        this.fetchUpdateInfo(
                info -> {
                    var callback = isUpdateAvailable(info) ? onUpdate : onNoUpdates;
                    if (callback != null) {
                        callback.run();
                    }
                },
                error -> {
                    if (onFail != null) {
                        onFail.run();
                    }
                });
    }

    /**
     * Reads only the cached info and never fetches.
     */
    public boolean hasUpdates() {
        return this.currentUpdateInfo != null && isUpdateAvailable(this.currentUpdateInfo);
    }

    public void updateImmediate() {
        if (this.currentUpdateInfo == null) {
            // With no cached info, fetch first and start the flow whenever an immediate update is
            // available. If none is, nothing is reported to the handler.
            fetchUpdateInfo(
                    info -> {
                        if (info != null && isUpdateAvailable(info)
                                && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                            this.startUpdateFlow(info, AppUpdateType.IMMEDIATE);
                            // handleUpdateInfo cached this info just before this callback ran, so
                            // clearing it here makes the next call fetch again.
                            this.currentUpdateInfo = null;
                        }
                    },
                    error -> {
                        if (this.appUpdateHandler != null) {
                            this.appUpdateHandler.onImmediateUpdateFail("failed to fetch update data");
                        }
                    });
            return;
        }

        // Cached info that has no available update, or does not allow an immediate one, falls
        // through to the failure report below.
        if (isUpdateAvailable(this.currentUpdateInfo)
                && this.currentUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            this.startUpdateFlow(this.currentUpdateInfo, AppUpdateType.IMMEDIATE);
            this.currentUpdateInfo = null;
            return;
        }

        if (this.appUpdateHandler != null) {
            this.appUpdateHandler.onImmediateUpdateFail("Immediate update unavailable");
        }
    }
}
