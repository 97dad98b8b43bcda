/*
 * Loads airports from a URL in the background while the filter input is disabled and the title
 * progress indicator spins, then puts the results into the AirportsActivity list. A failure while
 * fetching becomes an empty list, which shows the no-results footer instead of rows. The filter
 * input is looked up once in the constructor, so the task must be created after the activity's
 * content view is set.
 */
package pl.lanrenex.async;

import android.os.AsyncTask;
import android.view.View;

import java.util.Collections;
import java.util.List;

import pl.lanrenex.R;
import pl.lanrenex.activity.AirportsActivity;
import pl.lanrenex.adapter.AirportsAdapter;
import pl.lanrenex.component.NoResultsTextView;
import pl.lanrenex.domain.Airport;
import pl.lanrenex.net.AirportsProvider;

public class AirportsLoadingAsyncTask extends AsyncTask<String, Void, List<Airport>> {
    private AirportsActivity airportsActivity;
    private NoResultsTextView noResultsView;
    private View filterInput;

    public AirportsLoadingAsyncTask(AirportsActivity airportsActivity, NoResultsTextView noResultsView) {
        this.airportsActivity = airportsActivity;
        this.noResultsView = noResultsView;
        filterInput = airportsActivity.findViewById(R.id.airports_filter_input);
    }

    @Override
    protected void onPreExecute() {
        filterInput.setEnabled(false);
        airportsActivity.setProgressBarIndeterminateVisibility(true);
    }

    @Override
    protected List<Airport> doInBackground(String... urls) {
        List<Airport> airports;
        try {
            // Only the first URL is used, so execute must be given at least one.
            String airportQueryUrl = urls[0];
            airports = AirportsProvider.getAirports(airportQueryUrl);
        } catch (Exception e) {
            // Any exception, including a missing URL, ends here, so errors look the same to the
            // user as no matches.
            airports = Collections.emptyList();
        }
        return airports; //this is the result passed to onPostExecute
    }

    @Override
    protected void onPostExecute(List<Airport> airports) {

        // The footer is removed first, so repeated loads never add it twice and a non-empty result
        // clears it. The old adapter goes first, as older platforms add no footer while one is set.
        airportsActivity.setListAdapter(null);
        airportsActivity.getListView().removeFooterView(noResultsView);
        if(airports.size()==0) {
            // Passing false as isSelectable keeps the footer from being selected or clicked.
            airportsActivity.getListView().addFooterView(noResultsView, null, false);
        }
        AirportsAdapter airportsAdapter = new AirportsAdapter(airportsActivity, airports);
        airportsActivity.setListAdapter(airportsAdapter);
        filterInput.setEnabled(true);
        airportsActivity.setProgressBarIndeterminateVisibility(false);
    }


}
