/*
 * Describes one leg of a flight: its airline, number, class and duration, and its departure and
 * arrival airports, with the times kept as strings. Instances come only from the nested Builder,
 * which writes into a single object and hands it out on create, so the class itself exposes
 * getters only.
 */
package pl.lanrenex.domain;

import java.io.Serializable;

import pl.lanrenex.domain.nullobjects.AirlineNullObject;
import pl.lanrenex.domain.nullobjects.AirportNullObject;

public class FlightSegment implements Serializable {

    /**
     * Airline and airports start as null objects so unset values can be read without a null check;
     * the string fields stay null until set.
     */
    private Airline airline = new AirlineNullObject();
    private String flightNumber;
    private String serviceClass;
    private String flightDuration;
    private Airport departureAirport = new AirportNullObject();
    private String departureDate;
    private Airport arrivalAirport = new AirportNullObject();
    private String arrivalDate;

    /**
     * Private so that segments are made only through Builder.
     */
    private FlightSegment() {}

    public Airline getAirline() {
        return airline;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getServiceClass() {
        return serviceClass;
    }

    public String getFlightDuration() {
        return flightDuration;
    }

    public Airport getDepartureAirport() {
        return departureAirport;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public Airport getArrivalAirport() {
        return arrivalAirport;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    /**
     * Each Builder owns one segment from its constructor on; create() returns that same object,
     * not a copy, so later builder calls change a segment already handed out. Use one Builder per
     * segment.
     */
    public static class Builder {

        private FlightSegment flightSegment;

        public Builder() {
            flightSegment = new FlightSegment();
        }

        public Builder byAirline(Airline airline) {
            flightSegment.airline = airline;
            return this;
        }

        public Builder withFlightNumber(String flightNumber) {
            flightSegment.flightNumber = flightNumber;
            return this;
        }

        public Builder withServiceClass(String serviceClass) {
            flightSegment.serviceClass = serviceClass;
            return this;
        }

        /**
         * Stores the value in the field read by getFlightDuration.
         */
        public Builder withFlightTime(String flightTime) {
            flightSegment.flightDuration = flightTime;
            return this;
        }

        /**
         * Passing null replaces the null-object default with null.
         */
        public Builder departureFrom(Airport departureAirport) {
            flightSegment.departureAirport = departureAirport;
            return this;
        }

        public Builder departureAt(String departureDate) {
            flightSegment.departureDate = departureDate;
            return this;
        }

        public Builder arrivalTo(Airport arrivalAirport) {
            flightSegment.arrivalAirport = arrivalAirport;
            return this;
        }

        public Builder arrivalAt(String arrivalDate) {
            flightSegment.arrivalDate = arrivalDate;
            return this;
        }

        /**
         * Returns the builder's own instance; calling create twice yields the same segment.
         */
        public FlightSegment create() {
            return flightSegment;
        }

    }

    @Override
    public String toString() {
        return "FlightSegment{" +
                "airline=" + airline +
                "flightNumber='" + flightNumber + '\'' +
                ",serviceClass='" + serviceClass + '\'' +
                ",flightTime='" + flightDuration + '\'' +
                ",departureAirport=" + departureAirport +
                ",departureDate='" + departureDate + '\'' +
                ",arrivalAirport=" + arrivalAirport +
                ",arrivalDate='" + arrivalDate + '\'' +
                '}';
    }
}
