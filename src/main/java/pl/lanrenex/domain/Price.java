/*
 * Pairs an amount, kept as unparsed text, with a Currency.
 */
package pl.lanrenex.domain;

import java.io.Serializable;

public class Price implements Serializable {

    private String amount;
    private Currency currency;

    public Price(String amount, Currency currency) {
        this.amount = amount;
        this.currency = currency;
    }

    /**
     * Currency.valueOf needs the exact constant name, e.g. "EUR"; "eur" or any unknown code throws
     * IllegalArgumentException.
     */
    public Price(String amount, String currencyCode) {
        this(amount, Currency.valueOf(currencyCode));
    }

    public Currency getCurrency() {
        return currency;
    }

    public String getAmount() {
        return amount;
    }

    public int getCurrencyLabelResId() {
        return currency.getLabelResId();
    }
}
