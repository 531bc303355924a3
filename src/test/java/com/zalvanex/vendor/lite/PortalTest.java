package com.zalvanex.vendor.lite;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import portal.PortalServer;

/**
 * Starts the vendor portal stand-in with its data file for each test and points the app at it.
 */
public abstract class PortalTest {
    protected PortalServer portal;

    @Before
    public void startPortal() throws Exception {
        portal = new PortalServer(0, Paths.get("stubs/portal/portal-data.txt"));
        System.setProperty("portal.url", portal.baseUrl());
    }

    @After
    public void stopPortal() {
        System.clearProperty("portal.url");
        portal.stop();
    }

    /** Runs the main looper until Volley's answer has shown, for ten seconds at most. */
    protected static void waitFor(BooleanSupplier shown) throws InterruptedException {
        for (int i = 0; i < 500 && !shown.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shown.getAsBoolean());
    }
}
