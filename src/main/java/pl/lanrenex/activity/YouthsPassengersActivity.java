/*
 * Lets the user choose a number of youth passengers with a NumberPicker limited to
 * MIN_VALUE..MAX_VALUE. Each change is copied into the static CURRENT_VALUE through the listener
 * callback, and the next onCreate uses that value to set the picker's starting quantity. When the
 * activity is recreated, the picker's quantity is also saved and restored under KEY_YOUTHS.
 */
package pl.lanrenex.activity;

import android.os.Bundle;

import pl.lanrenex.R;
import pl.lanrenex.component.NumberPicker;

public class YouthsPassengersActivity extends AbstractPassengersActivity implements NumberPicker.OnPassengerQuantityChangeListener {

    private static final String KEY_YOUTHS = "key_youths";
    private NumberPicker youth;
    /**
     * Static, so it outlives each activity instance and is shared by all of them; it starts at 0.
     */
    public static Integer CURRENT_VALUE=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passengers_youths);
        youth = (NumberPicker) findViewById(R.id.numberPickerYouths);
        youth.setRange(MIN_VALUE, MAX_VALUE);
        youth.setOnPassengerQuantityChangeListener(this);

        setInitialValueRespectingRange(CURRENT_VALUE, youth);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt(KEY_YOUTHS, youth.getQuantity());
    }

    @Override
    public void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        int currentYouths = savedInstanceState.getInt(KEY_YOUTHS);
        // Runs after onCreate has already set the picker from CURRENT_VALUE, so the saved quantity
        // wins.
        youth.setCurrent(currentYouths);
    }

    @Override
    public void onPassengersQuantityChange(int currentValue) {
        CURRENT_VALUE = currentValue;
    }
}
