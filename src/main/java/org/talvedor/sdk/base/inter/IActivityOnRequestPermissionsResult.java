/*
 * Receives a permission result with boxed Integer arguments instead of int and int[].
 */
package org.talvedor.sdk.base.inter;

public interface IActivityOnRequestPermissionsResult {
    void onRequestPermissionsResult(Integer requestCode, String[] permissions, Integer[] grantResults);
}
