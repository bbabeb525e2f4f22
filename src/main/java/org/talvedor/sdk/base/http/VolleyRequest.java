/*
 * Sends form-encoded POSTs through a single Volley queue shared by all calls, and turns every
 * outcome into a ResultInfo for the caller's callback. A reply body is parsed as JSON with code,
 * msg and data. A parse failure and a Volley error both yield code 0 and a message, so the
 * callback is the only result path. Requests are sent once, without caching, with a 10 second
 * timeout.
 */
package org.talvedor.sdk.base.http;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.talvedor.sdk.base.util.Logger;

public class VolleyRequest {

    /**
     * Built on the first post from the application context, so it does not hold on to the calling
     * activity.
     */
    private static RequestQueue requestQueue;

    /**
     * Posts the map form-encoded and answers on the main thread; a network or parse failure
     * answers code 0 with its message.
     */
    public static void postByVolley(Context context, String url, final Map<String, String> params,
                                    final IRequestCallback callback) {
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        Logger.d("post " + url + " " + params);
        StringRequest request = new StringRequest(com.android.volley.Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ResultInfo resultInfo = new ResultInfo();
                        try {
                            // A body that is not a JSON object throws here and lands in the catch
                            // with code 0.
                            JSONObject json = new JSONObject(response);
                            // optInt gives 0 for a missing or non-numeric code, which reads the
                            // same as a failure; optJSONObject leaves data null when absent or not
                            // an object, so {"code":1,"data":[]} gives code 1 and data null.
                            resultInfo.code = json.optInt("code");
                            resultInfo.msg = json.optString("msg");
                            resultInfo.data = json.optJSONObject("data");
                        } catch (Exception e) {
                            resultInfo.code = 0;
                            resultInfo.msg = e.getMessage();
                        }
                        callback.onResponse(resultInfo);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ResultInfo resultInfo = new ResultInfo();
                        resultInfo.code = 0;
                        // Uses the error's toString when it has no message, so msg is never null
                        // on this path.
                        resultInfo.msg = String.valueOf(error.getMessage() != null ? error.getMessage() : error);
                        callback.onResponse(resultInfo);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley throws on a null value, so null is sent as "".
                Map<String, String> body = new HashMap<>();
                // Volley reads params when it builds the body, not when postByVolley is called, so
                // the caller's map must stay unchanged until the request is sent.
                for (Map.Entry<String, String> entry : params.entrySet())
                    body.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                return body;
            }
        };
        // A 10000 ms timeout, 0 retries and a backoff multiplier of 1 mean one attempt; a timeout
        // arrives as an error with code 0.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
        // Each POST goes to the server; no stored reply is handed back.
        request.setShouldCache(false);
        requestQueue.add(request);
    }
}
