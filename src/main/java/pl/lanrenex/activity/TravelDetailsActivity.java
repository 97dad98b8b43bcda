/*
 * Renders a Travel passed through the intent. For the outbound leg, and for the return leg unless
 * the trip is one-way, it adds one inflated row per flight segment, each followed by a black
 * divider. It then shows the base, service fee and total prices, each as amount plus currency
 * label. Rows are built by createFlightSegmentView with the layoutInflater obtained in onCreate.
 * Airline logos and service-class stars come from lookup maps, and an image is left unset when no
 * entry matches.
 */
package pl.lanrenex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import pl.lanrenex.R;
import pl.lanrenex.component.DetailsNestedValue;
import pl.lanrenex.component.DetailsValue;
import pl.lanrenex.component.HorizontalLine;
import pl.lanrenex.component.RoundedWhiteRectangleLinearLayout;
import pl.lanrenex.domain.FlightSegment;
import pl.lanrenex.domain.Price;
import pl.lanrenex.domain.Travel;
import pl.lanrenex.util.Const;

public class TravelDetailsActivity extends Activity {

	/**
	 * Key the caller uses to pass the chosen Travel.
	 */
	public static final String INTENT_KEY_CHOSEN_TRAVEL = "intentKeyChosenTravel";

	// service class code -> star rating drawable
	private static Map<String, Integer> serviceClassDrawableResIds = new HashMap<String, Integer>();
	static {
		serviceClassDrawableResIds.put("1", R.drawable.ic_1_star);
		serviceClassDrawableResIds.put("2", R.drawable.ic_2_stars);
		serviceClassDrawableResIds.put("3", R.drawable.ic_3_stars);
	}

	/**
	 * Assigned in onCreate, so createFlightSegmentView cannot run before that.
	 */
	private LayoutInflater layoutInflater;

	private Travel chosenTravel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.travel_details);
		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		Intent intent = getIntent();
		// The extra is required: a missing Travel makes the first getter call throw.
		chosenTravel = (Travel) intent.getSerializableExtra(INTENT_KEY_CHOSEN_TRAVEL);
		
		RoundedWhiteRectangleLinearLayout flightThereContainer = (RoundedWhiteRectangleLinearLayout) 
				findViewById(R.id.travel_there_details_container);
		// A divider follows every segment, including the last. A two-segment leg therefore shows
		// row, line, row, line.
		for (FlightSegment segment : chosenTravel.getFlightThere().getFlightSegments()) {
			flightThereContainer.addView(createFlightSegmentView(segment));
			flightThereContainer.addView(inflateHorizontalLine());
		}
		
		// For a one-way trip only the return heading is hidden. The return container is left in
		// the layout without rows.
		if (!chosenTravel.isOneWay()) {
			RoundedWhiteRectangleLinearLayout flightBackContainer = (RoundedWhiteRectangleLinearLayout) 
					findViewById(R.id.travel_back_details_container);
			for (FlightSegment segment : chosenTravel.getFlightBack().getFlightSegments()) {
				flightBackContainer.addView(createFlightSegmentView(segment));
				flightBackContainer.addView(inflateHorizontalLine());
			}
		} else {
			findViewById(R.id.label_travel_details_travel_back).setVisibility(View.GONE);
		}

		TextView basePriceTextView = (TextView) findViewById(R.id.label_travel_details_price_basic);
		Price basePrice = chosenTravel.getBasePrice();
		// The amount and the resolved currency label are joined by a single space. The same
		// pattern is used for all three prices.
		basePriceTextView.setText(basePrice.getAmount() + " " + getResources().getString(basePrice.getCurrencyLabelResId()));

		TextView serviceFeeTextView = (TextView) findViewById(R.id.label_travel_details_price_airport);
		Price serviceFeePrice = chosenTravel.getServiceFeePrice();
		serviceFeeTextView.setText(serviceFeePrice.getAmount() + " " + getResources().getString(serviceFeePrice.getCurrencyLabelResId()));

		TextView totalPriceTextView = (TextView) findViewById(R.id.label_travel_details_price_total);
		Price totalPrice = chosenTravel.getTotalPrice();
		totalPriceTextView.setText(totalPrice.getAmount() + " " + getResources().getString(totalPrice.getCurrencyLabelResId()));
	}

	private View inflateHorizontalLine() {
		// Built in code with a null attribute set, so only the background colour set here styles
		// it.
		HorizontalLine line = new HorizontalLine(this, null);
		line.setBackgroundColor(getResources().getColor(R.color.black));
		return line;
	}

	private View createFlightSegmentView(FlightSegment segment) {
		// Inflated with a null root, so the layout's own root parameters are not tied to a parent.
		// The container's addView supplies default parameters instead.
		View travelDetailsView = layoutInflater.inflate(R.layout.travel_details_item, null);
		
		ImageView carrierValue = (ImageView) travelDetailsView.findViewById(R.id.label_travel_details_carrier);

		// Uses the same code-to-logo map as the promotion screen, keyed by this segment's airline
		// code.
		Integer airlineLogoResId = Const.airlinesLogos.get(segment.getAirline().getCode());
		if (airlineLogoResId != null) {
			carrierValue.setImageResource(airlineLogoResId);
		}

		DetailsNestedValue departureDate = (DetailsNestedValue) travelDetailsView.findViewById(R.id.label_travel_details_departure_date);
		departureDate.setText(segment.getDepartureDate());

		DetailsNestedValue departureAirport = (DetailsNestedValue) travelDetailsView.findViewById(R.id.label_travel_details_departure_airport);
		departureAirport.setText(segment.getDepartureAirport().getName());                                      

		DetailsNestedValue arrivalDate = (DetailsNestedValue) travelDetailsView.findViewById(R.id.label_travel_details_arrival_date);
		arrivalDate.setText(segment.getArrivalDate());

		DetailsNestedValue arrivalAirport = (DetailsNestedValue) travelDetailsView.findViewById(R.id.label_travel_details_arrival_airport);
		arrivalAirport.setText(segment.getArrivalAirport().getName());                                      

		DetailsValue flightNoValue = (DetailsValue) travelDetailsView.findViewById(R.id.label_travel_details_flight_no);
		flightNoValue.setText(segment.getFlightNumber());                                      

		DetailsValue flightDurationValue = (DetailsValue) travelDetailsView.findViewById(R.id.label_travel_details_flight_duration);
		flightDurationValue.setText(segment.getFlightDuration());                                      

		ImageView flightClassValue = (ImageView) travelDetailsView.findViewById(R.id.label_travel_details_flight_class);
		// For example, the class "2" shows the two-star drawable. A null or unmapped class leaves
		// the image empty.
		Integer drawableResId = serviceClassDrawableResIds.get(segment.getServiceClass());
		if (drawableResId != null) {
			flightClassValue.setImageResource(drawableResId);
		}
		return travelDetailsView;
	}
}
