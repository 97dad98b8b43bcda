/*
 * Drives the flight search tab through Robolectric, one scenario per test: looking up airports
 * with a filter, choosing dates and passengers, running one-way and return searches, reading the
 * results list and the details screen, settings that change a search, the screen for an empty
 * result, the helpline call and leaving a tab with two presses of back. AppTest's helpers launch
 * the main screen, start and hand back child screens and advance the main looper. The private
 * helpers here chain those helpers in the order a user would act. The counts, fares, codes and
 * times asserted below are the answers the app's flight data gives for these exact queries, so
 * they hold only while that data stays the same.
 */
package pl.lanrenex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.ListPreference;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.ixdato.android.components.CancelablePleaseWaitDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import pl.lanrenex.AppTest;
import pl.lanrenex.FlightsApiStandIn;
import pl.lanrenex.R;
import pl.lanrenex.component.CallButton;
import pl.lanrenex.component.NumberPicker;

public class TravelSearchTest extends AppTest {

    /**
     * Every test that needs only the search tab starts here; the settings and back-key tests call
     * launch and tab themselves because they open other tabs first.
     */
    private TravelSearchActivity search() {
        launch();
        return tab(MainActivity.TAB_SEARCH);
    }

    /**
     * Opens the airport lookup from buttonId, types the query and waits 500 ms, the shortest wait
     * after typing that yields a list. It then clicks the row at position and hands the lookup
     * back to the search tab under requestCode. The tests pass 1 with the departure button and 2
     * with the arrival button.
     */
    private void pickAirport(TravelSearchActivity search, int buttonId, int requestCode, String query, int position) {
        search.findViewById(buttonId).performClick();
        AirportsActivity airports = startNext(AirportsActivity.class);
        type(airports, R.id.airports_filter_input, query);
        // The first test shows that 499 ms after the last keystroke there is still no list, so a
        // shorter wait here would leave no row to click.
        idleFor(500);
        clickRow(airports.getListView(), position);
        returnResult(MainActivity.TAB_SEARCH, requestCode, airports);
    }

    /**
     * Uses whatever airports, dates and options the tab holds at the moment of the click. It
     * returns the results screen that the click starts, so callers can read its list.
     */
    private TravelSearchResultsActivity searchFor(TravelSearchActivity search) {
        search.findViewById(R.id.button_search).performClick();
        return startNext(TravelSearchResultsActivity.class);
    }

    /**
     * Two letters never trigger a lookup, even after a full second. Three letters trigger it only
     * once 500 ms have passed since typing. A query that matches nothing gives an empty adapter
     * and one footer view. An empty query lists every airport, and a later match removes the
     * footer again.
     */
    @Test
    public void airportPickAsksAfterThreeLettersAndReturnsTheRow() {
        TravelSearchActivity search = search();
        search.findViewById(R.id.button_departure_airport).performClick();
        AirportsActivity airports = startNext(AirportsActivity.class);
        // The lookup's title names the button that opened it, so the same screen serves both
        // departure and arrival.
        assertEquals(search.getString(R.string.activity_label_departure_airport), airports.getTitle().toString());

        type(airports, R.id.airports_filter_input, "lo");
        idleFor(1000);
        // A null adapter rather than an empty one shows that no lookup has run yet.
        assertNull(airports.getListAdapter());

        type(airports, R.id.airports_filter_input, "lon");
        idleFor(499);
        assertNull(airports.getListAdapter());
        // This last millisecond completes the 500 ms delay after the three letters, and the list
        // appears.
        idleFor(1);
        ListView list = airports.getListView();
        // London's two airports, and Barcelona
        assertEquals(3, list.getAdapter().getCount());
        View stansted = row(list, 1);
        assertEquals("STN", text(stansted, R.id.airport_list_item_code));
        assertEquals("Stansted", text(stansted, R.id.airport_list_item_name));
        assertEquals("London", text(stansted, R.id.airport_list_item_city));
        assertEquals("United Kingdom", text(stansted, R.id.airport_list_item_country));

        type(airports, R.id.airports_filter_input, "xyz");
        idleFor(500);
        assertEquals(0, airports.getListAdapter().getCount());
        // With no match, the adapter stays empty and a single footer is added to the list; the
        // stansted query below checks that the footer goes away again.
        assertEquals(1, list.getFooterViewsCount());

        // clearing asks for all
        type(airports, R.id.airports_filter_input, "");
        idleFor(500);
        // An empty filter asks for every airport, which here is 12 rows.
        assertEquals(12, airports.getListAdapter().getCount());

        type(airports, R.id.airports_filter_input, "stansted");
        idleFor(500);
        assertEquals(0, list.getFooterViewsCount());
        clickRow(list, 0);
        // Request code 1 belongs to the departure button, which then shows the code and the name
        // joined by a comma.
        returnResult(MainActivity.TAB_SEARCH, 1, airports);
        assertEquals("STN, Stansted", text(search, R.id.button_departure_airport));
    }

    /**
     * The outbound picker opens on tomorrow. A later outbound date carries the return date along
     * with it. A return date before the outbound date is refused with a toast. Ticking one way
     * hides both the return date row and its divider line.
     */
    @Test
    public void datesStartTomorrowMoveTogetherAndOneWayHidesTheReturn() {
        TravelSearchActivity search = search();
        search.findViewById(R.id.flight_there_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Only the day of month is compared, so the check still holds when tomorrow falls in the
        // next month.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(tomorrow.get(Calendar.DAY_OF_MONTH), picker.getDatePicker().getDayOfMonth());

        // DatePicker months are zero-based, so 4 is the fifth month; day 20 is what the return
        // picker is then expected to show.
        picker.updateDate(2031, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs pending main-looper work so the chosen date is applied before the return picker is
        // opened.
        idle();
        // the return date follows the later outbound date
        search.findViewById(R.id.flight_back_date).performClick();
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(2031, picker.getDatePicker().getYear());
        assertEquals(20, picker.getDatePicker().getDayOfMonth());

        // Ten days before the outbound date, which the tab must reject.
        picker.updateDate(2031, 4, 10);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(search.getString(R.string.toast_invalid_travel_search_request_return_before_departure), ShadowToast.getTextOfLatestToast());

        search.findViewById(R.id.checkbox_one_way_flight).performClick();
        assertEquals(View.GONE, search.findViewById(R.id.layout_return_date).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.layout_return_date_line).getVisibility());
    }

    /**
     * Four tabs; one increment shows adults at 2, so they start at 1. Decrement then increment
     * leaves infants at 1, and children go up by one. With OK the search tab shows 4, so the
     * fourth tab adds nothing. Reopening, raising adults and pressing cancel must leave the count
     * at 4.
     */
    @Test
    public void passengersArePickedInFourTabs() {
        TravelSearchActivity search = search();
        search.findViewById(R.id.passengers_quantity).performClick();
        PassangersPickerActivity picker = startNext(PassangersPickerActivity.class);
        assertEquals(4, picker.getTabWidget().getTabCount());

        Activity adults = picker.getLocalActivityManager().getActivity(PassangersPickerActivity.ADULTS);
        adults.findViewById(R.id.increment).performClick();
        assertEquals("2", text(adults, R.id.timepicker_input));
        // A TabHost starts a tab's activity only when that tab is first shown, so each tab is made
        // current before its activity is fetched. ADULTS is fetched without this because it is
        // already running.
        picker.getTabHost().setCurrentTabByTag(PassangersPickerActivity.CHILDS);
        picker.getLocalActivityManager().getActivity(PassangersPickerActivity.CHILDS).findViewById(R.id.increment).performClick();
        picker.getTabHost().setCurrentTabByTag(PassangersPickerActivity.INFANTS);
        Activity infants = picker.getLocalActivityManager().getActivity(PassangersPickerActivity.INFANTS);
        infants.findViewById(R.id.decrement).performClick();
        infants.findViewById(R.id.increment).performClick();
        assertEquals(1, ((NumberPicker) infants.findViewById(R.id.numberPickerInfants)).getQuantity());
        picker.findViewById(R.id.button_passengers_ok).performClick();
        returnResult(MainActivity.TAB_SEARCH, 3, picker);
        // The tab shows the total padded with one space on each side.
        assertEquals(" 4 ", text(search, R.id.passengers_quantity));

        search.findViewById(R.id.passengers_quantity).performClick();
        picker = startNext(PassangersPickerActivity.class);
        picker.getLocalActivityManager().getActivity(PassangersPickerActivity.ADULTS).findViewById(R.id.increment).performClick();
        // Cancel after adults were raised to 3 must throw that change away.
        picker.findViewById(R.id.button_passengers_cancel).performClick();
        returnResult(MainActivity.TAB_SEARCH, 3, picker);
        assertEquals(" 4 ", text(search, R.id.passengers_quantity));
    }

    /**
     * Searching with no departure airport is refused with a toast. Krakow to Heathrow one way then
     * shows a wait dialog and lists three travels; the first travel's row and its details screen
     * are checked field by field.
     */
    @Test
    public void oneWaySearchListsTravelsAndShowsTheirDetails() {
        TravelSearchActivity search = search();
        search.findViewById(R.id.button_search).performClick();
        assertEquals(search.getString(R.string.toast_invalid_travel_search_request_no_departure_airport), ShadowToast.getTextOfLatestToast());

        pickAirport(search, R.id.button_departure_airport, 1, "krakow", 0);
        pickAirport(search, R.id.button_arrival_airport, 2, "heathrow", 0);
        search.findViewById(R.id.checkbox_one_way_flight).performClick();
        TravelSearchResultsActivity results = searchFor(search);
        // The most recent dialog must be the wait dialog that the search opened.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CancelablePleaseWaitDialog);
        assertEquals("Krakow", text(results, R.id.flight_from_airport));
        assertEquals("London", text(results, R.id.flight_to_airport));
        // A one-way search has no return date, so a dash is shown in its place.
        assertEquals("-", text(results, R.id.flight_back_date));

        // KRK-WAW-LHR by LOT, KRK-WAW by LOT then British Airways, KRK-FRA-LHR by Lufthansa
        ListView list = results.getListView();
        assertEquals(3, list.getAdapter().getCount());
        View lot = row(list, 0);
        assertEquals("915.00", text(lot, R.id.travel_price_amount));
        assertEquals("PLN", text(lot, R.id.travel_price_currency));
        assertEquals("LOT Polish Airlines", text(lot, R.id.travel_carrier));
        // ImageView exposes only the drawable, so the Robolectric shadow is used to read the
        // resource id it was created from.
        assertEquals(R.drawable.lo_2x, shadowOf(((ImageView) lot.findViewById(R.id.airline_logo)).getDrawable()).getCreatedFromResId());
        assertEquals("KRK", text(lot, R.id.travel_departure));
        assertEquals("LHR", text(lot, R.id.travel_arrival));
        // Only the time is fixed: no date was picked, so the date part follows the default
        // outbound date, which is tomorrow.
        assertTrue(text(lot, R.id.travel_departure_date).endsWith(" 05:45"));
        assertTrue(text(lot, R.id.travel_arrival_date).endsWith(" 09:50"));
        // A one-way travel's row hides its return block.
        assertEquals(View.GONE, lot.findViewById(R.id.travel_back).getVisibility());
        // Row 1 flies LOT and then British Airways, so it shows the many-airlines label instead of
        // a single carrier.
        assertEquals(search.getString(R.string.label_many_airlines), text(row(list, 1), R.id.travel_carrier));

        clickRow(list, 0);
        TravelDetailsActivity details = startNext(TravelDetailsActivity.class);
        ViewGroup there = (ViewGroup) details.findViewById(R.id.travel_there_details_container);
        // two segments, each followed by a line
        assertEquals(4, there.getChildCount());
        // Index 2 is the second segment, because every segment view is followed by its line view.
        View second = there.getChildAt(2);
        assertEquals("LO 281", text(second, R.id.label_travel_details_flight_no));
        assertEquals("Chopin", text(second, R.id.label_travel_details_departure_airport));
        assertEquals("Heathrow", text(second, R.id.label_travel_details_arrival_airport));
        assertEquals("2h 20min", text(second, R.id.label_travel_details_flight_duration));
        assertEquals(R.drawable.ic_1_star, shadowOf(((ImageView) second.findViewById(R.id.label_travel_details_flight_class)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, details.findViewById(R.id.label_travel_details_travel_back).getVisibility());
        // The 890.00 base price plus the 25.00 airport fee gives the 915.00 total that the list
        // row showed.
        assertEquals("890.00 PLN", text(details, R.id.label_travel_details_price_basic));
        assertEquals("25.00 PLN", text(details, R.id.label_travel_details_price_airport));
        assertEquals("915.00 PLN", text(details, R.id.label_travel_details_price_total));
    }

    /**
     * Gdansk to Amsterdam with a return, on a results screen the test builds itself so that it can
     * be recreated. The first recreate comes before any answer has arrived; running the queued
     * searches afterwards must still fill the new screen's list. A second recreate after the
     * answer must show the same list, with no new dialog appearing.
     */
    @Test
    public void returnSearchKeepsItsListWhenRecreated() {
        TravelSearchActivity search = search();
        pickAirport(search, R.id.button_departure_airport, 1, "gdansk", 0);
        pickAirport(search, R.id.button_arrival_airport, 2, "amsterdam", 0);
        search.findViewById(R.id.button_search).performClick();
        // Takes the intent instead of letting it start a screen, so the test can build the results
        // screen with a controller that it can recreate.
        Intent intent = nextStartedIntent();
        // recreated before the results came, it searches again
        List<Runnable> searches = new ArrayList<>();
        // With this executor each AsyncTask is only added to searches, so nothing finishes until
        // the test runs the list.
        ShadowPausedAsyncTask.overrideExecutor(searches::add);
        ActivityController<TravelSearchResultsActivity> controller = Robolectric.buildActivity(TravelSearchResultsActivity.class, intent).setup();
        controller.recreate();
        // Runs the searches queued by both the first screen and the recreated one. idle then lets
        // their results reach the screen.
        searches.forEach(Runnable::run);
        idle();
        ListView list = controller.get().getListView();
        assertEquals(1, list.getAdapter().getCount());
        View travel = row(list, 0);
        assertEquals("1105.00", text(travel, R.id.travel_price_amount));
        assertEquals(View.VISIBLE, travel.findViewById(R.id.travel_back).getVisibility());
        // On the return leg the airports are swapped: the travel leaves from AMS and lands at GDN.
        assertEquals("AMS", text(travel, R.id.travel_return_departure));
        assertEquals("GDN", text(travel, R.id.travel_return_arrival));
        assertTrue(text(travel, R.id.travel_return_departure_date).endsWith(" 21:20"));

        // Counts the dialogs shown so far, so the check below proves the second recreate opens no
        // new wait dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        controller.recreate();
        idle();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        list = controller.get().getListView();
        assertEquals("1105.00", text(row(list, 0), R.id.travel_price_amount));

        clickRow(list, 0);
        TravelDetailsActivity details = startNext(TravelDetailsActivity.class);
        assertEquals(View.VISIBLE, details.findViewById(R.id.label_travel_details_travel_back).getVisibility());
        // Two children: the single return segment and the line after it.
        assertEquals(2, ((ViewGroup) details.findViewById(R.id.travel_back_details_container)).getChildCount());
    }

    /**
     * The class and currency are set through the settings tab before the search tab is taken, so
     * the search made afterwards uses class 2 and EUR.
     */
    @Test
    public void searchTakesTheClassAndCurrencyChosenInSettings() {
        launch();
        ElotPreferencesActivity settings = tab(MainActivity.TAB_SETTINGS);
        ((ListPreference) settings.findPreference("prefSearchFlightClass")).setValue("2");
        ((ListPreference) settings.findPreference("prefSearchCurrency")).setValue("EUR");
        TravelSearchActivity search = tab(MainActivity.TAB_SEARCH);
        pickAirport(search, R.id.button_departure_airport, 1, "warsaw", 0);
        pickAirport(search, R.id.button_arrival_airport, 2, "paris", 0);

        // only LOT's business class both ways, 2 x 1450 PLN + 25 PLN fee, in euro
        ListView list = searchFor(search).getListView();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("680.23", text(row(list, 0), R.id.travel_price_amount));
        assertEquals("EUR", text(row(list, 0), R.id.travel_price_currency));
    }

    /**
     * Rome to New York finds no travel. The results screen finishes itself and the no-travels
     * screen is started instead.
     */
    @Test
    public void noTravelFoundOpensItsScreen() {
        TravelSearchActivity search = search();
        pickAirport(search, R.id.button_departure_airport, 1, "rome", 0);
        pickAirport(search, R.id.button_arrival_airport, 2, "new york", 0);
        TravelSearchResultsActivity results = searchFor(search);
        assertTrue(results.isFinishing());
        // This is only the check that the no-travels screen was the next one started.
        startNext(NoTravelsFoundActivity.class);
    }

    /**
     * The call button first reports the call to the flights API, sending the form-encoded phone
     * number, the screen it came from, the device and the app version. It then starts a call
     * intent to the same number written without spaces.
     */
    @Test
    public void helplineCallIsReportedAndDialed() throws Exception {
        TravelSearchActivity search = search();
        // Counts the calls recorded before the click, so the index still points at the new report
        // whatever earlier tests left in the list.
        int calls = FlightsApiStandIn.calls().size();
        find(search.getWindow().getDecorView(), CallButton.class).performClick();

        String report = FlightsApiStandIn.calls().get(calls);
        // The report is passed as the assertion message, so a failure prints it.
        assertTrue(report, report.contains("Phone=%2B48%2022%20555%2001%2023&Source=search&Device=android&AppVersion=1.0"));
        Intent dial = nextStartedIntent();
        // ACTION_CALL places the call directly, unlike ACTION_DIAL, which only opens the dialler.
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:+48225550123", dial.getDataString());
    }

    /**
     * The same check runs on every tab. The first back only shows the toast. A back 3000 ms later
     * counts as a first press again, so the window is shorter than that. A back right after the
     * second one finishes the tab.
     */
    @Test
    public void secondBackWithinThreeSecondsFinishesEachTab() {
        launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        for (String tag : new String[] {MainActivity.TAB_SEARCH, MainActivity.TAB_PROMO, MainActivity.TAB_SETTINGS}) {
            Activity tab = tab(tag);
            // Waiting 3000 ms lets any earlier back window lapse, so the next press only warns.
            idleFor(3000);
            tab.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            assertEquals(tab.getString(R.string.toast_press_back_one_more_time_to_finish), ShadowToast.getTextOfLatestToast());
            idleFor(3000);
            tab.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            assertFalse(tag, tab.isFinishing());
            tab.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            assertTrue(tag, tab.isFinishing());
        }
    }
}
