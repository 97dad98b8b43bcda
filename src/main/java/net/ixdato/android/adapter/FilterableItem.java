package net.ixdato.android.adapter;

/**
 * Lets the adapter's filter test each item against typed text.
 */
public interface FilterableItem {
    boolean satisfies(CharSequence userInput);
}
