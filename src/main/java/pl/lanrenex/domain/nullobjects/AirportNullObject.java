/*
 * Airport subtype built through the superclass no-argument constructor, adding no data.
 */
package pl.lanrenex.domain.nullobjects;

import pl.lanrenex.domain.Airport;

public class AirportNullObject extends Airport {

    public AirportNullObject() {
    }
}
