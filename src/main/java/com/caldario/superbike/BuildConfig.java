package com.caldario.superbike;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
