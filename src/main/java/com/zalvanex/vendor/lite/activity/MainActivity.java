/*
 * Hosts the bottom navigation and swaps fragments into the frame_main container. initview creates
 * one instance of each fragment, and those same instances are reused on every tab selection. The
 * home fragment is shown first. Only the home and noti items replace the container; any other item
 * returns false. The locale is applied in attachBaseContext the same way as in the application
 * class.
 */
package com.zalvanex.vendor.lite.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.zalvanex.vendor.lite.Helper.LocalHelper;
import com.zalvanex.vendor.lite.R;
import com.zalvanex.vendor.lite.fragments.Home_fragment;
import com.zalvanex.vendor.lite.fragments.notification;
import com.zalvanex.vendor.lite.fragments.profile_fragment;

public class MainActivity extends AppCompatActivity {

    BottomNavigationView bottomNavigationView;
    BottomNavigationItemView homes, notif, profi;
    notification notify;
    profile_fragment profile;
    Home_fragment homefragment;
    Toolbar toolbar;
    FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // initview must run first because homefragment is null until it creates the fragments.
        initview();
        setFragment(homefragment);

        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

                int id = menuItem.getItemId();
                // Returning true marks the tapped item as selected; returning false for other ids
                // leaves the current selection unchanged.
                switch (id) {
                    case R.id.home:
                        setFragment(homefragment);
                        return true;
                    case R.id.noti:
                        setFragment(notify);
                        return true;
                    default:
                        return false;

                }
            }
        });


    }

    public void initview() {
        notify = new notification();
        homefragment = new Home_fragment();
        profile = new profile_fragment();
        bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottomnav);
        homes = (BottomNavigationItemView) findViewById(R.id.home);
        notif = (BottomNavigationItemView) findViewById(R.id.noti);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        frameLayout = (FrameLayout) findViewById(R.id.frame_main);
    }

    /**
     * replace removes whatever fragment is in frame_main before adding the new one. commit
     * schedules the transaction rather than running it at once.
     */
    public void setFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_main, fragment);
        fragmentTransaction.commit();
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocalHelper.onAttach(base, "en"));
    }
}
