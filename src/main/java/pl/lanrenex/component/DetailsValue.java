/*
 * Bold, black, single-line value text at 18 sp, left-aligned with 10-pixel padding. Overlong text
 * is cut in the middle, so both its start and end stay visible. Subclasses adjust size and padding
 * after this setup.
 */
package pl.lanrenex.component;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import pl.lanrenex.R;

public class DetailsValue extends TextView{
	
	public DetailsValue(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MIDDLE);
		setTextSize(18);
		setTextColor(context.getResources().getColor(R.color.black));
		setTypeface(null, Typeface.BOLD);
		setPadding(10, 10, 10, 10);
		setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
	}
	
}
