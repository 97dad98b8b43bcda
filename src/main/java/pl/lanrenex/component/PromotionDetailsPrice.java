/*
 * Details value with the same bold styling, enlarged to 24 sp text.
 */
package pl.lanrenex.component;

import android.content.Context;
import android.util.AttributeSet;

public class PromotionDetailsPrice extends DetailsValue {

	public PromotionDetailsPrice(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTextSize(24);
	}

}
