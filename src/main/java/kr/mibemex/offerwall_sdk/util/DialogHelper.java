/*
 * Builds alert dialogs through a single showDialog method, which every variant except showConfirm
 * calls after turning resource ids into text. The progress dialog lives in a static field, so at
 * most one is tracked across the whole app and any screen can close it.
 */
package kr.mibemex.offerwall_sdk.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import kr.mibemex.offerwall_sdk.R;

/**
 * The SDK's alerts and its one progress dialog (shown by showProgress, closed by hideProgress).
 */
public class DialogHelper {
    /**
     * Holds the dialog, and through it its Context, until hideProgress clears it.
     */
    private static ProgressDialog progress;

    public static void showProgress(Context context) {
        // Closes any earlier dialog first, so a second showProgress does not leave the first one
        // on screen with no way to close it.
        hideProgress();
        progress = new ProgressDialog(context);
        // The user cannot dismiss it, so every showProgress needs a matching hideProgress.
        progress.setCancelable(false);
        progress.show();
    }

    public static void hideProgress() {
        // Does nothing when no dialog is showing, so it can be called unconditionally.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        progress = null;
    }

    public static void showAlert(Context context, int messageRes, int buttonRes) {
        showAlertWithListener(context, messageRes, buttonRes, null);
    }

    public static void showAlertWithListener(Context context, int messageRes, int buttonRes, DialogInterface.OnClickListener listener) {
        showDialog(context, null, context.getString(messageRes), buttonRes, listener);
    }

    public static void showMessage(Context context, String message, int buttonRes) {
        showDialog(context, null, message, buttonRes, null);
    }

    /** The server's code follows its message. */
    public static void showApiError(Context context, String code, String message, int buttonRes, DialogInterface.OnClickListener listener) {
        // Message "Failed" with code "E1" gives "Failed (E1)", and a null code prints as "null".
        showDialog(context, null, message + " (" + code + ")", buttonRes, listener);
    }

    public static void showNoLinkError(Context context, DialogInterface.OnClickListener listener) {
        showAlertWithListener(context, R.string.kr_mibemex_offerwall_sdk_alert_no_link, R.string.kr_mibemex_offerwall_sdk_ok, listener);
    }

    /** OK runs listener; cancel only closes. */
    public static void showConfirm(Context context, int messageRes, DialogInterface.OnClickListener listener) {
        // Unlike showDialog, this one can be cancelled by back or by an outside tap, and
        // cancelling does not run listener.
        new AlertDialog.Builder(context)
                .setMessage(messageRes)
                .setPositiveButton(R.string.kr_mibemex_offerwall_sdk_ok, listener)
                .setNegativeButton(R.string.kr_mibemex_offerwall_sdk_cancel, null)
                .show();
    }

    public static void showDialog(Context context, String title, String message, int buttonRes, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonRes, listener)
                .setCancelable(false)
                .show();
    }
}
