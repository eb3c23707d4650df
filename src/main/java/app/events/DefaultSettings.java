package app.events;

import app.events.a_2;
import app.events.b_2;
import x2.O_2;

public abstract class DefaultSettings {
    // Shared instance built from five empty maps.
    private static final b_2 defaultSettings = new a_2(
            O_2.h(),
            O_2.h(),
            O_2.h(),
            O_2.h(),
            O_2.h(),
            false);
    /**
     * Always returns the same shared instance, never a new object.
     */
    public static final b_2 getDefaultSettings() {
        return defaultSettings;
    }
}
