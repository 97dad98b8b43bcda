/*
 * Only displays the no_travel_results layout and has no behaviour of its own.
 */
package pl.lanrenex.activity;

import android.app.Activity;
import android.os.Bundle;

import pl.lanrenex.R;

public class NoTravelsFoundActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_travel_results);
    }
}
