/*
 * Vertical linear layout whose background is the rounded-corner rectangle resource, applied in
 * code so layouts need not set it.
 */
package pl.lanrenex.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import pl.lanrenex.R;

public class RoundedWhiteRectangleLinearLayout extends LinearLayout {

	public RoundedWhiteRectangleLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundResource(R.layout.rectangle_with_corners);
		setOrientation(VERTICAL);
	}

}
