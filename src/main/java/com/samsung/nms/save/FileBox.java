/*
 * Saves text and JTable contents to files picked in a Swing save dialog, and reads a picked file
 * back as one string. The dialog-based save methods, except createFileSaveData, follow one path.
 * They open a JFileChooser in the working directory and return CANCEL unless the dialog is
 * approved. They build the final name with addToFileExtName from the current filter's FileInfo
 * extension, and ask replaceFile before overwriting. Then they write and return SUCCESS, or FAIL
 * when an exception is caught. Table exports write a title and a tab-separated header from
 * getTableColumnHeader, then one CRLF-terminated line per model row, in model column order.
 */
package com.samsung.nms.save;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.HashMap;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class FileBox {
	
	/**
	 * Status codes returned by the int-valued methods: FAIL after a caught exception, SUCCESS once
	 * the file is written and closed, CANCEL when the dialog or the overwrite prompt is declined.
	 */
	public final static int FAIL = 0;
	public final static int SUCCESS = 1;
	public final static int CANCEL = 2;
	/**
	 * Prompt text and dialog title shared by both replaceFile overloads.
	 */
	public static final String MSG_FILE_SAVE_MODE = "File exists. Do you want to replace?";
	public static final String FILE_SAVE = "File Save";	
	
	/**
	 * Appends a dot and the lower-case extension only when neither the upper- nor lower-case form
	 * appears anywhere in the name, since the match is not tied to the end. With extension "txt",
	 * "report" becomes "report.txt" while "txtlog" is left unchanged.
	 */
	protected static String addToFileExtName(String strFileName, String strFileExt) {
		if((-1 == strFileName.indexOf(strFileExt.toUpperCase()))	 &&
				(-1 == strFileName.indexOf(strFileExt.toLowerCase()))) {
			strFileName = strFileName + "." + strFileExt.toLowerCase();
		}
		return strFileName;
	}
	
	/**
	 * Writes strData to the given path without a dialog, appending when bAppend is true and
	 * truncating otherwise; on failure it prints the exception message and returns FAIL.
	 */
	public static int saveDataToFile(String strData, String strFileName, boolean bAppend) {
		BufferedWriter bw = null;
		try {
			// FileWriter encodes with the platform default charset.
			bw = new BufferedWriter(new FileWriter(strFileName, bAppend));
			bw.write(strData,0,strData.length());
			bw.flush();
			bw.close();
			return SUCCESS;
		}
		catch (Exception e) {
			// Closes the writer only if it was opened before the failure; an error from this close
			// is ignored so FAIL is still returned.
			try { if (bw != null) bw.close(); } catch (Exception e2) { }
			System.out.println("File Save Error: " + e.getMessage());
			return FAIL;
		}
	}

	/**
	 * Like openFileSaveData but honours bAppend, writes into an existing file without asking,
	 * returns nothing and reports failures only on standard output.
	 */
	public static void createFileSaveData(JFrame main, String strData, boolean bAppend) {
		BufferedWriter bw = null;
		try {
			JFileChooser fc = new JFileChooser();
			fc.setFileFilter(new FileFilterTxt());
			// The later call leaves the Xls filter as the current one, so its extension is used
			// unless the user selects another filter in the dialog.
			fc.setFileFilter(new FileFilterXls());
			fc.setCurrentDirectory(new File("."));
			// 0 is JFileChooser.APPROVE_OPTION; any other result, such as cancel or closing the
			// dialog, returns before anything is written.
			if(0 != fc.showSaveDialog (main)) return;
			
			File selFile = fc.getSelectedFile();
			// The current filter must implement FileInfo; otherwise the cast throws and the catch
			// below prints the error.
			FileInfo info = (FileInfo)fc.getFileFilter();
			bw = new BufferedWriter(new FileWriter(
					FileBox.addToFileExtName(selFile.toString(), info.getExtension()), bAppend));
				
			bw.write(strData,0,strData.length());
			bw.flush();
			bw.close();
			
		} catch (Exception e) {
			try { if (bw != null) bw.close(); } catch (Exception e2) { }
			System.out.println("File Creation Error: " + e.getMessage());
		}
	}
	
	/**
	 * Returns the whole file with every line, the last included, ending in CRLF whatever endings
	 * it had; an empty file gives an empty string, while a cancelled dialog or a read error gives
	 * null.
	 */
	public static String openFileToRead(JFrame main) {
		String strFileExt = "txt";
		String strFileDesc = "*.txt (Excel & TextPad compatible files)";		
		String strData = "";
		
		try {
			JFileChooser fc = new JFileChooser();
			fc.setFileFilter(new FileFilterDefault(strFileExt, strFileDesc));
			fc.setCurrentDirectory(new File(".")); 
			if(0 != fc.showOpenDialog (main)) return null;

			File file = fc.getSelectedFile();
			
			BufferedReader br = new BufferedReader(new FileReader(file));
			String strLine = "";
			while((strLine = br.readLine()) != null) {
				strData = strData + strLine + "\r\n";
			}
			br.close();
			return strData;
			
		} catch (Exception e) {
			System.out.println("File Read Error: " + e.getMessage());
			return null;
		}
	}
	
	/**
	 * Writes strData to a chosen file, replacing its contents once any overwrite is confirmed.
	 */
	public static int openFileSaveData(JFrame main, String strData){
		BufferedWriter bw = null;
		try {
			JFileChooser fc = new JFileChooser();
			fc.setFileFilter(new FileFilterTxt());
			fc.setFileFilter(new FileFilterXls());
			fc.setCurrentDirectory(new File(".")); 
			if(0 != fc.showSaveDialog (main)) {
				return CANCEL;
			}
			
			File selFile = fc.getSelectedFile();
			
			// The existence check uses the name with the extension already appended, the same name
			// the writer opens below, so the prompt concerns the file that will actually be
			// replaced.
			if(!replaceFile(main, new File(FileBox.addToFileExtName(selFile.toString(), ((FileInfo)fc.getFileFilter()).getExtension())))) {	// saveMsg
				return CANCEL;
			}
				
			FileInfo info = (FileInfo)fc.getFileFilter();
			bw = new BufferedWriter(new FileWriter(
					FileBox.addToFileExtName(selFile.toString(), info.getExtension()), false));
				
			bw.write(strData,0,strData.length());
			bw.flush();
			bw.close();
			return SUCCESS;
		}
		catch (Exception e) {
			try { if (bw != null) bw.close(); } catch (Exception e2) { }
			return FAIL;
		}
	}
	
	/**
	 * Builds one tab-terminated header line in model column order so each name sits above the
	 * model values the exports write; columns A and B give "A\tB\t", with a trailing tab.
	 */
	protected static String getTableColumnHeader(JTable table) {
		TableModel tableModel = table.getModel();
		String strTemp = "==========";
		String strSep = "";
		String strHeader = "";
		TableColumn column;
		
		int nLen = tableModel.getColumnCount();
		for(int i = 0; i < nLen; i++) {
			// Model order, as the rows are written; a hidden column (no view index) takes its model name.
			column = table.convertColumnIndexToView(i) < 0 ? null : table.getColumnModel().getColumn(table.convertColumnIndexToView(i));
			strHeader = strHeader + (column == null ? tableModel.getColumnName(i) : column.getHeaderValue().toString()) + "\t";
			strSep = strSep + strTemp;
		}
		return strHeader;
		
	}
	
	/**
	 * Exports one table: the title between blank lines, the header, then one line per non-blank
	 * row.
	 */
	public static int openFileSave(JFrame main, JTable table, String strTitle, String strFileExt, String strFileDesc) {

		BufferedWriter bw = null;
		try {
			TableModel model = table.getModel();
					
			JFileChooser fc = new JFileChooser();		
			fc.setFileFilter(new FileFilterTxt());
			fc.setFileFilter(new FileFilterXls());
			fc.setCurrentDirectory(new File("."));
			if(0 != fc.showSaveDialog (main)) {
				return CANCEL;
			}
			
			File selFile = fc.getSelectedFile();
			if(!replaceFile(main, new File(FileBox.addToFileExtName(selFile.toString(), ((FileInfo)fc.getFileFilter()).getExtension())))) {	// saveMsg
				return CANCEL;
			}
				
			FileInfo info = (FileInfo)fc.getFileFilter();
			bw = new BufferedWriter(new FileWriter(
					FileBox.addToFileExtName(selFile.toString(), info.getExtension()), false));
		
			String strHeader = "\r\n" + strTitle + "\r\n\r\n" + getTableColumnHeader(table) + "\r\n";

			bw.write(strHeader,0,strHeader.length());
			
			int nRow = model.getRowCount();
			int nCol = model.getColumnCount();
			
			for(int i=0; i < nRow; i++) {
				// A row whose first model column is null or empty is skipped entirely, so blank
				// padding rows are not exported.
				Object value = model.getValueAt(i, 0);
				if(value == null || value.toString().equals("")) {
					continue;
				}
				String strRow = "";
				for(int j=0; j < nCol; j++) {
					String strCol = "";
					
					Object obj = model.getValueAt(i,j);
					if(obj != null) {
						strCol = obj.toString();
					}
					
					// Null or empty cells become "---" so every line keeps the same number of
					// tab-separated fields; the last field gets no trailing tab, so values x,
					// null, z give "x\t---\tz".
					if(strCol.equals("")) {
						strCol = "---";
					}
					
					if(j == (nCol-1)) 
						strRow = strRow + strCol;
					else
						strRow = strRow + strCol + "\t";
					
				}
				strRow = strRow + "\r\n";
				bw.write(strRow,0,strRow.length());
			}			
			bw.flush();
			bw.close();
			return SUCCESS;
		}
		catch (Exception e) {
			try { if (bw != null) bw.close(); } catch (Exception e2) { }
			e.printStackTrace();
			return FAIL;
		}
	}
	
	
	/**
	 * Same export as the JFrame overload, preceded by the query conditions held in conditionMap,
	 * and usable with any parent Component.
	 */
	public static int openFileSave(Component component, JTable table, String strTitle, String strFileExt, String strFileDesc, HashMap conditionMap) {

		BufferedWriter bw = null;
		try {
			TableModel model = table.getModel();
					
			JFileChooser fc = new JFileChooser();		
			fc.setFileFilter(new FileFilterTxt());
			fc.setFileFilter(new FileFilterXls());
			fc.setCurrentDirectory(new File("."));
			if(0 != fc.showSaveDialog (component)) {
				return CANCEL;
			}
			
			File selFile = fc.getSelectedFile();
			if(!replaceFile(component, new File(FileBox.addToFileExtName(selFile.toString(), ((FileInfo)fc.getFileFilter()).getExtension())))) {	// saveMsg
				return CANCEL;
			}
				
			FileInfo info = (FileInfo)fc.getFileFilter();
			bw = new BufferedWriter(new FileWriter(
					FileBox.addToFileExtName(selFile.toString(), info.getExtension()), false));
			
			// 조회 조건도 기록
			
			String target = (String)conditionMap.get("TARGET");
			// Each lookup is cast to String, so a non-String value or a null conditionMap throws,
			// and FAIL is returned after the file has already been opened.
			String item = (String)conditionMap.get("ITEM");
			String fromTime = (String)conditionMap.get("START_TIME");
			String toTime = (String)conditionMap.get("END_TIME");
			
			String condition = "";
			
			// Each condition line is written only when its value is present; Time needs both ends,
			// so start 10:00 and end 11:00 give "Time\t10:00~11:00" followed by a blank line.
			if(target != null) {
				condition = condition + "Target\t" + target + "\r\n";
			}
			if(item != null) {
				condition = condition + "Item\t" + item + "\r\n";
			}
			if(fromTime != null && toTime != null) {
				condition = condition + "Time\t" + fromTime + "~" + toTime + "\r\n\r\n";
			}
			
			// The conditions come before the title block, whose leading CRLF adds one more blank
			// line after them.
			bw.write(condition,0,condition.length());
			
		
			String strHeader = "\r\n" + strTitle + "\r\n\r\n" + getTableColumnHeader(table) + "\r\n";

			bw.write(strHeader,0,strHeader.length());
			
			
			int nRow = model.getRowCount();
			int nCol = model.getColumnCount();
			
			for(int i=0; i < nRow; i++) {
				Object value = model.getValueAt(i, 0);
				if(value == null || value.toString().equals("")) {
					continue;
				}
				String strRow = "";
				for(int j=0; j < nCol; j++) {
					String strCol = "";
					
					Object obj = model.getValueAt(i,j);
					if(obj != null) {
						strCol = obj.toString();
					}
					
					if(strCol.equals("")) {
						strCol = "---";
					}
					
					if(j == (nCol-1)) 
						strRow = strRow + strCol;
					else
						strRow = strRow + strCol + "\t";
					
				}
				strRow = strRow + "\r\n";
				bw.write(strRow,0,strRow.length());
			}			
			bw.flush();
			bw.close();
			return SUCCESS;
		}
		catch (Exception e) {
			try { if (bw != null) bw.close(); } catch (Exception e2) { }
			
			System.out.println("File Save Exception !");
			e.printStackTrace();
			return FAIL;
		}
	}
	
	
	/**
	 * Exports two tables into one file, each with its own title, header and rows, filtered and
	 * filled with "---" as in openFileSave.
	 */
	public static int openFileSaveDouble(JFrame main, JTable table1, String strTitle1, JTable table2, String strTitle2) {
		
		BufferedWriter bw = null;
		try {
			JFileChooser fc = new JFileChooser();
			fc.setFileFilter(new FileFilterTxt());
			fc.setFileFilter(new FileFilterXls());
			fc.setCurrentDirectory(new File("."));
			if(0 != fc.showSaveDialog (main)) {
				return CANCEL;
			}
			
			File selFile = fc.getSelectedFile();
			if(!replaceFile(main, new File(FileBox.addToFileExtName(selFile.toString(), ((FileInfo)fc.getFileFilter()).getExtension()))))
				return CANCEL;
				
			FileInfo info = (FileInfo)fc.getFileFilter();
			bw = new BufferedWriter( new FileWriter(
					FileBox.addToFileExtName(selFile.toString(), info.getExtension()), false));
			
			
			TableModel model = table1.getModel();

			String strHeader = "\r\n" + strTitle1 + "\r\n\r\n" + getTableColumnHeader(table1) + "\r\n";
			
			bw.write(strHeader,0,strHeader.length());
			
			int nRow = model.getRowCount();
			int nCol = model.getColumnCount();
			
			for(int i=0; i < nRow; i++) {
				Object value = model.getValueAt(i, 0);
				if(value == null || value.toString().equals("")) {
					continue;
				}
				String strRow = "";
				for(int j=0; j < nCol; j++) {
					String strCol = "";
					
					Object obj = model.getValueAt(i,j);
					if(obj != null) {
						strCol = obj.toString();
					}
					
					if(strCol.equals("")) {
						strCol = "---";
					}					
					
					if(j == (nCol-1)) 
						strRow = strRow + strCol;
					else
						strRow = strRow + strCol + "\t";
					
				}
				strRow = strRow + "\r\n";
				bw.write(strRow,0,strRow.length());
			}
						
			model = table2.getModel();
			// The three leading CRLFs leave three blank lines between the first table's last row
			// and the second title.
			strHeader = "\r\n\r\n\r\n" + strTitle2 + "\r\n\r\n" + getTableColumnHeader(table2) + "\r\n";

			bw.write(strHeader,0,strHeader.length());
			
			nRow = model.getRowCount();
			nCol = model.getColumnCount();
			
			for(int i=0; i < nRow; i++) {
				Object value = model.getValueAt(i, 0);
				if(value == null || value.toString().equals(""))
					continue;
				
				String strRow = "";
				for(int j=0; j < nCol; j++) {
					Object obj = model.getValueAt(i, j);
					String strCol = (obj != null) ? obj.toString() : "";
					if(strCol.equals(""))
						strCol = "---";
					if(j == (nCol-1)) 
						strRow = strRow + strCol;
					else
						strRow = strRow + strCol + "\t";
				}
				strRow = strRow + "\r\n";
				bw.write(strRow,0,strRow.length());
			}				
			bw.flush();
			
			bw.close();
			return SUCCESS;
		}
		catch (Exception e) {
try { if (bw != null) bw.close(); } catch (Exception e2) { }

			return FAIL;
		}
	}
	
	/**
	 * Exports a table whose cells may hold CRLF-separated lines: each cell's first line goes on
	 * the row's own line, and if any cell was split, two extra lines follow with the later lines.
	 */
	public static int openFileSaveMulti(JFrame main, JTable table, String strTitle, String strFileExt, String strFileDesc) {
		BufferedWriter bw = null;
		try {
			TableModel model = table.getModel();
			
			JFileChooser fc = new JFileChooser();
			fc.setFileFilter(new FileFilterTxt());
			fc.setFileFilter(new FileFilterXls());
			fc.setCurrentDirectory(new File("."));
			if(0 != fc.showSaveDialog (main))
				return CANCEL;
			
			File selFile = fc.getSelectedFile();
			if(!replaceFile(main, new File(FileBox.addToFileExtName(selFile.toString(), ((FileInfo)fc.getFileFilter()).getExtension()))))	
				return CANCEL;
				
			FileInfo info = (FileInfo)fc.getFileFilter();
			bw = new BufferedWriter(new FileWriter( 
					FileBox.addToFileExtName(selFile.toString(), info.getExtension()), false));
					

			
			String strHeader = "\r\n" + strTitle + "\r\n\r\n" + getTableColumnHeader(table) + "\r\n";
			bw.write(strHeader,0,strHeader.length());
			
			int nRow = model.getRowCount();
			int nCol = model.getColumnCount();
			
			for(int i=0; i < nRow; i++) {
				Object value = model.getValueAt(i, 0);
				if(value == null || value.toString().equals(""))
					continue;
				
				String strRow = "";
				boolean bMulti = false;
				
				int pos = -1;
				for(int j=0; j < nCol; j++) {
					String strCol = "";
					
					Object obj = model.getValueAt(i,j);
					if(obj != null)
						strCol = obj.toString();
					
					pos = strCol.indexOf("\r\n");
					// pos > 0 means a break after at least one character, so the first line is
					// never empty and needs no "---"; a cell that starts with CRLF is written
					// unsplit.
					if(pos > 0) {
						bMulti = true;
						strCol = strCol.substring(0,pos);
					}
					else if(strCol.equals(""))
						strCol = "---";
						
					
					if(j == (nCol-1)) 
						strRow = strRow + strCol;
					else
						strRow = strRow + strCol + "\t";
					
				}
				strRow = strRow + "\r\n";
				bw.write(strRow,0,strRow.length());
				
				// a multi-line cell holds three lines; write the second and third as extra rows
				if(bMulti) {
					// Exactly two extra lines follow a split row: k = 0 carries each cell's second
					// line and k = 1 its third. Cells without a break get a single space rather
					// than "---", so the extra lines read as continuations.
					for(int k=0; k < 2; k++) {
						strRow = "";
						for(int j=0; j < nCol; j++) {
							String strCol = "";
							Object obj = model.getValueAt(i,j);
							if(obj != null)
								strCol = obj.toString();
							pos = strCol.indexOf("\r\n");
							if(pos > 0) {
								if(k == 0) {
									// Second line: up to the second CRLF, or the rest of the cell
									// when it holds only two lines.
									strCol = strCol.substring(pos+2);
									pos = strCol.indexOf("\r\n");
									strCol = (pos >= 0) ? strCol.substring(0,pos) : strCol;
								}
								else if(k == 1) {
									// Third line: everything after the second CRLF, including any
									// later lines, or a single space for a two-line cell. For
									// "a\r\nb\r\nc" the three output lines carry a, b and c.
									strCol = strCol.substring(pos+2);
									pos = strCol.indexOf("\r\n");
									strCol = (pos >= 0) ? strCol.substring(pos+2) : " ";
								}
							}
							else
								strCol = " ";
							
							if(j == (nCol-1)) 
								strRow = strRow + strCol;
							else
								strRow = strRow + strCol + "\t";
						}
						strRow = strRow + "\r\n";
						bw.write(strRow,0,strRow.length());
					}
				}
			}				
			bw.flush();
			bw.close();
			return SUCCESS;
		}
		catch (Exception e) {
			try { if (bw != null) bw.close(); } catch (Exception e2) { }
			return FAIL;
		}	
	}
	
	/**
	 * Writes what the cell renderers display rather than raw model values. Text is taken from a
	 * JLabel, JComboBox or JCheckBox renderer (its checked state when it has no text), and other
	 * renderers fall back to the model value.
	 */
	public static int openFileSaveRenderer(JFrame main, JTable table, String strTitle, String strFileExt, String strFileDesc) {

		
		BufferedWriter bw = null;
		try {
			TableModel model = table.getModel();
					
			JFileChooser fc = new JFileChooser();
			fc.setFileFilter(new FileFilterTxt());
			fc.setFileFilter(new FileFilterXls());
			fc.setCurrentDirectory(new File("."));
			if(0 != fc.showSaveDialog (main))
				return CANCEL;
			
			File selFile = fc.getSelectedFile();
			if(!replaceFile(main, new File(FileBox.addToFileExtName(selFile.toString(), ((FileInfo)fc.getFileFilter()).getExtension()))))
				return CANCEL;
				
			FileInfo info = (FileInfo)fc.getFileFilter();
			bw = new BufferedWriter(new FileWriter( 
					FileBox.addToFileExtName(selFile.toString(), info.getExtension()), false));
						
			String strHeader = "\r\n" + strTitle + "\r\n\r\n" + getTableColumnHeader(table) + "\r\n";
			bw.write(strHeader,0,strHeader.length());
			
			int nRow = model.getRowCount();
			int nCol = model.getColumnCount();
			
			for(int i=0; i < nRow; i++) {
				Object value = model.getValueAt(i, 0);
				if(value == null || value.toString().equals(""))
					continue;
				
				String strRow = "";

				TableCellRenderer renderer = null;
				
				for(int j=0; j < nCol; j++) {
					String strCol = "";
					
					// A hidden column has no renderer in the view; its model value is written.
					renderer = table.convertColumnIndexToView(j) < 0 ? null : table.getCellRenderer(table.convertRowIndexToView(i), table.convertColumnIndexToView(j));
					
					// isSelected and hasFocus are false so each cell renders as unselected, using
					// view indexes because renderers work in view coordinates. A renderer may
					// return the same component for every cell, so its value is read before the
					// next cell is rendered.
					Component com1 = renderer == null ? null : renderer.getTableCellRendererComponent( table, model.getValueAt(i,j), false, false, table.convertRowIndexToView(i), table.convertColumnIndexToView(j) );
					Object obj;
					// A JCheckBox without label text contributes its Boolean state, written as
					// "true" or "false".
					if( com1 instanceof JLabel ) 
						obj = ((JLabel)com1).getText();
					else if( com1 instanceof JComboBox )
						obj = ((JComboBox)com1).getSelectedItem();
					else if( com1 instanceof JCheckBox )
						obj = ((JCheckBox)com1).getText().equals("") ? (Object)Boolean.valueOf(((JCheckBox)com1).isSelected()) : ((JCheckBox)com1).getText();
					else
						obj = model.getValueAt(i,j);

					if(obj != null)
						strCol = obj.toString();
					
					if(strCol.equals("")) 
						strCol = "---";
					
					if(j == (nCol-1)) 
						strRow = strRow + strCol;
					else
						strRow = strRow + strCol + "\t";
					
				}
				
				strRow = strRow + "\r\n";
				bw.write(strRow,0,strRow.length());
			}				
			bw.flush();
			bw.close();
			return SUCCESS;
			
		} catch (Exception e) {
			try { if (bw != null) bw.close(); } catch (Exception e2) { }
			return FAIL;
		}		
	}
	
	/**
	 * Returns true when the file does not exist or the user answers Yes; No or closing the prompt
	 * returns false, which every caller turns into CANCEL.
	 */
	public static boolean replaceFile(JFrame frame, File file) {
		if(file.exists()) {
			 int res = JOptionPane.showConfirmDialog(frame,
					 	MSG_FILE_SAVE_MODE,
					 	FILE_SAVE,
	                	JOptionPane.YES_NO_OPTION);
			 if(JOptionPane.YES_OPTION == res) {
				 return true;
			 }
			 else
				 return false;
		}
		else
			return true;			
	}
	
	/**
	 * Overload for parents that are not a JFrame; a JFrame argument binds to the overload above as
	 * the more specific match, and both behave the same.
	 */
	public static boolean replaceFile(Component component, File file) {
		if(file.exists()) {
			 int res = JOptionPane.showConfirmDialog(component,
					 	MSG_FILE_SAVE_MODE,
					 	FILE_SAVE,
	                	JOptionPane.YES_NO_OPTION);
			 if(JOptionPane.YES_OPTION == res) {
				 return true;
			 }
			 else
				 return false;
		}
		else
			return true;			
	}
}
