/*
 * Fills one result row per Travel: total price and currency label, carrier name or a many-airlines
 * label, an optional airline logo, and airport codes and dates of the outbound segment. For a
 * return travel it also makes the travel_back block visible and fills it from the return segment.
 * The outbound flight's Airline drives both the carrier text and the logo choice, also for return
 * travels. The row layout comes from the caller, so the views it must contain depend on that
 * layout.
 */
package pl.lanrenex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.ixdato.android.adapter.DefaultAdapter;

import pl.lanrenex.R;
import pl.lanrenex.domain.Airline;
import pl.lanrenex.domain.FlightSegment;
import pl.lanrenex.domain.Travel;
import pl.lanrenex.util.Const;

public class TravelsAdapter extends DefaultAdapter<Travel> {
    private Context ctx;

    public TravelsAdapter(Context ctx, List<Travel> allItems, int itemLayoutResId) {
        super(ctx, allItems, itemLayoutResId);
        this.ctx = ctx;
    }

    @Override
    public View getView(Travel currentItem, View inflatedView) {

        TextView travelPriceAmountTextView = (TextView) inflatedView.findViewById(R.id.travel_price_amount);
        travelPriceAmountTextView.setText(currentItem.getTotalPrice().getAmount());

        TextView travelPriceCurrencyTextView = (TextView) inflatedView.findViewById(R.id.travel_price_currency);
        // setText with an int treats it as a string resource id, so getCurrencyLabelResId must
        // return a valid one, or Android throws Resources.NotFoundException.
        travelPriceCurrencyTextView.setText(currentItem.getTotalPrice().getCurrencyLabelResId());

        TextView travelCarrier = (TextView) inflatedView.findViewById(R.id.travel_carrier);

        Airline airline = currentItem.getFlightThere().getAirline();
        if (airline.isManyAirlines()) {
            travelCarrier.setText(R.string.label_many_airlines);
        } else {
            travelCarrier.setText(airline.getName());
        }

        ImageView airlineLogoImageView = (ImageView) inflatedView.findViewById(R.id.airline_logo);

        // The logo view is optional: layouts without airline_logo skip the logo entirely.
        if (airlineLogoImageView != null) {
            if (airline.isManyAirlines()) {
                airlineLogoImageView.setImageResource(R.drawable.ic_multiple_airlines);
            } else {
                // Logos are looked up by airline code; a code missing from Const.airlinesLogos
                // leaves the image view untouched.
                Integer airlineLogoResId = Const.airlinesLogos.get(airline.getCode());
                if (airlineLogoResId != null) {
                    airlineLogoImageView.setImageResource(airlineLogoResId);
                }
            }
        }

        TextView travelDeparture = (TextView) inflatedView.findViewById(R.id.travel_departure);
        FlightSegment flightThere = currentItem.getFlightThere().getFlightListItem();
        travelDeparture.setText(flightThere.getDepartureAirport().getCode());

        TextView travelArrival = (TextView) inflatedView.findViewById(R.id.travel_arrival);
        travelArrival.setText(flightThere.getArrivalAirport().getCode());

        TextView travelDepartureDate = (TextView) inflatedView.findViewById(R.id.travel_departure_date);
        travelDepartureDate.setText(flightThere.getDepartureDate());

        TextView travelArrivalDate = (TextView) inflatedView.findViewById(R.id.travel_arrival_date);
        travelArrivalDate.setText(flightThere.getArrivalDate());

        // This branch only sets travel_back to VISIBLE; for a one-way travel the block keeps
        // whatever visibility the row already has.
        if (!currentItem.isOneWay()) {
            View travelBackLinearLayout = inflatedView.findViewById(R.id.travel_back);
            travelBackLinearLayout.setVisibility(View.VISIBLE);

            // getFlightBack is read only for return travels.
            FlightSegment flightBack = currentItem.getFlightBack().getFlightListItem();

            TextView travelReturnDeparture = (TextView) inflatedView.findViewById(R.id.travel_return_departure);
            travelReturnDeparture.setText(flightBack.getDepartureAirport().getCode());

            TextView travelReturnArrival = (TextView) inflatedView.findViewById(R.id.travel_return_arrival);
            travelReturnArrival.setText(flightBack.getArrivalAirport().getCode());

            TextView travelReturnDepartureDate = (TextView) inflatedView.findViewById(R.id.travel_return_departure_date);
            travelReturnDepartureDate.setText(flightBack.getDepartureDate());

            TextView travelReturnArrivalDate = (TextView) inflatedView.findViewById(R.id.travel_return_arrival_date);
            travelReturnArrivalDate.setText(flightBack.getArrivalDate());
        }

        return inflatedView;
    }

}
