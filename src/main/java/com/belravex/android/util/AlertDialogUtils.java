/*
 * Builds and shows AlertDialogs that all share the dialog theme, the app name as title and the
 * launcher icon. The two show methods are the base. showMsg and showAcceptMsg forward to the
 * one-button form with a null listener, so the button only closes the dialog. The resource-id
 * overloads resolve their text through the Context first. showMessagesWithDim builds its dialog
 * separately so it can change the window's dim amount once the dialog is showing.
 */
package com.belravex.android.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.belravex.android.R;

public class AlertDialogUtils {

    /**
     * A dim amount halfway along the window scale, where 0 leaves the background undimmed and 1
     * darkens it fully.
     */
    public static final float DIALOG_DIM = 0.5f;

    public static void show(Context context, String message, String btnText,
                            DialogInterface.OnClickListener listener, boolean cancelable) {
        new AlertDialog.Builder(context, R.style.AppThemeDialog)
                .setTitle(R.string.app_name)
                .setIcon(R.mipmap.ic_launcher)
                .setMessage(message)
                .setPositiveButton(btnText, listener)
                .setCancelable(cancelable)
                .show();
    }

    /**
     * Two-button form: the first button is positive and the second negative, each with its own
     * listener, and either listener may be null to just dismiss.
     */
    public static void show(Context context, String message, String btnText,
                            String btnText2, DialogInterface.OnClickListener listener,
                            DialogInterface.OnClickListener listener2, boolean cancelable) {
        new AlertDialog.Builder(context, R.style.AppThemeDialog)
                .setTitle(R.string.app_name)
                .setIcon(R.mipmap.ic_launcher)
                .setMessage(message)
                .setPositiveButton(btnText, listener)
                .setNegativeButton(btnText2, listener2)
                .setCancelable(cancelable)
                .show();
    }

    /**
     * The msg argument becomes the button label, not the body text.
     */
    public static void showMsg(Context context, String message, String msg,
                               boolean cancelable) {
        AlertDialogUtils.show(context, message, msg, null, cancelable);
    }

    public static void showAcceptMsg(Context context, String message, boolean cancelable) {
        AlertDialogUtils.show(context, message, context.getString(R.string.btn_accept), null, cancelable);
    }

    public static void showAcceptMsg(Context context, int message, boolean cancelable) {
        AlertDialogUtils.showAcceptMsg(context, context.getString(message), cancelable);
    }

    public static void showMessagesWithDim(Context context,
                                           int message,
                                           float dim,
                                           boolean canceledOnTouch) {
        showMessagesWithDim(context, context.getString(message), dim, canceledOnTouch);
    }

    /**
     * Uses create() rather than show() so the show listener is attached before the window appears;
     * canceledOnTouch is passed to setCancelable.
     */
    public static void showMessagesWithDim(Context context,
                                           String message,
                                           float dim,
                                           boolean canceledOnTouch) {
        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.AppThemeDialog)
                .setTitle(R.string.app_name)
                .setIcon(R.mipmap.ic_launcher)
                .setPositiveButton(context.getString(R.string.btn_accept), null)
                .setCancelable(canceledOnTouch)
                .setMessage(message)
                .create();
        // The dim is written into the window's layout params when the dialog shows, so with dim
        // 0.5 the content behind it is half darkened.
        alertDialog.setOnShowListener(dialogInterface -> {
            Window window = ((AlertDialog) dialogInterface).getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = dim;
            window.setAttributes(lp);
        });
        alertDialog.show();
    }
}
