package pl.lanrenex.async;

import android.content.DialogInterface;
import android.os.AsyncTask;

import java.util.Collections;
import java.util.List;

import net.ixdato.android.components.CancelablePleaseWaitDialog;

import pl.lanrenex.R;
import pl.lanrenex.activity.PromotionsActivity;
import pl.lanrenex.component.MorePromotionsButton;
import pl.lanrenex.domain.Promotion;
import pl.lanrenex.net.PromotionsProvider;

/**
 * Loads promotions and hands them to PromotionsActivity, either replacing or appending. Progress
 * shows as a cancelable dialog, or in silent mode in the parent activity's title bar.
 */
public class PromotionsLoadingAsyncTask extends AsyncTask<String, Void, List<Promotion>> implements DialogInterface.OnCancelListener {
    private PromotionsActivity promotionsActivity;
    private MorePromotionsButton morePromotionsButton;
    private CancelablePleaseWaitDialog pleaseWaitDialog;

    private boolean silentMode;
    private boolean shouldAppendResults;

    public PromotionsLoadingAsyncTask(PromotionsActivity promotionsActivity) {
        // With no button, nothing is disabled during the load.
        this(promotionsActivity, null);
    }

    public PromotionsLoadingAsyncTask(PromotionsActivity promotionsActivity, MorePromotionsButton morePromotionsButton) {
        this.promotionsActivity = promotionsActivity;
        this.morePromotionsButton = morePromotionsButton;
        pleaseWaitDialog = new CancelablePleaseWaitDialog(promotionsActivity, R.string.dialog_msg_please_wait_for_promotions_list, this);
    }

    /**
     * Disables "now loading..." dialog. Instead, the parent activity's title bar progress indicator is shown.
     *
     * @return this object for chaining purpose
     */
    public PromotionsLoadingAsyncTask silentMode() {
        this.silentMode = true;
        return this;
    }

    /**
     * Sets flag to append loaded promotions instead of replacing old ones.
     *
     * @return this object for chaining purpose
     */
    public PromotionsLoadingAsyncTask appendResults() {
        this.shouldAppendResults = true;
        return this;
    }


    @Override
    protected void onPreExecute() {
        enableNowLoadingNotification();
        if (morePromotionsButton != null) {
            morePromotionsButton.setEnabled(false);
        }
    }

    private void enableNowLoadingNotification() {
         if (!silentMode) {
            pleaseWaitDialog.show();
        } else {
            // Silent mode needs the activity to have a parent, since getParent() is used directly.
            promotionsActivity.getParent().setProgressBarIndeterminateVisibility(true);
        }
    }

    @Override
    protected List<Promotion> doInBackground(String... urls) {
        List<Promotion> promotions;
        try {
            String promotionsUrl = urls[0];
            promotions = PromotionsProvider.getPromotions(promotionsUrl);
        } catch (Exception e) {
            // A failed load gives an empty list, so the activity is still called and the
            // notification still cleared.
            promotions = Collections.emptyList();
        }
        return promotions; //this is the result passed to onPostExecute
    }

    @Override
    protected void onPostExecute(List<Promotion> promotions) {
        // Results are delivered before the notification is turned off.
        promotionsActivity.onPromotionsLoaded(promotions, shouldAppendResults);
        disableNowLoadingNotification();
        if (morePromotionsButton != null) {
            morePromotionsButton.setEnabled(true);
        }
    }

    private void disableNowLoadingNotification() {
        if (!silentMode) {
            try {
                // dismiss throws IllegalArgumentException when the dialog's window is no longer
                // attached, for example after the activity has gone. That exception is ignored.
                pleaseWaitDialog.dismiss();
            } catch (IllegalArgumentException e) {
                //we don't want do anything with that
            }
        } else {
            promotionsActivity.getParent().setProgressBarIndeterminateVisibility(false);
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // cancel(true) interrupts the background work, and onPostExecute is then not called, so
        // progress is hidden and the button enabled here instead.
        disableNowLoadingNotification();
        if (morePromotionsButton != null) {
            morePromotionsButton.setEnabled(true);
        }
        cancel(true);
    }
}
