package com.zalvanex.vendor.lite.Common;

public class Api_Urls {
    public static String BASE_URL = "https://vendor-portal.example/webservices/";
    public static String DELIVER_URL = BASE_URL + "deliver_customer.php";
    public static String CANCEL_URL = BASE_URL + "cancel_by_vendor.php";
    public static String ACCEPT_URL = BASE_URL + "accept_customer.php";
}
