/*
 * Turns each incoming push message into a system notification. onMessageReceived reads the "title"
 * and "message" data entries and passes them to shownotification. That method builds a
 * high-priority, auto-cancelling notification that opens Splash when tapped. On Android O and
 * later, createChannel first registers the notification channel and returns its id, which the
 * shared channel field keeps for the builder. On older versions the field stays empty.
 */
package com.zalvanex.vendor.lite.Common;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zalvanex.vendor.lite.activity.Splash;

import java.util.Random;

public class FireBaseMessagingService extends FirebaseMessagingService {
    String channel = "";
    NotificationManager mNotificationManager;

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A missing key gives a null title or message, which is passed on unchanged.
        if (remoteMessage.getData() != null) {
            String title = remoteMessage.getData().get("title");
            String message = remoteMessage.getData().get("message");
            Log.e("notificationtest", " " + message);
            shownotification(message, title);
        }
        super.onMessageReceived(remoteMessage);
    }

    private void shownotification(String message, String title) {
        // Ids fall in 0–99, so a new notification that draws the id of one still showing replaces
        // it.
        int notificationId = new Random().nextInt(100);
        // Every notification uses request code 0 and flags 0, so all of them share one
        // PendingIntent that starts Splash.
        PendingIntent pendingIntent = PendingIntent.getActivities(this, 0, new Intent[]{new Intent(this, Splash.class)}, 0);
        this.mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle().bigText(message);
        // Channels exist only from API 26. Below that the builder's channel id is ignored, so the
        // empty default is enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.channel = createChannel();
        } else {
            this.mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        this.mNotificationManager.notify(notificationId, new NotificationCompat.Builder(getApplicationContext(), this.channel).setPriority(NotificationCompat.PRIORITY_HIGH).setContentTitle(title).setContentText(message).setStyle(bigText).setAutoCancel(true).setContentIntent(pendingIntent).build());
    }

    /**
     * Registering the same id on every message does not create duplicates, because the system
     * keeps one channel per id. If no NotificationManager is available the service stops itself,
     * yet the id is still returned.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private synchronized String createChannel() {
        this.mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel notificationChannel = new NotificationChannel("ZALVANEX NOTIFICATION", "VENDOR", NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.BLUE);
        if (this.mNotificationManager != null) {
            this.mNotificationManager.createNotificationChannel(notificationChannel);
        } else {
            stopSelf();
        }
        return "ZALVANEX NOTIFICATION";
    }
}
