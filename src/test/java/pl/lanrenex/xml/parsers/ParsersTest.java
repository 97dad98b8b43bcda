/*
 * Checks the app's XML parsers on small hand-written answers: airports taken from each child of a
 * container, a promotion turned into a route with one segment, and travels read leg by leg with
 * their three prices. Every answer goes through XMLUtils.getRoot, as the app's answers do. The
 * segment and price helpers keep the long travel answer short while fixing a few values that the
 * asserts read back.
 */
package pl.lanrenex.xml.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.w3c.dom.Element;

import pl.lanrenex.domain.Airport;
import pl.lanrenex.domain.Currency;
import pl.lanrenex.domain.FlightSegment;
import pl.lanrenex.domain.Promotion;
import pl.lanrenex.domain.Travel;
import pl.lanrenex.xml.XMLUtils;

public class ParsersTest {

    // as ContentProvider reads an answer: whitespace between elements is dropped
    private static Element root(String xml) {
        return XMLUtils.getRoot(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Builds one segment. The airport names are the codes followed by " airport", and the airline
     * code is the airline name's first two letters, as in LOT giving LO. Arrival is always 23:00
     * on the departure date, and the flight number is the departure code followed by 1. The
     * trailing newline puts whitespace between segments, which the parser must skip.
     */
    private static String segment(String from, String to, String airline, String date, String time) {
        return "<Segment><DepartureAirportCode>" + from + "</DepartureAirportCode><DepartureAirport>" + from + " airport</DepartureAirport>"
                + "<ArrivalAirportCode>" + to + "</ArrivalAirportCode><ArrivalAirport>" + to + " airport</ArrivalAirport>"
                + "<Airline>" + airline + "</Airline><AirlineCode>" + airline.substring(0, 2) + "</AirlineCode>"
                + "<DepartureDate>" + date + "</DepartureDate><DepartureTime>" + time + "</DepartureTime>"
                + "<ArrivalDate>" + date + "</ArrivalDate><ArrivalTime>23:00</ArrivalTime>"
                + "<ServiceClass>2</ServiceClass><FlightTime>1h</FlightTime><FlightNumber>" + from + "1</FlightNumber></Segment>\n";
    }

    /**
     * Every price block is in EUR, which the travel test reads back as Currency.EUR.
     */
    private static String price(String tag, String amount) {
        return "<" + tag + "><Amount>" + amount + "</Amount><CurrencyCode>EUR</CurrencyCode></" + tag + ">";
    }

    /**
     * The newlines and indentation between the Airport elements must not become extra items. The
     * second airport lacks airportName and country, which tests the reading of absent tags.
     */
    @Test
    public void airportsAreReadFromEachChildOfTheContainer() {
        List<Airport> airports = new AirportParser().unmarshallAll(root(
                "<Response>\n  <Airports>\n    <Airport><code>WAW</code><airportName>Chopin</airportName><city>Warsaw</city>"
                + "<country>Poland</country></Airport>\n    <Airport><code>LHR</code><city>London</city></Airport>\n  </Airports>\n</Response>"));

        // Two items, with nothing made from the whitespace between them.
        assertEquals(2, airports.size());
        assertEquals("WAW", airports.get(0).getCode());
        assertEquals("Chopin", airports.get(0).getName());
        assertEquals("Warsaw", airports.get(0).getCity());
        assertEquals("Poland", airports.get(0).getCountry());
        assertEquals("London", airports.get(1).getCity());
        // an absent tag gives null
        assertNull(airports.get(1).getName());
        // no container, no items
        assertTrue(new AirportParser().unmarshallAll(root("<Error>none</Error>")).isEmpty());
    }

    /**
     * The start and end cities become the departure and the arrival. The airline code comes back
     * lowercased, so W6 becomes w6. The start and the flights end are the raw dateStart and
     * flightDateEnd texts.
     */
    @Test
    public void promotionsGetOneSegmentBetweenTheirCities() {
        List<Promotion> promotions = new PromotionParser().unmarshallAll(root(
                "<Promos><Promo><airportCityNameStart>Warsaw</airportCityNameStart><airportCityNameEnd>Rome</airportCityNameEnd>"
                + "<airlinename>Wizz Air</airlinename><airlinecode>W6</airlinecode><fullprice>199</fullprice>"
                + "<dateStart>2026-12-01</dateStart><dateEnd>2026-12-31</dateEnd>"
                + "<flightDateStart>2027-01-10</flightDateStart><flightDateEnd>2027-02-10</flightDateEnd></Promo></Promos>"));

        Promotion promotion = promotions.get(0);
        assertEquals("Warsaw", promotion.getDeparture());
        assertEquals("Rome", promotion.getArrival());
        assertEquals("w6", promotion.getAirline().getCode());
        assertEquals("2026-12-01", promotion.getStart());
        assertEquals("2027-02-10", promotion.getFlightsEnd());
    }

    /**
     * The first travel has two legs, a two-segment outbound and a one-segment return, so it is not
     * one way. The second has only one leg, so it is.
     */
    @Test
    public void travelsReadTheirLegsAndPricesInOrder() {
        // The first segment's date is an ISO date-time while the others are plain dates, so both
        // forms must be read.
        List<Travel> travels = new TravelParser().unmarshallAll(root("<SearchFlightsResult>\n"
                + "<Travel><Legs><Leg><Segments>" + segment("KRK", "WAW", "LOT", "2026-12-21T00:00:00", "05:45")
                + segment("WAW", "LHR", "LOT", "2026-12-21", "07:30") + "</Segments></Leg>"
                + "<Leg><Segments>" + segment("LHR", "KRK", "Ryanair", "2026-12-23", "11:00") + "</Segments></Leg></Legs>"
                + price("BasePrice", "100.00") + price("ServiceFee", "6.00") + price("TotalPrice", "106.00") + "</Travel>\n"
                + "<Travel><Legs><Leg><Segments>" + segment("KRK", "LHR", "Ryanair", "2026-12-21", "08:45") + "</Segments></Leg></Legs>"
                + price("BasePrice", "50.00") + price("ServiceFee", "3.00") + price("TotalPrice", "53.00") + "</Travel>\n"
                + "</SearchFlightsResult>"));

        assertEquals(2, travels.size());
        Travel withReturn = travels.get(0);
        assertFalse(withReturn.isOneWay());
        List<FlightSegment> there = withReturn.getFlightThere().getFlightSegments();
        assertEquals(2, there.size());
        assertEquals("KRK", there.get(0).getDepartureAirport().getCode());
        assertEquals("WAW airport", there.get(0).getArrivalAirport().getName());
        // the time part of an ISO date-time is dropped
        assertEquals("2026-12-21 05:45", there.get(0).getDepartureDate());
        assertEquals("LHR", there.get(1).getArrivalAirport().getCode());
        // The return leg starts at LHR, where the outbound leg ended.
        assertEquals("LHR", withReturn.getFlightBack().getFlightListItem().getDepartureAirport().getCode());
        assertEquals("100.00", withReturn.getBasePrice().getAmount());
        assertEquals("6.00", withReturn.getServiceFeePrice().getAmount());
        assertEquals("106.00", withReturn.getTotalPrice().getAmount());
        // The CurrencyCode text EUR must map to the Currency.EUR constant.
        assertEquals(Currency.EUR, withReturn.getTotalPrice().getCurrency());

        Travel oneWay = travels.get(1);
        // A travel with a single leg is one way.
        assertTrue(oneWay.isOneWay());
        assertEquals("53.00", oneWay.getTotalPrice().getAmount());
    }
}
