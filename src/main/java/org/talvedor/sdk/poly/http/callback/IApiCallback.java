/*
 * Backend request callback: a result code with data on an answer, or a message on failure.
 */
package org.talvedor.sdk.poly.http.callback;

public interface IApiCallback {
    void onSuccess(int code, Object data);

    void onFailed(String msg);
}
