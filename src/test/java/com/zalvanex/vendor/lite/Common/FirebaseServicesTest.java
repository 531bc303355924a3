package com.zalvanex.vendor.lite.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.zalvanex.vendor.lite.activity.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FirebaseServicesTest {

    @Test
    public void pushPostsANotificationThatOpensSplash() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent push = new Intent(app, FireBaseMessagingService.class).putExtra("title", "New booking").putExtra("message", "Order ORD1004 is waiting");
        Robolectric.buildService(FireBaseMessagingService.class, push).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("ZALVANEX NOTIFICATION", notification.getChannelId());
        assertEquals("New booking", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Order ORD1004 is waiting", notification.extras.getString(Notification.EXTRA_TEXT));
        notification.contentIntent.send();
        assertEquals(Splash.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tokenRefreshLogsTheToken() {
        Robolectric.buildService(FirebaseInstanceIDService.class).create().startCommand(0, 1);
        String token = FirebaseInstanceId.getInstance().getToken();
        assertNotNull(token);
        assertEquals("Refreshed token: " + token, ShadowLog.getLogsForTag("MyFirebaseIIDService").get(0).msg);
    }
}
