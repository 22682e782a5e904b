package com.ixdeno.miagegi.can2013;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
