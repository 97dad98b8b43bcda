/*
 * Collects a flight search: both airports, the outbound and return dates, the one-way and
 * direct-only flags, and the passenger counts. The form state is always read through
 * buildTravelSearchRequest, which both onSaveInstanceState and the search button use. restoreState
 * writes a saved request back into the widgets. Results from the airport and passenger pickers
 * come back to onActivityResult, keyed by request code. The search button validates the request
 * and, if it passes, starts TravelSearchResultsActivity for a result.
 */
package pl.lanrenex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import java.io.Serializable;
import java.util.Date;

import net.ixdato.android.activity.DoubleBackToFinish;
import net.ixdato.android.builder.ToastBuilder;

import pl.lanrenex.R;
import pl.lanrenex.component.AirportButton;
import pl.lanrenex.component.DateButton;
import pl.lanrenex.component.OneWayFlightCheckbox;
import pl.lanrenex.component.PassengersButton;
import pl.lanrenex.domain.abstraction.TravelSearchRequest;
import pl.lanrenex.util.Const;

public class TravelSearchActivity extends DoubleBackToFinish implements View.OnClickListener, DateButton.Validator {

	private AirportButton departureAirportButton;

	private AirportButton arrivalAirportButton;

	private DateButton flightThereDateButton;

	private DateButton flightBackDateButton;

	private OneWayFlightCheckbox oneWayCheckbox;
	
	private CheckBox directFlightsOnlyCheckbox;

	private PassengersButton passengersQuantityPicker;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The whole form is saved as one serializable request under the key that onCreate reads
		// back.
		outState.putSerializable("travelSearchRequest", buildTravelSearchRequest());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_search);

		departureAirportButton = (AirportButton) findViewById(R.id.button_departure_airport);
		// These request codes must match the cases in onActivityResult.
		departureAirportButton.setAirportPickListener(this, Const.RequestCodes.PICK_DEPARTURE_AIRPORT, R.string.activity_label_departure_airport);
		
		arrivalAirportButton = (AirportButton) findViewById(R.id.button_arrival_airport);
		arrivalAirportButton.setAirportPickListener(this, Const.RequestCodes.PICK_ARRIVAL_AIRPORT, R.string.activity_label_arrival_airport);
		
		flightThereDateButton = (DateButton) findViewById(R.id.flight_there_date);
		flightBackDateButton = (DateButton) findViewById(R.id.flight_back_date);

		// Choosing an outbound date also updates the return date button.
		flightThereDateButton.addViewToUpdateOnClick(flightBackDateButton);
		// This activity acts as the return date's validator through validate(Date).
		flightBackDateButton.setValidator(this);

		oneWayCheckbox = (OneWayFlightCheckbox) findViewById(R.id.checkbox_one_way_flight);
		// The checkbox controls whether the return date is visible.
		oneWayCheckbox.configureBackDateVisibility(this);
		
		directFlightsOnlyCheckbox = (CheckBox) findViewById(R.id.checkbox_direct_flights_only);
		
		passengersQuantityPicker = (PassengersButton) findViewById(R.id.passengers_quantity);
		passengersQuantityPicker.setContainingActivity(this);
		
		Button searchButton = (Button) findViewById(R.id.button_search);
		searchButton.setOnClickListener(this);

		// State is restored only on re-creation, and only after every widget and listener above
		// has been set up.
		if (savedInstanceState != null) {
			Serializable travelSearchRequest = savedInstanceState.getSerializable("travelSearchRequest");
			if (travelSearchRequest != null) {
				restoreState((TravelSearchRequest) travelSearchRequest);
			}
		}
	}

	private void restoreState(TravelSearchRequest searchRequest) {
		// Null airports and dates are skipped, so those buttons keep their current values. The two
		// checkboxes and the passenger counts are always overwritten.
		if (searchRequest.getFrom() != null) {
			departureAirportButton.setChosenAirport(searchRequest.getFrom());
		}

		if (searchRequest.getTo() != null) {
			arrivalAirportButton.setChosenAirport(searchRequest.getTo());
		}

		if (searchRequest.getFlightThereDate() != null) {
			flightThereDateButton.setChosenDate(searchRequest.getFlightThereDate());
		}

		if (searchRequest.getFlightBackDate() != null) {
			flightBackDateButton.setChosenDate(searchRequest.getFlightBackDate());
		}

		oneWayCheckbox.setChecked(searchRequest.isOneWay());
		directFlightsOnlyCheckbox.setChecked(searchRequest.isDirectFlightsOnly());
		passengersQuantityPicker.onPassengersQuantitySet(searchRequest.getPassengers());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each picker's returned intent is handed to the button tied to its request code, and that
		// button reads the choice out of it.
		switch (requestCode) {
			case Const.RequestCodes.PICK_DEPARTURE_AIRPORT:
				departureAirportButton.setChosenAirport(data);
				break;
			case Const.RequestCodes.PICK_ARRIVAL_AIRPORT:
				arrivalAirportButton.setChosenAirport(data);
				break;
			case Const.RequestCodes.PICK_PASSENGERS:
				passengersQuantityPicker.setPassangers(data);
				break;
		}
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this, TravelSearchResultsActivity.class);
		TravelSearchRequest travelSearchRequest = buildTravelSearchRequest();

		// validate returns null when the request is acceptable. Otherwise it returns a string
		// resource id that is shown as a toast.
		Integer validationMsgResId = travelSearchRequest.validate();
		if (validationMsgResId == null) {
			search(intent, travelSearchRequest);
		} else {
			showInvalidSearchRequestToast(validationMsgResId);
		}
	}

	private void showInvalidSearchRequestToast(Integer validationMsgResId) {
		// The toast is shown at the top of the screen.
		new ToastBuilder(this, validationMsgResId).atTop().show();
	}

	private TravelSearchRequest buildTravelSearchRequest() {
		// The return date is read even for one-way searches, and the onlyOneWay flag carries that
		// choice alongside it.
		return new TravelSearchRequest()
				.from(departureAirportButton.getChosenAirport())
				.to(arrivalAirportButton.getChosenAirport())
				.departureAt(flightThereDateButton.getChosenDate())
				.returnAt(flightBackDateButton.getChosenDate())
				.onlyOneWay(oneWayCheckbox.isChecked())
				.withPassengers(passengersQuantityPicker.getPassengers())
				.onlyByDirectFlights(directFlightsOnlyCheckbox.isChecked());
	}

	private void search(Intent intent, TravelSearchRequest travelSearchRequest) {
		intent.putExtra(TravelSearchResultsActivity.INTENT_KEY_TRAVEL_SEARCH_REQUEST, travelSearchRequest);
		startActivityForResult(intent, 3);
	}

	@Override
	public void validate(Date dateBack) {
		Date dateThere = flightThereDateButton.getChosenDate(); 
		
		if (dateThere != null && dateBack != null && dateBack.before(dateThere)) {
			showInvalidSearchRequestToast(R.string.toast_invalid_travel_search_request_return_before_departure);
		}
	}
}
