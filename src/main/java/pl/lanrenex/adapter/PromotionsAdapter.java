/*
 * Binds each Promotion to a row from promotion_list_item, showing its departure, its arrival and a
 * price text built with a context.
 */
package pl.lanrenex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.ixdato.android.adapter.DefaultAdapter;

import pl.lanrenex.R;
import pl.lanrenex.domain.Promotion;

/**
 * @see Promotion
 */
public class PromotionsAdapter extends DefaultAdapter<Promotion> {

    public PromotionsAdapter(Context ctx, List<Promotion> promotions) {
        super(ctx, promotions, R.layout.promotion_list_item);
    }

    @Override
    public View getView(Promotion currentItem, View inflatedView) {

        TextView departureTextView = (TextView) inflatedView.findViewById(R.id.promotion_departure);
        departureTextView.setText(currentItem.getDeparture());

        TextView arrivalTextView = (TextView) inflatedView.findViewById(R.id.promotion_arrival);
        arrivalTextView.setText(currentItem.getArrival());

        TextView priceTextView = (TextView) inflatedView.findViewById(R.id.promotion_price);
        // ctx is inherited from DefaultAdapter, since this class declares no field of its own.
        priceTextView.setText(currentItem.getPriceWithCurrency(ctx));

        return inflatedView;
    }
}
