/*
 * Unity player activity that reads two manifest meta-data flags on creation. One decides whether
 * to build a CloudConnector and the other whether new intents are forwarded for remote
 * notifications. It always builds an AppUpdater and an AppTrackingProvider, both exposed through
 * getters. Activity results are passed on to the connector when one exists, and other public
 * methods expose restart, API level and emulator detection.
 */
package mobi.renvafen.unity.gameCore;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.messaging.MessageForwardingService;
import com.jakewharton.processphoenix.ProcessPhoenix;
import com.unity3d.player.UnityPlayerActivity;

import app.cloud.CloudConnector;
import app.theme.ThemeResources;
import mobi.renvafen.unity.appTracking.AppTrackingProvider;
import mobi.renvafen.unity.appUpdater.AppUpdater;
import mobi.renvafen.unity.emulator.EmulatorDetectResultHandler;
import mobi.renvafen.unity.emulator.EmulatorDetector;

public class GameCoreActivity extends UnityPlayerActivity {
    private CloudConnector cloudConnector;
    private AppUpdater appUpdater;
    private AppTrackingProvider appTrackingProvider;

    public void restartActivity() {
        // triggerRebirth restarts the application process and launches it again from scratch.
        ProcessPhoenix.triggerRebirth(this);
    }

    /**
     * Set from manifest meta-data in onCreate and read in onNewIntent.
     */
    private boolean remoteNotificationsEnabled = false;

    public CloudConnector getCloudConnector() {
        return cloudConnector;
    }

    public AppUpdater getAppUpdater() {
        return appUpdater;
    }

    public AppTrackingProvider getAppTrackingProvider() {
        return appTrackingProvider;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The connector is null when enable_cloud_connector is false in the manifest.
        if (this.cloudConnector != null){
            this.cloudConnector.onActivityResult(requestCode, resultCode, data);
        }
    }

    public int getApiLevel() {
        return Build.VERSION.SDK_INT;
    }

    public void detectEmulator(EmulatorDetectResultHandler handler) {
        // Debug output is turned off, and the listed package name prefixes are passed to the
        // detector along with the handler that receives the result.
        EmulatorDetector.with(this)
                .setDebug(false)
                .addPackageNamePrefix("com.bluestacks.")
                .addPackageNamePrefix("com.vphone.")
                .addPackageNamePrefix("com.bignox.")
                .addPackageNamePrefix("com.nox.mopen.app")
                .addPackageNamePrefix("me.haima.")
                .addPackageNamePrefix("com.kop.")
                .addPackageNamePrefix("com.kaopu.")
                .addPackageNamePrefix("com.microvirt.")
                .setResultHandler(handler)
                .detect();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so that it applies to the views created
        // there.
        this.setTheme(ThemeResources.theme);
        // Any existing player is destroyed and cleared before super.onCreate runs.
        if (this.mUnityPlayer != null) {
            this.mUnityPlayer.destroy();
            this.mUnityPlayer = null;
        }

        super.onCreate(savedInstanceState);

        boolean isCloudEnabled = true;
        try {
            var manager = this.getPackageManager();
            var applicationInfo = manager.getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            var metaData = applicationInfo.metaData;
            // When a key is absent the defaults apply: the cloud connector is on and remote
            // notifications are off.
            isCloudEnabled = metaData.getBoolean("enable_cloud_connector", true);
            this.remoteNotificationsEnabled = metaData.getBoolean("use_remote_notifications", false);
        } catch (PackageManager.NameNotFoundException ignored) {
            // If the application info cannot be read, notifications stay off and the cloud
            // connector stays on.
            this.remoteNotificationsEnabled = false;
        }

        if (isCloudEnabled) {
            this.cloudConnector = new CloudConnector(this);
        }

        this.appUpdater = new AppUpdater(this);
        this.appTrackingProvider = new AppTrackingProvider(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Copies the intent's extras and data into a RECEIVE intent for the messaging forwarding
        // service, and normal handling continues afterwards.
        if (this.remoteNotificationsEnabled) {
            Intent forwarderIntent = new Intent(this, MessageForwardingService.class);
            forwarderIntent.setAction("com.google.android.c2dm.intent.RECEIVE");
            forwarderIntent.putExtras(intent);
            forwarderIntent.setData(intent.getData());
            MessageForwardingService.enqueueWork(this, forwarderIntent);
        }
        super.onNewIntent(intent);
    }
}
