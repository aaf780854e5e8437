/*
 * Static helpers for two jobs: building Swing fields and combo boxes that share the border
 * constants below, and rewriting columns of an agent response map. A response map holds one Vector
 * per column name. The two converters read the Vector under a key and put a new Vector of display
 * strings back under the same key. isCompletedOK only reads the RESULT and REASON columns.
 */
package com.samsung.nms.ui.prj.util;

import java.awt.Color;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

public class PrjUtil
{
	public static Border OUTER_LINE_BORDER = BorderFactory.createLineBorder(PrjConstants.FIELD_OUTER_BORDER_COLOR);
	public static Border INNER_LINE_BORDER = BorderFactory.createLineBorder(PrjConstants.FIELD_INNER_BORDER_COLOR);
	public static Border EMPTY_BORDER 		= BorderFactory.createEmptyBorder(2,2,2,2);
	/**
	 * The shared compound border is the outer line around 2 pixels of empty padding;
	 * makeEditableTextField wraps it once more with the inner line.
	 */
	public static CompoundBorder COMPOUND_BORDER = BorderFactory.createCompoundBorder(OUTER_LINE_BORDER, EMPTY_BORDER);
	
	/*----------------------------------------------------------------------------*
	* Methods
	*---------------------------------------------------------------------------*/
	public static int[] getIntDnFromDn(String dn)
	{
		int i = 0;
		// Splits a dotted string, so "1.3.6" gives {1, 3, 6}. StringTokenizer merges adjacent
		// dots, so "1..3" gives {1, 3}. A non-numeric token throws NumberFormatException.
		StringTokenizer st = new StringTokenizer(dn, ".");
		int[] intDn = new int[st.countTokens()];
		
		while (st.hasMoreTokens()) {  
			intDn[i++] = Integer.parseInt(st.nextToken());
		}
		return intDn;
	} 
	
	
	public static JTextField makeLabel(String str) 
	{
		// The field cannot take focus or edits, and it gets only the outer line, with no padding.
		JTextField label = new JTextField(str);
		label.setFocusable(false);
		label.setEditable(false);
		label.setBackground(PrjConstants.LABEL_BACKGROUND_COLOR);
		label.setBorder(OUTER_LINE_BORDER);
    	return label;
	}
	

	public static JTextField makeEditableTextField(int size) 
	{
		JTextField tf = new JTextField(size);
		// Border layers from the outside in are the outer line, 2 pixels of padding, then the
		// inner line.
		tf.setBorder(BorderFactory.createCompoundBorder(COMPOUND_BORDER, INNER_LINE_BORDER));
    	return tf;
	}
	

	public static JTextField makeUneditableTextField(int size) 
	{
		JTextField tf = new JTextField(size);
		tf.setFocusable(false);
		tf.setBorder(COMPOUND_BORDER);
		tf.setEditable(false);
		tf.setBackground(Color.white);
    	return tf;
	}
	
	
	public static JComboBox makeComboBox() 
	{
		JComboBox cb = new JComboBox();
		cb.setFocusable(false);
		cb.setBackground(Color.white);
		cb.setBorder(COMPOUND_BORDER);
    	return cb;
	}
	
	
	public static JComboBox makeComboBox(Object[] obj) 
	{
		JComboBox cb = new JComboBox(obj);
		cb.setFocusable(false);
		cb.setBackground(Color.white);
		cb.setBorder(COMPOUND_BORDER);
    	return cb;
	}



	public static	void transIntegerIntoString(Map responseBody, String columnName, String[] strArray){

		// A missing column is replaced by an empty Vector rather than left absent.
		Vector intVec = (Vector)responseBody.get(columnName);
		Vector strVec;
		if(intVec != null){
			strVec = new Vector(intVec.size());
		}else{
			strVec = new Vector(0);
		}
		if(intVec != null){
			for(int i = 0; i < intVec.size(); i++){
				try{
					// Each value is an index into strArray, so with {"a","b","c"} the value "2"
					// becomes "c". An unparsable, null or out-of-range value becomes "", because
					// the catch takes every exception.
					int intElement = Integer.parseInt(intVec.get(i).toString());
					strVec.add(strArray[intElement]);
				}catch(Exception e){
					strVec.add("");
				}
			}
		}
		responseBody.put(columnName, strVec);
	}



	public static void transDateAndTimeData(Map responseBody, String colName) {

		// The column must exist, or oldVec.size() throws NullPointerException.
		Vector oldVec = (Vector)responseBody.get(colName);
		Vector newVec = new Vector(oldVec.size());

		StringBuffer transStr = new StringBuffer(30);
		for (int i = 0; i < oldVec.size(); i++) {

			transStr.append("");
			// A null entry adds the buffer's current text, which is empty because the buffer is
			// cleared after each converted row.
			if (oldVec.get(i) == null) {
				newVec.add(transStr.toString());
			} else {
				byte[] byteVal = (byte[])oldVec.get(i);
				// the first two bytes hold the year, high byte first
				int year1 = (byteVal[0] << 8 & 0xFF00);
				// Masking keeps the low byte unsigned, so bytes 0x07 and 0xE5 give 0x0700 + 0xE5 =
				// 2021.
				int year2 = (byteVal[1] & 0xFF);
				int year = year1 + year2;
				transStr.append(year);
				transStr.append("-");
				// Bytes 2 to 6 are appended as signed decimals with no zero padding, so 5 prints
				// as "5". Each value needs at least 7 bytes, or indexing throws.
				transStr.append(byteVal[2]);
				transStr.append("-");
				transStr.append(byteVal[3]);
				transStr.append(" ");
				transStr.append(byteVal[4]);
				transStr.append(":");
				transStr.append(byteVal[5]);
				transStr.append(":");
				transStr.append(byteVal[6]);
				newVec.add(transStr.toString());
				// Clears the buffer so the next row starts empty.
				transStr.setLength(0);
			}
		}
		responseBody.put(colName, newVec);
	}


	/**
	 * Check if the response completed successfully.
	 * @param responseBody	response body of agent
	 * @return	true if response completed successfully, otherwise false. 
	 * */
	public static boolean isCompletedOK(Map responseBody) {

		// Returns false only when both columns exist and the first RESULT value, trimmed, equals
		// "NOK". A missing column counts as success. An empty RESULT Vector makes get(0) throw.
		Vector resultV = (Vector)responseBody.get("RESULT");
		Vector reasonV = (Vector)responseBody.get("REASON");

		if (resultV != null && reasonV != null) {
			String resultStr = (String)resultV.get(0);
			if (resultStr.trim().equals("NOK")) {
				return false;
			}
		}
		return true;
	}
}
