/*
 * Smaller variant of the bold details value: 15 sp text and only 4 pixels of bottom padding.
 */
package pl.lanrenex.component;

import android.content.Context;
import android.util.AttributeSet;

public class DetailsNestedValue extends DetailsValue {

	public DetailsNestedValue(Context context, AttributeSet attrs) {
		super(context, attrs);
		setPadding(0, 0, 0, 4);
		setTextSize(15);
	}
}
