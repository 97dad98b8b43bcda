/*
 * Holds a flight search (airports, dates, passengers, direct and one-way flags) filled through
 * chained setters that each return this object. validate checks the fields in a fixed order and
 * gives a string resource id for the first problem, or null. asURL then turns the fields, plus
 * service class and currency from shared preferences and platform and version strings from
 * resources, into the search address. Call validate before asURL, since asURL reads the airports
 * and passengers without null checks.
 */
package pl.lanrenex.domain.abstraction;

import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import pl.lanrenex.ELot;
import pl.lanrenex.R;
import pl.lanrenex.domain.Airport;
import pl.lanrenex.domain.Passengers;
import pl.lanrenex.util.Const;
import pl.lanrenex.util.DateFormatter;

public class TravelSearchRequest implements Serializable {

    private Airport from;
    private Airport to;
    private Date flightThereDate;
    private Date flightBackDate;
    private Passengers passengers;
    private boolean directFlightsOnly;
    /**
     * When true, asURL sends no ReturnDate and validate skips both return-date checks.
     */
    private boolean oneWay;

    /**
     * from, to and passengers are dereferenced directly, so a null in any of them throws
     * NullPointerException here.
     */
    public String asURL() {
        // Preferences come from the application context on each call, so the current class and
        // currency settings always go into the address.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ELot.getAppCtx());
        Uri.Builder builder = new Uri.Builder()
                .encodedPath("http://android-api.flights.example/search.php")
                .appendQueryParameter("DepartureCode", from.getCode())
                .appendQueryParameter("DepartureDate", DateFormatter.format(flightThereDate))
                .appendQueryParameter("ArrivalCode", to.getCode())
                .appendQueryParameter("DirectFlights", directFlightsOnly ? "1" : "0")
                .appendQueryParameter("OneWay", oneWay ? "1" : "0")
                .appendQueryParameter("Adult", passengers.getAdultsAsString())
                .appendQueryParameter("Teenager", passengers.getYouthsAsString())
                .appendQueryParameter("Child", passengers.getChildsAsString())
                .appendQueryParameter("Infant", passengers.getInftantsAsString())
                .appendQueryParameter("Device", ELot.getAppCtx().getResources().getString(R.string.platform))
                .appendQueryParameter("ServiceClass", preferences.getString(Const.Preferences.SEARCH_FLIGHT_CLASS, Const.Preferences.SEARCH_DEFAULT_FLIGHT_CLASS))
                .appendQueryParameter("CurrencyCode", preferences.getString(Const.Preferences.SEARCH_CURRENCY, Const.Preferences.SEARCH_DEFAULT_CURRENCY))
                .appendQueryParameter("AppVersion", ELot.getAppCtx().getResources().getString(R.string.app_version));
        // Only round trips send a return date, so a stale return date on a one-way request never
        // reaches the server.
        if (!oneWay) {
            builder.appendQueryParameter("ReturnDate", DateFormatter.format(flightBackDate));
        }
        return builder.build().toString();
    }

    public TravelSearchRequest from(Airport from) {
        this.from = from;
        return this;
    }

    public TravelSearchRequest to(Airport to) {
        this.to = to;
        return this;
    }

    public TravelSearchRequest departureAt(Date flightThereDate) {
        this.flightThereDate = flightThereDate;
        return this;
    }

    public TravelSearchRequest returnAt(Date flightBackDate) {
        this.flightBackDate = flightBackDate;
        return this;
    }

    public TravelSearchRequest withPassengers(Passengers passengers) {
        this.passengers = passengers;
        return this;
    }

    public TravelSearchRequest onlyByDirectFlights(boolean directFlightsOnly) {
        this.directFlightsOnly = directFlightsOnly;
        return this;
    }

    public TravelSearchRequest onlyOneWay(boolean oneWay) {
        this.oneWay = oneWay;
        // Turning one-way on also clears the return date; turning it off keeps whatever date was
        // set before, so a date given earlier comes back into play.
        return oneWay ? this.returnAt(null) : this;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("TravelSearchRequest");
        sb.append("{from=").append(from);
        sb.append(",to=").append(to);
        sb.append(",flightThereDate=").append(flightThereDate);
        sb.append(",flightBackDate=").append(flightBackDate);
        sb.append(",passengers=").append(passengers);
        sb.append(",directFlightsOnly=").append(directFlightsOnly);
        sb.append('}');
        return sb.toString();
    }

    public Airport getFrom() {
        return from;
    }

    public Date getFlightThereDate() {
        return flightThereDate;
    }

    public Airport getTo() {
        return to;
    }

    public Date getFlightBackDate() {
        return flightBackDate;
    }

    public Passengers getPassengers() {
        return passengers;
    }

    public boolean isDirectFlightsOnly() {
        return directFlightsOnly;
    }

    public boolean isOneWay() {
        return oneWay;
    }

    // returns the string resource of the error message, or null when the request is valid
    public Integer validate() {
        // Checks run in order and the first failure wins: with no departure airport and no date,
        // only the missing airport message is returned.
        Integer message = null;
        if (from == null) {
            message = R.string.toast_invalid_travel_search_request_no_departure_airport;
        } else if (to == null) {
            message = R.string.toast_invalid_travel_search_request_no_arrival_airport;
        } else if (flightThereDate == null) {
            message = R.string.toast_invalid_travel_search_request_no_departure_date;
        } else if (flightThereDate.before(now())) {
            message = R.string.toast_invalid_travel_search_request_departure_date_from_past;
        } else if (passengers == null || !passengers.isValid()) {
            message = R.string.toast_invalid_travel_search_request_passengers;
        }else if (!oneWay){
            if (flightBackDate == null){
                return R.string.toast_invalid_travel_search_request_no_return_date;
            } else if (flightBackDate.before(flightThereDate)) {
                return R.string.toast_invalid_travel_search_request_return_before_departure;
            }
        }

        return message;
    }

    // start of the current day
    private Date now() {
        // Uses the device's default time zone, so the start of the day follows the phone's local
        // clock.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

}
