/*
 * Builds alert dialogs that start with the platform alert icon, the alert title and a Cancel
 * button. Each with- method returns the same builder so calls can be chained. withIntentOnClose
 * swaps the Cancel button for an OK button that starts an activity for the given action.
 */
package net.ixdato.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

public class CommonAlertDialogBuilder extends AlertDialog.Builder {

    /**
     * Kept so the click listener can start an activity when the OK button is pressed.
     */
    private Context context;

    public CommonAlertDialogBuilder(Context context) {
        super(context);
        this.context = context;

        setIcon(android.R.drawable.ic_dialog_alert);
        setTitle(android.R.string.dialog_alert_title);
        setNegativeButton(android.R.string.cancel, null);
    }

    public CommonAlertDialogBuilder withTitle(int titleResId) {
        setTitle(titleResId);
        return this;
    }

    public CommonAlertDialogBuilder withMessage(int msgResId) {
        setMessage(msgResId);
        return this;
    }

    public CommonAlertDialogBuilder withIntentOnClose(String intentAction) {
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int which)
            {
                context.startActivity(new Intent(intentAction));
            }
        };
        // This reuses the negative slot, so it replaces the Cancel button set in the constructor
        // instead of adding a second button.
        setNegativeButton(android.R.string.ok, onClickListener);
        return this;
    }
}
