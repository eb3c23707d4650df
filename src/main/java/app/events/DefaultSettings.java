package app.events;

import app.events.a_2;
import app.events.b_2;
import java.util.Collections;

public abstract class DefaultSettings {
    // Shared instance built from five empty maps.
    private static final b_2 defaultSettings = new a_2(
            Collections.emptyMap(),
            Collections.emptyMap(),
            Collections.emptyMap(),
            Collections.emptyMap(),
            Collections.emptyMap(),
            false);
    /**
     * Always returns the same shared instance, never a new object.
     */
    public static final b_2 getDefaultSettings() {
        return defaultSettings;
    }
}
