/*
 * Builds Travel objects from flight search results, reading each record's children by position
 * rather than by name. The children are, in order, the flight legs, then the base, service fee and
 * total prices. The legs node holds an outbound leg and an optional return leg, and each leg wraps
 * a list of segments that become FlightSegments. Values are read through the inherited node field,
 * so parsePrice and parseFlightSegment repoint it at the node they are given before each lookup.
 */
package pl.lanrenex.xml.parsers;

import android.text.TextUtils;

import java.util.List;

import net.ixdato.android.xml.parser.AbstractParser;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import pl.lanrenex.domain.Airline;
import pl.lanrenex.domain.Airport;
import pl.lanrenex.domain.Flight;
import pl.lanrenex.domain.FlightSegment;
import pl.lanrenex.domain.Price;
import pl.lanrenex.domain.Travel;

public class TravelParser extends AbstractParser<Travel> {

    @Override
    public List<Travel> unmarshallAll(Element root) {
        return super.unmarshallAll(root, "SearchFlightsResult");
    }


    @Override
    protected Travel unmarshall() {
        int index = 0;
        // The record's children are captured in a local before any helper runs, because the
        // helpers overwrite node and the later positional reads must still come from this record.
        NodeList childNodes = node.getChildNodes();
        // index++ steps through fixed positions 0 to 3: legs, base price, service fee price, total
        // price.
        Flight[] flights = parseFlightLegs(childNodes.item(index++));
        Price basePrice = parsePrice(childNodes.item(index++));
        Price serviceFeePrice = parsePrice(childNodes.item(index++));
        Price totalPrice = parsePrice(childNodes.item(index++));

        Travel.Builder travelBuilder = new Travel.Builder().
                withFlightThere(flights[0]).
                withBasePrice(basePrice).
                withServiceFeePrice(serviceFeePrice).
                withTotalPrice(totalPrice);

        if (flights.length > 1) {
            travelBuilder.withFlightBack(flights[1]);
        }

        return travelBuilder.create();
    }


    private Flight[] parseFlightLegs(Node node) {
        // Slot 1 stays null when the legs node has only one child, and that null reaches
        // withFlightBack.
        Flight[] parseFlights = new Flight[2];
        NodeList legs = node.getChildNodes();

        Flight flightThere = new Flight();
        Node legThere = legs.item(0);
        // A leg's segments sit one level deeper, under the leg's first child.
        NodeList flightThereSegments = legThere.getChildNodes().item(0).getChildNodes();
        parseFlight(flightThere, flightThereSegments);
        parseFlights[0] = flightThere;

        if (legs.getLength() > 1) {
            Flight flightBack = new Flight();
            Node legBack = legs.item(1);
            NodeList flightBackSegments = legBack.getChildNodes().item(0).getChildNodes();
            parseFlight(flightBack, flightBackSegments);
            parseFlights[1] = flightBack;
        }

        return parseFlights;
    }


    /**
     * Segments are appended in document order, so the flight keeps the itinerary sequence.
     */
    private void parseFlight(Flight flight, NodeList flightSegments) {
        for (int k = 0; k < flightSegments.getLength(); k++) {
            FlightSegment flightSegment = parseFlightSegment(flightSegments.item(k));
            flight.addSegment(flightSegment);
        }
    }


    private Price parsePrice(Node node) {
        // Repoints the inherited node at the price element so the Amount and CurrencyCode lookups
        // read from it.
        this.node = node;
        return new Price(getElementValue("Amount"), getElementValue("CurrencyCode"));
    }

    private FlightSegment parseFlightSegment(Node node) {
        // Each segment overwrites node in turn, which is why unmarshall captured its own child
        // list up front.
        this.node = node;
        Airport departureAirport = new Airport()
                .withCode(getElementValue("DepartureAirportCode"))
                .withName(getElementValue("DepartureAirport"));
        Airport arrivalAirport = new Airport()
                .withCode(getElementValue("ArrivalAirportCode"))
                .withName(getElementValue("ArrivalAirport"));
        Airline airline = new Airline().
                withName(getElementValue("Airline")).
                withCode(getElementValue("AirlineCode"));
        return new FlightSegment.Builder().
                departureFrom(departureAirport).
                departureAt(buildStringDate("DepartureDate", "DepartureTime")).
                arrivalTo(arrivalAirport).
                arrivalAt(buildStringDate("ArrivalDate", "ArrivalTime")).
                withServiceClass(getElementValue("ServiceClass")).
                withFlightTime(getElementValue("FlightTime")).
                withFlightNumber(getElementValue("FlightNumber")).
                byAirline(airline).
                create();
    }


    /**
     * Joins a date tag and a time tag into one string. For an ISO date-time value, the part from T
     * onward is dropped first, so a value with T at index 10 keeps its first ten characters before
     * the space and the time value.
     */
    private String buildStringDate(String dateTagName, String timeTagName) {
        String date = getElementValue(dateTagName);
        if (!TextUtils.isEmpty(date)) {
            // drop the time part of an ISO date-time, if present
            int timeSeparator = date.indexOf('T');
            if (timeSeparator >= 0) {
                date = date.substring(0, timeSeparator);
            }
        }
        // An empty or null date skips the cut and is concatenated as it is.
        return date + " " + getElementValue(timeTagName);
    }
}
