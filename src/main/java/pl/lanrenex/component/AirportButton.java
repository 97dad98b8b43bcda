/*
 * Button that lets the user pick an airport and then shows it. A click starts the airport list
 * activity for a result. The caller then hands the returned intent to setChosenAirport, which
 * stores the airport and relabels the button as "code, name".
 */
package pl.lanrenex.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import pl.lanrenex.R;
import pl.lanrenex.activity.AirportsActivity;
import pl.lanrenex.domain.Airport;

public class AirportButton extends Button{

	private Airport airport;
	
	public AirportButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.END);
		setText(R.string.button_choose);
		setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
	}
	
	/**
	 * The caller's onActivityResult must match airportPickRequestCode and pass the result intent
	 * to setChosenAirport. The label resource id travels to the picker under its label key.
	 */
	public void setAirportPickListener(final Activity sourceActivity, final int airportPickRequestCode, final int activityLabelResId) {
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent pickAirportIntent = new Intent(sourceActivity, AirportsActivity.class);
				pickAirportIntent.putExtra(AirportsActivity.INTENT_KEY_ACTIVITY_LABEL, activityLabelResId);
				sourceActivity.startActivityForResult(pickAirportIntent, airportPickRequestCode);
			}
		});
	}
	
	public void setChosenAirport(Intent intent){
		// A null intent leaves the previous airport and label unchanged.
		if(intent != null){
			airport = (Airport) intent.getSerializableExtra(AirportsActivity.INTENT_KEY_AIRPORT);
			setButtonLabel();
		}
	}
	
	public void setChosenAirport(Airport airport){
		this.airport = airport;
		setButtonLabel();
	}
	
	private void setButtonLabel() {
		setText(airport.getCode() + ", " + airport.getName());
	}

	public Airport getChosenAirport() {
		return airport;
	}
}
