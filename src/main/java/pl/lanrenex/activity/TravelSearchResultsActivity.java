package pl.lanrenex.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.ixdato.android.utils.DateFormatUtils;

import pl.lanrenex.R;
import pl.lanrenex.adapter.TravelsAdapter;
import pl.lanrenex.async.TravelsLoadingAsyncTask;
import pl.lanrenex.domain.Travel;
import pl.lanrenex.domain.abstraction.TravelSearchRequest;

/**
 * Lists the travels found for a request passed in the intent. When the activity is recreated after
 * the search has ended, it rebuilds the list from saved state instead of searching again.
 */
public class TravelSearchResultsActivity extends ListActivity {
    public static final String INTENT_KEY_TRAVEL_SEARCH_REQUEST = "travelSearchRequest";

    private TravelSearchRequest travelSearchRequest;
    private List<Travel> loadedTravels = new ArrayList<Travel>();
    private TravelsLoadingAsyncTask travelsLoadingAsyncTask;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("travelSearchRequest", travelSearchRequest);
        // Travels are saved as an Object array under "listAdapter" once the search has ended; while
        // it runs, the recreated activity searches again. onCreate reads this key back and casts
        // each element to Travel, so both sides must change together.
        if(travelsLoadingAsyncTask == null || travelsLoadingAsyncTask.getStatus() == AsyncTask.Status.FINISHED) {
            outState.putSerializable("listAdapter", loadedTravels.toArray());
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.travel_search_results);

        // With saved results, they are shown directly and no loading task is started.
        if(savedInstanceState != null && savedInstanceState.containsKey("listAdapter")) {
            travelSearchRequest = (TravelSearchRequest) savedInstanceState.getSerializable("travelSearchRequest");
            Object[] travelsArray = (Object[]) savedInstanceState.getSerializable("listAdapter");
            for (Object travel : travelsArray) {
                loadedTravels.add((Travel) travel);
            }
            onTravelSearchResultsLoaded(loadedTravels);
        } else {
            // A fresh start needs a request under INTENT_KEY_TRAVEL_SEARCH_REQUEST, because
            // asURL() is called on it next.
            travelSearchRequest = getTravelSearchRequest(getIntent());

            travelsLoadingAsyncTask = new TravelsLoadingAsyncTask(this);
            travelsLoadingAsyncTask.execute(travelSearchRequest.asURL());
        }

        // Runs on both paths, so the header is also filled from a restored request.
        setTravelPoints(travelSearchRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A search still running would deliver to this destroyed activity.
        if(travelsLoadingAsyncTask != null) {
            travelsLoadingAsyncTask.cancel(true);
        }
    }

    /**
     * Called from onCreate on restore and from TravelsLoadingAsyncTask with fresh results. The
     * given list replaces loadedTravels and becomes the adapter's list.
     */
    public synchronized void onTravelSearchResultsLoaded(List<Travel> results) {
        loadedTravels = results;
        TravelsAdapter travelsAdapter = new TravelsAdapter(this, loadedTravels, R.layout.travel_list_item);
        setListAdapter(travelsAdapter);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // The item is read by position from the list's own adapter.
        Travel chosenTravel = (Travel) l.getAdapter().getItem(position);
        Intent intent = new Intent(this, TravelDetailsActivity.class);
        intent.putExtra(TravelDetailsActivity.INTENT_KEY_CHOSEN_TRAVEL, chosenTravel);
        startActivity(intent);
    }

    private TravelSearchRequest getTravelSearchRequest(Intent activityIntent) {
        return (TravelSearchRequest) activityIntent.getSerializableExtra(INTENT_KEY_TRAVEL_SEARCH_REQUEST);
    }

    private void setTravelPoints(TravelSearchRequest request) {
        TextView flightThereAirport = (TextView) findViewById(R.id.flight_from_airport);
        flightThereAirport.setText(request.getFrom().getCity());
        TextView flightThereDate = (TextView) findViewById(R.id.flight_there_date);
        flightThereDate.setText(getFormattedDate(request.getFlightThereDate()));

        TextView arrivalAirport = (TextView) findViewById(R.id.flight_to_airport);
        arrivalAirport.setText(request.getTo().getCity());
        TextView flightBackDate = (TextView) findViewById(R.id.flight_back_date);
        flightBackDate.setText(getFormattedDate(request.getFlightBackDate()));
    }

    private String getFormattedDate(Date date) {
        // A null date shows as "-".
        return (date == null) ? "-" : DateFormatUtils.formatToNumericDate(this, date);
    }
}
