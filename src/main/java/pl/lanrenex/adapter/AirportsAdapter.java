/*
 * Binds each Airport to a row from airport_list_item, copying its code, name, city and country
 * into the four matching text views.
 */
package pl.lanrenex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.ixdato.android.adapter.DefaultAdapter;

import pl.lanrenex.R;
import pl.lanrenex.domain.Airport;

public class AirportsAdapter extends DefaultAdapter<Airport> {

    public AirportsAdapter(Context ctx, List<Airport> airports) {
        super(ctx, airports, R.layout.airport_list_item);
    }

    @Override
    public View getView(Airport currentItem, View inflatedView) {

        TextView codeTextView = (TextView) inflatedView.findViewById(R.id.airport_list_item_code);
        codeTextView.setText(currentItem.getCode());

        TextView nameTextView = (TextView) inflatedView.findViewById(R.id.airport_list_item_name);
        nameTextView.setText(currentItem.getName());

        TextView cityTextView = (TextView) inflatedView.findViewById(R.id.airport_list_item_city);
        cityTextView.setText(currentItem.getCity());

        TextView countryTextView = (TextView) inflatedView.findViewById(R.id.airport_list_item_country);
        countryTextView.setText(currentItem.getCountry());

        return inflatedView;
    }
}
