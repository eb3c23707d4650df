package app.events;

/**
 * Settings type that DefaultSettings hands out.
 */
public abstract class Settings {
}
