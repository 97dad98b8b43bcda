/*
 * Holds traveller counts per category (adults, youths, children, infants), fixed at construction,
 * and turns them into strings for display. The total of the four counts drives both the button
 * label and the validity check.
 */
package pl.lanrenex.domain;

import java.io.Serializable;

import pl.lanrenex.util.Const;

public class Passengers implements Serializable {

    public static final int DEFAULT_ADULTS = 1;
    public static final int DEFAULT_CHILDS = 0;
    public static final int DEFAULT_INFANTS = 0;
    public static final int DEFAULT_YOUTHS = 0;
    protected final String LOG_TAG = Const.getLogTag(this);
    private final int adults;
    private final int youths;
    private final int childs;
    private final int inftants;

    /**
     * Counts are not checked here; negative values are stored as given, and only isValid() later
     * looks at their sum.
     */
    public Passengers(final int adults, final int youths, final int childs, final int inftants) {
        this.adults = adults;
        this.youths = youths;
        this.childs = childs;
        this.inftants = inftants;
    }

    /**
     * Returns a new default group of one adult and no others, so isValid() is true.
     */
    public static Passengers nullObject() {
        return new Passengers(DEFAULT_ADULTS, DEFAULT_YOUTHS, DEFAULT_CHILDS, DEFAULT_INFANTS);
    }

    public int getAdults() {
        return adults;
    }

    public int getChilds() {
        return childs;
    }

    public int getInftants() {
        return inftants;
    }

    public int getYouths() {
        return youths;
    }

    public String getAdultsAsString() {
        return asString(adults, DEFAULT_ADULTS);
    }

    public String getChildsAsString() {
        return asString(childs, DEFAULT_CHILDS);
    }

    public String getInftantsAsString() {
        return asString(inftants, DEFAULT_INFANTS);
    }

    public String getYouthsAsString() {
        return asString(youths, DEFAULT_YOUTHS);
    }

    /**
     * Returns the decimal text of the count, e.g. 2 gives "2".
     */
    private String asString(int intToString, int defValueOnException) {
        String s;
        try {
            s = Integer.toString(intToString);
        } catch (Exception e) {
            s = Integer.toString(defValueOnException);
        }
        return s;
    }

    @Override
    public String toString() {
        return "Passengers{" +
                "adults=" + adults +
                ", youths=" + youths +
                ", childs=" + childs +
                ", inftants=" + inftants +
                '}';
    }

    public String asButtonLabel() {
        // total passenger count padded with a space on each side
        return " " + getTotalPassengers() + " ";
    }

    /**
     * Plain int sum; e.g. 2 adults and 1 child give 3, so asButtonLabel() returns " 3 ".
     */
    private int getTotalPassengers() {
        return adults + youths + childs + inftants;
    }

    /**
     * True when the sum is positive, so 1 adult with -1 youth is invalid even though adults is
     * set.
     */
    public boolean isValid() {
        return getTotalPassengers() > 0;
    }

}
