/*
 * Lets the user choose how many children travel, with a picker limited to 0 to 9. Every change
 * goes into the static CURRENT_VALUE, which sets the starting value when this screen opens again.
 * The bundle-based save and restore keeps the value across recreation.
 */
package pl.lanrenex.activity;

import android.os.Bundle;

import pl.lanrenex.R;
import pl.lanrenex.component.NumberPicker;

public class ChildsPassengersActivity extends AbstractPassengersActivity implements NumberPicker.OnPassengerQuantityChangeListener {

    private static final String KEY_CHILDS = "key_childs";
    /**
     * Public and static, so the last chosen count stays across instances of this screen in the
     * same process.
     */
    public static Integer CURRENT_VALUE = 0;

    private NumberPicker childs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.passengers_childs);

        childs = (NumberPicker) findViewById(R.id.numberPickerChilds);
        childs.setRange(MIN_VALUE, MAX_VALUE);
        childs.setOnPassengerQuantityChangeListener(this);
        setInitialValueRespectingRange(CURRENT_VALUE, childs);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt(KEY_CHILDS, childs.getQuantity());
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate and replaces the value set from CURRENT_VALUE; a missing key
        // reads as 0.
        int currentChilds = savedInstanceState.getInt(KEY_CHILDS);
        childs.setCurrent(currentChilds);
    }

    @Override
    public void onPassengersQuantityChange(int currentValue) {
        CURRENT_VALUE = currentValue;
    }
}
