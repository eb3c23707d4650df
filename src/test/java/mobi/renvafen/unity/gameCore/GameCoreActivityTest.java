/*
 * Launches GameCoreActivity under Robolectric and checks how it uses its manifest metadata flags,
 * forwarded intents and results, restarting and the emulator check. Metadata is changed on the
 * package manager's live package info, so a change affects only activities launched afterwards. A
 * check that needs a flag turned off sets it first, then launches a new activity.
 */
package mobi.renvafen.unity.gameCore;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.concurrent.atomic.AtomicReference;

import app.theme.ThemeResources;
import com.google.firebase.messaging.MessageForwardingService;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameCoreActivityTest {
    /**
     * Shadow of the application's package manager, shared by setMetaData and the package install
     * in the emulator test.
     */
    private final ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());

    private void setMetaData(String name, boolean value) {
        // Needs the app's metaData bundle to exist already; the flag is written into it in place.
        packageManager.getInternalMutablePackageInfo("mobi.renvafen.unity").applicationInfo.metaData.putBoolean(name, value);
    }

    private static GameCoreActivity launch() {
        return Robolectric.buildActivity(GameCoreActivity.class).setup().get();
    }

    @Test
    public void launchAppliesThemeAndMakesParts() {
        GameCoreActivity activity = launch();
        assertEquals(ThemeResources.theme, activity.getThemeResId());
        assertNotNull(activity.getCloudConnector());
        assertNotNull(activity.getAppUpdater());
        assertNotNull(activity.getAppTrackingProvider());
        // Read at launch, so only the activity launched next has no connector.
        setMetaData("enable_cloud_connector", false);
        assertNull(launch().getCloudConnector());
    }

    @Test
    public void newIntentIsForwardedOnlyWithRemoteNotifications() {
        Intent intent = new Intent().setData(Uri.parse("game://m")).putExtra("id", "m1");
        GameCoreActivity activity = launch();
        activity.onNewIntent(intent);
        // Read from the shadow's queue of started services; null there means nothing was
        // forwarded.
        Intent forwarded = shadowOf(activity).getNextStartedService();
        assertEquals(MessageForwardingService.class.getName(), forwarded.getComponent().getClassName());
        assertEquals("com.google.android.c2dm.intent.RECEIVE", forwarded.getAction());
        assertEquals("m1", forwarded.getStringExtra("id"));
        assertEquals(intent.getData(), forwarded.getData());

        setMetaData("use_remote_notifications", false);
        activity = launch();
        activity.onNewIntent(intent);
        assertNull(shadowOf(activity).getNextStartedService());
    }

    @Test
    public void activityResultReachesCloudConnector() {
        launch().onActivityResult(7, Activity.RESULT_OK, null);
        // Activity.RESULT_OK is -1, hence "code -1" in the logged line.
        assertTrue(ShadowLog.getLogsForTag("CloudConnector").get(0).msg.contains("request 7, code -1"));
    }

    @Test
    public void restartActivityStartsPhoenix() {
        GameCoreActivity activity = launch();
        activity.restartActivity();
        assertEquals("com.jakewharton.processphoenix.PhoenixActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static boolean detectEmulator(GameCoreActivity activity) {
        // The test relies on the callback running before detectEmulator returns; otherwise get
        // gives null, and unboxing it throws.
        AtomicReference<Boolean> result = new AtomicReference<>();
        activity.detectEmulator(result::set);
        return result.get();
    }

    @Test
    public void detectEmulatorByPackageOrBuild() {
        GameCoreActivity activity = launch();
        // The default environment must match neither the Build test nor any package prefix.
        assertFalse(detectEmulator(activity));
        PackageInfo nox = new PackageInfo();
        nox.packageName = "com.bignox.appcenter";
        packageManager.installPackage(nox);
        assertTrue(detectEmulator(activity));
        packageManager.deletePackage(nox.packageName);
        // With the package removed, only the hardware value ranchu makes the Build test match.
        ShadowBuild.setHardware("ranchu");
        assertTrue(detectEmulator(activity));
    }
}
