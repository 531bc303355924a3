package com.zalvanex.vendor.lite.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalvanex.vendor.lite.Adapter.Booking_Data_Adapter;
import com.zalvanex.vendor.lite.ModelClasses.ModelBookingData;
import com.zalvanex.vendor.lite.PortalTest;
import com.zalvanex.vendor.lite.R;
import com.zalvanex.vendor.lite.Utils.Config;
import com.zalvanex.vendor.lite.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends PortalTest {

    private MainActivity openHome(String vendor) {
        Config.putSharedPreferences(RuntimeEnvironment.getApplication(), "user_detail", "name", vendor);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void confirm(View button, String toast) throws Exception {
        button.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void showsTotalsBookingsAndTheirBreakdown() throws Exception {
        MainActivity home = openHome("asha@example.com");
        View screen = home.getWindow().getDecorView();
        RecyclerView list = home.findViewById(R.id.recyclerdata);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("3", text(screen, R.id.total_order));
        assertEquals("₹2050", text(screen, R.id.total_earning));
        assertEquals(View.GONE, home.findViewById(R.id.lay_text).getVisibility());

        View cod = row(list, 0);
        assertEquals("Haircut,Shave,", text(cod, R.id.service_name));
        assertEquals("COD", text(cod, R.id.payment_method));
        assertEquals(home.getResources().getColor(R.color.green2), ((TextView) cod.findViewById(R.id.payment_method)).getCurrentTextColor());
        assertEquals("+91-9811111111", text(cod, R.id.customer_mobile));
        assertEquals("2026-12-16 10:00:00 AM", text(cod, R.id.date_time));
        assertEquals("₹600", text(cod, R.id.total_price));
        assertEquals("₹650", text(cod, R.id.grand_total));
        View paid = row(list, 1);
        assertEquals("PAID", text(paid, R.id.payment_method));
        assertEquals(home.getResources().getColor(R.color.red2), ((TextView) paid.findViewById(R.id.payment_method)).getCurrentTextColor());

        home.findViewById(R.id.total_break).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("₹650", text(dialog, R.id.cod));
        assertEquals("₹1450", text(dialog, R.id.online));
    }

    @Test
    public void vendorWithoutBookingsSeesZerosAndTheEmptyText() throws Exception {
        MainActivity home = openHome("ravi@example.com");
        View screen = home.getWindow().getDecorView();
        waitFor(() -> "₹0".equals(text(screen, R.id.total_earning)));
        assertEquals("0", text(screen, R.id.total_order));
        assertEquals(View.VISIBLE, home.findViewById(R.id.lay_text).getVisibility());
    }

    @Test
    public void rowButtonsAcceptDeliverAndCancelAndSwipeRefreshReloads() throws Exception {
        MainActivity home = openHome("asha@example.com");
        RecyclerView list = home.findViewById(R.id.recyclerdata);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertFalse(row(list, 2).findViewById(R.id.accept_btn).isEnabled());

        confirm(row(list, 0).findViewById(R.id.accept_btn), "Order no. ORD1001 status updated to accepted");
        assertEquals("Accepted", portal.status("ORD1001"));
        confirm(row(list, 1).findViewById(R.id.accept_btn), "Order no.ORD1002is successfully delivered");
        assertEquals("Delivered", portal.status("ORD1002"));
        confirm(row(list, 2).findViewById(R.id.cancel_btn), "Your orderORD1003is successfully canceled");
        assertEquals("Cancelled", portal.status("ORD1003"));

        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.findViewById(R.id.swipe))).onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Accepted", text(row(list, 0), R.id.status));
        assertEquals(home.getString(R.string.deliver), text(row(list, 0), R.id.accept_btn));
    }

    @Test
    public void rowReboundToADeliveredOrderKeepsNoOldAction() {
        MainActivity home = openHome("ravi@example.com");
        ArrayList<ModelBookingData> orders = new ArrayList<>();
        orders.add(new ModelBookingData("ORD1002", "Facial,", "Accepted", "online", "", "9822222222", "1200", "Kiran", "1100", "1"));
        orders.add(new ModelBookingData("ORD1004", "Facial,", "Delivered", "online", "", "9822222222", "1200", "Kiran", "1100", "1"));
        Booking_Data_Adapter adapter = new Booking_Data_Adapter(home, orders);
        Booking_Data_Adapter.MyViewholder holder = adapter.createViewHolder(home.findViewById(R.id.recyclerdata), 0);
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        View accept = holder.itemView.findViewById(R.id.accept_btn);
        assertEquals(home.getString(R.string.accept), text(holder.itemView, R.id.accept_btn));
        assertFalse(accept.isEnabled());
        assertFalse(accept.hasOnClickListeners());
    }
}
