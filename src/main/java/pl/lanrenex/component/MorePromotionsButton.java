/*
 * Code-created button labeled for more promotions. It passes every click to the listener given at
 * construction, which is left to load further results.
 */
package pl.lanrenex.component;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import pl.lanrenex.R;
import pl.lanrenex.async.MoreResultsRequestListener;

public class MorePromotionsButton extends Button implements View.OnClickListener {
	
	private MoreResultsRequestListener listener;

	public MorePromotionsButton(Context context, MoreResultsRequestListener listener) {
		super(context);
		setOnClickListener(this);
		this.listener = listener;
		setText(R.string.button_more_promotions);
	}
	
	@Override
	public void onClick(View v) {
		listener.onMoreResultsRequested();
	}
}
