package org.talvedor.sdk.base.inter;

/**
 * The game's listener: every result, failures included, arrives with its CallbackCode.
 */
public interface PolyListener {
    /**
     * result depends on the code: a message String or a Map of values.
     */
    void onSuccess(int requestCode, Object result);
}
