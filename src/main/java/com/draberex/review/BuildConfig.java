package com.draberex.review;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
