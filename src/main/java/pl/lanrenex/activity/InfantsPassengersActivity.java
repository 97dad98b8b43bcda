/*
 * Lets the user choose how many infants travel, using a picker limited to 0 to 9. Every change is
 * stored in the static CURRENT_VALUE, which sets the starting value the next time this screen
 * opens. The count is also kept through the saved instance-state bundle when the activity is
 * recreated.
 */
package pl.lanrenex.activity;

import android.os.Bundle;

import pl.lanrenex.R;
import pl.lanrenex.component.NumberPicker;

public class InfantsPassengersActivity extends AbstractPassengersActivity implements NumberPicker.OnPassengerQuantityChangeListener {

    private static final String KEY_INFANTS = "key_infants";

    /**
     * Being public and static, the last chosen count persists across instances of this screen for
     * the life of the process.
     */
    public static Integer CURRENT_VALUE = 0;

    private NumberPicker infants;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.passengers_infants);

        infants = (NumberPicker) findViewById(R.id.numberPickerInfants);
        infants.setRange(MIN_VALUE, MAX_VALUE);
        infants.setOnPassengerQuantityChangeListener(this);
        setInitialValueRespectingRange(CURRENT_VALUE, infants);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt(KEY_INFANTS, infants.getQuantity());
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        int currentInfants = savedInstanceState.getInt(KEY_INFANTS);
        // Called after onCreate, so the restored count overrides the one set from CURRENT_VALUE;
        // an absent key gives 0.
        infants.setCurrent(currentInfants);
    }

    @Override
    public void onPassengersQuantityChange(int currentValue) {
        CURRENT_VALUE = currentValue;
    }
}
