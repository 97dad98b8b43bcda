/*
 * Progress dialog with a please-wait title, the given message and a Cancel button. Pressing the
 * button calls the supplied cancel listener and then cancels the dialog.
 */
package net.ixdato.android.components;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import pl.lanrenex.R;

public class CancelablePleaseWaitDialog extends ProgressDialog implements DialogInterface.OnClickListener {

    private OnCancelListener onCancelListener;

    public CancelablePleaseWaitDialog(Context context, int msgResId, OnCancelListener onCancelListener){
        super(context);
        this.onCancelListener = onCancelListener;

        setCancelable(true);
        setTitle(R.string.dialog_title_please_wait);
        setMessage(context.getString(msgResId));
        setButton(context.getResources().getString(android.R.string.cancel), this);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The listener is called directly, before cancel(), so it must not be null.
        onCancelListener.onCancel(dialogInterface);
        cancel();
    }
}
