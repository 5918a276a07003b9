package com.dorvaren.umdfoodcoop;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
