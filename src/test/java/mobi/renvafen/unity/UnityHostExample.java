/*
 * Plays both Unity-side handlers itself and calls GameCoreActivity's bridge methods in order,
 * after putting a store version code and an advertising id into Settings.Global. The synchronous
 * answers (API level, emulator, update check, immediate update) print before the next call starts.
 * The two tracking answers come from a worker thread, so the run waits on a latch before
 * restarting the activity.
 */
package mobi.renvafen.unity;

import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import mobi.renvafen.unity.appTracking.AppTrackingHandler;
import mobi.renvafen.unity.appUpdater.AppUpdateHandler;
import mobi.renvafen.unity.gameCore.GameCoreActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric launches GameCoreActivity as Android would, then this does what Unity's
 * scripts do and prints each answer. Run with mvn -q test -Dtest=UnityHostExample.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample implements AppUpdateHandler, AppTrackingHandler {
    /**
     * Two counts: one answer each from getAdvertisingId and getAppTrackingStatus. Errors count
     * down too, so a failed request still releases the wait.
     */
    private final CountDownLatch trackingAnswers = new CountDownLatch(2);

    @Test
    public void run() throws InterruptedException {
        GameCoreActivity activity = Robolectric.buildActivity(GameCoreActivity.class).setup().get();
        // Seeded after launch but before any call that reads them. AppUpdateManager treats store
        // code 2 as above the installed versionCode, and AdvertisingIdClient returns ad-1.
        Settings.Global.putInt(activity.getContentResolver(), "store_version_code", 2);
        Settings.Global.putString(activity.getContentResolver(), "advertising_id", "ad-1");

        System.out.println("API level: " + activity.getApiLevel());
        activity.detectEmulator(isEmulator -> System.out.println("Emulator: " + isEmulator));
        activity.getAppUpdater().checkUpdates(() -> System.out.println("Update available"),
                () -> System.out.println("No update"), () -> System.out.println("Update check failed"));
        // Set after checkUpdates, so only the immediate update reports to this class; the flow
        // opens the store page, which the next line reads back.
        activity.getAppUpdater().appUpdateHandler = this;
        activity.getAppUpdater().updateImmediate();
        System.out.println("Store page: " + shadowOf(activity).getNextStartedActivity().getData());
        activity.getAppTrackingProvider().getAdvertisingId(this);
        activity.getAppTrackingProvider().getAppTrackingStatus(this);
        // Waits at most ten seconds and ignores the boolean result, so a missing answer delays the
        // run but does not stop it.
        trackingAnswers.await(10, TimeUnit.SECONDS);
        activity.restartActivity();
        // restartActivity starts another activity, and its class name is printed.
        System.out.println("Restart: " + shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    public void onImmediateUpdateStarted() {
        System.out.println("Immediate update started");
    }

    public void onImmediateUpdateFail(String message) {
        System.out.println("Immediate update failed: " + message);
    }

    public void ProcessId(String id) {
        System.out.println("Advertising id: " + id);
        trackingAnswers.countDown();
    }

    public void ProcessStatus(boolean isTrackingAllowed) {
        System.out.println("Tracking allowed: " + isTrackingAllowed);
        trackingAnswers.countDown();
    }

    public void ProcessError(String message) {
        System.out.println("Tracking error: " + message);
        trackingAnswers.countDown();
    }
}
