/*
 * Right-aligned, single-line, dark gray label at 15 sp with 10-pixel padding, styled entirely in
 * code.
 */
package pl.lanrenex.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import pl.lanrenex.R;

public class DetailsLabel extends TextView {

	public DetailsLabel(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine();
		setTextSize(15);
		setTextColor(context.getResources().getColor(R.color.darkgray));
		setPadding(10, 10, 10, 10);
		setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
	}
}
