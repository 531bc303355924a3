package com.zalvanex.vendor.lite.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;

import com.zalvanex.vendor.lite.Common.PostAPI;
import com.zalvanex.vendor.lite.R;

/**
 * Shared helpers of the screens: stored values, connectivity, dialogs and starting activities.
 */
public class Config {

    public static void putSharedPreferences(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getSharedPreferences(Context context, String file, String key, String defaultValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static String getFCMSharedPreferences(Context context, String key, String defaultValue) {
        return getSharedPreferences(context, "fcm", key, defaultValue);
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void alertBox(String message, Context context) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Asks to confirm an order action. action is the accept, deliver or cancel string, as the
     * booking row passes it.
     */
    public static void alertBox(String message, final Context context, final String action, final String orderNo) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (action.equals(context.getString(R.string.accept))) {
                            PostAPI.acceptOrder(orderNo, context);
                        } else if (action.equals(context.getString(R.string.deliver))) {
                            PostAPI.deliverOrder(orderNo, context);
                        } else if (action.equals(context.getString(R.string.cancel))) {
                            PostAPI.cancelOrder(orderNo, context);
                        }
                    }
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }

    public static void openActivity(Context context, Activity activity) {
        context.startActivity(new Intent(context, activity.getClass()));
    }

    /**
     * Starts the activity as a new task and clears the back stack, as after login and logout.
     */
    public static void finishAllOpenNewActivity(Context context, Activity activity) {
        Intent intent = new Intent(context, activity.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
