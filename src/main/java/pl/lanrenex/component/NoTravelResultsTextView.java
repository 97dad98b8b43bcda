/*
 * Travel-search variant of the empty-results text, with smaller 18 sp text and its own message.
 * Layout attributes are not passed to the parent constructor.
 */
package pl.lanrenex.component;

import android.content.Context;
import android.util.AttributeSet;

import pl.lanrenex.R;

public class NoTravelResultsTextView extends NoResultsTextView {

	public NoTravelResultsTextView(Context context, AttributeSet attrs) {
		super(context);
		setTextSize(18);
		setText(R.string.label_no_travel_search_results);
	}	
}
