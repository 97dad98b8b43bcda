/*
 * Checkbox that, once configured with its activity, hides the return-date row and its separator
 * line while checked and shows them again when unchecked.
 */
package pl.lanrenex.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import pl.lanrenex.R;

public class OneWayFlightCheckbox extends CheckBox {

	public OneWayFlightCheckbox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void configureBackDateVisibility(Activity containingActivity){
		// Both views are looked up once here, so this must run after the activity's layout is set.
		// Visibility changes only on a later toggle, not for the current state.
		final View returnDateView = containingActivity.findViewById(R.id.layout_return_date);
		final View returnDateViewLine = containingActivity.findViewById(R.id.layout_return_date_line);
		setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				returnDateView.setVisibility(isChecked ? View.GONE : View.VISIBLE);
				returnDateViewLine.setVisibility(isChecked ? View.GONE : View.VISIBLE);
			}
		});		
	}
}
