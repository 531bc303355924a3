package com.zalvanex.vendor.lite.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;

import com.zalvanex.vendor.lite.PortalTest;
import com.zalvanex.vendor.lite.R;
import com.zalvanex.vendor.lite.Utils.Config;
import com.zalvanex.vendor.lite.activity.Login;
import com.zalvanex.vendor.lite.activity.MainActivity;
import com.zalvanex.vendor.lite.activity.Splash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.paperdb.Paper;

@RunWith(RobolectricTestRunner.class)
public class NotificationFragmentTest extends PortalTest {
    private MainActivity main;

    @Before
    public void logIn() {
        String[][] details = {{"name", "asha@example.com"}, {"phone", "9876543210"}, {"shop_name", "Asha Salon"},
                {"zalvanex_n", "9800000001"}, {"zalvanex_mail", "support@example.com"}};
        for (String[] detail : details) {
            Config.putSharedPreferences(RuntimeEnvironment.getApplication(), "user_detail", detail[0], detail[1]);
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Fragment select(MainActivity activity, int item) {
        ((BottomNavigationView) activity.findViewById(R.id.bottomnav)).setSelectedItemId(item);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_main);
    }

    private Intent press(int button) {
        main.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    private String settingsTitle() {
        return ((BottomNavigationView) main.findViewById(R.id.bottomnav)).getMenu().findItem(R.id.noti).getTitle().toString();
    }

    @Test
    public void bottomNavigationSwitchesBetweenHomeAndSettings() {
        assertTrue(select(main, R.id.noti) instanceof notification);
        assertTrue(select(main, R.id.home) instanceof Home_fragment);
    }

    @Test
    public void settingsShowTheStoredVendorAndSupport() {
        View settings = select(main, R.id.noti).getView();
        assertEquals("Asha Salon", text(settings, R.id.business_name));
        assertEquals("9876543210", text(settings, R.id.business_no));
        assertEquals("91-9800000001", text(settings, R.id.zalvanex_contact));
        assertEquals("support@example.com", text(settings, R.id.zalvanex_mail));
    }

    @Test
    public void languageChangeRestartsMainActivityInTheChosenLanguage() {
        select(main, R.id.noti);
        main.findViewById(R.id.hindi).performClick();
        Intent restart = press(R.id.language_change);
        assertEquals("hi", Paper.book().read("language"));
        RuntimeEnvironment.setQualifiers("en");
        main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals("सेटिंग्स", settingsTitle());

        select(main, R.id.noti);
        main.findViewById(R.id.english).performClick();
        main = Robolectric.buildActivity(MainActivity.class, press(R.id.language_change)).setup().get();
        assertEquals("Settings", settingsTitle());

        select(main, R.id.noti);
        ((RadioGroup) main.findViewById(R.id.Language_group)).clearCheck();
        press(R.id.language_change);
        assertEquals("Language Set to Default", ShadowToast.getTextOfLatestToast());
        assertEquals("en", Paper.book().read("language"));
    }

    @Test
    public void logoutClearsTheVendorAndOpensLogin() {
        select(main, R.id.noti);
        Intent login = press(R.id.logout);
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertEquals("", Config.getSharedPreferences(main, "user_detail", "name", null));
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(Login.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
