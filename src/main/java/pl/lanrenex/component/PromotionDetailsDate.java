/*
 * Details value at 16 sp that may wrap onto several lines instead of staying on one.
 */
package pl.lanrenex.component;

import android.content.Context;
import android.util.AttributeSet;

public class PromotionDetailsDate extends DetailsValue {
	
	public PromotionDetailsDate(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTextSize(16);
		setSingleLine(false);
	}
	
}
