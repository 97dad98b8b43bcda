/*
 * Button showing the chosen passenger counts, starting from a default null-object value. A tap
 * opens the passenger picker for a result, passing the current counts. The containing activity
 * must return that result through setPassangers. That method stores the new value and relabels
 * through the same listener callback that other code can call directly.
 */
package pl.lanrenex.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import java.io.Serializable;

import pl.lanrenex.activity.PassangersPickerActivity;
import pl.lanrenex.activity.TravelSearchActivity;
import pl.lanrenex.async.OnPassengersQuantitySetListener;
import pl.lanrenex.domain.Passengers;
import pl.lanrenex.util.Const;

public class PassengersButton extends Button implements View.OnClickListener, OnPassengersQuantitySetListener {

	protected final String LOG_TAG = Const.getLogTag(this);
	/**
	 * One shared null object, so the label and getPassengers work before any choice is made,
	 * without null checks.
	 */
	private static final Passengers DEFAULT_PASSENGERS = Passengers.nullObject();
	private Activity containingActivity;
	private Passengers passengers = DEFAULT_PASSENGERS;
	private Context context;

	public PassengersButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setOnClickListener(this);
		refreshLabel();
	}

	@Override
	public void onClick(View view) {
		// setContainingActivity must be called before the first tap. The activity must pass the
		// result for Const.RequestCodes.PICK_PASSENGERS to setPassangers.
		Intent intent = new Intent(containingActivity, PassangersPickerActivity.class);
		intent.putExtra(Const.INTENT_KEY_PASSENGERS, passengers);
		containingActivity.startActivityForResult(intent, Const.RequestCodes.PICK_PASSENGERS);
	}

	@Override
	public void onPassengersQuantitySet(Passengers passengers) {
		this.passengers = passengers;
		refreshLabel();
	}

	public Passengers getPassengers() {
		return passengers;
	}


	private void refreshLabel() {
		// Called from the constructor as well, so the default passengers must already be assigned
		// by then, which the field initializer ensures.
		setText(passengers.asButtonLabel());
	}

	public void setContainingActivity(TravelSearchActivity containingActivity) {
		this.containingActivity = containingActivity;
	}
	
	/**
	 * A null intent keeps the current passengers. A non-null intent without the passengers extra
	 * throws rather than resetting the value.
	 */
	public void setPassangers(Intent data) {
		if(data != null){
			Serializable serializableExtra = data.getSerializableExtra(Const.INTENT_KEY_PASSENGERS);
			if(serializableExtra == null){
				throw new RuntimeException("No passengers found in intent!");
			}
			Passengers passengers = (Passengers) serializableExtra;
			onPassengersQuantitySet(passengers);
		}
	}
	
}
