/*
 * Writes a Swing TableModel to an Excel sheet through Apache POI HSSF: an optional merged title
 * row, condition lines ending with a save timestamp, a header row and one row per table row, with
 * an optional leading "No." column, per-column widths and alignment, and per-cell fill colors.
 * saveToFile and saveToWorkbook store their inputs in fields and call saveExcel, which runs
 * getHeaderInfo, saveTitleCondition and saveHeader before writing the data rows. The workbook,
 * styles and the running row index totalRow last for the life of the object, so a second export
 * appends below the first on the same sheet.
 */
package com.samsung.nms.ui.common.util;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.TableModel;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFPalette;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.hssf.util.Region;

public class SaveExcel {
    
    	String	m_savedName; 
	Vector				m_vCondition;
	TableModel			m_tModel;
	String				m_title;
	HashMap 			m_colorMapping;
	/**
	 * Width for each output column in POI width units. Index 0 is the "No." column when
	 * hasNumField is false, and a width of 0 drops that column from both the header and the data.
	 */
	short []    			m_columnWidth;
	/**
	 * True when the model already has a number column; false makes the export add a "No." column
	 * holding 1, 2, 3 and so on.
	 */
	boolean				hasNumField;
	boolean				isSuccess;
	
	private HSSFWorkbook wb;
	private HSSFSheet sheet1;
	private HSSFRow row;
	private HSSFCell cell;
	private HSSFFont fontTitle;
	private HSSFCellStyle styleTitle;
	private HSSFCellStyle styleNormalCenterWhite;
	private HSSFCellStyle styleNormalLeftWhite;
	private HSSFCellStyle styleNormalRightWhite;
	private HSSFCellStyle styleNotWhite;
	private HSSFPalette palette;
	
	/**
	 * Index of the last sheet row written; it starts at row 0, which the constructor creates, and
	 * carries over between exports.
	 */
	private int totalRow = 0;
	private int tableTotalRows;
	private int columnsCount;
	/**
	 * Index of the last visible output column, used as the right edge of every merged title,
	 * condition and spacer row.
	 */
	private int mergeSize;
	private int saveColNum = 0;
	/**
	 * Next palette slot to try for a custom color; it only moves forward.
	 */
	private short someUnusedColorIndex = 9;
	private String[] headerString;
	private Vector columnAlign;
        
	private Vector colorIndexVector = new Vector();
	/**
	 * Holds one style per Color, so each distinct color creates only one workbook style.
	 */
	private Hashtable cellStyleTable = new Hashtable();
	
    public SaveExcel()
    {
    	wb = new HSSFWorkbook();
		sheet1 = wb.createSheet("1");
		row = sheet1.createRow((short)totalRow);
		palette = wb.getCustomPalette();
		m_colorMapping	= new HashMap();
		// getHeaderInfo also uses this default as the fallback width when a size entry is not a
		// number.
		sheet1.setDefaultColumnWidth((short)6000);
		
		fontTitle = wb.createFont();
		fontTitle.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		
		styleTitle = wb.createCellStyle();
		setBorder(styleTitle);
		styleTitle.setBorderBottom(HSSFCellStyle.BORDER_MEDIUM);
		styleTitle.setBorderTop(HSSFCellStyle.BORDER_MEDIUM);
		styleTitle.setFillForegroundColor((short)31);
		styleTitle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
		styleTitle.setFont(fontTitle);
		
		styleNormalCenterWhite = wb.createCellStyle();
		styleNormalCenterWhite.setWrapText(true);
		styleNormalCenterWhite.setVerticalAlignment(HSSFCellStyle.VERTICAL_TOP);
		setBorder(styleNormalCenterWhite);

		styleNormalLeftWhite = wb.createCellStyle();
		styleNormalLeftWhite.setWrapText(true);
		// The left and right styles set their own alignment and, unlike the center style, are not
		// passed to setBorder, so they have no borders.
		styleNormalLeftWhite.setAlignment(HSSFCellStyle.ALIGN_LEFT);
		styleNormalLeftWhite.setVerticalAlignment(HSSFCellStyle.VERTICAL_TOP);

		styleNormalRightWhite = wb.createCellStyle();
		styleNormalRightWhite.setWrapText(true);
		styleNormalRightWhite.setAlignment(HSSFCellStyle.ALIGN_RIGHT);
		styleNormalRightWhite.setVerticalAlignment(HSSFCellStyle.VERTICAL_TOP);
		columnAlign = new Vector();
    }
    
    public void setAlign(String[] columnAlign)
    {
    	// Adds one style per recognized value, in order; any other string adds nothing, so later
    	// entries shift down, e.g. {"left", "bold", "right"} yields two styles and column 1 gets
    	// the right style.
    	for(int i = 0; i < columnAlign.length; i++)
    	{
    		if(columnAlign[i].equals("center"))
    		{
    			this.columnAlign.add(styleNormalCenterWhite);
    		}
    		else if(columnAlign[i].equals("left"))
    		{
    			this.columnAlign.add(styleNormalLeftWhite);
    		}
    		else if(columnAlign[i].equals("right"))
    		{
    			this.columnAlign.add(styleNormalRightWhite);
    		}
    	}
    }
	
	public boolean saveToFile(boolean hasNumField, TableModel tModel, Vector vCondition, String[] columnSize, String folder, String fileName, String title) {
		// Any exception while building or writing is printed and makes the result false. The other
		// overload differs only in taking the caller's color map instead of an empty one.
		isSuccess = true;
		this.hasNumField = hasNumField;
		
		try {
			this.m_tModel	= tModel;
			this.m_vCondition = vCondition;
			this.m_colorMapping = new HashMap();
			this.m_title	= title;
			this.m_savedName   = folder + "/" + fileName; 

			File file = new File(folder);
			if(!file.exists()){
				file.mkdirs();
			}
			printOut(saveExcel(columnSize));
		
		} catch(Exception e) {
			e.printStackTrace();
			isSuccess = false;
		}		
		return isSuccess;
	}

	public boolean saveToFile(boolean hasNumField, TableModel tModel, Vector vCondition, String[] columnSize, String folder, String fileName, String title, HashMap colorMapping) {
		isSuccess = true;
		this.hasNumField = hasNumField;
		
		try {
			this.m_tModel	= tModel;
			this.m_vCondition = vCondition;
			// Keys are model column indexes as strings, e.g. "2"; each value is a Vector with one
			// Color per table row, where null means the default style.
			this.m_colorMapping = colorMapping;
			this.m_title	= title;
			this.m_savedName   = folder + "/" + fileName; 

			File file = new File(folder);
			if(!file.exists()){
				file.mkdirs();
			}
			printOut(saveExcel(columnSize));
		
		} catch(Exception e) {
			e.printStackTrace();
			isSuccess = false;
		}		
		return isSuccess;
	}
	
	/**
	 * Builds the same workbook without writing it and passes exceptions to the caller; the folder
	 * is still created.
	 */
	public HSSFWorkbook saveToWorkbook(boolean hasNumField, TableModel tModel, Vector vCondition, String[] columnSize, String folder, String fileName, String title) throws Exception {
		this.hasNumField = hasNumField;
		this.m_tModel	= tModel;
		this.m_vCondition = vCondition;
		this.m_colorMapping = new HashMap();
		this.m_title	= title;
		this.m_savedName   = folder + "/" + fileName;
		
		File file = new File(folder);
		if (!file.exists()) {
			file.mkdirs();
		}
		
		return saveExcel(columnSize);
	}
	
	public void printOut(HSSFWorkbook wb) throws Exception    {  
		FileOutputStream fileOut = new FileOutputStream(m_savedName);
		try {
			wb.write(fileOut);
		} finally {
			fileOut.close();
		}
	}    
    public HSSFWorkbook saveExcel(String[] columnSize) throws Exception {
    	Object value;
    	String tableValue = "";
    	tableTotalRows = m_tModel.getRowCount();
    	columnsCount = m_tModel.getColumnCount();
    	
    	// header information save
		getHeaderInfo(columnSize);
		// title save
		saveTitleCondition();
		// Header save including No.
		saveHeader();
    	    	
    	for (int r = 0; r < tableTotalRows; r++) {
    		totalRow++;
    		saveColNum = 0;
    		row = sheet1.createRow(totalRow);
    		// Without a number column in the model, the first cell holds the 1-based row number as
    		// text, e.g. "1" for r = 0.
    		if(!hasNumField) {
    			cell = row.createCell((short) saveColNum);
    			cell.setEncoding(HSSFCell.ENCODING_UTF_16);
    			cell.setCellValue((r+1)+"");
    			cell.setCellStyle(styleNormalCenterWhite);
    			saveColNum++;
    		}
    		for (int c = 0; c < columnsCount; c++) {
    			// the width array has a leading "No." entry when the number column is added
    			int widthIndex = hasNumField ? c : c + 1;
    			// A zero width skips the model column, and saveColNum advances only for cells that
    			// are written, so the visible columns pack to the left.
    			if(m_columnWidth[widthIndex] != 0) {
    				value = m_tModel.getValueAt(r, c);
    				tableValue = (value != null) ? value.toString(): " ";
    				if(m_colorMapping.containsKey(c + "")) {
    					// The Color is taken by row index, so each mapped Vector needs an entry
    					// for every table row.
    					saveTableCell((short)saveColNum, (Color)((Vector)m_colorMapping.get(c+"")).get(r), tableValue);
    				} else {
    					cell = row.createCell((short) saveColNum);
    					cell.setEncoding(HSSFCell.ENCODING_UTF_16);
    					cell.setCellValue(tableValue);
						if(columnAlign.size() != 0)
						{
	    					// The alignment list is read by model column c, so once setAlign has
	    					// been used it must cover every model column index reached here.
	    					cell.setCellStyle((HSSFCellStyle)columnAlign.get(c));
						}
						else
						{
							cell.setCellStyle(styleNormalCenterWhite);
						}
    				}
	    			saveColNum++;
    			}
    		}
    	}
		// Clears the alignments so that they apply to this export only; setAlign must be called
		// again before the next export.
		columnAlign = new Vector();
    	return wb;
    }
    
	public void saveTitleCondition() throws Exception {		
		// A later export on this object starts on a new row below the earlier rows.
		if(totalRow > 0) {
			row = sheet1.createRow(++totalRow);
		}
		// With a title, cells 0 to mergeSize get the title style and merge into one, and the text
		// goes into cell 0.
		if(m_title != null && m_title.length() > 0) {
    		for(int a = 0; a <= mergeSize; a++) {
    			cell = row.createCell((short) a);
    			cell.setEncoding(HSSFCell.ENCODING_UTF_16);
    			cell.setCellStyle(styleTitle);
    		}
    		sheet1.addMergedRegion(new Region(totalRow, (short)0, totalRow, (short)mergeSize));
    		row.getCell((short) 0).setCellValue(m_title);    		
    	} else {
    		// Without a title the index steps back so the next increment reuses this row; on a
    		// fresh object totalRow becomes -1, and the blank or condition row lands on row 0.
    		totalRow--;
    	}
		
		// Example with a title and one condition line on a fresh object: row 0 title, row 1 blank,
		// row 2 the condition, row 3 the timestamp, row 4 blank, then the header on row 5 and data
		// from row 6.
		if (m_vCondition.size() > 0) {
			totalRow++;
			row = sheet1.createRow((short)totalRow);
			row.createCell((short) 0).setCellValue("");
    		sheet1.addMergedRegion(new Region(totalRow, (short)0, totalRow, (short)mergeSize));
			Date date = new Date();
			SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// The timestamp line is appended to the caller's own Vector before the loop, so it is
			// printed as the last condition line.
			m_vCondition.add("Saved at "+time.format(date));

			for (int a = 0; a < m_vCondition.size(); a++) {
				totalRow++;
				row = sheet1.createRow((short)totalRow);
				for(int b = 0; b <= mergeSize; b++) {
					cell = row.createCell((short) b);
					cell.setEncoding(HSSFCell.ENCODING_UTF_16);
					cell.setCellStyle(styleNormalCenterWhite);
				}				
				sheet1.addMergedRegion(new Region(totalRow, (short)0, totalRow, (short)mergeSize));
				row.getCell((short) 0).setCellValue(m_vCondition.elementAt(a).toString());
			}	
    	}
		totalRow++;
		row = sheet1.createRow((short)totalRow);
		sheet1.addMergedRegion(new Region(totalRow, (short)0, totalRow, (short)mergeSize));
		row.createCell((short) 0).setCellValue("");
    }
    
    public void getHeaderInfo(String[] columnSize) throws Exception {
		short temp=0;
		if(hasNumField){
    		headerString = new String [columnsCount];
			m_columnWidth = new short [columnsCount];
			mergeSize = 0;
			for (int a = 0; a < columnsCount; a++) {
				try{
					// Each size is multiplied by 50, e.g. "100" gives 5000. A non-numeric or null
					// entry takes the sheet default, while an array shorter than the column count
					// throws.
					temp = (short)(Short.parseShort(columnSize[a]) *50);
				}catch(NumberFormatException e){
					temp = sheet1.getDefaultColumnWidth();
				}
				m_columnWidth[a] = temp;
				headerString[a] = m_tModel.getColumnName(a).toString();
				if(m_columnWidth[a] != 0)
				{
					mergeSize++;
				}
			}
    		// mergeSize counts the visible columns, and this decrement turns the count into the
    		// last column index, e.g. 3 visible columns give 2.
    		mergeSize--;
		} else {
			headerString = new String [columnsCount+1];
			m_columnWidth = new short [columnsCount+1];
			// The added "No." column is always visible, so the count starts at 1. For example, 3
			// model columns with one width of 0 give 1 + 2 - 1 = 2, which merges columns 0 to 2.
			m_columnWidth[0] = 1600;
			headerString[0] ="No.";				
			mergeSize = 1;
			for (int a = 0; a < columnsCount; a++) {
				try{
					temp = (short)(Short.parseShort(columnSize[a]) *50);
				}catch(NumberFormatException e){
					temp = sheet1.getDefaultColumnWidth();
				}
				m_columnWidth[a+1] = temp;
				headerString[a+1] = m_tModel.getColumnName(a).toString();
				if(m_columnWidth[a+1] != 0)
				{
					mergeSize++;
				}
			}
    		mergeSize--;
		}			
    }
    
    public void saveHeader() throws Exception {		
		totalRow++;
		saveColNum = 0;
		row = sheet1.createRow((short)totalRow);
		for (int a = 0; a < headerString.length; a++) {
			// Only columns with a nonzero width get a header cell, and each one sets the sheet
			// width at its packed position, matching the data loop.
			if(m_columnWidth[a] != 0) {
				cell = row.createCell((short) saveColNum);
				cell.setEncoding(HSSFCell.ENCODING_UTF_16);
				cell.setCellValue(headerString[a]);
				cell.setCellStyle(styleTitle);
				sheet1.setColumnWidth((short)saveColNum, m_columnWidth[a]);
				saveColNum++;
			}
		}
    }

    public void saveTableCell(int cellNum, Color color, String cellValue) throws Exception {
		if(color != null) {		
			// A new style is made only for a Color not seen before; its palette index is recorded
			// so that getColorIndex skips that slot later.
			if(cellStyleTable.containsKey(color)) {
				styleNotWhite = (HSSFCellStyle) cellStyleTable.get(color);
			} else {
				styleNotWhite = wb.createCellStyle();
				styleNotWhite.setWrapText(true);
				styleNotWhite.setVerticalAlignment(HSSFCellStyle.VERTICAL_TOP);
				styleNotWhite.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
				styleNotWhite.setFillForegroundColor(getColorIndex(color));
				setBorder(styleNotWhite);
				colorIndexVector.add(Short.toString(styleNotWhite.getFillForegroundColor()));
				cellStyleTable.put(color, styleNotWhite);
			}
		} else {
			// A null Color falls back to the shared centered white style.
			styleNotWhite = styleNormalCenterWhite;
		}

		cell = row.createCell((short) cellNum);
		cell.setEncoding(HSSFCell.ENCODING_UTF_16);
		cell.setCellValue(cellValue);
		cell.setCellStyle(styleNotWhite);
    }

    public void setBorder(HSSFCellStyle cellStyle) {
		// Besides the thin borders, this also centers the text, so every style passed here ends up
		// centered.
		cellStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		cellStyle.setBorderBottom(HSSFCellStyle.BORDER_THIN);
		cellStyle.setBottomBorderColor((short)22);
		cellStyle.setBorderLeft(HSSFCellStyle.BORDER_THIN);
		cellStyle.setLeftBorderColor((short)22);
		cellStyle.setBorderRight(HSSFCellStyle.BORDER_THIN);
		cellStyle.setRightBorderColor((short)22);
		cellStyle.setBorderTop(HSSFCellStyle.BORDER_THIN);
		cellStyle.setTopBorderColor((short)22);
    }
    // puts the color into a palette slot not used by earlier styles when the palette has no match
    public short getColorIndex(Color color) {
		if(palette.findColor((byte)color.getRed(), (byte)color.getGreen(), (byte)color.getBlue()) == null) {
			// Slots 22 and 31 hold the border grey and the title blue, so they are skipped too.
			while(colorIndexVector.contains(Short.toString(someUnusedColorIndex)) || someUnusedColorIndex == 22 || someUnusedColorIndex == 31) {
				someUnusedColorIndex++;					
			}
			palette.setColorAtIndex(someUnusedColorIndex, (byte)color.getRed(), (byte)color.getGreen(), (byte)color.getBlue());
		}
		// This second lookup finds either the existing entry or the slot just written; once no
		// slot is left, the most similar palette color is used.
		HSSFColor found = palette.findColor((byte)color.getRed(), (byte)color.getGreen(), (byte)color.getBlue());
		if(found == null) {
			found = palette.findSimilarColor((byte)color.getRed(), (byte)color.getGreen(), (byte)color.getBlue());
		}
		return found.getIndex();
    }
}
