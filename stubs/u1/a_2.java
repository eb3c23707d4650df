// Stand-in for the Tencent Open SDK's log.
package u1;

import android.util.Log;

public final class a_2 {
    public static void j(String tag, String message) {
        Log.i(tag, message);
    }
}
