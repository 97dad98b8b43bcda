/*
 * Plain text input that adds no behavior beyond the framework's edit field.
 */
package pl.lanrenex.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class FilterInput extends EditText {

	public FilterInput(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
