/*
 * Spin field for editing a date-time whose precision, from year down to second, is chosen by
 * setTimeFormat or setTimeFormatAddDelta. Each of those calls builds a new JCTimeValidator mask
 * and resets the value model. The fromToType value given at construction marks the field as a
 * range start (SV_FROM) or end, which decides which way the arrow buttons move a coarser calendar
 * field and which way minutes round to a multiple of five. The getTimeStr methods read the
 * Calendar value and build text from it, and a focus listener commits typed text when focus
 * leaves.
 */
package com.samsung.nms.ui.pm.applet.office.v1;

import com.klg.jclass.field.JCSpinField;
import com.klg.jclass.field.validate.JCTimeValidator;
import com.klg.jclass.util.value.CalendarValueModel;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Calendar;

import javax.swing.JButton;

/*
 * PAS에서 사용되는 시간 Field
 */ 
public class PmTimeField extends JCSpinField
{
	/**
	 * SV_FROM or SV_TO when set by the two-argument constructor; the no-argument constructor
	 * leaves it 0, which every check here treats like SV_TO.
	 */
	private int fromToType;
	/**
	 * Precision levels in ascending order, so a test such as m_Mode >= SV_DAY means the day and
	 * every coarser part are shown.
	 */
	public final static int SV_YEAR = 1;
	public final static int SV_MONTH = 2;
	public final static int SV_DAY = 3;
	public final static int SV_HOUR = 4;
	public final static int SV_MIN = 5;
	public final static int SV_SEC = 6;
	/**
	 * Range-end markers used for fromToType and for the argument of getTimeStr(int).
	 */
	public final static int SV_FROM = 10;
	public final static int SV_TO = 11;
	
	/**
	 * Replaced by every setTimeFormat or setTimeFormatAddDelta call; setTime reuses whichever
	 * validator was built last.
	 */
	public JCTimeValidator m_Tv;
	public int m_Mode;
	private int timeFormat;
	
	public PmTimeField anotherTimeField;
	
	/**
	 * The arrow handlers change nothing while this is below 3; setTimeFormat overwrites it, while
	 * setTimeFormatAddDelta leaves it as it is.
	 */
	private int typeComboIndex = 1;
	
	/**
	 * Adds none of the arrow listeners that the two-argument constructor adds, so the private
	 * increment and decrement, reached only through those listeners, never run for this instance.
	 */
	public PmTimeField(){
		super();
		JButton incrementArrow = this.getIncrementArrow();
		incrementArrow.setMargin(new Insets(0, 0, 0, 0));
		JButton decrementArrow = this.getDecrementArrow();
		decrementArrow.setMargin(new Insets(0, 0, 0, 0));
		setTimeFormat(SV_SEC , 1);
        addFocusListener(new MyFocusAdapter(this));
	}
	
	public PmTimeField(int field , int fromToType){
		super();
		timeFormat = field;
		this.fromToType = fromToType;
		JButton incrementArrow = this.getIncrementArrow();
		incrementArrow.setMargin(new Insets(0, 0, 0, 0));
		JButton decrementArrow = this.getDecrementArrow();
		decrementArrow.setMargin(new Insets(0, 0, 0, 0));
		// Each click also calls increment or decrement, which may shift a coarser calendar field
		// of the value.
		incrementArrow.addActionListener(
				new ActionListener() {
                	public void actionPerformed(ActionEvent e) {
                		PmTimeField.this.increment();
                	}
            	}
        	);
		decrementArrow.addActionListener(
				new ActionListener() {
                	public void actionPerformed(ActionEvent e) {
                		PmTimeField.this.decrement();
                   	}
            	}
        	);
		
		// Index 1 keeps typeComboIndex below 3 until a later setTimeFormat call passes the combo
		// selection.
		setTimeFormat(field , 1);
        addFocusListener(new MyFocusAdapter(this));
	}
	
	public void setAnotherTimeFiled(PmTimeField anotherTimeField) {
		this.anotherTimeField = anotherTimeField;
	}
	
    /**
     * For a range start the up arrow adds one to the next coarser field, and for a range end it
     * subtracts one; for example, in SV_DAY mode a From field moves one month forward. SV_HOUR and
     * SV_MIN both step the date, and SV_YEAR and SV_SEC fall through to the year.
     */
    private void increment() {

        if(typeComboIndex < 3){
        	return;
    	}else{
       		Calendar c = (Calendar)this.getValue();
    		int index = 1;
        	if(this.fromToType == PmTimeField.SV_FROM){
        		index = 1;
        	}else{
        		index = -1;
        	}
        	
        	int changedType = Calendar.YEAR;
        	if(m_Mode == PmTimeField.SV_MONTH){
        		changedType = Calendar.YEAR;
        	}
        	if(m_Mode == PmTimeField.SV_DAY){
        		changedType = Calendar.MONTH;
        	}
        	if(m_Mode == PmTimeField.SV_HOUR){
        		changedType = Calendar.DATE;
        	}
        	if(m_Mode == PmTimeField.SV_MIN){
        		changedType = Calendar.DATE;
        	}
        	// Calendar.add carries into coarser fields; for example, adding one month to a
        	// December date gives January of the next year.
        	c.add(changedType , index);
    	}
    }
	
	/**
	 * Mirror of increment with the signs swapped: a From field steps the coarser field back by
	 * one, and a To field steps it forward.
	 */
	private void decrement() {
		
        if(typeComboIndex < 3){
        	return;
        }else{
        	Calendar c = (Calendar)this.getValue();
       		int index = 1;
        	if(this.fromToType == PmTimeField.SV_FROM){
        		index = -1;
        	}else{
        		index = 1;
        	}
        	
        	int changedType = Calendar.YEAR;
        	if(m_Mode == PmTimeField.SV_MONTH){
        		changedType = Calendar.YEAR;
        	}
        	if(m_Mode == PmTimeField.SV_DAY){
        		changedType = Calendar.MONTH;
        	}
        	if(m_Mode == PmTimeField.SV_HOUR){
        		changedType = Calendar.DATE;
        	}
        	if(m_Mode == PmTimeField.SV_MIN){
        		changedType = Calendar.DATE;
        	}
        	c.add(changedType , index);
    	}
    }
	
	/**
	 * Replaces the value model with the given Calendar but keeps the current precision and
	 * validator.
	 */
	public void setTime(Calendar cal){
		setValueModel(new CalendarValueModel(cal));
	        setValidator(m_Tv);
	}
	
	public JCTimeValidator getJCTimeValidator(){
		return m_Tv;
	}
	
	/**
	 * A field value outside SV_YEAR..SV_SEC still sets m_Mode but leaves the new validator with no
	 * format set here.
	 */
	public void setTimeFormat(int field , int index){ // index: selected index of the type combo
		m_Mode = field;
		typeComboIndex = index;
	
		m_Tv = new JCTimeValidator();	
		m_Tv.setMaskInput(true);
		m_Tv.setAllowNull(true);
		
		if(field == SV_YEAR  ){
		    m_Tv.setFormat("yyyy");
		}else if(field == SV_MONTH){
			m_Tv.setFormat("yyyy-MM");
		}else if(field == SV_DAY){
			m_Tv.setFormat("yyyy-MM-dd");
		}else if(field == SV_HOUR){
			m_Tv.setFormat("yyyy-MM-dd HH");
		}else if(field == SV_MIN){
			m_Tv.setFormat("yyyy-MM-dd HH:mm");
		}else if(field == SV_SEC){
			m_Tv.setFormat("yyyy-MM-dd HH:mm:ss");
		}
		
		// Every format change drops the previous value and starts from the current time.
		setValueModel(new CalendarValueModel(Calendar.getInstance()));
		setValidator(m_Tv);
	}
	
	/**
	 * Requires a non-null value, since the result of getValue() is cast and dereferenced directly.
	 */
	public int getYear(){
		Calendar c = (Calendar)this.getValue();
		int year = c.get(Calendar.YEAR);
		return year;
	}
	
	public int getMonth(){
		Calendar c = (Calendar)this.getValue();
		// Calendar.MONTH is zero-based, so January returns 0.
		int time = c.get(Calendar.MONTH);
		return time;
	}
	
	public int getDay(){
		Calendar c = (Calendar)this.getValue();
		int time = c.get(Calendar.DATE);
		return time;
	}
	
	/**
	 * Works like setTimeFormat but starts delta units away from now at the chosen precision; for
	 * example, SV_HOUR with delta -3 gives the time three hours ago. typeComboIndex is left
	 * unchanged.
	 */
	public void setTimeFormatAddDelta(int field , int delta){
		m_Mode = field;
		
		System.out.println("setTimeFormatAddDelta");
		m_Tv = new JCTimeValidator();	
		m_Tv.setMaskInput(true);
		m_Tv.setAllowNull(true);
		
		Calendar cal = Calendar.getInstance();
		if(field == SV_YEAR  ){
			m_Tv.setFormat("yyyy");
			cal.add(Calendar.YEAR  , delta);
		}else if(field == SV_MONTH){
			m_Tv.setFormat("yyyy-MM");
			cal.add(Calendar.MONTH  , delta);
		}else if(field == SV_DAY){
			m_Tv.setFormat("yyyy-MM-dd");
			cal.add(Calendar.DATE  , delta);
		}else if(field == SV_HOUR){
			m_Tv.setFormat("yyyy-MM-dd HH");
			cal.add(Calendar.HOUR_OF_DAY  , delta);
		}else if(field == SV_MIN){
			m_Tv.setFormat("yyyy-MM-dd HH:mm");
			cal.add(Calendar.MINUTE  , delta);
		}else if(field == SV_SEC){
			m_Tv.setFormat("yyyy-MM-dd HH:mm:ss");
			cal.add(Calendar.SECOND  , delta);
		}
		setValueModel(new CalendarValueModel(cal));
		setValidator(m_Tv);
	}
	
	/**
	 * Builds the text only down to m_Mode, so SV_HOUR gives yyyy-MM-dd HH; an empty field returns
	 * "".
	 */
	public String getTimeStr(){
		if(this.getValue() == null){
			return "";
		}
		// Works on a clone so that the rounding below leaves the field's own Calendar untouched.
		Calendar c = (Calendar)((Calendar)this.getValue()).clone();
		if(m_Mode >= SV_MIN && this.fromToType == SV_FROM){
			// Rounds a From time up to the next five-minute mark: 12:07 adds 3 to give 12:10,
			// 12:10 adds 0, and 23:58 carries into 00:00 of the next day.
			c.add(Calendar.MINUTE, (5 - c.get(Calendar.MINUTE) % 5) % 5);
		}
		String time = "" + c.get(c.YEAR );
		
		if(m_Mode >= SV_MONTH){
			time += "-";
			// The month is stored zero-based, hence the +1, and a leading zero is added below 10.
			if(c.get(c.MONTH ) + 1 < 10){
				time +="0";
			}
			time += (c.get(c.MONTH ) + 1);
		}
		if(m_Mode >= SV_DAY ){
			time += "-";
			if(c.get(c.DATE  ) < 10){
				time +="0";
			}
			time += c.get(c.DATE);
		}
		if(m_Mode >= SV_HOUR ){
			time += " ";
			if(c.get(c.HOUR_OF_DAY  ) < 10){
				time +="0";
			}
			time += c.get(c.HOUR_OF_DAY );
		}
		if(m_Mode >= SV_MIN){
			time += ":";
			int min = c.get(c.MINUTE  );
			// For From, the minute is already a multiple of five, so adding 4 and dropping the
			// remainder keeps it unchanged; for To, the minute rounds down, so 12:07 becomes
			// 12:05.
			if(this.fromToType == SV_FROM){
				min = min  + 4;
				min -= (min % 5);
			}else{
				min -= (min % 5);
			}
			if( min < 10){
				time +="0";
			}
			time += min;
		}
		if(m_Mode >= SV_SEC){
			time += ":";
			if(c.get(c.SECOND ) < 10){
				time +="0";
			}
			time += c.get(c.SECOND  );
		}
		return time;
	}
	
	/**
	 * Returns the full yyyy-MM-dd HH:mm:ss form, or "" for a blank field. Parts finer than m_Mode
	 * get the start of the period for SV_FROM and its end otherwise, e.g. SV_DAY adds " 00:00:00"
	 * or " 23:59:59".
	 */
	public String getTimeStr(int field){
		if(this.getValue() == null){
			return "";
		}
		Calendar c = (Calendar)((Calendar)this.getValue()).clone();
		// Uses the same five-minute rounding as getTimeStr(), but the argument decides it instead
		// of fromToType.
		if(m_Mode >= SV_MIN && field == SV_FROM){
			c.add(Calendar.MINUTE, (5 - c.get(Calendar.MINUTE) % 5) % 5);
		}
		String time = "" + c.get(c.YEAR );
		
		if(m_Mode >= SV_MONTH){
			time += "-";
			if(c.get(c.MONTH ) + 1 < 10){
				time +="0";
			}
			time += (c.get(c.MONTH ) + 1);
			if(m_Mode >= SV_DAY ){
				time += "-";
				if(c.get(c.DATE  ) < 10){
					time +="0";
				}
				time += c.get(c.DATE);
				if(m_Mode >= SV_HOUR ){
					time += " ";
					if(c.get(c.HOUR_OF_DAY  ) < 10){
						time +="0";
					}
					time += c.get(c.HOUR_OF_DAY );
					if(m_Mode >= SV_MIN){
						time += ":";
						int min = c.get(c.MINUTE  );
						if(field == SV_FROM){
							min = min  + 4;
							min -= (min % 5);
						}else{
							min -= (min % 5);
						}
						if( min < 10){
							time +="0";
						}
						time += min;
						if(m_Mode >= SV_SEC){
							time += ":";
							if(c.get(c.SECOND ) < 10){
								time +="0";
							}
							time += c.get(c.SECOND  );
						}else{
							if(field == SV_FROM){
								time += ":00";
							}else{
								// At minute precision a To range ends at second 59 of that minute.
								time += ":59";
							}
						}
					}else{
						if(field == SV_FROM){
							time += ":00:00";
						}else{
							time += ":59:59";
						}
					}
				}else{
					if(field == SV_FROM){
						time += " 00:00:00";
					}else{
						time += " 23:59:59";
					}
				}
			}else{
				if(field == SV_FROM){
					time += "-01 00:00:00";
				}else{
					// Uses the real length of the month, such as 30 for April or 29 for a February
					// in a leap year.
					time += "-" + c.getActualMaximum(Calendar.DAY_OF_MONTH) + " 23:59:59";
				}
			}
		}else{
			if(field == SV_FROM){
				time += "-01-01 00:00:00";
			}else{
				time += "-12-31 23:59:59";
			}
		}
		
		
		return time;
	}
	

	 /**
	  * Calls commitEdit on the owning field each time it loses focus, so that methods reading
	  * getValue() see the typed text.
	  */
	 static class MyFocusAdapter extends FocusAdapter
	{
		private final PmTimeField owner;
	 	public MyFocusAdapter( PmTimeField owner ) {
			this.owner=owner;
		}
	    public void focusLost(FocusEvent e) {
	    	owner.commitEdit();
	    	System.out.println("================================");
	    	System.out.println(" focusLost of MyFocusAdapter ");
	    	System.out.println("================================");
	    }
	}

}
