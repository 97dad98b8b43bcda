/*
 * Settings entry that, when tapped, opens a cancelable info dialog. The dialog shows the legal
 * notice text in a custom layout and has a single OK button that only closes it.
 */
package pl.lanrenex.component;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import pl.lanrenex.R;

public class LegalNoticePreference extends Preference {

	public LegalNoticePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onClick() {
		new LegalNoticeDialogBuilder(getContext()).show();
	}

	private class LegalNoticeDialogBuilder extends AlertDialog.Builder{

		protected LegalNoticeDialogBuilder(Context context) {
			super(context);
		}
		
		/**
		 * Setup happens in create rather than the constructor, so each create or show call
		 * rebuilds the view and settings before the framework builds the dialog. Show itself goes
		 * through create.
		 */
		@Override
		public AlertDialog create() {
			LayoutInflater inflater = (LayoutInflater) LegalNoticePreference.this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.dialog_legal_notice, null);
			TextView legalNotice = (TextView) view.findViewById(R.id.dialog_msg_legal_notice);
			legalNotice.setText(R.string.dialog_msg_legal_notice);
			setView(view);
			setIcon(android.R.drawable.ic_dialog_info);
			setTitle(R.string.dialog_title_legal_notice);
			setCancelable(true);
			setNeutralButton(android.R.string.ok, null);
			return super.create();
		}
	}
}
