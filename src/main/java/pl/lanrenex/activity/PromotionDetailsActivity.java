/*
 * Fills a read-only details screen, once in onCreate, from a Promotion passed as a serialized
 * intent extra. It shows the flight period, the sale period, the two airports, the price and the
 * airline logo.
 */
package pl.lanrenex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import pl.lanrenex.R;
import pl.lanrenex.component.DetailsValue;
import pl.lanrenex.domain.Promotion;
import pl.lanrenex.util.Const;

public class PromotionDetailsActivity extends Activity {

	/**
	 * Key under which PromotionsActivity puts the chosen Promotion before starting this screen.
	 */
	public static final String INTENT_KEY_CHOSEN_PROMOTION = "intentKeyChosenPromotion";

	private Promotion chosenPromotion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.promotion_details);

		Intent intent = getIntent();
		// A missing extra leaves this null, and the first getter call below then throws.
		chosenPromotion = (Promotion) intent.getSerializableExtra(INTENT_KEY_CHOSEN_PROMOTION);
		
		DetailsValue departureDate = (DetailsValue) findViewById(R.id.label_promotion_details_departure_date);
		// Both date ranges are shown as "start - end", built by plain string concatenation.
		departureDate.setText(chosenPromotion.getFlightsStart() + " - " + chosenPromotion.getFlightsEnd());

		DetailsValue departureAirport = (DetailsValue) findViewById(R.id.label_promotion_details_departure);
		departureAirport.setText(chosenPromotion.getDeparture());

		DetailsValue arrivalAirport = (DetailsValue) findViewById(R.id.label_promotion_details_arrival);
		arrivalAirport.setText(chosenPromotion.getArrival());

		DetailsValue price = (DetailsValue) findViewById(R.id.label_promotion_details_price);
		price.setText(chosenPromotion.getPriceWithCurrency(this));

		DetailsValue sell = (DetailsValue) findViewById(R.id.label_promotion_details_sell);
		sell.setText(chosenPromotion.getStart() + " - " + chosenPromotion.getEnd());

		ImageView airlineLogoImageView = (ImageView) findViewById(R.id.label_promotion_details_carrier);

		// The logo is looked up by airline code. When the code has no entry, the ImageView keeps
		// whatever the layout gave it.
		Integer airlineLogoResId = Const.airlinesLogos.get(chosenPromotion.getAirline().getCode());
		if (airlineLogoResId != null) {
			airlineLogoImageView.setImageResource(airlineLogoResId);
		}
	}
}
