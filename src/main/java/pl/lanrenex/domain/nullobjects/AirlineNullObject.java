/*
 * Airline subtype built through the superclass no-argument constructor, adding no data.
 */
package pl.lanrenex.domain.nullobjects;

import pl.lanrenex.domain.Airline;

public class AirlineNullObject extends Airline {

    public AirlineNullObject() {
    }
}
