/*
 * Turns flat promotion records into Promotion objects, where one record holds both airports, the
 * airline, the promotion period, the flight dates and a price as sibling values. unmarshall
 * assembles them bottom-up: the airports and airline go into one FlightSegment, that segment into
 * a PromotionFlight, and the flight plus a Price into the Promotion.
 */
package pl.lanrenex.xml.parsers;

import java.util.List;

import net.ixdato.android.xml.parser.AbstractParser;

import org.w3c.dom.Element;

import pl.lanrenex.domain.Airline;
import pl.lanrenex.domain.Airport;
import pl.lanrenex.domain.Currency;
import pl.lanrenex.domain.FlightSegment;
import pl.lanrenex.domain.Price;
import pl.lanrenex.domain.Promotion;
import pl.lanrenex.domain.PromotionFlight;

public class PromotionParser extends AbstractParser<Promotion> {

    @Override
    public List<Promotion> unmarshallAll(Element root) {
        return super.unmarshallAll(root, "Promos");
    }

    @Override
    protected Promotion unmarshall() {
        // Departure and arrival airports come from the same record and are told apart by the Start
        // and End suffixes on the tag names.
        Airport departureAirport = new Airport().
                withCode(getElementValue("airportCodeStart")).
                withName(getElementValue("airportNameStart")).
                inCity(getElementValue("airportCityNameStart")).
                inCountry(getElementValue("airportCountryNameStart"));
        Airport arrivalAirport = new Airport().
                withCode(getElementValue("airportCodeEnd")).
                withName(getElementValue("airportNameEnd")).
                inCity(getElementValue("airportCityNameEnd")).
                inCountry(getElementValue("airportCountryNameEnd"));
        Airline airline = new Airline().
                withName(getElementValue("airlinename")).
                withCode(getElementValue("airlinecode"));
        PromotionFlight flight = new PromotionFlight();
        // The segment gets only its endpoints and airline, with no times, service class or flight
        // number, and it is the only segment this flight receives.
        FlightSegment segment = new FlightSegment.Builder().
                departureFrom(departureAirport).
                arrivalTo(arrivalAirport).
                byAirline(airline).
                create();

        flight.addSegment(segment);
        // No currency is read from the record, so every promotion price uses the default currency.
        Price price = new Price(getElementValue("fullprice"), Currency.DEFAULT_CURRENCY);
        // dateStart and dateEnd go to the promotion's own period, while flightDateStart and
        // flightDateEnd go to the flight; all four are passed on as the strings read.
        return new Promotion.Builder().
                startsAt(getElementValue("dateStart")).
                endsAt(getElementValue("dateEnd")).
                flightStartsAt(getElementValue("flightDateStart")).
                flightEndsAt(getElementValue("flightDateEnd")).
                byFlight(flight).
                withPrice(price).
                create();
    }
}
