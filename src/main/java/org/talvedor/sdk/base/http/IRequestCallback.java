/*
 * Receives one ResultInfo per POST; VolleyRequest turns a failure into code 0 instead of a
 * separate error call.
 */
package org.talvedor.sdk.base.http;

public interface IRequestCallback {
    void onResponse(ResultInfo resultInfo);
}
