/*
 * Shows a four-tab picker for passenger counts (adults, youths, children, infants) and returns the
 * edited counts to the activity that launched it. The counts are not passed to the tabs through
 * intents. They sit in the static CURRENT_VALUE fields of the four tab activities, which onCreate
 * seeds from the incoming Passengers object. The OK handler reads those fields back into a new
 * Passengers and returns it as the result. Because the fields are static, they are shared by every
 * instance and outlive this screen.
 */
package pl.lanrenex.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;

import pl.lanrenex.R;
import pl.lanrenex.domain.Passengers;
import pl.lanrenex.util.Const;

public class PassangersPickerActivity extends TabActivity {

	protected final String LOG_TAG = Const.getLogTag(this);

	/**
	 * Tags that identify each tab inside the TabHost.
	 */
	public static final String ADULTS = "ADULTS";

	public static final String YOUTHS = "YOUTHS";

	public static final String CHILDS = "CHILDS";

	public static final String INFANTS = "INFANTS";

	/**
	 * Kept so the OK handler can send back the same intent it was started with, carrying the
	 * updated extra.
	 */
	private Intent sourceIntent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.passengers_picker);
		setTitle(R.string.dialog_title_passengers);

		sourceIntent = getIntent();
		// The extra is required: if it is absent, passengers is null and the getAdults call below
		// throws a NullPointerException.
		Passengers passengers = (Passengers) sourceIntent.getSerializableExtra(Const.INTENT_KEY_PASSENGERS);

		// Seeded before any tab is added, so the static fields already hold the incoming counts
		// when tab content is first created.
		AdultsPassengersActivity.CURRENT_VALUE = passengers.getAdults();
		YouthsPassengersActivity.CURRENT_VALUE = passengers.getYouths();
		ChildsPassengersActivity.CURRENT_VALUE = passengers.getChilds();
		InfantsPassengersActivity.CURRENT_VALUE = passengers.getInftants();

		TabHost tabHost = getTabHost();
		// Each tab hosts its own activity and has a text label plus a state-selector icon.
		tabHost.addTab(tabHost.newTabSpec(ADULTS)
				.setIndicator(getString(R.string.label_adults), getResources().getDrawable(R.drawable.ic_tab_passenger_adult_selector))
				.setContent(new Intent(this, AdultsPassengersActivity.class)));
		tabHost.addTab(tabHost.newTabSpec(YOUTHS)
				.setIndicator(getString(R.string.label_youths), getResources().getDrawable(R.drawable.ic_tab_passenger_youth_selector))
				.setContent(new Intent(this, YouthsPassengersActivity.class)));
		tabHost.addTab(tabHost.newTabSpec(CHILDS)
				.setIndicator(getString(R.string.label_childs), getResources().getDrawable(R.drawable.ic_tab_passenger_child_selector))
				.setContent(new Intent(this, ChildsPassengersActivity.class)));
		tabHost.addTab(tabHost.newTabSpec(INFANTS)
				.setIndicator(getString(R.string.label_infants), getResources().getDrawable(R.drawable.ic_tab_passenger_infant_selector))
				.setContent(new Intent(this, InfantsPassengersActivity.class)));

		Button buttonOK = (Button) this.findViewById(R.id.button_passengers_ok);
		buttonOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Builds the result from whatever the static fields hold at the moment of the
				// click.
				Passengers passengers = new Passengers(AdultsPassengersActivity.CURRENT_VALUE,
						YouthsPassengersActivity.CURRENT_VALUE, ChildsPassengersActivity.CURRENT_VALUE,
						InfantsPassengersActivity.CURRENT_VALUE);

				// The extra is replaced under the same key it arrived with, so the caller reads
				// the result the way it wrote the input.
				sourceIntent.putExtra(Const.INTENT_KEY_PASSENGERS, passengers);
				setResult(RESULT_OK, sourceIntent);
				finish();
			}
		});
		Button buttonCancel = (Button) this.findViewById(R.id.button_passengers_cancel);
		buttonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No intent is attached, so no Passengers object is returned on cancel.
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}
}
