/*
 * Collects a username and password and, when the device is online, validates them before handing
 * them to PostAPI.attemptVenderLogin with the tag "AppLogin". The username must be either a
 * ten-digit number or match an email pattern, and each failed check shows a Config.alertBox
 * message instead of logging in. On first launch the Paper "language" entry is set to "en". An
 * offline tap shows an indefinite Snackbar whose action reruns login_net.
 */
package com.zalvanex.vendor.lite.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.zalvanex.vendor.lite.Common.PostAPI;
import com.zalvanex.vendor.lite.Helper.LocalHelper;
import com.zalvanex.vendor.lite.R;
import com.zalvanex.vendor.lite.Utils.Config;

import io.paperdb.Paper;

public class Login extends AppCompatActivity {
    private TextView tvPass, tvuser;
    Button btnSubmit;
    String username, password;

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseApp.initializeApp(getApplicationContext());
        context = this;
        Paper.init(getApplicationContext());
        setContentView(R.layout.activity_login);
        initview();

        // Only a missing entry triggers updateView here; on later launches the stored language is
        // left as it is and no locale is applied.
        if (Paper.book().read("language") == null) {
            Paper.book().write("language", "en");
            updateView(Paper.book().read("language"));
        }

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login_net();
            }
        });
    }

    private void updateView(String lang) {
        LocalHelper.setLocale(this, lang);
    }

    public void initview() {
        context = this;
        tvPass = (TextView) findViewById(R.id.etPassword);
        tvuser = (TextView) findViewById(R.id.etUsername);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
    }

    /**
     * The FCM token is saved under "fcm"/"value" before any checks, so it is stored even when
     * validation fails.
     */
    private void validateField() {
        String token = FirebaseInstanceId.getInstance().getToken();

        Config.putSharedPreferences(context, "fcm", "value", token);

        username = tvuser.getText().toString();
        password = tvPass.getText().toString();
        if (username.compareTo("") != 0) {

            // Any all-digit input is treated as a mobile number, so a digits-only string never
            // reaches the email pattern.
            if (TextUtils.isDigitsOnly(username)) {
                if (username.length() == 10) {
                    if (password.compareTo("") != 0) {
                        PostAPI.attemptVenderLogin(username, password, true, context, "AppLogin");
                    } else {
                        Config.alertBox("Please enter password !!", context);
                    }
                } else {
                    Config.alertBox("Please type valid Mobile no. !!", context);
                }


            } else if (username.matches("[a-zA-Z0-9._-]+@([a-zA-Z0-9-]+\\.)+[a-zA-Z]+")) {

                if (password.compareTo("") != 0) {
                    PostAPI.attemptVenderLogin(username, password, true, context, "AppLogin");
                } else {
                    Config.alertBox("Please enter password !!", context);
                }
            } else {
                Config.alertBox("Please type valid Email id !!", context);
            }
        } else {
            Config.alertBox("Please enter User name !!", context);
        }
    }

    public void login_net() {
        // Validation runs only when online, so none of the alerts appear while the device is
        // offline.
        if (Config.isOnline(getApplicationContext())) {
            validateField();

            Config.getFCMSharedPreferences(context, "fcm_token", "");

        } else {
            final Snackbar snackBar = Snackbar.make(findViewById(R.id.login_root), "No Internet Connection!", Snackbar.LENGTH_INDEFINITE);
            snackBar.setAction("try again", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    login_net();
                    snackBar.dismiss();
                }
            });
            snackBar.show();
        }
    }
}
