/*
 * Finishes an activity only when Back is pressed twice within three seconds. The first press sets
 * a flag, shows a toast and schedules a handler message that clears the flag after the timeout. A
 * Back press while the flag is still set finishes the given activity. The flag, mutex and handler
 * are static, so every instance and every activity using it share one state.
 */
package net.ixdato.android.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import net.ixdato.android.builder.ToastBuilder;

import pl.lanrenex.R;

public class DoubleBackToFinish extends Activity {

    private static Object mutex = new Object();
    private static final int MSG_TYPE_FLUSH_BACK_PRESSED = 0;
    private static final int BACK_REQUEST_FLAG_TIMEOUT_IN_MILLIS = 3000;
    private static boolean backButtonAlreadyPressed;

    /**
     * The no-argument Handler binds to the looper of the thread that loads this class, so the
     * clearing message runs on that thread.
     */
    private static Handler backButtonPressedFlush = new Handler() {
        public void handleMessage(Message msg) {
            synchronized (mutex) {
                backButtonAlreadyPressed = false;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than Back fall through to the default handling.
        return handleBackEvent(keyCode, this) ? true : super.onKeyDown(keyCode, event);
    }

    public boolean handleBackEvent(int keyCode, Activity sourceActivityToFinish) {
        boolean handled = true;
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            synchronized(mutex) {
                if(!backButtonAlreadyPressed) {
                    backButtonAlreadyPressed = true;
                    // Dropping any pending clear message makes the three-second window count from
                    // this press.
                    backButtonPressedFlush.removeMessages(MSG_TYPE_FLUSH_BACK_PRESSED);
                    backButtonPressedFlush.sendEmptyMessageDelayed(MSG_TYPE_FLUSH_BACK_PRESSED, BACK_REQUEST_FLAG_TIMEOUT_IN_MILLIS);
                    new ToastBuilder(sourceActivityToFinish, R.string.toast_press_back_one_more_time_to_finish).atBottom().show();
                } else {
                    // The flag is not reset here and stays set until the delayed message clears
                    // it.
                    sourceActivityToFinish.finish();
                }
            }
        } else {
            handled = false;
        }
        return handled;
    }
}
