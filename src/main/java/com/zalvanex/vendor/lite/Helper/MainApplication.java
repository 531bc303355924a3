/*
 * Passes the base context through LocalHelper.onAttach with "en" before the framework attaches it,
 * so every component starts from that locale handling.
 */
package com.zalvanex.vendor.lite.Helper;

import android.app.Application;
import android.content.Context;

public class MainApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocalHelper.onAttach(base, "en"));
    }
}
