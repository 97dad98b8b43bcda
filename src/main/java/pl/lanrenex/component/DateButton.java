/*
 * Button holding a calendar date that starts at tomorrow and is edited through a date picker
 * dialog. Setting a date, by dialog or in code, moves linked dependent buttons forward so none
 * shows an earlier date. It then runs the optional validator and relabels the button with weekday
 * and date. Links run one way, added through addViewToUpdateOnClick.
 */
package pl.lanrenex.component;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.ixdato.android.utils.DateFormatUtils;

import pl.lanrenex.R;

public class DateButton extends Button implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

	/**
	 * A dependent that has dependents of its own passes the update on down the chain.
	 */
	List<DateButton> viewsToUpdate = new ArrayList<DateButton>();
	private Calendar date;
	private Context context;
	private Validator validator;
	
	public DateButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine(true);
		this.context = context;
		setText(R.string.button_choose);
		setOnClickListener(this);
		// Fills date but not the label, so the choose prompt stays until a date is set.
		setToTomorrow();
	}
	
	public Date getChosenDate() {
		return (date != null) ? date.getTime() : null;
	}

	@Override
	public void onClick(View view) {
		int year = date.get(Calendar.YEAR);
		int month = date.get(Calendar.MONTH);
		int day = date.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog datePickerDialog = new DatePickerDialog(view.getContext(), this, year, month, day);
		datePickerDialog.show();
	}
	
	public void setChosenDate(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Reuses the dialog callback with a null picker, so a date set in code gets the same
		// dependent updates, validation and relabel.
		onDateSet(null, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
	}

	@Override
	public void onDateSet(DatePicker datePicker, int year, int month, int day) {
		date.set(year, month, day);
		// dependent buttons must not show a date earlier than this one
		for(DateButton view : viewsToUpdate){
			// Example: with this button set to 10 May, a dependent on 8 May moves to 10 May while
			// one on 12 May keeps its date. setToTomorrow gives the dependent a fresh calendar
			// before its year, month and day are overwritten.
			if(view.getChosenDate() == null || view.getChosenDate().before(getChosenDate())){
				view.setToTomorrow();
				view.onDateSet(datePicker, year, month, day);
			}
		}
		if(validator != null){
			validator.validate(this.getChosenDate());
		}
		setCurrentDateAsButtonLabel();		
	}
	
	public void setToTomorrow() {
		date = tomorrow();
	}

	private Calendar tomorrow() {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		return calendar;
	}
	
	private void setCurrentDateAsButtonLabel() {
		setText(DateFormatUtils.formatToWeekdayAndDate(context, date.getTime()));
	}
	
	public void addViewToUpdateOnClick(DateButton view) {
		viewsToUpdate.add(view);
	}

	public void setValidator(Validator validator){
		this.validator = validator;
	}
	
	public static interface Validator{
		public void validate(Date date);
	}
}
