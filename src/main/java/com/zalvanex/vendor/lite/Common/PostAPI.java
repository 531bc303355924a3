/*
 * Sends the vendor app's requests to the server with Volley and acts on the replies: login, the
 * home screen's order list and earnings totals, accepting, delivering and cancelling an order, and
 * submitting offer days. Every method first shows a modal ProgressDialog, builds a StringRequest
 * and adds it to a newly created request queue. Its callbacks run on the main thread. They dismiss
 * the dialog, show a Toast, fill the home fragment or reopen MainActivity. The dialog and the
 * login result live in static fields shared by all calls, so a later call replaces the dialog that
 * an earlier callback will dismiss.
 */
package com.zalvanex.vendor.lite.Common;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.iid.FirebaseInstanceId;
import com.zalvanex.vendor.lite.ModelClasses.ModelBookingData;
import com.zalvanex.vendor.lite.Utils.Config;
import com.zalvanex.vendor.lite.activity.MainActivity;
import com.zalvanex.vendor.lite.fragments.Home_fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostAPI {
    /**
     * Set from the login reply's "Message", and shown to the user when ResultCode is "5".
     */
    private static String message = "";
    /**
     * One dialog for the whole class. Each call overwrites it, and every callback dismisses
     * whichever dialog was shown last.
     */
    public static ProgressDialog progressDialog;
    /**
     * Kept between calls, so it holds the previous login's code until a new reply is parsed. It is
     * empty before any login.
     */
    private static String resultCode = "";

    /**
     * Posts the vendor email and subcategory id as form fields. Nothing from the reply is stored
     * or shown, and the dialog closes whether the reply parses or the request fails.
     */
    public static void submitOfferDays(Context context, final String vendorEmail, final String subcategoryId) {
        // The dialog is indeterminate and not cancelable, so the user waits until a callback
        // dismisses it.
        progressDialog = ProgressDialog.show(context, "", "Updating...", true, false);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Api_Urls.url("submit_offer_days.php"), new Response.Listener<String>() {
            @Override // com.android.volley.Response.Listener
            public void onResponse(String response) {
                PostAPI.progressDialog.dismiss();
                try {
                    new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    PostAPI.progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override // com.android.volley.Response.ErrorListener
            public void onErrorResponse(VolleyError volleyError) {
                PostAPI.progressDialog.dismiss();
            }
        }) {
            // Volley sends this map as the form-encoded body of the POST.
            @Override // com.android.volley.Request
            protected Map<String, String> getParams() {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("vender_email", vendorEmail);
                hashMap.put("subcategory_ID", subcategoryId);
                return hashMap;
            }
        };
        // Uses a 5 s initial timeout with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(context).add(stringRequest);
    }

    /**
     * Logs in with the given credentials. On success it saves the vendor's details and replaces
     * the task with MainActivity.
     */
    public static void attemptVenderLogin(final String userName, final String password, boolean flag, final Context context, String extra) {
        // The current FCM token is saved under the "fcm" preferences before the request is built.
        // The value actually sent is the one Config.getFCMSharedPreferences returns.
        Config.putSharedPreferences(context, "fcm", "fcm_token", FirebaseInstanceId.getInstance().getToken());
        progressDialog = ProgressDialog.show(context, "", "Please wait...", true, false);
        String fcmToken = Config.getFCMSharedPreferences(context, "fcm_token", "");
        String url = Api_Urls.url("vender_Login_lite.php?vender_email=") + Uri.encode(userName) + "&vender_password=" + Uri.encode(password) + "&user_type=Vender&fcm_token=" + Uri.encode(fcmToken);
        // The password is left out of the log
        Log.e("responseof", "login" + Api_Urls.url("vender_Login_lite.php?vender_email=") + userName);
        // This logs the code left by the previous login, not by this one.
        Log.e("responsecodeof", "login" + resultCode);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override // com.android.volley.Response.Listener
            public void onResponse(String response) {
                PostAPI.progressDialog.dismiss();
                try {
                    // The reply must be a JSON array, and only its first object is read.
                    JSONArray jSONArray = new JSONArray(response);
                    PostAPI.progressDialog.dismiss();
                    Log.e("responsecodeof", "login" + response);
                    JSONObject jSONObject = jSONArray.getJSONObject(0);
                    // "1" means the credentials were accepted, and "5" carries a message to show.
                    // Any other code only closes the dialog.
                    PostAPI.resultCode = jSONObject.getString("ResultCode");
                    PostAPI.message = jSONObject.getString("Message");
                    if (PostAPI.resultCode.equals("1")) {
                        // An account with approval "0" gets a toast and stays on the login screen,
                        // with nothing saved.
                        if (jSONObject.getString("approval").equals("0")) {
                            Toast.makeText(context, "Contact support for approval", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // getString throws JSONException for an absent key, so vender_name and
                        // vender_ID must be present. A reply without them ends in the catch branch
                        // with "try again Later" before anything is saved.
                        jSONObject.getString("vender_name");
                        jSONObject.getString("vender_ID");
                        String contact = jSONObject.getString("vender_contact");
                        String companyName = jSONObject.getString("company_name");
                        String approvalNumber = jSONObject.getString("vendor_approval_number");
                        String approvalEmail = jSONObject.getString("approval_email");
                        // The login user name, which is the email, is stored as "name". total_of
                        // later reads it back as the vender_email for the earnings request.
                        Config.putSharedPreferences(context, "user_detail", "name", userName);
                        Config.putSharedPreferences(context, "user_detail", "phone", contact);
                        Config.putSharedPreferences(context, "user_detail", "shop_name", companyName);
                        Config.putSharedPreferences(context, "user_detail", "zalvanex_n", approvalNumber);
                        Config.putSharedPreferences(context, "user_detail", "zalvanex_mail", approvalEmail);
                        Config.getSharedPreferences(context, "user_detail", "name", "");
                        // Runs only after every preference is written, so MainActivity starts with
                        // the details already in place.
                        Config.finishAllOpenNewActivity(context, new MainActivity());
                    } else if (PostAPI.resultCode.equals("5")) {
                        Toast.makeText(context, "" + PostAPI.message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply that is not the expected JSON also closes the dialog and asks the
                    // user to retry.
                    PostAPI.progressDialog.dismiss();
                    Toast.makeText(context, "try again Later", Toast.LENGTH_SHORT).show();
                    Log.e("reporting", "error" + e);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override // com.android.volley.Response.ErrorListener
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(context, "try again Later", Toast.LENGTH_SHORT).show();
                PostAPI.progressDialog.dismiss();
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(context).add(stringRequest);
    }

    /**
     * Fills arrayList with one ModelBookingData per order returned for the vendor and hands the
     * list to the home fragment. The dialog and the queue use the fragment's activity, so the
     * fragment must be attached when this is called.
     */
    public static void venderdata(Home_fragment home_fragment, final ArrayList<ModelBookingData> arrayList, final String vendorEmail) {
        progressDialog = ProgressDialog.show(home_fragment.getActivity(), "", "Please wait...", true, false);
        Log.e("ERRRRR11", "eaeasd");
        FragmentActivity activity = home_fragment.getActivity();
        // The vendor email is sent URL-encoded in the query string of a POST that has no body
        // fields.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Api_Urls.url("notification_vender_list_lite.php?vender_email=") + Uri.encode(vendorEmail), new Response.Listener<String>() {
            @Override // com.android.volley.Response.Listener
            public void onResponse(String response) {
                PostAPI.progressDialog.dismiss();
                try {
                    JSONArray jSONArray = new JSONArray(response);
                    // Cleared only after the reply parses as an array, so a reply that is not an
                    // array leaves the previous orders in place.
                    arrayList.clear();
                    PostAPI.progressDialog.dismiss();
                    for (int i = 0; i < jSONArray.length(); i++) {
                        StringBuilder sb = new StringBuilder();
                        // Each order is an array: the last object holds the order details, the ones before it its services
                        JSONArray orderArray = jSONArray.getJSONArray(i);
                        // The detail fields all come from the last object. An empty order array
                        // makes that index -1, which throws JSONException and ends the loop.
                        String orderNo = orderArray.getJSONObject(orderArray.length() - 1).getString("orderno");
                        String status = orderArray.getJSONObject(orderArray.length() - 1).getString("status");
                        String grandTotal = orderArray.getJSONObject(orderArray.length() - 1).getString("GrandTotal");
                        String paymentMethod = orderArray.getJSONObject(orderArray.length() - 1).getString("payment_method");
                        String mobileNo = orderArray.getJSONObject(orderArray.length() - 1).getString("mobileNo");
                        String deliveryDate = orderArray.getJSONObject(orderArray.length() - 1).getString("delivery_date");
                        String deliveryTime = orderArray.getJSONObject(orderArray.length() - 1).getString("delivery_time");
                        String userName = orderArray.getJSONObject(orderArray.length() - 1).getString("User_name");
                        String showDeliverBtn = orderArray.getJSONObject(orderArray.length() - 1).getString("showDeliverBtn");
                        String totalPrice = orderArray.getJSONObject(orderArray.length() - 1).getString("total_price");
                        // delivery_time must have at least 11 characters. Only its first 11 are
                        // kept, after the date and a space.
                        String dateTime = deliveryDate + " " + deliveryTime.substring(0, 11);
                        // Every object before the last adds its subcategory_name followed by a
                        // comma. For example, services "A" and "B" give "A,B," with a trailing
                        // comma.
                        for (int j = 0; j < orderArray.length() - 1; j++) {
                            sb.append(orderArray.getJSONObject(j).getString("subcategory_name") + ",");
                        }
                        arrayList.add(new ModelBookingData(orderNo, sb.toString(), status, paymentMethod, dateTime, mobileNo, grandTotal, userName, totalPrice, showDeliverBtn));
                        // Called after each order is added, so the fragment is refreshed once per
                        // order. An empty reply clears the list but never calls it.
                        home_fragment.setrecycler(arrayList);
                        sb.setLength(0);
                    }
                } catch (JSONException e) {
                    // Orders parsed before the failing one stay in the list.
                    PostAPI.progressDialog.dismiss();
                    e.printStackTrace();
                    Log.e("ERRRRR", "" + e);
                }
            }
        }, new Response.ErrorListener() {
            @Override // com.android.volley.Response.ErrorListener
            public void onErrorResponse(VolleyError volleyError) {
                PostAPI.progressDialog.dismiss();
            }
        });
        // No retry policy is set here, so Volley's defaults apply.
        Volley.newRequestQueue(activity).add(stringRequest);
    }

    /**
     * Asks the server to cancel one order, with orderno as the only form field. Once a JSON reply
     * arrives it reopens MainActivity, whether success is true or false.
     */
    public static void cancelOrder(final String orderNo, final Context context) {
        progressDialog = ProgressDialog.show(context, "", "Please wait...", true, false);
        final Map<String, String> hashMap = new HashMap<>();
        hashMap.put("orderno", orderNo);
        String url = Api_Urls.url(Api_Urls.CANCEL_URL);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override // com.android.volley.Response.Listener
            public void onResponse(String response) {
                try {
                    // The reply must be a JSON object with a boolean "success". A missing key or a
                    // non-JSON reply shows the exception text instead and stays on the current
                    // screen.
                    if (new JSONObject(response).getBoolean("success")) {
                        Toast.makeText(context, "Your order" + orderNo + "is successfully canceled", Toast.LENGTH_SHORT).show();
                        Config.openActivity(context, new MainActivity());
                    } else {
                        Toast.makeText(context, "Order not cancelled", Toast.LENGTH_SHORT).show();
                        Config.openActivity(context, new MainActivity());
                    }
                } catch (JSONException e) {
                    Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                // Dismissed after the reply is handled, in every branch including the parse
                // failure.
                PostAPI.progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override // com.android.volley.Response.ErrorListener
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                PostAPI.progressDialog.dismiss();
                // Network errors and timeouts show Volley's error text.
                Toast.makeText(context, "" + volleyError, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override // com.android.volley.Request
            protected Map<String, String> getParams() {
                return hashMap;
            }
        };
        // Order changes get a 10 s initial timeout, twice that of the other calls.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(context).add(stringRequest);
    }

    /**
     * Follows the same flow as cancelOrder, but posts to the delivery endpoint and reports the
     * delivery result.
     */
    public static void deliverOrder(final String orderNo, final Context context) {
        progressDialog = ProgressDialog.show(context, "", "Please wait...", true, false);
        final Map<String, String> hashMap = new HashMap<>();
        hashMap.put("orderno", orderNo);
        String url = Api_Urls.url(Api_Urls.DELIVER_URL);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override // com.android.volley.Response.Listener
            public void onResponse(String response) {
                try {
                    if (new JSONObject(response).getBoolean("success")) {
                        // The number is joined without spaces, so order 42 shows "Order no.42is
                        // successfully delivered".
                        Toast.makeText(context, "Order no." + orderNo + "is successfully delivered", Toast.LENGTH_SHORT).show();
                        Config.openActivity(context, new MainActivity());
                    } else {
                        Toast.makeText(context, "Order not delivered!", Toast.LENGTH_SHORT).show();
                        Config.openActivity(context, new MainActivity());
                    }
                } catch (JSONException e) {
                    Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
                    Log.e("message", "cancelednot" + e);
                    e.printStackTrace();
                }
                PostAPI.progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override // com.android.volley.Response.ErrorListener
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                PostAPI.progressDialog.dismiss();
                Toast.makeText(context, "" + volleyError, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override // com.android.volley.Request
            protected Map<String, String> getParams() {
                return hashMap;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(context).add(stringRequest);
    }

    /**
     * Follows the same flow as cancelOrder against the accept endpoint.
     */
    public static void acceptOrder(final String orderNo, final Context context) {
        progressDialog = ProgressDialog.show(context, "", "Please wait...", true, false);
        final Map<String, String> hashMap = new HashMap<>();
        hashMap.put("orderno", orderNo);
        String url = Api_Urls.url(Api_Urls.ACCEPT_URL);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override // com.android.volley.Response.Listener
            public void onResponse(String response) {
                try {
                    if (new JSONObject(response).getBoolean("success")) {
                        // For example, order 42 shows "Order no. 42 status updated to accepted".
                        Toast.makeText(context, "Order no. " + orderNo + " status updated to accepted", Toast.LENGTH_SHORT).show();
                        Config.openActivity(context, new MainActivity());
                    } else {
                        Toast.makeText(context, "Order not accepted", Toast.LENGTH_SHORT).show();
                        Config.openActivity(context, new MainActivity());
                    }
                } catch (JSONException e) {
                    Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                PostAPI.progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override // com.android.volley.Response.ErrorListener
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                PostAPI.progressDialog.dismiss();
                Toast.makeText(context, "" + volleyError, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override // com.android.volley.Request
            protected Map<String, String> getParams() {
                return hashMap;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(context).add(stringRequest);
    }

    /**
     * Loads the vendor's booking count and earning figures and passes them as strings to
     * home_fragment.settotal.
     */
    public static void total_of(String email, final Context context, final Home_fragment home_fragment) {
        progressDialog = ProgressDialog.show(context, "", "Please wait...", true, false);
        // The vender_email in the query comes from the "name" saved at login, not from the email
        // argument.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Api_Urls.url("lite-vendor-earning.php?vender_email=") + Uri.encode(Config.getSharedPreferences(context, "user_detail", "name", "")), new Response.Listener<String>() {
            @Override // com.android.volley.Response.Listener
            public void onResponse(String response) {
                String totalEarning;
                String collected;
                String willSend;
                // Dismissed before parsing, so even an unparsable reply closes it; in that case
                // settotal is not called.
                PostAPI.progressDialog.dismiss();
                try {
                    JSONObject jSONObject = new JSONObject(response);
                    String totalBookings = "0";
                    // Only the presence of TotalBookings is checked, so when it is there the other
                    // three keys must be too, or getString throws and nothing is shown. Without it
                    // all four values are "0", because the chained assignments copy totalBookings'
                    // "0" down to willSend.
                    if (jSONObject.has("TotalBookings")) {
                        totalBookings = jSONObject.getString("TotalBookings");
                        totalEarning = jSONObject.getString("TotalVenderEarning");
                        collected = jSONObject.getString("venderCollected");
                        willSend = jSONObject.getString("ZalvanexWillSend");
                    } else {
                        totalEarning = totalBookings;
                        collected = totalEarning;
                        willSend = collected;
                    }
                    home_fragment.settotal(totalBookings, totalEarning, collected, willSend);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("ERRRRR", "" + e);
                }
            }
        }, new Response.ErrorListener() {
            @Override // com.android.volley.Response.ErrorListener
            public void onErrorResponse(VolleyError volleyError) {
                PostAPI.progressDialog.dismiss();
            }
        });
        // Uses a 5 s initial timeout, the same as login.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(context).add(stringRequest);
    }
}
