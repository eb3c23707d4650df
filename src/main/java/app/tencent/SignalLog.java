package app.tencent;

import java.util.ArrayList;

public class SignalLog {

    /**
     * Every recorded signal in order, so records made in the same millisecond are all kept.
     */
    private final ArrayList<Integer> signals = new ArrayList<>();


    // Only values from 0 to 6 are recorded.
    public void record(int signal) {
        if (signal >= 0 && signal <= 6) {
            signals.add(signal);
        }
    }


    public boolean hasValue(int value) {
        return signals.contains(value);
    }
}
