package com.zalvanex.vendor.lite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.zalvanex.vendor.lite.PortalTest;
import com.zalvanex.vendor.lite.R;
import com.zalvanex.vendor.lite.Utils.Config;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends PortalTest {
    private Login login;

    @Before
    public void openLogin() {
        login = Robolectric.buildActivity(Login.class).setup().get();
    }

    private void submit(String user, String password) {
        ((TextView) login.findViewById(R.id.etUsername)).setText(user);
        ((TextView) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mobileOrEmailLogsInAndStoresTheVendor() throws Exception {
        for (String user : new String[]{"9876543210", "asha@example.com"}) {
            submit(user, "secret1");
            waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
            Intent next = shadowOf(login).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(user, Config.getSharedPreferences(login, "user_detail", "name", ""));
        }
        assertEquals("Asha Salon", Config.getSharedPreferences(login, "user_detail", "shop_name", ""));
        assertEquals("9800000001", Config.getSharedPreferences(login, "user_detail", "zalvanex_n", ""));
        assertEquals("", Config.getSharedPreferences(login, "user_detail", "password", ""));
    }

    @Test
    public void invalidFieldsShowTheirAlertAndSendNothing() {
        String[][] cases = {
                {"", "secret1", "Please enter User name !!"},
                {"98765", "secret1", "Please type valid Mobile no. !!"},
                {"asha@example", "secret1", "Please type valid Email id !!"},
                {"asha@example.com", "", "Please enter password !!"}};
        for (String[] field : cases) {
            submit(field[0], field[1]);
            TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            assertEquals(field[2], message.getText().toString());
        }
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void refusedLoginShowsWhy() throws Exception {
        submit("asha@example.com", "wrong");
        waitFor(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        submit("neha@example.com", "secret3");
        waitFor(() -> "Contact support for approval".equals(ShadowToast.getTextOfLatestToast()));
        submit("Ravi.K@Mail.ravi-2.example.in", "secret2");
        waitFor(() -> "No vendor with this email or mobile".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", Config.getSharedPreferences(login, "user_detail", "name", ""));
    }

    @Test
    public void offlineShowsTheSnackbar() {
        shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        submit("asha@example.com", "secret1");
        TextView snackbar = login.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("No Internet Connection!", snackbar.getText().toString());
    }
}
