/*
 * Green call button whose text comes from the layout. A tap first reports the call to a background
 * task, along with the location set in the layout, and then dials the call-center number taken
 * from string resources.
 */
package pl.lanrenex.component;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import pl.lanrenex.ELot;
import pl.lanrenex.R;
import pl.lanrenex.async.CallRequestAsyncTask;

public class CallButton extends Button implements View.OnClickListener{

	/**
	 * Opaque green in ARGB form; multiplied into the default background, it tints the button
	 * green.
	 */
	private static final int GREEN = 0xFF04B404;
	private String location;
	public CallButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		location = getLocation(context, attrs);
		Drawable callIco = getResources().getDrawable(R.drawable.ic_call);
		setCompoundDrawablesWithIntrinsicBounds(callIco, null, null, null);
		getBackground().setColorFilter(GREEN, PorterDuff.Mode.MULTIPLY);
		setTextColor(context.getResources().getColor(R.color.white));
		setTypeface(null, Typeface.BOLD);
		setOnClickListener(this);
	}
	
	/**
	 * Reads call_button_location of the CallButton styleable from the layout XML; it is null when
	 * the layout does not set it.
	 */
	protected String getLocation(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CallButton, 0, 0);
		String location = typedArray.getString(R.styleable.CallButton_call_button_location);
		typedArray.recycle();
		return location;
	}

	@Override
	public void onClick(View view) {
		String helpline = ELot.getStringByResId(R.string.call_center_number);
		// The location is null when the layout leaves the attribute unset. The raw helpline is
		// reported before any dialing starts.
		new CallRequestAsyncTask().execute(location, helpline);
		String helplineUri = "tel:" + helpline;
		call(helplineUri);
	}
	
	private void call(String phoneNo) {
		// Removes every whitespace character, so "tel:12 34 56" becomes "tel:123456" before
		// parsing. ACTION_CALL places the call directly rather than opening the dialer.
		String phoneNumberWithoutSpaces = phoneNo.replaceAll("\\s", "");
		Intent intent = new Intent(Intent.ACTION_CALL);
		intent.setData(Uri.parse(phoneNumberWithoutSpaces));
		getContext().startActivity(intent);
	}

}
