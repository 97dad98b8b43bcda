/*
 * Bundles an outbound flight, an optional return flight and three prices: base, service fee and
 * total. The prices are stored as given; the total is not computed from the other two here. Travel
 * objects come only from the nested Builder.
 */
package pl.lanrenex.domain;

import java.io.Serializable;

public class Travel implements Serializable {

    protected Flight flightThere;
    protected Flight flightBack;

    private Price basePrice;
    private Price serviceFeePrice;
    private Price totalPrice;

    private Travel() {}

    public Flight getFlightThere() {
        return flightThere;
    }

    public Flight getFlightBack() {
        return flightBack;
    }

    public Price getTotalPrice() {
        return totalPrice;
    }

    public Price getServiceFeePrice() {
        return serviceFeePrice;
    }

    public Price getBasePrice() {
        return basePrice;
    }

    /**
     * One-way means no return flight was set, so skipping withFlightBack or passing it null both
     * give true.
     */
    public boolean isOneWay() {
        return flightBack == null;
    }

    @Override
    public String toString() {
        // StringBuffer writes "null" for a null flight or price, so one-way trips print
        // flightBack=null.
        final StringBuffer sb = new StringBuffer();
        sb.append("Travel");
        sb.append("{flightThere=").append(flightThere);
        sb.append(",flightBack=").append(flightBack);
        sb.append(",basePrice=").append(basePrice);
        sb.append(",serviceFeePrice=").append(serviceFeePrice);
        sb.append(",totalPrice=").append(totalPrice);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Fills a single Travel from its constructor on; create() returns that instance, so a flight
     * or price set afterwards changes the travel already returned. Unset fields stay null.
     */
    public static class Builder {

        private Travel travel;

        public Builder() {
            travel = new Travel();
        }

        public Builder withFlightThere(Flight flightThere) {
            travel.flightThere = flightThere;
            return this;
        }

        public Builder withFlightBack(Flight flightBack) {
            travel.flightBack = flightBack;
            return this;
        }

        public Builder withBasePrice(Price basePrice) {
            travel.basePrice = basePrice;
            return this;
        }

        public Builder withServiceFeePrice(Price serviceFeePrice) {
            travel.serviceFeePrice = serviceFeePrice;
            return this;
        }

        public Builder withTotalPrice(Price totalPrice) {
            travel.totalPrice = totalPrice;
            return this;
        }

        public Travel create() {
            return travel;
        }

    }
}
