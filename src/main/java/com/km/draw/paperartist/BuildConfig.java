package com.km.draw.paperartist;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
