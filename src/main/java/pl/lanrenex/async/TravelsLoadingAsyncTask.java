/*
 * Fetches travels for a query URL in the background behind a cancelable please-wait dialog. It
 * then either hands them to the results activity or, when none come back, opens
 * NoTravelsFoundActivity and finishes the results screen. Fetch errors become an empty list, so
 * they also lead to the no-travels screen. Cancelling the dialog cancels the task.
 */
package pl.lanrenex.async;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;

import java.util.Collections;
import java.util.List;

import net.ixdato.android.components.CancelablePleaseWaitDialog;

import pl.lanrenex.R;
import pl.lanrenex.activity.NoTravelsFoundActivity;
import pl.lanrenex.activity.TravelSearchResultsActivity;
import pl.lanrenex.domain.Travel;
import pl.lanrenex.net.TravelsProvider;

public class TravelsLoadingAsyncTask extends AsyncTask<String, Void, List<Travel>> implements DialogInterface.OnCancelListener {
    private TravelSearchResultsActivity travelSearchResultsActivity;
    private CancelablePleaseWaitDialog pleaseWaitDialog;

    public TravelsLoadingAsyncTask(TravelSearchResultsActivity travelSearchResultsActivity) {
        this.travelSearchResultsActivity = travelSearchResultsActivity;
        pleaseWaitDialog = new CancelablePleaseWaitDialog(travelSearchResultsActivity, R.string.dialog_msg_please_wait_for_flight_results_list, this);
    }

    @Override
    protected void onPreExecute() {
        pleaseWaitDialog.show();
    }

    @Override
    protected List<Travel> doInBackground(String... queryUrls) {
        List<Travel> travels;
        try {
            String url = queryUrls[0];
            travels = TravelsProvider.getTravels(url);
        } catch (Exception e) {
            travels = Collections.emptyList();
        }
        return travels; //this is the result passed to onPostExecute
    }

    @Override
    protected void onPostExecute(List<Travel> travels) {
        if (travels.size() == 0) {
            travelSearchResultsActivity.startActivity(new Intent(travelSearchResultsActivity, NoTravelsFoundActivity.class));
            // Finishing keeps the empty results screen off the back stack, so Back from the
            // no-travels screen skips it.
            travelSearchResultsActivity.finish();
        } else {
            travelSearchResultsActivity.onTravelSearchResultsLoaded(travels);
        }
        try {
            // The activity may already be finishing here; an IllegalArgumentException from a
            // dialog no longer attached to a window is ignored.
            pleaseWaitDialog.dismiss();
        } catch (IllegalArgumentException e) {
            //we don't want do anything with that
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // cancel(true) interrupts the worker and skips onPostExecute, so no results are delivered
        // and the no-travels screen is not opened.
        cancel(true);
    }

}
