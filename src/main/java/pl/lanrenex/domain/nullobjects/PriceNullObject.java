/*
 * Price built from the string "0" and Currency.DEFAULT_CURRENCY, adding nothing else.
 */
package pl.lanrenex.domain.nullobjects;

import pl.lanrenex.domain.Currency;
import pl.lanrenex.domain.Price;

public class PriceNullObject extends Price {

    public PriceNullObject() {
        super("0", Currency.DEFAULT_CURRENCY);
    }
}
