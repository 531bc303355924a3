package com.zalvanex.vendor.lite.ModelClasses;

/**
 * One of today's bookings, as PostAPI.venderdata reads it from the portal.
 */
public class ModelBookingData {
    private String orderno, service, status, payment_method, date, mobile_no, grand_total, user_name, total_price, showDeliverBtn;

    public ModelBookingData(String orderno, String service, String status, String payment_method, String date, String mobile_no, String grand_total, String user_name, String total_price, String showDeliverBtn) {
        this.orderno = orderno;
        this.service = service;
        this.status = status;
        this.payment_method = payment_method;
        this.date = date;
        this.mobile_no = mobile_no;
        this.grand_total = grand_total;
        this.user_name = user_name;
        this.total_price = total_price;
        this.showDeliverBtn = showDeliverBtn;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getService() {
        return service;
    }

    public String getStatus() {
        return status;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public String getDate() {
        return date;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public String getGrand_total() {
        return grand_total;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getShowDeliverBtn() {
        return showDeliverBtn;
    }
}
