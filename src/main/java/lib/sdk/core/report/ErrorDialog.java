/*
 * Builds an alert with only an OK button, which dismisses it because its listener is null. The
 * window is set to the overlay type so the alert can appear without an activity window. That type
 * needs API 26 or later and the draw-over-other-apps permission.
 */
package lib.sdk.core.report;

import android.app.AlertDialog;
import android.content.Context;
import android.view.WindowManager;

/**
 * Shows an error the game reports, over any activity, from the application context.
 */
public class ErrorDialog {
    public static void show(Context context, String title, String message) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        dialog.show();
    }
}
