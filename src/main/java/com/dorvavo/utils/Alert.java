package com.dorvavo.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

/**
 * Toasts and simple dialogs.
 */
public class Alert {

    public static void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A dialog with an OK button that just closes it.
     */
    public static void show(Context context, String title, String message) {
        builder(context, title, message, null).setCancelable(true).show();
    }

    /**
     * A dialog that only OK closes; onOk runs when it is pressed.
     */
    public static void showWithOK(Context context, String title, String message, DialogInterface.OnClickListener onOk) {
        builder(context, title, message, onOk).show();
    }

    /**
     * A dialog with OK (runs onOk) and Cancel (just closes it).
     */
    public static void showWithOKCancel(Context context, String title, String message, DialogInterface.OnClickListener onOk) {
        builder(context, title, message, onOk).setNegativeButton(android.R.string.cancel, null).show();
    }

    private static AlertDialog.Builder builder(Context context, String title, String message, DialogInterface.OnClickListener onOk) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, onOk);
    }

    public static void somethingWentWrong(Context context) {
        show(context, "ERROR", "Something went wrong, please try again.");
    }
}
