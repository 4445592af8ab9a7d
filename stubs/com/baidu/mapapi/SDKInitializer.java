package com.baidu.mapapi;

import android.content.Context;

/** Stand-in for the Baidu map SDK's SDKInitializer: there is no native engine to load, so this does nothing. */
public class SDKInitializer {

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
        // Nothing to set up: the stand-in map, search and location classes need no global state.
    }
}
