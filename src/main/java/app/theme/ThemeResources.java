package app.theme;

/**
 * GameCoreActivity reads theme in onCreate before super.onCreate, so any change must happen before
 * that.
 */
public abstract class ThemeResources {
    // Style resource id set as the activity theme.
    public static int theme = 2131755177;
}
