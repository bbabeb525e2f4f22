/*
 * Receives the outcome of one permission request: granted with the full list asked for, or denied
 * with only those still missing.
 */
package com.privovo.permiss.uts;

public interface PermissionListener {
    void permissionGranted(String[] permissions);

    void permissionDenied(String[] permissions);
}
