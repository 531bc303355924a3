package com.zalvanex.vendor.lite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zalvanex.vendor.lite.PortalTest;
import com.zalvanex.vendor.lite.R;
import com.zalvanex.vendor.lite.Utils.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest extends PortalTest {

    private Activity startFromSplash(Class<? extends Activity> expected, int viewId) {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(expected, next).setup().get();
        assertNotNull(opened.findViewById(viewId));
        return opened;
    }

    @Test
    public void opensLoginWithoutVendorAndMainActivityWithOne() {
        startFromSplash(Login.class, R.id.btnSubmit);
        Config.putSharedPreferences(RuntimeEnvironment.getApplication(), "user_detail", "name", "vendor@example.com");
        startFromSplash(MainActivity.class, R.id.bottomnav);
    }
}
