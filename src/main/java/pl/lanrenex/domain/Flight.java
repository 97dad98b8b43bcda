/*
 * Models a journey as an ordered list of segments appended by addSegment; subclasses read the
 * protected list directly.
 */
package pl.lanrenex.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Flight implements Serializable {

    protected List<FlightSegment> flightSegments = new ArrayList<FlightSegment>();

    public Flight addSegment(FlightSegment segment) {
        flightSegments.add(segment);
        return this;
    }

    /**
     * Builds a summary segment from the first segment's departure and the last segment's arrival;
     * its airline stays FlightSegment's null-object default. Needs at least one segment.
     */
    public FlightSegment getFlightListItem() {
        FlightSegment departure = flightSegments.get(0);
        FlightSegment arrival   = flightSegments.get(flightSegments.size() - 1);
        return new FlightSegment.Builder()
                .departureFrom(departure.getDepartureAirport()).departureAt(departure.getDepartureDate())
                .arrivalTo(arrival.getArrivalAirport()).arrivalAt(arrival.getArrivalDate())
                .create();
    }

    public List<FlightSegment> getFlightSegments() {
        return flightSegments;
    }

    /**
     * Returns the first segment's airline when all names match ignoring case, else
     * Airline.manyAirlines(); e.g. A, a gives the first airline, and A, a, B gives manyAirlines. A
     * name is compared only after a non-empty one was seen. Needs at least one segment.
     */
    public Airline getAirline() {
        if(flightSegments.size() != 1) {
            String airlineName = "";
            for(FlightSegment flightSegment : flightSegments) {
                String currentSegmentAirline = flightSegment.getAirline().getName();
                if(!currentSegmentAirline.equalsIgnoreCase(airlineName) && !"".equals(airlineName)) {
                    return Airline.manyAirlines();
                }
                airlineName = currentSegmentAirline;
            }
            return flightSegments.get(0).getAirline();
        } else {
            return flightSegments.get(0).getAirline();
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("");
        for(FlightSegment flightSegment : flightSegments) {
            sb.append(flightSegment.toString()).append("\n");
        }
        return sb.toString();
    }
}
