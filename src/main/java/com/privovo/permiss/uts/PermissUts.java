package com.privovo.permiss.uts;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: granted ones are reported at once, missing ones are asked for through a
 * small fragment of its own (the activity forwards no permission result).
 */
public class PermissUts {
    /**
     * Tag for the asking fragment. Overlapping requests each add their own fragment under this
     * same tag.
     */
    private static final String TAG = "PermissUts";

    /**
     * Texts for the dialog shown after a denial. They are used only when showTip is true.
     */
    public static class TipInfo {
        final String title, content, cancel, ensure;

        public TipInfo(String title, String content, String cancel, String ensure) {
            this.title = title;
            this.content = content;
            this.cancel = cancel;
            this.ensure = ensure;
        }
    }

    /**
     * When every permission is already granted, the listener is called before this returns.
     * Otherwise it is called later, from the fragment.
     */
    public static void requestPermission(Activity activity, PermissionListener listener, String[] permissions,
                                         boolean showTip, TipInfo tip) {
        if (missing(activity, permissions).length == 0) {
            listener.permissionGranted(permissions);
            return;
        }
        AskFragment ask = new AskFragment();
        ask.listener = listener;
        ask.permissions = permissions;
        // A null tip sends a denial straight to permissionDenied, with no dialog.
        ask.tip = showTip ? tip : null;
        // commitAllowingStateLoss avoids the exception that commit throws once the activity has
        // saved its state.
        activity.getFragmentManager().beginTransaction().add(ask, TAG).commitAllowingStateLoss();
    }

    /**
     * Returns the ones not yet granted, in the given order. An empty input gives an empty array.
     */
    private static String[] missing(Activity activity, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions)
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                missing.add(permission);
        return missing.toArray(new String[0]);
    }

    /** Asks once when attached and answers the listener with what the user chose. */
    public static class AskFragment extends Fragment {
        PermissionListener listener;
        String[] permissions;
        TipInfo tip;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener != null) // not when the system brings it back without its caller
                requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
            final Activity activity = getActivity();
            // The fragment removes itself before the listener runs. The activity captured above
            // still serves the dialog and the settings intent.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // Grant state is read again instead of from grantResults. On success the listener gets
            // the full requested array; on denial it gets only the ones still missing.
            final String[] denied = missing(activity, permissions);
            if (denied.length == 0) {
                listener.permissionGranted(permissions);
            } else if (tip == null) {
                listener.permissionDenied(denied);
            } else {
                // ensure reports denied too: the permissions stay denied until changed in settings, and the caller goes on either way.
                new AlertDialog.Builder(activity).setTitle(tip.title).setMessage(tip.content).setCancelable(false)
                        .setNegativeButton(tip.cancel, (dialog, which) -> listener.permissionDenied(denied))
                        .setPositiveButton(tip.ensure, (dialog, which) -> {
                            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", activity.getPackageName(), null)));
                            listener.permissionDenied(denied);
                        }).show();
            }
        }
    }
}
