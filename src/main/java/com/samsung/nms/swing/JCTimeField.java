package com.samsung.nms.swing;

import com.klg.jclass.field.JCSpinField;
import com.klg.jclass.field.validate.JCDateTimeValidator;
import com.klg.jclass.util.value.CalendarValueModel;

import java.awt.Insets;
import java.util.Calendar;

/**
 * Spin field for a date/time in one of the TO_* patterns; the pattern decides which units can be
 * entered.
 */
public class JCTimeField extends JCSpinField {

    public static final String TO_YEAR = "yyyy";
    public static final String TO_MONTH = "yyyy-MM";
    public static final String TO_DAY = "yyyy-MM-dd";
    
    public static final String TO_HOUR = "yyyy-MM-dd HH";
    public static final String TO_MINUTE = "yyyy-MM-dd HH:mm";
    public static final String TO_SECOND = "yyyy-MM-dd HH:mm:ss";
    
    /**
     * 시간 validator
     */
    JCDateTimeValidator dateTimeValidator = null;

    /**
     * 시간과 관련된 SpinField를 생성한다. 생성되는 폼은 yyyy-MM-dd HH:mm:ss
     */
    public JCTimeField() {
        
        // Setup failures are swallowed, so the field may be left without a validator.
        try {
            initGUI();
            setFormat("yyyy-MM-dd HH:mm:ss") ;
        } catch (Exception e) {
        }
    }

    /**
     * 시간과 관련된 SpinField를 생성한다.
     * 
     * @param format
     *            시간 폼 <li>
     *            ex. TO_DAY, TO_SECOND, TO_MINUTE ...
     */
    public JCTimeField(String format) {
        try {
            initGUI();
            setFormat(format);
        } catch (Exception e) {
            throw new RuntimeException("Cannot set up time field with format " + format, e);
        }
    }

    /**
     * 시간을 반환한다.
     * 
     * @return 현재 입력된 시간
     */
    public String getTime() {
        // Returns the displayed text in the current format, not a parsed value.
        return text.getText();
    }

    /**
     * 오늘 날짜를 출력하도록 한다.
     * 
     * @param format
     *            시간 폼 <li>
     *            ex. TO_DAY, TO_SECOND, TO_MINUTE ..
     */
    public void setFormat(String format) {
        // Each call creates a new validator and resets the value to the current time. A format
        // change therefore discards the entered time, and earlier getDateTimeValidator results go
        // stale. The field may be left empty.
        dateTimeValidator = new JCDateTimeValidator();
        dateTimeValidator.setAllowNull(true);
        dateTimeValidator.setMaskInput(true);
        dateTimeValidator.setFormat(format);

        this.setValueModel(new CalendarValueModel(Calendar.getInstance()));
        this.setValidator(dateTimeValidator);
    }

    void initGUI() {

        getIncrementArrow().setMargin(new Insets(0, 0, 0, 0));
        getDecrementArrow().setMargin(new Insets(0, 0, 0, 0));
    }
    
    public JCDateTimeValidator getDateTimeValidator() {
    	return dateTimeValidator;
    }

}
