// Stand-in for AndroidAutoSize's me.jessyan.autosize.AutoSizeConfig (not served). The real library
// rescales each activity's density to a design width; this stand-in keeps the app's settings and
// leaves the system density as it is.
package me.jessyan.autosize;

public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    /** Whether text ignores the system font scale. */
    private boolean excludeFontScale;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        this.excludeFontScale = excludeFontScale;
        return this;
    }

    public boolean isExcludeFontScale() {
        return excludeFontScale;
    }
}
