/*
 * Checks that repeated getDefaultSettings calls return the identical instance, not equal copies.
 */
package app.events;

import org.junit.Test;

import static org.junit.Assert.assertSame;

public class DefaultSettingsTest {
    @Test
    public void sharesOneInstance() {
        assertSame(DefaultSettings.getDefaultSettings(), DefaultSettings.getDefaultSettings());
    }
}
