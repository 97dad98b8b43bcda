/*
 * Pairs an airport with a date, both fixed at construction; the Date is stored by reference, so
 * later changes to it show through getDate.
 */
package pl.lanrenex.domain;

import java.io.Serializable;
import java.util.Date;

public class Move implements Serializable {
    private Airport moveAirport;
    private Date moveDate;

    public Move(final Airport moveAirport, final Date moveDate) {
        this.moveAirport = moveAirport;
        this.moveDate = moveDate;
    }

    public Airport getAirport() {
        return moveAirport;
    }

    public Date getDate() {
        return moveDate;
    }
}
