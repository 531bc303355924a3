package com.zalvanex.vendor.lite.Common;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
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
        if (remoteMessage.getData() != null) {
            String title = (String) remoteMessage.getData().get("title");
            String message = (String) remoteMessage.getData().get("message");
            Log.e("notificationtest", " " + message);
            shownotification(message, title);
        }
        super.onMessageReceived(remoteMessage);
    }

    private void shownotification(String message, String title) {
        int nextInt = new Random().nextInt(100);
        PendingIntent activities = PendingIntent.getActivities(this, 0, new Intent[]{new Intent(this, Splash.class)}, 0);
        this.mNotificationManager = (NotificationManager) getSystemService("notification");
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle().bigText(message);
        if (Build.VERSION.SDK_INT >= 26) {
            this.channel = createChannel();
        } else {
            this.mNotificationManager = (NotificationManager) getSystemService("notification");
        }
        this.mNotificationManager.notify(nextInt, new NotificationCompat.Builder(getApplicationContext(), this.channel).setPriority(1).setContentTitle(title).setContentText(message).setStyle(bigText).setAutoCancel(true).setContentIntent(activities).build());
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private synchronized String createChannel() {
        this.mNotificationManager = (NotificationManager) getSystemService("notification");
        NotificationChannel notificationChannel = new NotificationChannel("ZALVANEX NOTIFICATION", "VENDOR", 4);
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(-16776961);
        NotificationManager notificationManager = this.mNotificationManager;
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel);
        } else {
            stopSelf();
        }
        return "ZALVANEX NOTIFICATION";
    }
}
