package app.tencent;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.tencent.connect.common.AssistActivity;

public abstract class OpenSdkActivityHelper {
    /**
     * Removes the URI permission grant flags from the {@link android.content.Intent}.
     */
    public static void clearLaunchFlags(Intent intent) {
        if (intent != null) {
            intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        }
    }

    /**
     * Checks whether the activity may have been started from another package.
     * Returns false when {@code AssistActivity} is not exported and the activity is not null.
     */
    public static boolean isExternalCaller(Activity activity) {
        // Any missing information is treated as an external caller.
        if (activity == null) {
            return true;
        }
        // An unexported AssistActivity cannot be started by other packages, so false is returned
        // before the caller is checked.
        if (!isAssistActivityExported(activity)) {
            return false;
        }
        // getCallingActivity is null unless the activity was started for a result, so plain
        // launches count as external.
        ComponentName componentName = activity.getCallingActivity();
        if (componentName == null) {
            return true;
        }
        String packageName = componentName.getPackageName();
        if (packageName == null) {
            return true;
        }
        return !packageName.equals(activity.getPackageName());
    }

    private static boolean isAssistActivityExported(Context context) {
        // Starts as true, so a failed lookup counts as exported.
        boolean exported = true;
        try {
            ActivityInfo activityInfo = context.getPackageManager().getActivityInfo(new ComponentName(context, AssistActivity.class), 0);
            // read android:exported attribute of AssistActivity defined in manifest
            exported = activityInfo.exported;
            u1.a_2.j("openSDK_LOG.Activity", "activity exported: " + exported);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return exported;
    }
}
