/*
 * Fixes the behaviour of OpenSdkActivityHelper's two static helpers under Robolectric.
 * clearLaunchFlags must strip the four URI grant flags, keep every other flag, and accept null.
 * isExternalCaller must treat a null activity as external and an unexported activity as internal.
 * An exported activity counts as external unless its calling activity belongs to the app's own
 * package.
 */
package app.tencent;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.tencent.connect.common.AssistActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OpenSdkActivityHelperTest {
    @Test
    public void clearLaunchFlagsClearsGrantFlagsOnly() {
        Intent intent = new Intent().setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        OpenSdkActivityHelper.clearLaunchFlags(intent);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
        // Null must not throw; nothing else is asserted here.
        OpenSdkActivityHelper.clearLaunchFlags(null);
    }

    @Test
    public void isExternalCallerByNullExportAndCaller() throws PackageManager.NameNotFoundException {
        Activity activity = Robolectric.buildActivity(AssistActivity.class).get();
        // Not exported as first registered, so it counts as internal even with no calling
        // activity.
        assertFalse(OpenSdkActivityHelper.isExternalCaller(activity));
        assertTrue(OpenSdkActivityHelper.isExternalCaller(null));

        PackageManager manager = activity.getPackageManager();
        ActivityInfo info = manager.getActivityInfo(new ComponentName(activity, AssistActivity.class), 0);
        // The activity info is edited and registered again through the shadow, so the helper sees
        // the activity as exported.
        info.exported = true;
        shadowOf(manager).addOrUpdateActivity(info);
        // Exported with no calling activity set counts as external.
        assertTrue(OpenSdkActivityHelper.isExternalCaller(activity));
        // A caller in the app's own package makes the exported activity internal again.
        shadowOf(activity).setCallingActivity(new ComponentName(activity.getPackageName(), "Caller"));
        assertFalse(OpenSdkActivityHelper.isExternalCaller(activity));
        shadowOf(activity).setCallingActivity(new ComponentName("com.other.app", "Caller"));
        assertTrue(OpenSdkActivityHelper.isExternalCaller(activity));
    }
}
