/*
 * Lists the currencies a price can carry; each constant returns the Android string resource id of
 * its display label, and PLN is the default.
 */
package pl.lanrenex.domain;

import pl.lanrenex.R;

public enum Currency {
    PLN {
        @Override
        public int getLabelResId() {
            return R.string.currency_pln;
        }
    },
    EUR {
        @Override
        public int getLabelResId() {
            return R.string.currency_eur;
        }
    },
    USD {
        @Override
        public int getLabelResId() {
            return R.string.currency_usd;
        }
    };

    public abstract int getLabelResId();

    public static final Currency DEFAULT_CURRENCY = PLN;
}
