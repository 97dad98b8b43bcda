/*
 * Base for the passenger-count screens. It holds the allowed range of 0 to 9 and a helper that
 * clamps a starting count into that range before setting it on a picker.
 */
package pl.lanrenex.activity;

import android.app.Activity;

import pl.lanrenex.component.NumberPicker;

public class AbstractPassengersActivity extends Activity {

    protected static final int MAX_VALUE = 9;
    protected static final int MIN_VALUE = 0;

    protected void setInitialValueRespectingRange(int initialPassengersQuantity, NumberPicker numberPicker) {
        if(initialPassengersQuantity < MIN_VALUE) {
            initialPassengersQuantity = MIN_VALUE;
        } else if(initialPassengersQuantity > MAX_VALUE) {
            initialPassengersQuantity = MAX_VALUE;
        }
        numberPicker.setCurrent(initialPassengersQuantity);
    }

    public interface OnPassengersQuantitySetListener {
        void onPassengersQuantitySet(int quantity);
    }
}
