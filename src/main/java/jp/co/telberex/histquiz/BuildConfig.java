package jp.co.telberex.histquiz;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
