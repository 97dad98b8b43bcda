/*
 * A vertical compound view inflated from number_picker, whose increment and decrement buttons both
 * go to one onClick. The owner must call setRange and setCurrent, since min, max and current all
 * start at 0, and with range 0 to 0 every click is refused. Clicks that would leave the range are
 * ignored, and only clicks notify the listener.
 */
package pl.lanrenex.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import pl.lanrenex.R;

/**
 * Passenger count picker: + and - change the value by one within the range, show it in the input
 * and tell the listener.
 */
public class NumberPicker extends LinearLayout implements View.OnClickListener {

	private TextView input;
	private int min;
	private int max;
	private int current;
	private OnPassengerQuantityChangeListener listener;

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.number_picker, this, true);
		input = (TextView) findViewById(R.id.timepicker_input);
		findViewById(R.id.increment).setOnClickListener(this);
		findViewById(R.id.decrement).setOnClickListener(this);
	}

	/**
	 * No ordering is checked; with min greater than max, every click is refused.
	 */
	public void setRange(int min, int max) {
		this.min = min;
		this.max = max;
	}

	/**
	 * Shows the value without telling the listener.
	 */
	public void setCurrent(int current) {
		this.current = current;
		input.setText(Integer.toString(current));
	}

	public int getQuantity() {
		return current;
	}

	public void setOnPassengerQuantityChangeListener(OnPassengerQuantityChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		// Any view other than increment counts as a decrement. For example, with current 9 and max
		// 9, increment gives 10, which fails the check, so nothing changes.
		int changed = current + (view.getId() == R.id.increment ? 1 : -1);
		if (changed >= min && changed <= max) {
			setCurrent(changed);
			// The listener is optional; without one the value still changes.
			if (listener != null) {
				listener.onPassengersQuantityChange(changed);
			}
		}
	}

	public interface OnPassengerQuantityChangeListener {
		void onPassengersQuantityChange(int currentValue);
	}
}
