/*
 * Settings screen built from an XML preference resource. Each list preference shows its chosen
 * entry as its summary, and the summary is refreshed whenever a value changes. Changing the
 * promotion airline type, sort order or result count sends a broadcast asking for promotions to be
 * reloaded. The change listener is registered only while the screen is resumed. Back must be
 * pressed twice within the timeout to leave.
 */
package pl.lanrenex.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;
import android.view.Menu;

import java.util.Arrays;
import java.util.List;

import net.ixdato.android.activity.DoubleBackToFinish;

import pl.lanrenex.R;
import pl.lanrenex.util.Const;

public class ElotPreferencesActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    private DoubleBackToFinish doubleBackToFinish;
    /**
     * Keys whose change sends the promotions reload broadcast; the other settings only update
     * their summary.
     */
    private static final List<String> PROMOTIONS_SETTINGS_REQUESTING_RELOAD = Arrays.asList(Const.Preferences.PROMO_AIRLINE_TYPE,
            Const.Preferences.PROMO_SORT_ORDER, Const.Preferences.PROMO_RESULT_ITEMS);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);

        // findPreference returns null for a key that the XML lacks; the summary helper then does
        // nothing, because instanceof is false for null.
        ListPreference promoSortOrder = (ListPreference) getPreferenceScreen().findPreference(Const.Preferences.PROMO_SORT_ORDER);
        ListPreference promoResultItems = (ListPreference) getPreferenceScreen().findPreference(Const.Preferences.PROMO_RESULT_ITEMS);
        ListPreference searchFlightClass = (ListPreference) getPreferenceScreen().findPreference(Const.Preferences.SEARCH_FLIGHT_CLASS);
        ListPreference searchCurrency = (ListPreference) getPreferenceScreen().findPreference(Const.Preferences.SEARCH_CURRENCY);
        ListPreference promoAirlinesType = (ListPreference) getPreferenceScreen().findPreference(Const.Preferences.PROMO_AIRLINE_TYPE);
        ListPreference[] preferencesToSetSummary = { promoSortOrder, promoResultItems,
                                                     searchFlightClass, searchCurrency, promoAirlinesType
        };

        for(ListPreference listPreference : preferencesToSetSummary) {
            setPreferenceSummaryAsCurrentValue(listPreference);
        }

        // Created with new instead of being launched, so it works only as a holder of the shared
        // static back-press logic, applied to this activity.
        doubleBackToFinish = new DoubleBackToFinish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the menu be displayed, even though nothing is added to it here.
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so no change callbacks arrive while the screen
        // is in the background.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Preference pref = findPreference(key);
        setPreferenceSummaryAsCurrentValue(pref);
        requestPromotionsReloadIfNeeded(pref);
    }

    private void requestPromotionsReloadIfNeeded(Preference pref) {
        if(PROMOTIONS_SETTINGS_REQUESTING_RELOAD.contains(pref.getKey())) {
            sendBroadcast(new Intent(Const.IntentActions.ACTION_PROMOTIONS_RELOAD));
        }
    }

    private void setPreferenceSummaryAsCurrentValue(Preference pref) {
        if(pref instanceof ListPreference) {
            ListPreference listPref = (ListPreference)pref;
            // getEntry returns the readable label of the selected value, not the stored value, and
            // it is null when the stored value matches no entry.
            pref.setSummary(listPref.getEntry());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key goes to the helper, which returns false for any key but Back; super.onKeyDown
        // is not called.
        return doubleBackToFinish.handleBackEvent(keyCode, this);
    }
}
