package pl.lanrenex.activity;

import android.app.ListActivity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

import pl.lanrenex.component.NoResultsTextView;
import pl.lanrenex.util.Const;

/**
 * List activity that waits until typing pauses for 500 ms, then calls filterListByUserInput with
 * the current text.
 */
public abstract class FilterableListActivity extends ListActivity implements TextWatcher {

    protected NoResultsTextView noResultsTextView;

    private static final int MSG_TYPE_PERFORM_REQUEST = 0;
    private static final String MSG_KEY_USER_INPUT = "userInput";
    private static final int REQUEST_DELAY_IN_MILLIS = 500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        noResultsTextView = new NoResultsTextView(this);
    }

    /**
     * The {@link android.os.Handler} object will execute given message with delay,
     * but if {@link #onTextChanged(CharSequence, int, int, int)} is called frequently
     * then the message will be postponed once again.
     * Finally, when {@link #onTextChanged(CharSequence, int, int, int)} is not called in given time span
     * the message will invoke {@link #filterListByUserInput(String)}
     */
    private Handler asyncFilterHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String userInput = msg.getData().getString(MSG_KEY_USER_INPUT);
            filterListByUserInput(userInput);
        }
    };

    /**
     * Runs on the main thread once typing has paused.
     */
    protected abstract void filterListByUserInput(String userInput);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Cancel the pending request so only the last edit in a burst is sent.
        asyncFilterHandler.removeMessages(MSG_TYPE_PERFORM_REQUEST);

        // Empty input or at least three characters schedules a request. One or two characters send
        // nothing, and the earlier pending request stays dropped.
        if(s.length() == 0 || s.length() >= Const.Config.MIN_NO_SIGNS_TO_LAUNCH_ASYNC) {
            Message message = asyncFilterHandler.obtainMessage(MSG_TYPE_PERFORM_REQUEST);
            // Copied as a String because s may be a mutable Editable.
            message.getData().putString(MSG_KEY_USER_INPUT, s.toString());
            asyncFilterHandler.sendMessageDelayed(message, REQUEST_DELAY_IN_MILLIS);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}

}
