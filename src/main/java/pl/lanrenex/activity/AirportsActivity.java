/*
 * Searches airports and returns the chosen one to the caller. The base class delays filtering
 * until typing pauses, then the typed text becomes a search URL that an async task loads into the
 * list. Tapping an entry puts the airport into the launching intent and finishes with RESULT_OK.
 */
package pl.lanrenex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import pl.lanrenex.R;
import pl.lanrenex.async.AirportsLoadingAsyncTask;
import pl.lanrenex.component.FilterInput;
import pl.lanrenex.domain.Airport;
import pl.lanrenex.domain.abstraction.AirportSearchRequest;

public class AirportsActivity extends FilterableListActivity {

    public static final String INTENT_KEY_AIRPORT = "intentActivityResultKeyAirport";
    public static final String INTENT_KEY_ACTIVITY_LABEL = "intentKeyActivityLabel";

    private AirportSearchRequest airportSearchRequest;

    private Intent sourceIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.airports);

        this.sourceIntent = getIntent();
        // The caller can pass a string resource id for the title; without one, the search hint is
        // used.
        setTitle(sourceIntent.getIntExtra(INTENT_KEY_ACTIVITY_LABEL, R.string.hint_type_search_airports));

        FilterInput filterInput = (FilterInput) findViewById(R.id.airports_filter_input);
        filterInput.addTextChangedListener(this);

        airportSearchRequest = new AirportSearchRequest(this);
    }

    @Override
    protected void filterListByUserInput(String userInput) {
        // A new task is created for each query because an AsyncTask can be executed only once.
        new AirportsLoadingAsyncTask(this, noResultsTextView).execute(airportSearchRequest.withUserInput(userInput).asURL());
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Airport chosenAirport = (Airport) l.getAdapter().getItem(position);
        // The result reuses the intent that started this activity, so the caller's own extras come
        // back together with the airport.
        sourceIntent.putExtra(INTENT_KEY_AIRPORT, chosenAirport);

        setResult(RESULT_OK, sourceIntent);
        finish();
    }
}
