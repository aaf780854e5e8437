/*
 * A date-time spin field whose precision (year down to second) is chosen by a mode constant, with
 * a JCTimeValidator that formats and masks input. setTimeFormat or setTimeFormatAddDelta rebuild
 * the validator and reset the value to the current time, while setTime swaps in a given Calendar
 * under the current validator. The second constructor wires the arrow buttons to private
 * increment/decrement steps that move the date by one unit, with the direction set by whether the
 * field is a range start or end. The getTimeStr methods turn the value into text, rounding minutes
 * to five and, in one variant, padding finer fields to a range boundary.
 */
package com.samsung.nms.ui.pm.applet.office.v1.virtual;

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

public class PmTimeField extends JCSpinField {
	/**
	 * Precision levels rise from year to second, so the ">= SV_X" tests in getTimeStr include
	 * every field at or above that level.
	 */
	public static final int SV_YEAR = 1;
	public static final int SV_MONTH = 2;
	public static final int SV_DAY = 3;
	public static final int SV_HOUR = 4;
	public static final int SV_MIN = 5;
	public static final int SV_SEC = 6;

	/**
	 * Range role: SV_FROM rounds and pads toward the start of a range, and any other value toward
	 * the end.
	 */
	public static final int SV_FROM = 10;
	public static final int SV_TO = 11;

	public JCTimeValidator m_Tv;
	public int m_Mode;
	public PmTimeField anotherTimeField;
	/**
	 * Left at 0 by the no-argument constructor, which getTimeStr() treats like an end field.
	 */
	private int fromToType;

	/**
	 * The arrow steps do nothing unless this is at least 3; setTimeFormat overwrites it.
	 */
	private int typeComboIndex = 1;

	private int timeFormat;

	/**
	 * Sets SV_SEC with index 1 and adds no arrow listeners, so increment and decrement are never
	 * reached from this constructor.
	 */
	public PmTimeField() {
		JButton arrow = getIncrementArrow();
		arrow.setMargin(new Insets(0, 0, 0, 0));
		arrow = getDecrementArrow();
		arrow.setMargin(new Insets(0, 0, 0, 0));
		setTimeFormat(SV_SEC, 1);
		this.addFocusListener(new MyFocusAdapter(this));
	}

	public PmTimeField(int timeFormat, int fromToType) {
		this.timeFormat = timeFormat;
		this.fromToType = fromToType;
		JButton increase = getIncrementArrow();
		increase.setMargin(new Insets(0, 0, 0, 0));
		JButton decrease = getDecrementArrow();
		decrease.setMargin(new Insets(0, 0, 0, 0));
		increase.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				increment();
			}
		});

		decrease.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				decrement();
			}
		});

		setTimeFormat(timeFormat, 1);
		this.addFocusListener(new MyFocusAdapter(this));
	}

	public void setAnotherTimeFiled(PmTimeField anotherTimeField) {
		this.anotherTimeField = anotherTimeField;
	}

	/**
	 * Moves the date by one unit chosen from m_Mode (month mode steps the year, day mode the
	 * month, hour and minute modes the day; other modes use the year). A start field moves forward
	 * and any other field moves back, so the increment arrow on an end field moves it one unit
	 * earlier.
	 */
	private void increment() {
		if (typeComboIndex < 3)
			return;
		Calendar c = (Calendar) this.getValue();
		int delta = 1;
		if (fromToType == SV_FROM)
			delta = 1;
		else
			delta = -1;
		int changedType = Calendar.YEAR;
		if (m_Mode == SV_MONTH)
			changedType = Calendar.YEAR;
		if (m_Mode == SV_DAY) {
			changedType = Calendar.MONTH;
		}
		if (m_Mode == SV_HOUR)
			changedType = Calendar.DAY_OF_MONTH;
		if (m_Mode == SV_MIN)
			changedType = Calendar.DAY_OF_MONTH;

		c.add(changedType, delta);
		setTime(c);
	}

	/**
	 * Mirrors increment with the delta negated, so a start field moves back and any other field
	 * moves forward.
	 */
	private void decrement() {
		if (typeComboIndex < 3)
			return;
		Calendar c = (Calendar) this.getValue();
		int delta = 1;
		if (fromToType == SV_FROM)
			delta = 1;
		else
			delta = -1;
		int changedType = Calendar.YEAR;
		if (m_Mode == SV_MONTH)
			changedType = Calendar.YEAR;
		if (m_Mode == SV_DAY) {
			changedType = Calendar.MONTH;
		}
		if (m_Mode == SV_HOUR)
			changedType = Calendar.DAY_OF_MONTH;
		if (m_Mode == SV_MIN)
			changedType = Calendar.DAY_OF_MONTH;

		c.add(changedType, -delta);
		setTime(c);
	}

	/**
	 * Replaces the value model and then applies m_Tv again so the new model is shown with the
	 * current format.
	 */
	public void setTime(Calendar cal) {
		// validate
		setValueModel(new CalendarValueModel(cal));
		setValidator(m_Tv);
	}

	public JCTimeValidator getJCTimeValidator() {
		return m_Tv;
	}

	/**
	 * Resets the value to the current time. A mode outside 1..6 leaves the validator without a
	 * format set here.
	 */
	public void setTimeFormat(int mode, int typeInd) {
		m_Mode = mode;
		typeComboIndex = typeInd;
		m_Tv = new JCTimeValidator();
		m_Tv.setMaskInput(true);

		m_Tv.setAllowNull(true); // allow blank value
		if (mode == SV_YEAR)
			m_Tv.setFormat("yyyy");
		else if (mode == SV_MONTH)
			m_Tv.setFormat("yyyy-MM");
		else if (mode == SV_DAY)
			m_Tv.setFormat("yyyy-MM-dd");
		else if (mode == SV_HOUR)
			m_Tv.setFormat("yyyy-MM-dd HH");
		else if (mode == SV_MIN)
			m_Tv.setFormat("yyyy-MM-dd HH:mm");
		else if (mode == SV_SEC)
			m_Tv.setFormat("yyyy-MM-dd HH:mm:ss");

		setValueModel(new CalendarValueModel(Calendar.getInstance()));
		setValidator(m_Tv);
	}

	public int getYear() {
		Calendar c = (Calendar) this.getValue();
		int year = c.get(Calendar.YEAR);
		return year;
	}

	public int getMonth() {
		Calendar c = (Calendar) this.getValue();
		// Zero-based, as Calendar.MONTH is: January gives 0.
		int time = c.get(Calendar.MONTH);
		return time;
	}

	public int getDay() {
		Calendar c = (Calendar) this.getValue();
		int time = c.get(Calendar.DAY_OF_MONTH);
		return time;
	}

	/**
	 * Unlike setTimeFormat, this leaves typeComboIndex unchanged and shifts the current time by
	 * delta units of the mode's own precision. For example, SV_DAY with -1 gives the same clock
	 * time one day earlier.
	 */
	public void setTimeFormatAddDelta(int mode, int delta) {
		m_Mode = mode;
		System.out.println("setTimeFormatAddDelta");
		m_Tv = new JCTimeValidator();
		m_Tv.setMaskInput(true);

		m_Tv.setAllowNull(true); // allow blank value
		Calendar cal = Calendar.getInstance();
		if (mode == SV_YEAR) {
			m_Tv.setFormat("yyyy");
			cal.add(Calendar.YEAR, delta);
		} else if (mode == SV_MONTH) {
			m_Tv.setFormat("yyyy-MM");
			cal.add(Calendar.MONTH, delta);
		} else if (mode == SV_DAY) {
			m_Tv.setFormat("yyyy-MM-dd");
			cal.add(Calendar.DAY_OF_MONTH, delta);
		} else if (mode == SV_HOUR) {
			m_Tv.setFormat("yyyy-MM-dd HH");
			cal.add(Calendar.HOUR_OF_DAY, delta);
		} else if (mode == SV_MIN) {
			m_Tv.setFormat("yyyy-MM-dd HH:mm");
			cal.add(Calendar.MINUTE, delta);
		} else if (mode == SV_SEC) {
			m_Tv.setFormat("yyyy-MM-dd HH:mm:ss");
			cal.add(Calendar.SECOND, delta);
		}

		setValueModel(new CalendarValueModel(cal));
		setValidator(m_Tv);
	}

	public String getTimeStr() {
		Calendar c = (Calendar) this.getValue();
		if (c == null) {
			return "";
		}
		// A start minute above 55 would round up to 60, so the time first moves to the next full
		// hour. For example, 14:57 becomes 15:00. This works on a clone, so the Calendar object
		// returned by getValue is left as it was.
		if (m_Mode >= SV_MIN && fromToType == SV_FROM && c.get(Calendar.MINUTE) > 55) {
			c = (Calendar) c.clone();
			c.add(Calendar.MINUTE, 60 - c.get(Calendar.MINUTE));
		}
		String time = "" + c.get(Calendar.YEAR);
		if (m_Mode >= SV_MONTH) {
			time += "-";
			if ((c.get(Calendar.MONTH) + 1) < 10)
				time += "0";
			time += (c.get(Calendar.MONTH) + 1);
		}
		if (m_Mode >= SV_DAY) {
			time += "-";
			if (c.get(Calendar.DAY_OF_MONTH) < 10)
				time += "0";
			time += (c.get(Calendar.DAY_OF_MONTH));
		}
		if (m_Mode >= SV_HOUR) {
			time += " ";
			if (c.get(Calendar.HOUR_OF_DAY) < 10)
				time += "0";
			time += (c.get(Calendar.HOUR_OF_DAY));
		}
		if (m_Mode >= SV_MIN) {
			time += ":";
			int min = c.get(Calendar.MINUTE);
			// Minutes snap to a multiple of five: up for a start field and down otherwise. For
			// example, 37 gives 40 for a start field and 35 for an end field.
			if (fromToType == SV_FROM) {
				min += 4;
				min = (min - min % 5);
			} else
				min = (min - min % 5);

			if (min < 10)
				time += "0";
			time += min;
		}
		if (m_Mode >= SV_SEC) {
			time += ":";
			if (c.get(Calendar.SECOND) < 10)
				time += "0";
			time += (c.get(Calendar.SECOND));
		}
		return time;
	}

	/**
	 * Returns a full "yyyy-MM-dd HH:mm:ss" string, or "" for a blank field. Fields finer than
	 * m_Mode are filled with the range start for SV_FROM and with the range end otherwise. This
	 * argument decides, not the fromToType field set by the constructor.
	 */
	public String getTimeStr(int fromToType) {

		Calendar c = (Calendar) this.getValue();
		if (c == null) {
			return "";
		}
		// Same hour roll-over as getTimeStr(), keyed on the argument rather than the field.
		if (m_Mode >= SV_MIN && fromToType == SV_FROM && c.get(Calendar.MINUTE) > 55) {
			c = (Calendar) c.clone();
			c.add(Calendar.MINUTE, 60 - c.get(Calendar.MINUTE));
		}
		String time = "" + c.get(Calendar.YEAR);

		if (m_Mode >= SV_MONTH) {
			time += "-";
			if ((c.get(Calendar.MONTH) + 1) < 10)
				time += "0";
			time += (c.get(Calendar.MONTH) + 1);

			if (m_Mode >= SV_DAY) {
				time += "-";
				if (c.get(Calendar.DAY_OF_MONTH) < 10)
					time += "0";
				time += (c.get(Calendar.DAY_OF_MONTH));

				if (m_Mode >= SV_HOUR) {
					time += " ";
					if (c.get(Calendar.HOUR_OF_DAY) < 10)
						time += "0";
					time += (c.get(Calendar.HOUR_OF_DAY));

					if (m_Mode >= SV_MIN) {
						time += ":";
						int min = c.get(Calendar.MINUTE);

						// Same five-minute rounding as getTimeStr(), driven by the argument.
						if (fromToType == SV_FROM) {
							min += 4;
							min = (min - min % 5);
						} else
							min = (min - min % 5);

						if (min < 10)
							time += "0";
						time += min;

						if (m_Mode >= SV_SEC) {
							time += ":";
							if (c.get(Calendar.SECOND) < 10)
								time += "0";
							time += (c.get(Calendar.SECOND));

						} else {
							// Minute precision leaves only the seconds to fill: 00 for a start, 59
							// for an end.
							if (fromToType == SV_FROM) {
								time += ":00";

							} else {
								time += ":59";
							}
						}
					} else {
						if (fromToType == SV_FROM) {
							time += ":00:00";

						} else {
							time += ":59:59";

						}
					}
				} else {
					if (fromToType == SV_FROM) {
						time += (" 00:00:00");
					} else {
						time += (" 23:59:59");

					}
				}

			} else {
				// Month precision: an end takes the month's real last day from getActualMaximum,
				// so a leap-year February yields -29.
				if (fromToType == SV_FROM) {
					time += ("-01 00:00:00");
				} else {
					time += ("-" + c.getActualMaximum(Calendar.DAY_OF_MONTH) + " 23:59:59");

				}
			}
		} else {
			if (fromToType == SV_FROM) {
				time += ("-01-01 00:00:00");
			} else {
				time += ("-12-31 23:59:59");
			}
		}

		return time;
	}

	/**
	 * On focus loss, commits the typed text to the value and then prints a banner to standard
	 * output.
	 */
	static class MyFocusAdapter extends FocusAdapter {
		private final PmTimeField owner;

		public MyFocusAdapter(PmTimeField owner) {
			this.owner = owner;
		}

		@Override
		public void focusLost(FocusEvent e) {
			owner.commitEdit();
			System.out.println("================================");
			System.out.println(" focusLost of MyFocusAdapter ");
			System.out.println("================================");
		}
	}
}
