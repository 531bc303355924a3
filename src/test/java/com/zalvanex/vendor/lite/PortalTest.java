package com.zalvanex.vendor.lite;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import portal.PortalServer;

/**
 * Starts the vendor portal stand-in with its data file for each test and points the app at it,
 * unless the run names a portal.
 */
public abstract class PortalTest {
    // A run given -Dportal.url, such as the README's start against a running stand-in, keeps it.
    private static final String GIVEN_URL = System.getProperty("portal.url");
    protected PortalServer portal;

    @Before
    public void startPortal() throws Exception {
        if (GIVEN_URL == null) {
            portal = new PortalServer(0, Paths.get("stubs/portal/portal-data.txt"));
            System.setProperty("portal.url", portal.baseUrl());
        }
    }

    @After
    public void stopPortal() {
        if (portal != null) {
            System.clearProperty("portal.url");
            portal.stop();
        }
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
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
