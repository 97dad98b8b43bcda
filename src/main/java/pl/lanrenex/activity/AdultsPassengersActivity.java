/*
 * Lets the user choose how many adults travel, using a picker limited to 0 to 9. Every change is
 * written to the static CURRENT_VALUE, which sets the starting value the next time this screen
 * opens. The value also survives recreation through the saved instance-state bundle.
 */
package pl.lanrenex.activity;

import android.os.Bundle;

import pl.lanrenex.R;
import pl.lanrenex.component.NumberPicker;

public class AdultsPassengersActivity extends AbstractPassengersActivity implements NumberPicker.OnPassengerQuantityChangeListener {

    private static final String KEY_ADULTS = "key_adults";

    /**
     * Because this field is public and static, the last chosen count lasts across instances of
     * this screen within the same process.
     */
    public static Integer CURRENT_VALUE = 0;

    private NumberPicker adults;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.passengers_adults);

        adults = (NumberPicker) findViewById(R.id.numberPickerAdults);
        adults.setRange(MIN_VALUE, MAX_VALUE);
        adults.setOnPassengerQuantityChangeListener(this);
        setInitialValueRespectingRange(CURRENT_VALUE, adults);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt(KEY_ADULTS, adults.getQuantity());
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restore runs after onCreate, so this value overrides the one taken from CURRENT_VALUE;
        // getInt gives 0 when the key is absent.
        int currentAdults = savedInstanceState.getInt(KEY_ADULTS);
        adults.setCurrent(currentAdults);
    }

    @Override
    public void onPassengersQuantityChange(int currentValue) {
        CURRENT_VALUE = currentValue;
    }
}
