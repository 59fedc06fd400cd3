package dradevo.applications.balootbaook;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
