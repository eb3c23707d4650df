/*
 * Drives AppUpdater through an AppUpdateManager whose offer is the store_version_code setting
 * compared with the installed versionCode: 1 is not above it, 2 is. Its tasks complete at once, so
 * every callback runs before the call returns. The check callbacks and the handler callbacks
 * append to one event list, so each test asserts the full order of outcomes.
 */
package mobi.renvafen.unity.appUpdater;

import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import mobi.renvafen.unity.gameCore.GameCoreActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest implements AppUpdateHandler {
    /**
     * Event recorded when a flow starts, carrying the store page URI the flow opened.
     */
    private static final String STARTED = "started market://details?id=mobi.renvafen.unity";

    private final List<String> events = new ArrayList<>();
    private final GameCoreActivity activity = Robolectric.buildActivity(GameCoreActivity.class).setup().get();
    private final AppUpdater updater = activity.getAppUpdater();
    private boolean retryOnStart;

    {
        // Instance initializers run after field initializers, so updater already holds the
        // activity's AppUpdater here.
        updater.appUpdateHandler = this;
    }

    public void onImmediateUpdateStarted() {
        // Takes the started intent off the shadow's queue right away, so a later start is not
        // confused with this one.
        events.add("started " + shadowOf(activity).getNextStartedActivity().getData());
        if (retryOnStart) {
            // Cleared before the retry so that retrying happens only once.
            retryOnStart = false;
            updater.updateImmediate();
        }
    }

    public void onImmediateUpdateFail(String message) {
        events.add(message);
    }

    private void storeOffers(int versionCode) {
        Settings.Global.putInt(activity.getContentResolver(), "store_version_code", versionCode);
    }

    private void checkUpdates() {
        updater.checkUpdates(() -> events.add("update"), () -> events.add("no update"), () -> events.add("fail"));
    }

    @Test
    public void checkUpdatesAnswersByStoreOffer() {
        // No offer is set yet, so fetching the info fails and the fail callback runs.
        checkUpdates();
        storeOffers(1);
        checkUpdates();
        assertFalse(updater.hasUpdates());
        storeOffers(2);
        checkUpdates();
        assertTrue(updater.hasUpdates());
        assertTrue(updater.canStartImmediateUpdate());
        // Null callbacks must not throw and add no event.
        updater.checkUpdates(null, null, null);
        assertEquals(List.of("fail", "no update", "update"), events);
    }

    @Test
    public void updateImmediateStartsFlowFromFetchedOrCachedInfo() {
        storeOffers(2);
        updater.updateImmediate();
        checkUpdates();
        // This flow starts from the info cached by the preceding check, which has not had a flow
        // yet.
        updater.updateImmediate();
        assertEquals(List.of(STARTED, "update", STARTED), events);
    }

    @Test
    public void updateImmediateReportsWhyNoFlowStarts() {
        updater.updateImmediate();
        storeOffers(1);
        checkUpdates();
        updater.updateImmediate();
        // Fetch failure, then a cached info with no update, give two different messages.
        assertEquals(List.of("failed to fetch update data", "no update", "Immediate update unavailable"), events);
    }

    @Test
    public void updateImmediateFetchesAgainAfterFetchedFlowStarts() {
        storeOffers(2);
        updater.updateImmediate();
        storeOffers(1);
        // After a fetched flow starts, this call fetches again; with offer 1, the assertion shows
        // it adds no event at all.
        updater.updateImmediate();
        assertEquals(List.of(STARTED), events);
    }

    @Test
    public void refusedFlowIsReportedOnce() {
        storeOffers(2);
        checkUpdates();
        // A retry from the started callback reuses the info of the flow just started: refused.
        retryOnStart = true;
        updater.updateImmediate();
        // The refusal arrives as the exception message from startUpdateFlow, and only once,
        // because retryOnStart was cleared.
        assertEquals(List.of("update", STARTED, "Update flow not allowed"), events);
    }
}
