package com.cynerel.app;

public final class BuildConfig {
    public static final boolean isLogEnabled = true;
}
