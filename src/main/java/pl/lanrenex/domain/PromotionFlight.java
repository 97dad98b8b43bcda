/*
 * Reads both cities from the first segment only, so it needs at least one segment.
 */
package pl.lanrenex.domain;

public class PromotionFlight extends Flight {

    public String getDepartureCity() {
        return flightSegments.get(0).getDepartureAirport().getCity();
    }

    public String getArrivalCity() {
        return flightSegments.get(0).getArrivalAirport().getCity();
    }
}
