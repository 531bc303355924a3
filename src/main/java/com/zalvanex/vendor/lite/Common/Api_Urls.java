/*
 * Holds the server base address and the names of the order endpoints, and url() joins a base
 * address with an endpoint name.
 */
package com.zalvanex.vendor.lite.Common;

public class Api_Urls {
    public static String BASE_URL = "https://vendor-portal.example/webservices/";
    public static String DELIVER_URL = "deliver_customer.php";
    public static String CANCEL_URL = "cancel_by_vendor.php";
    public static String ACCEPT_URL = "accept_customer.php";

    // The system property portal.url, when set, takes the place of BASE_URL.
    public static String url(String service) {
        // For example, url(ACCEPT_URL) gives the base address directly followed by
        // "accept_customer.php", so the base must end with a slash.
        return System.getProperty("portal.url", BASE_URL) + service;
    }
}
