/*
 * Builds a tab view in code: an icon above a white 12 sp label, stacked vertically and centered.
 * The icon swaps between two drawables by selected state. A weight of 1 lets the tabs in a row
 * share its spare space.
 */
package pl.lanrenex.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import pl.lanrenex.R;

public class Tab extends LinearLayout{

	public Tab(Context c,int drawable, int drawableSelected,String label)
	{
		super(c);
		StateListDrawable listDrawable = new StateListDrawable();
		// Order matters: StateListDrawable uses the first state that matches. The selected entry
		// must come before the plain enabled one, which a selected, enabled tab also matches.
		listDrawable.addState(SELECTED_STATE_SET, getResources().getDrawable(drawableSelected));
		listDrawable.addState(ENABLED_STATE_SET, getResources().getDrawable(drawable));
		setGravity(Gravity.CENTER);
		setOrientation(LinearLayout.VERTICAL);
		setPadding(0,5,0,5);
		LayoutParams linLayParam = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		linLayParam.weight = 1;
		linLayParam.setMargins(5, 5, 5, 5);
		setLayoutParams(linLayParam);
		setBackgroundDrawable(getResources().getDrawable(R.layout.select_tab_background));
		addView(createImageView(c, listDrawable));
		addView(createTabLabel(c, label));
	}

	private ImageView createImageView(Context c, StateListDrawable listDrawable) {
		ImageView tabImage = new ImageView(c);
		tabImage.setImageDrawable(listDrawable);
		tabImage.setBackgroundColor(Color.TRANSPARENT);
		// 32 by 32 pixels, not density-independent units, with weight 0 so the label takes the
		// remaining height.
		LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(32, 32, 0);
		tabImage.setLayoutParams(imageViewParams);
		return tabImage;
	}

	private TextView createTabLabel(Context c, String label) {
		TextView textView = new TextView(c);
		textView.setText(label);
		textView.setGravity(Gravity.CENTER);
		textView.setBackgroundColor(Color.TRANSPARENT);
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(12);
		textView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.f));
		return textView;
	}
}
