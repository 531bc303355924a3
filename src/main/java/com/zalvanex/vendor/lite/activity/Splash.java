package com.zalvanex.vendor.lite.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zalvanex.vendor.lite.Utils.Config;

/**
 * Launcher: opens MainActivity for a logged-in vendor, Login otherwise.
 */
public class Splash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = Config.getSharedPreferences(this, "user_detail", "name", "");
        startActivity(new Intent(this, name.isEmpty() ? Login.class : MainActivity.class));
        finish();
    }
}
