package app.tencent;

import java.util.LinkedHashMap;

public class SignalLog {

    /**
     * Keyed by millisecond time, so two records in the same millisecond keep only the later value.
     */
    private final LinkedHashMap timestamps = new LinkedHashMap();


    // Only values from 0 to 6 are recorded, keyed by the current time.
    public void record(int signal) {
        if (signal >= 0 && signal <= 6) {
            timestamps.put(System.currentTimeMillis(), signal);
        }
    }


    public boolean hasValue(int value) {
        return timestamps.containsValue(value);
    }
}
