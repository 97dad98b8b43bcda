/*
 * Move built from an empty AirportNullObject and null as second argument.
 */
package pl.lanrenex.domain.nullobjects;

import pl.lanrenex.domain.Move;

public class MoveNullObject extends Move {

    public MoveNullObject() {
        super(new AirportNullObject(), null);
    }
}
