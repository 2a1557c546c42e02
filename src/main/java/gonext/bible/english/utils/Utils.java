package gonext.bible.english.utils;

import android.app.AlertDialog;
import android.content.Context;

public class Utils {

    /**
     * Shows the message in an alert dialog with an OK button.
     */
    public static void showAlert(String message, Context context) {
        // A null listener still closes the dialog on OK; context must be an activity, as a dialog
        // needs a window.
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton("OK", null).show();
    }
}
