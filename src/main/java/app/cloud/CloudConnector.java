/*
 * Logs every activity result it is given at debug level under logTag, prefixed with the activity's
 * local class name; it keeps the activity only to name it. For example, request 7 with RESULT_OK
 * is logged as "request 7, code -1".
 */
package app.cloud;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * Made with GameCoreActivity when enable_cloud_connector is on; takes the activity results that
 * the activity hands on.
 */
public class CloudConnector {
    private static final String logTag = "CloudConnector";

    private final Activity activity;

    public CloudConnector(Activity activity) {
        this.activity = activity;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(CloudConnector.logTag, this.activity.getLocalClassName() + " result: request " + requestCode
                + ", code " + resultCode + ", data " + data);
    }
}
