/*
 * Describes an airline by display name and lower-cased code, or marks a mix of carriers. Instances
 * are mutable; the with methods change this object and return it for chaining.
 */
package pl.lanrenex.domain;

import java.io.Serializable;

public class Airline implements Serializable {

    /**
     * True only for the placeholder made by manyAirlines(); its name and code then stay empty.
     */
    private boolean manyAirlines;
    private String name = "";
    private String code = "";

    public String getName() {
        return name;
    }

    public Airline withName(String name) {
        this.name = name;
        return this;
    }

    public Airline withCode(String code) {
        // Stores "LO" as "lo"; a null code is ignored, keeping the previous code, which is empty
        // by default.
        if (code != null) {
            this.code = code.toLowerCase();
        }
        return this;
    }

    public String getCode() {
        return code;
    }

    public boolean isManyAirlines() {
        return manyAirlines;
    }

    public static Airline manyAirlines() {
        Airline airline = new Airline();
        airline.manyAirlines = true;
        return airline;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("Airline");
        sb.append("{name='").append(name).append('\'');
        sb.append(", code='").append(code).append('\'');
        sb.append(", manyAirlines=").append(manyAirlines);
        sb.append('}');
        return sb.toString();
    }
}
