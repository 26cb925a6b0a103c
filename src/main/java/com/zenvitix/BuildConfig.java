package com.zenvitix;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
