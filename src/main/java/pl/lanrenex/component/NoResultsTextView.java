/*
 * Centered gray placeholder text at 20 sp with 10-pixel padding, created in code to show that a
 * list has no results.
 */
package pl.lanrenex.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import pl.lanrenex.R;

public class NoResultsTextView extends TextView {
	
	public NoResultsTextView(Context context) {
		super(context);
		setText(R.string.list_item_no_results);
		setPadding(10, 10, 10, 10);
		setTextSize(20);
		setGravity(Gravity.CENTER);
		setTextColor(getResources().getColor(R.color.gray));
	}
}
