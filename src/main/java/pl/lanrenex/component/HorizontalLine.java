/*
 * Separator drawn as a light gray view one pixel high and as wide as its parent, set up entirely
 * in the constructor.
 */
package pl.lanrenex.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import pl.lanrenex.R;

public class HorizontalLine extends View {

	public HorizontalLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(context.getResources().getColor(R.color.lightgray));
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
	}

}
