/*
 * Shows toasts through one cached Toast, built on the application context and held by a
 * SoftReference. Each call with a non-null context builds a fresh Toast and replaces the cache. A
 * null context reuses the cached Toast if it still exists; otherwise the message is only logged.
 */
package com.example.adtest;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

import java.lang.ref.SoftReference;

public final class TToast {
    private static SoftReference<Toast> sToast;

    public static void show(@Nullable Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(@Nullable Context context, String msg, int duration) {
        Toast toast = getToast(context);
        if (toast != null) {
            toast.setDuration(duration);
            // String.valueOf turns a null message into the text "null".
            toast.setText(String.valueOf(msg));
            toast.show();
        } else {
            Log.i("TToast", "toast msg: " + msg);
        }
    }

    private static Toast getToast(@Nullable Context context) {
        // With no context, only the cached Toast can be used; it is null after reset or once it
        // has been collected.
        if (context == null) return sToast == null ? null : sToast.get();
        // Using the application context keeps the cached Toast from holding a reference to an
        // activity.
        sToast = new SoftReference<>(Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT));
        return sToast.get();
    }

    public static void reset() {
        // Drops the cache, so the next null-context call to show only logs the message.
        sToast = null;
    }

}
