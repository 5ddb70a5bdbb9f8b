// Stand-in for the maker's remote-config and rating SDK: configs give their defaults, rating is a local dialog.
package com.mobshift.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class MobShift {
    private MobShift() {
    }

    public static String getConfig(Context context, String key, String def) {
        return def;
    }

    /** A 1-5 star choice: onShow(true) when shown, onClick(rate) when picked, onClose() when dismissed otherwise. */
    public static void showRateDialog(Activity activity, RateDialogListener listener) {
        boolean[] picked = {false};
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Rate this app")
                .setItems(new CharSequence[]{"★", "★★", "★★★", "★★★★", "★★★★★"}, (d, which) -> {
                    picked[0] = true;
                    listener.onClick(which + 1);
                })
                .create();
        dialog.setOnShowListener(d -> listener.onShow(true));
        dialog.setOnDismissListener(d -> {
            if (!picked[0]) {
                listener.onClose();
            }
        });
        dialog.show();
    }

    public static void clickToRate(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException ignored) {
            // no store app installed
        }
    }

    public interface RateDialogListener {
        void onClick(int rate);

        void onClose();

        void onShow(boolean isInit);
    }
}
