package com.cyvalia.royalrugby;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
