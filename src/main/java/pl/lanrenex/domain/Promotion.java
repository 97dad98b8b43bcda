/*
 * Describes a discounted offer. The route and airline come from a PromotionFlight, along with date
 * strings for when the offer runs and when its flights run, plus a price. It is assembled by the
 * nested Builder, which fills one private instance and returns it on create.
 */
package pl.lanrenex.domain;

import android.content.Context;

import java.io.Serializable;

public class Promotion implements Serializable {

    private PromotionFlight flight;
    private String start;
    private String flightsStart;
    private String end;
    private String flightsEnd;

    private Price price;

    private Promotion() {
    }

    /**
     * Route getters need byFlight() to have been called; the airline follows Flight.getAirline(),
     * so a multi-carrier route yields manyAirlines.
     */
    public Airline getAirline() {
        return flight.getAirline();
    }

    public String getDeparture() {
        return flight.getDepartureCity();
    }

    public String getArrival() {
        return flight.getArrivalCity();
    }

    public String getStart() {
        return start;
    }

    public String getFlightsStart() {
        return flightsStart;
    }

    public String getEnd() {
        return end;
    }

    public String getFlightsEnd() {
        return flightsEnd;
    }

    /**
     * Looks up the currency label through the context's resources, e.g. amount "199" with PLN
     * gives "199 " followed by the PLN label string.
     */
    public String getPriceWithCurrency(Context ctx) {
        String currency = ctx.getResources().getString(price.getCurrencyLabelResId());
        return price.getAmount() + " " + currency;

    }

    /**
     * Like the other builders, create() returns the object being filled, so calls made after it
     * still change that promotion.
     */
    public static class Builder {

        private Promotion promotion;

        public Builder() {
            promotion = new Promotion();
        }

        public Builder byFlight(PromotionFlight flight) {
            promotion.flight = flight;
            return this;
        }

        public Builder startsAt(String startDate) {
            promotion.start = startDate;
            return this;
        }

        public Builder endsAt(String endDate) {
            promotion.end = endDate;
            return this;
        }

        public Builder flightStartsAt(String startDate) {
            promotion.flightsStart = startDate;
            return this;
        }

        public Builder flightEndsAt(String endDate) {
            promotion.flightsEnd = endDate;
            return this;
        }

        public Builder withPrice(Price price) {
            promotion.price = price;
            return this;
        }

        public Promotion create() {
            return promotion;
        }

    }
}
