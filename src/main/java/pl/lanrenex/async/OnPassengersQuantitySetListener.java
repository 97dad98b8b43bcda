package pl.lanrenex.async;

import pl.lanrenex.domain.Passengers;

/**
 * Interface to listen when passengers quantity has been set.
 */
public interface OnPassengersQuantitySetListener {
    /**
     * Invoked with information about total quantity of passengers.
     * @param quantityHolder passenger quantity holder
     */
    public void onPassengersQuantitySet(Passengers quantityHolder);
}
