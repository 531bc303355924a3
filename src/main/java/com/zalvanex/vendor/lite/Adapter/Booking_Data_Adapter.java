/*
 * Binds a list of booking records into the rows of a RecyclerView, one inflated
 * booking_recycler_data card per record. onCreateViewHolder inflates a card, and MyViewholder
 * looks up its views once. onBindViewHolder then fills those views from the record at the given
 * position. It also sets the accept button's label, look and click action from the order's status
 * and its showDeliverBtn flag. Rows are recycled, so every branch sets the accept button's state
 * explicitly, and nothing carries over from the order a row showed before. All confirmations go
 * through Config.alertBox with the row's order number.
 */
package com.zalvanex.vendor.lite.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalvanex.vendor.lite.ModelClasses.ModelBookingData;
import com.zalvanex.vendor.lite.R;
import com.zalvanex.vendor.lite.Utils.Config;

import java.util.ArrayList;

public class Booking_Data_Adapter extends RecyclerView.Adapter<Booking_Data_Adapter.MyViewholder> {
    /**
     * Held by reference, not copied, so getItemCount and binding read whatever the caller's list
     * holds at that moment. A change to the list shows on screen only after the adapter is
     * notified.
     */
    ArrayList<ModelBookingData> arrayList;
    /**
     * The activity passed in is kept as a plain Context. It resolves colors and strings during
     * binding and is handed to Config.alertBox from the click listeners.
     */
    Context context;

    public Booking_Data_Adapter(FragmentActivity activity, ArrayList<ModelBookingData> arrayList) {
        this.arrayList = arrayList;
        this.context = activity;
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    @NonNull
    public MyViewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false, so the parent only supplies layout params and the RecyclerView
        // attaches the view itself.
        return new MyViewholder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.booking_recycler_data, viewGroup, false));
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull MyViewholder myViewholder, int position) {
        ModelBookingData modelBookingData = this.arrayList.get(position);
        myViewholder.Service_name.setText(modelBookingData.getService());
        myViewholder.Order_no.setText(modelBookingData.getOrderno());
        // Any method other than exactly "COD" counts as paid. For example, "ONLINE" shows "PAID"
        // in red2, while "COD" shows the method text itself in green2.
        if (!modelBookingData.getPayment_method().equals("COD")) {
            myViewholder.payment_mode.setTextColor(this.context.getResources().getColor(R.color.red2));
            myViewholder.payment_mode.setText("PAID");
        } else {
            myViewholder.payment_mode.setTextColor(this.context.getResources().getColor(R.color.green2));
            myViewholder.payment_mode.setText(modelBookingData.getPayment_method());
        }
        // The stored number gets a "+91-" prefix and the amounts a rupee sign. A stored mobile N
        // shows as "+91-N", and a grand total 250 shows as "₹250".
        myViewholder.mobile_no.setText("+91-" + modelBookingData.getMobile_no());
        myViewholder.Grand_total.setText("₹" + modelBookingData.getGrand_total());
        myViewholder.delivery_date.setText(modelBookingData.getDate());
        myViewholder.status.setText(modelBookingData.getStatus());
        myViewholder.customer_name.setText(modelBookingData.getUser_name());
        myViewholder.Total_price.setText("₹" + modelBookingData.getTotal_price());
        String status = modelBookingData.getStatus();
        // Read back from the TextView just filled, so it equals getOrderno(). Being final, it
        // makes each listener below keep the number of the order bound at this moment.
        final String orderNo = myViewholder.Order_no.getText().toString();
        // Only "Pending" and "Accepted" set a label here; any other status is relabelled in the
        // last branch of the listener block below.
        if (status.equals("Pending")) {
            myViewholder.accept.setText(R.string.accept);
        } else if (status.equals("Accepted")) {
            myViewholder.accept.setText(R.string.deliver);
        }
        // The flag only matters for accepted orders. showDeliverBtn "0" with status "Accepted"
        // dims the button to half alpha and disables it; every other combination starts enabled at
        // full alpha. Example: status "Delivered" with flag "1" is enabled here, then disabled
        // again by the status check below.
        if (modelBookingData.getShowDeliverBtn().equals("0")) {
            if (status.equals("Accepted")) {
                myViewholder.accept.setAlpha(0.5f);
                myViewholder.accept.setClickable(false);
                myViewholder.accept.setEnabled(false);
            } else {
                myViewholder.accept.setAlpha(1.0f);
                myViewholder.accept.setClickable(true);
                myViewholder.accept.setEnabled(true);
            }
        } else {
            myViewholder.accept.setAlpha(1.0f);
            myViewholder.accept.setClickable(true);
            myViewholder.accept.setEnabled(true);
        }
        // The status chooses the action. "Pending" asks to confirm an accept and "Accepted" asks
        // to confirm a delivery, each passing its confirmation text, the action's label and this
        // row's order number to Config.alertBox.
        if (status.equals("Pending")) {
            myViewholder.accept.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    Config.alertBox(context.getString(R.string.are_you_sure_accept), context, context.getString(R.string.accept), orderNo);
                }
            });
        } else if (status.equals("Accepted")) {
            myViewholder.accept.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    Config.alertBox(context.getString(R.string.are_you_sure_deliver), context, context.getString(R.string.deliver), orderNo);
                }
            });
        } else {
            // A recycled row must not keep the label and action of the order it showed before
            myViewholder.accept.setText(R.string.accept);
            myViewholder.accept.setOnClickListener(null);
            myViewholder.accept.setAlpha(0.5f);
            myViewholder.accept.setClickable(false);
            myViewholder.accept.setEnabled(false);
        }
        // The cancel button gets a confirming listener for every status, including rows whose
        // accept button was disabled above.
        myViewholder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                Config.alertBox(context.getString(R.string.are_you_sure_cancel), context, context.getString(R.string.cancel), orderNo);
            }
        });
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public int getItemCount() {
        // The row count follows the shared list's current size; an empty list gives no rows.
        return this.arrayList.size();
    }

    /**
     * Caches the views of one card so each bind only sets values instead of searching the layout
     * again.
     */
    public class MyViewholder extends RecyclerView.ViewHolder {
        Button accept;
        CardView cardView;
        Button cancel;
        TextView customer_name;
        TextView Grand_total;
        TextView Order_no;
        TextView Service_name;
        TextView Total_price;
        TextView delivery_date;
        TextView mobile_no;
        TextView payment_mode;
        TextView status;

        /**
         * Each lookup runs once per inflated card. An id missing from booking_recycler_data would
         * leave its field null and fail on the first bind that uses it.
         */
        public MyViewholder(View view) {
            super(view);
            this.Service_name = (TextView) view.findViewById(R.id.service_name);
            this.Order_no = (TextView) view.findViewById(R.id.order_no);
            this.customer_name = (TextView) view.findViewById(R.id.customer_name);
            this.Grand_total = (TextView) view.findViewById(R.id.grand_total);
            this.payment_mode = (TextView) view.findViewById(R.id.payment_method);
            this.delivery_date = (TextView) view.findViewById(R.id.date_time);
            this.mobile_no = (TextView) view.findViewById(R.id.customer_mobile);
            this.status = (TextView) view.findViewById(R.id.status);
            this.accept = (Button) view.findViewById(R.id.accept_btn);
            this.cancel = (Button) view.findViewById(R.id.cancel_btn);
            this.Total_price = (TextView) view.findViewById(R.id.total_price);
        }
    }
}
