/*
 * Holds one shared Settings built from five empty maps and a false flag, and getDefaultSettings
 * returns it.
 */
package app.events;

import java.util.Collections;

public abstract class DefaultSettings {
    // Shared instance built from five empty maps.
    private static final Settings defaultSettings = new MapSettings(
            Collections.emptyMap(),
            Collections.emptyMap(),
            Collections.emptyMap(),
            Collections.emptyMap(),
            Collections.emptyMap(),
            false);
    /**
     * Returns the same instance on every call rather than building a new one.
     */
    public static final Settings getDefaultSettings() {
        return defaultSettings;
    }
}
