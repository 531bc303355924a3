/*
 * Shows the vendor's bookings with today's order count, earnings and a cash/online breakdown.
 * onCreateView applies the stored language, binds the views and calls getTotal, which hands this
 * fragment to PostAPI.total_of when online. settotal fills the totals, keeps the breakdown values
 * and then calls getvenderdata. That method passes arrayList and the stored username to
 * PostAPI.venderdata; setrecycler installs a new adapter. Pull-to-refresh empties arrayList and
 * reloads only the booking list, not the totals.
 */
package com.zalvanex.vendor.lite.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvanex.vendor.lite.Adapter.Booking_Data_Adapter;
import com.zalvanex.vendor.lite.Common.PostAPI;
import com.zalvanex.vendor.lite.Helper.LocalHelper;
import com.zalvanex.vendor.lite.ModelClasses.ModelBookingData;
import com.zalvanex.vendor.lite.R;
import com.zalvanex.vendor.lite.Utils.Config;

import io.paperdb.Paper;

import java.util.ArrayList;

public class Home_fragment extends Fragment {
    Context context;
    /**
     * These view fields are static, so they hold the views of the most recently created instance.
     */
    static RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    static SwipeRefreshLayout swipeRefreshLayout;
   static LinearLayout linear,linearbreak;
   static TextView order, earning;
   /**
    * Null until settotal runs; opening the breakdown before then shows "₹null" through string
    * concatenation.
    */
   String cods,onlines;

    static Booking_Data_Adapter booking_data_adapter;
    ArrayList<ModelBookingData> arrayList = new ArrayList<>();
    View view;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        context = getActivity();
        Paper.init(getActivity());

        // Unlike Login, the locale is applied on every creation, not only when the entry is first
        // written.
        if (Paper.book().read("language") == null) {
            Paper.book().write("language", "en");
            updateView(Paper.book().read("language"));
        } else {
            updateView(Paper.book().read("language"));
        }
        view = inflater.inflate(R.layout.fragment_home_fragment, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerdata);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerdata);
        linear = (LinearLayout) view.findViewById(R.id.lay_text);
        linearbreak = (LinearLayout) view.findViewById(R.id.total_break);
        earning = (TextView) view.findViewById(R.id.total_earning);
        linearbreak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alert(cods,onlines);


            }
        });
        order = (TextView) view.findViewById(R.id.total_order);
        linear = (LinearLayout) view.findViewById(R.id.lay_text);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color
                .colorPrimaryDark));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied before the reload so the fetched bookings don't pile on top
                // of the old ones.
                clear();
                getvenderdata(view);
                // The spinner is stopped as soon as getvenderdata returns, not when the data
                // arrives.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // This starts the whole chain; the booking list is fetched only after the totals come back
        // through settotal.
        getTotal(view);
        return view;
    }

    private void getTotal(final View view) {
        if (Config.isOnline(context)) {
            PostAPI.total_of("", context, Home_fragment.this);
        } else {
            final Snackbar snackBar = Snackbar.make(view.findViewById(R.id.root_frame_home), "No Internet Connection!", Snackbar.LENGTH_INDEFINITE);
            snackBar.setAction("try again", new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    snackBar.dismiss();
                    // Retries with the same root view, so a new Snackbar is shown on the same
                    // frame if the device is still offline.
                    getTotal(view);
                }
            });
            snackBar.show();
        }
    }
    private void updateView(String lang) {
        LocalHelper.setLocale(getActivity(), lang);
    }

    public void getvenderdata(final View view) {
        // Logout in the notification fragment writes "" to this key, so requests after logout send
        // an empty username.
        String username = Config.getSharedPreferences(context, "user_detail", "name", "");

        if (Config.isOnline(getContext())) {
            PostAPI.venderdata(Home_fragment.this, arrayList, username);


        } else {
            final Snackbar snackBar = Snackbar.make(view.findViewById(R.id.root_frame_home), "No Internet", Snackbar.LENGTH_INDEFINITE);
            snackBar.setAction("try again", new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    snackBar.dismiss();
                    getvenderdata(view);
                }
            });
            snackBar.show();
        }
    }

    /**
     * Removes index 0 size times. For example, with 3 items it removes three times and leaves the
     * list empty, which is the same result as arrayList.clear().
     */
    public void clear() {
        int size = arrayList.size();

        if (size > 0) {
            for (int i = 0; i < size; i++) {
                arrayList.remove(0);
            }
        }
    }

    public void setrecycler(ArrayList<ModelBookingData> venderDatas) {
        booking_data_adapter = new Booking_Data_Adapter((FragmentActivity) context, venderDatas);
        recyclerView.setAdapter(booking_data_adapter);
        // Any non-null list hides the empty-state layout, even a list with no items; only a null
        // list shows it.
        if (venderDatas != null) {
            linear.setVisibility(View.GONE);
        } else {
            linear.setVisibility(View.VISIBLE);
        }
    }


    public void settotal(String total, String totalEarning,String cod,String  online) {
        order.setText(total);
        // Example: totalEarning "1200" is displayed as "₹1200".
        earning.setText("₹"+totalEarning);
        cods = cod;
        onlines = online;
        getvenderdata(view);
    }

    /**
     * Builds the breakdown dialog from the given amounts, each prefixed with "₹"; the button only
     * cancels the dialog.
     */
    public void alert(String cod,String online){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater();
        View dialogview =inflater.inflate(R.layout.payment_break_dialogue,null);
        TextView cash_on_delivery = (TextView) dialogview.findViewById(R.id.cod);
        TextView online_amount = (TextView) dialogview.findViewById(R.id.online);

        cash_on_delivery.setText("₹"+cod);
        online_amount.setText("₹"+online);

        builder.setView(dialogview)
                .setTitle("Today's transactions")
                .setPositiveButton(R.string.got_it, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        AlertDialog ad = builder.create();
        ad.show();

    }
}
