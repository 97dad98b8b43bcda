/*
 * Wraps a short toast whose text comes from a format string resource and its arguments. Chained
 * calls change the duration or the screen edge before show displays it.
 */
package net.ixdato.android.builder;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastBuilder {

    private Toast toast;

    public ToastBuilder(Context ctx, int msgId, Object... msgParams) {
        String filteredMsg = ctx.getString(msgId, msgParams);
        toast = Toast.makeText(ctx, filteredMsg, Toast.LENGTH_SHORT);
    }

    public ToastBuilder showLong() {
        toast.setDuration(Toast.LENGTH_LONG);
        return this;
    }

    public ToastBuilder atTop() {
        // The current offsets are kept; only the gravity changes, so the toast moves to the top
        // edge.
        toast.setGravity(Gravity.TOP, toast.getXOffset(), toast.getYOffset());
        return this;
    }

    public ToastBuilder atBottom() {
        toast.setGravity(Gravity.BOTTOM, toast.getXOffset(), toast.getYOffset());
        return this;
    }

    public void show() {
        toast.show();
    }
}
