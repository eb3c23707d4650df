// Stand-in for the Tencent Open SDK's assist activity, which the manifest declares.
package com.tencent.connect.common;

import android.app.Activity;

public class AssistActivity extends Activity {
}
