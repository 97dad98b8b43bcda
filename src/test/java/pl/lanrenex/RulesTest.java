/*
 * Checks the rules behind the app's features, each branch by itself: travel search validation and
 * URL building, promotion paging, a flight's airline, passenger validity and picker ranges, linked
 * date buttons, the passengers button, and the filterable adapter. Most tests build objects
 * directly. The promotions test launches the app to get a real list, and the filter test idles the
 * main looper to receive published results.
 */
package pl.lanrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.ixdato.android.adapter.FilterableAdapter;
import net.ixdato.android.adapter.FilterableItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import pl.lanrenex.activity.MainActivity;
import pl.lanrenex.activity.PassangersPickerActivity;
import pl.lanrenex.activity.PromotionsActivity;
import pl.lanrenex.component.DateButton;
import pl.lanrenex.component.PassengersButton;
import pl.lanrenex.domain.Airline;
import pl.lanrenex.domain.Airport;
import pl.lanrenex.domain.Currency;
import pl.lanrenex.domain.Flight;
import pl.lanrenex.domain.FlightSegment;
import pl.lanrenex.domain.Passengers;
import pl.lanrenex.domain.Price;
import pl.lanrenex.domain.Promotion;
import pl.lanrenex.domain.PromotionFlight;
import pl.lanrenex.domain.abstraction.TravelSearchRequest;
import pl.lanrenex.util.DateFormatter;

/**
 * The rules that the jobs rest on, each with its branches.
 */
public class RulesTest extends AppTest {

    /**
     * Keeps the current time of day, so inDays(0) is now and inDays(-1) is this moment yesterday.
     */
    private static Date inDays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * Every field is filled, so each check below can break exactly one: WAW to LHR, leaving
     * tomorrow, back in three days, with two passengers.
     */
    private static TravelSearchRequest validRequest() {
        return new TravelSearchRequest().from(new Airport().withCode("WAW")).to(new Airport().withCode("LHR"))
                .departureAt(inDays(1)).returnAt(inDays(3)).withPassengers(new Passengers(1, 1, 0, 0));
    }

    @Test
    public void travelSearchRequestNamesTheFirstMissingPart() {
        // validate() returns null when the request is valid, else the string resource of the
        // failing check; each line builds a fresh request and breaks one field.
        assertNull(validRequest().validate());
        assertEquals(R.string.toast_invalid_travel_search_request_no_departure_airport, (int) validRequest().from(null).validate());
        assertEquals(R.string.toast_invalid_travel_search_request_no_arrival_airport, (int) validRequest().to(null).validate());
        assertEquals(R.string.toast_invalid_travel_search_request_no_departure_date, (int) validRequest().departureAt(null).validate());
        assertEquals(R.string.toast_invalid_travel_search_request_departure_date_from_past, (int) validRequest().departureAt(inDays(-1)).validate());
        // today is not past
        assertNull(validRequest().departureAt(new Date()).validate());
        assertEquals(R.string.toast_invalid_travel_search_request_passengers, (int) validRequest().withPassengers(null).validate());
        assertEquals(R.string.toast_invalid_travel_search_request_passengers, (int) validRequest().withPassengers(new Passengers(0, 0, 0, 0)).validate());
        assertEquals(R.string.toast_invalid_travel_search_request_no_return_date, (int) validRequest().returnAt(null).validate());
        // Moving departure to day 4 puts it after the day-3 return.
        assertEquals(R.string.toast_invalid_travel_search_request_return_before_departure, (int) validRequest().departureAt(inDays(4)).validate());
        // A one-way request needs no return date.
        assertNull(validRequest().returnAt(null).onlyOneWay(true).validate());
    }

    @Test
    public void travelSearchUrlCarriesTheReturnOnlyWithOneAndTheSearchSettings() {
        // The currency comes from the default shared preferences and is committed before asURL
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("prefSearchCurrency", "USD").commit();
        Uri withReturn = Uri.parse(validRequest().asURL());
        assertEquals("WAW", withReturn.getQueryParameter("DepartureCode"));
        // OneWay is sent as 0 or 1, and ReturnDate appears only when the trip is not one-way.
        assertEquals("0", withReturn.getQueryParameter("OneWay"));
        assertEquals("1", withReturn.getQueryParameter("Teenager"));
        assertEquals(DateFormatter.format(inDays(3)), withReturn.getQueryParameter("ReturnDate"));
        // ALL is what is sent when no flight class preference has been stored.
        assertEquals("ALL", withReturn.getQueryParameter("ServiceClass"));
        assertEquals("USD", withReturn.getQueryParameter("CurrencyCode"));

        Uri oneWay = Uri.parse(validRequest().onlyOneWay(true).asURL());
        assertEquals("1", oneWay.getQueryParameter("OneWay"));
        assertNull(oneWay.getQueryParameter("ReturnDate"));
    }

    /**
     * Promotion i departs from city i at price i in PLN, so rows can be told apart by position.
     */
    private static List<Promotion> promotions(int count) {
        List<Promotion> promotions = new ArrayList<Promotion>();
        for (int i = 0; i < count; i++) {
            PromotionFlight flight = new PromotionFlight();
            flight.addSegment(new FlightSegment.Builder().departureFrom(new Airport().inCity("city " + i)).arrivalTo(new Airport()).create());
            promotions.add(new Promotion.Builder().byFlight(flight).withPrice(new Price(Integer.toString(i), Currency.PLN)).create());
        }
        return promotions;
    }

    @Test
    public void promotionsShowMoreOnlyWhenTheLookAheadItemCame() {
        launch();
        PromotionsActivity promotions = tab(MainActivity.TAB_PROMO);
        ListView list = promotions.getListView();

        // Twenty items with appending off fill one page, with no footer.
        promotions.onPromotionsLoaded(promotions(20), false);
        assertEquals(20, list.getAdapter().getCount());
        assertEquals(0, list.getFooterViewsCount());

        // With 21 items the 21st is the look-ahead and the footer appears; the adapter count of 21
        // is 20 rows plus the footer, and row 19 is the last real one.
        promotions.onPromotionsLoaded(promotions(21), false);
        assertEquals(1, list.getFooterViewsCount());
        assertEquals(21, list.getAdapter().getCount());
        assertEquals("city 19", text(row(list, 19), R.id.promotion_departure));

        // an appended page drops its own look-ahead item
        promotions.onPromotionsLoaded(promotions(21), true);
        // Appending 21 adds 20 rows: 40 rows plus the footer makes 41.
        assertEquals(41, list.getAdapter().getCount());
        promotions.onPromotionsLoaded(Collections.<Promotion>emptyList(), true);
        // An empty appended page adds no rows, so 40 remain whether or not the footer stays.
        assertEquals(40, list.getAdapter().getCount() - list.getFooterViewsCount());
    }

    private static FlightSegment segmentBy(String airline) {
        // Name and code are the same string, so the case check below applies to both.
        return new FlightSegment.Builder().byAirline(new Airline().withName(airline).withCode(airline)).create();
    }

    @Test
    public void flightHasOneAirlineOnlyWhenAllSegmentsShareIt() {
        FlightSegment lot = segmentBy("LOT");
        assertSame(lot.getAirline(), new Flight().addSegment(lot).getAirline());
        // Names that differ only in case count as one airline, and the first segment's airline
        // object is returned.
        assertSame(lot.getAirline(), new Flight().addSegment(lot).addSegment(segmentBy("lot")).getAirline());
        // Different airlines give an airline marked as many, not either of the two.
        assertTrue(new Flight().addSegment(lot).addSegment(segmentBy("Lufthansa")).getAirline().isManyAirlines());
    }

    @Test
    public void passengersAreValidWhenAnyoneTravels() {
        // The null object counts as valid.
        assertTrue(Passengers.nullObject().isValid());
        // A single passenger of the third kind is enough.
        assertTrue(new Passengers(0, 0, 1, 0).isValid());
        assertFalse(new Passengers(0, 0, 0, 0).isValid());
    }

    @Test
    public void passengerPickersStartWithinTheirRange() {
        // 12 and -1 lie outside the pickers' ranges; adults then shows 9 and youths 0, so each
        // count is clamped to its picker's range.
        Intent intent = new Intent(app(), PassangersPickerActivity.class).putExtra("passengers", new Passengers(12, -1, 0, 0));
        PassangersPickerActivity picker = Robolectric.buildActivity(PassangersPickerActivity.class, intent).setup().get();
        assertEquals("9", text(picker.getLocalActivityManager().getActivity(PassangersPickerActivity.ADULTS), R.id.timepicker_input));
        // The youths tab is selected before it is read, which starts its activity.
        picker.getTabHost().setCurrentTabByTag(PassangersPickerActivity.YOUTHS);
        assertEquals("0", text(picker.getLocalActivityManager().getActivity(PassangersPickerActivity.YOUTHS), R.id.timepicker_input));
    }

    @Test
    public void dateButtonMovesOnlyAnEarlierDependentDate() {
        DateButton there = new DateButton(app(), null);
        DateButton back = new DateButton(app(), null);
        // Choosing a date on there now also updates back.
        there.addViewToUpdateOnClick(back);

        back.setChosenDate(inDays(10));
        // Day 5 is before back's day 10, so back stays where it is.
        there.setChosenDate(inDays(5));
        assertEquals(DateFormatter.format(inDays(10)), DateFormatter.format(back.getChosenDate()));
        // Day 12 is after back's day 10, so back moves to day 12.
        there.setChosenDate(inDays(12));
        assertEquals(DateFormatter.format(inDays(12)), DateFormatter.format(back.getChosenDate()));
    }

    @Test
    public void passengersButtonKeepsItsCountWithoutAResultAndRefusesOneWithoutPassengers() {
        PassengersButton button = new PassengersButton(app(), null);
        // A null result keeps the starting count of one, shown padded with spaces.
        button.setPassangers(null);
        assertEquals(" 1 ", button.getText().toString());
        try {
            // An Intent without a passengers extra throws, and the text is left unchanged.
            button.setPassangers(new Intent());
            fail();
        } catch (RuntimeException expected) {
            assertEquals(" 1 ", button.getText().toString());
        }
    }

    private static class Word implements FilterableItem {
        final String text;

        Word(String text) {
            this.text = text;
        }

        @Override
        public boolean satisfies(CharSequence userInput) {
            // A prefix match, so the empty input matches every word.
            return text.startsWith(userInput.toString());
        }
    }

    // the filter works on a thread of its own and publishes on the main one
    private static void filter(FilterableAdapter<Word> adapter, String input) throws InterruptedException {
        // An array lets the lambda write to it. The loop waits up to 500 rounds of 10 ms, idling
        // the main looper each round so the published result is delivered.
        final boolean[] done = {false};
        adapter.getFilter().filter(input, count -> done[0] = true);
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done[0]);
    }

    @Test
    public void filterableAdapterNarrowsByItsItemsAndShowsAllForEmptyInput() throws InterruptedException {
        FilterableAdapter<Word> adapter = new FilterableAdapter<Word>(app(), Arrays.asList(new Word("ab"), new Word("b"), new Word("abc")), 0) {
            @Override
            public View getView(Word item, View view) {
                return view;
            }
        };
        // the worker's half leaves the rows as they are: they change when published on the main thread
        ReflectionHelpers.callInstanceMethod(adapter.getFilter(), "performFiltering", from(CharSequence.class, "ab"));
        assertEquals(3, adapter.getCount());
        filter(adapter, "ab");
        // 'ab' keeps ab and abc in their original order, so abc is at index 1.
        assertEquals(2, adapter.getCount());
        assertEquals("abc", ((Word) adapter.getItem(1)).text);
        filter(adapter, "");
        // Empty input brings all three back.
        assertEquals(3, adapter.getCount());
    }
}
