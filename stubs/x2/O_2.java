// Stand-in for the library's map helper that DefaultSettings calls.
package x2;

import java.util.Collections;
import java.util.Map;

public final class O_2 {
    public static <K, V> Map<K, V> h() {
        return Collections.emptyMap();
    }
}
