/*
 * Writes text and Swing table contents to text files chosen through a save dialog, and reads a
 * chosen text file back into a string. Each table export takes the same path: show a JFileChooser
 * with a text filter, take the extension from the active filter (which must implement SvFileInfo),
 * add it to the chosen name when absent, ask before replacing an existing file, then write a title
 * block, the header from getTableColumnHeader and one tab-separated CRLF line per row. The
 * int-returning methods report SUCCESS, FAIL or CANCEL, and no state is kept between calls.
 */
package com.samsung.nms.ui.common.lib.save;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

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
     * Result codes of the save methods; saveDataToFile returns the same values through the
     * literals 1 and 0.
     */
    public static final int FAIL = 0;
    public static final int SUCCESS = 1;
	public static final int CANCEL = 2;

	
	/**
	 * Text and title of the overwrite confirmation shown by both replaceFile overloads.
	 */
	public static final String MSG_FILE_SAVE_MODE = "File exists. Do you want to replace?";
    public static final String FILE_SAVE = "File Save";
	
	
	/**
	 * Adds "." plus the lower-cased extension only when the extension text appears nowhere in the
	 * name in all-upper or all-lower case, so "data" with "TXT" becomes "data.txt" while
	 * "data.TXT" is returned unchanged.
	 */
	protected static String addToFileExtName(String strFileName, String strFileExt) {
    	
		if (strFileName.indexOf(strFileExt.toUpperCase()) == -1 && strFileName.indexOf(strFileExt.toLowerCase()) == -1){
			strFileName = strFileName + "." + strFileExt.toLowerCase();
		}
		
		return strFileName;
	}
	
	
    /**
     * Writes strData to the given path with no dialog, appending when bAppend is true and
     * otherwise replacing the contents; returns 1 on success and 0 after printing the exception
     * message, which includes a null strData failing inside the try.
     */
    public static int saveDataToFile(String strData, String strFileName, boolean bAppend) {
    	BufferedWriter bw = null;
    	try {
    		// Create file 
	        bw = new BufferedWriter(new FileWriter(strFileName, bAppend));
	        bw.write(strData, 0, strData.length());
	        bw.flush();
	        
	        //Close the output stream
	        bw.close();
	        return 1;

		} catch (Exception e) {
			// Closes the writer if it was opened; errors on close are swallowed so that the first
			// failure is the one printed.
			try { if (bw != null) bw.close(); } catch (Exception e2) { }
			System.out.println("File Save Error: " + e.getMessage());
			return 0;
		}
    }

    
    /**
     * Lets the user pick a target and writes strData there, appending when bAppend is true; unlike
     * the openFileSave methods it asks nothing before touching an existing file and reports no
     * outcome, since cancelling just returns and errors are only printed.
     */
    public static void createFileSaveData(JFrame main, String strData, boolean bAppend) {
    	BufferedWriter bw = null;
    	try {
	        JFileChooser fc = new JFileChooser();
	    	
			fc.setFileFilter(new SvFileFilterTxt());
			fc.setCurrentDirectory(new File("."));

			if (JFileChooser.APPROVE_OPTION != fc.showSaveDialog(main))
				return	;

			File selFile = fc.getSelectedFile(); 	
			// The active filter supplies the extension; a filter that does not implement
			// SvFileInfo makes this cast throw, which the catch below handles.
			SvFileInfo info = (SvFileInfo) fc.getFileFilter();
	    	
	    	// Create file 
	        bw = new BufferedWriter(new FileWriter(addToFileExtName(selFile.toString(), info.getExtension()), bAppend));
	        bw.write(strData, 0, strData.length());
	        bw.flush();
	        
	        //Close the output stream
	        bw.close();
		} catch (Exception e) {
			try { if (bw != null) bw.close(); } catch (Exception e2) { }
			System.out.println("File Creation Error: " + e.getMessage());
		}
    }

    
   /**
    * Returns the whole chosen file as one string, "" for an empty file, and null when the dialog
    * is cancelled or reading fails.
    */
   public static String openFileToRead(JFrame main) {

    	String strFileExt = "txt";
		String strFileDesc = "*.txt (Excel & TextPad compatible files)";
		String strData = "";

        try {
        	JFileChooser fc = new JFileChooser();
        	
    		fc.setFileFilter(new SvFileFilter(strFileExt, strFileDesc));
    		fc.setCurrentDirectory(new File("."));

    		if (JFileChooser.APPROVE_OPTION !=fc.showOpenDialog(main)){
    			return	null;
    		}
    		
			File file = fc.getSelectedFile();
			
	        // Open the input streams
	        BufferedReader br = new BufferedReader(new FileReader(file));
	        
	        // Read the file
            String strLine = "";
            // readLine strips each terminator, so "\r\n" is re-added after every line including
            // the last: a file holding "a\nb" comes back as "a\r\nb\r\n".
            while ((strLine = br.readLine()) != null) {
            	strData += strLine + "\r\n";
            }
            
            //Close the input stream
            br.close();
            
        } catch (Exception e) {
            System.out.println("File Read Error: " + e.getMessage());
            return null;
        }
            
		return strData;
    }
    

    /**
     * Saves strData to a chosen file, always overwriting once replacement is confirmed; returns
     * CANCEL on a cancelled dialog or a No answer, FAIL on any exception and SUCCESS otherwise.
     */
    public static int openFileSaveData(JFrame main, String strData) {
    	BufferedWriter bw = null;
    	try {
	        
       		JFileChooser fc = new JFileChooser();
        	
    		fc.setFileFilter(new SvFileFilterTxt());
    		fc.setCurrentDirectory(new File("."));
    		
    		if (JFileChooser.APPROVE_OPTION !=fc.showSaveDialog(main)){
    			return	CANCEL;
    		}

			File selFile = fc.getSelectedFile();
			
			// The existence check uses the same extended name that is written below, so choosing
			// "log" with extension "txt" prompts when "log.txt" already exists.
			if (replaceFile(main, new File(addToFileExtName(selFile.toString(), ((SvFileInfo) fc.getFileFilter()).getExtension()))) == false)
    			return  CANCEL;

			SvFileInfo info = (SvFileInfo) fc.getFileFilter();
			
    		// Create file
 	        bw = new BufferedWriter(new FileWriter(addToFileExtName(selFile.toString(), info.getExtension()), false));
 	        bw.write(strData, 0, strData.length());
 	        bw.flush();
 	        
 	        //Close the output stream
 	        bw.close();
		} catch (Exception e) {
			try { if (bw != null) bw.close(); } catch (Exception e2) { }
			return FAIL;
		}
		
        return SUCCESS;
    }
    

    /**
     * Builds a three-line block with no trailing line break: a rule of ten '=' per model column,
     * every column title followed by a tab, then the same rule; for three columns both rules are
     * 30 characters and the title line ends in a tab.
     */
    protected static String getTableColumnHeader(JTable table) {
    	
		TableColumn column;
        TableModel model = table.getModel();
		String strTemp = "==========", strSep = "";
		String strHeader = "";
		
		int nLen = model.getColumnCount();
		
		for (int i = 0; i < nLen; i++) {
			// Model order, as the rows are written; a hidden column (no view index) takes its model name.
			column = table.convertColumnIndexToView(i) < 0 ? null : table.getColumnModel().getColumn(table.convertColumnIndexToView(i));
			strHeader += (column == null ? model.getColumnName(i) : column.getHeaderValue().toString()) + "\t";
			strSep += strTemp;
		}
		
		return strSep + "\r\n" + strHeader + "\r\n" + strSep;
    }

    
	/**
	 * Exports one table: a blank line, the title, a blank line, the header block, then the model's
	 * rows in model order, so sorting or reordering in the view does not change the file.
	 */
	public static int openFileSave(JFrame main, JTable table, String strTitle, String strFileExt, String strFileDesc) {
    	BufferedWriter bw = null;
    	try {
	        TableModel model = table.getModel();
	    	
            JFileChooser fc = new JFileChooser();
	    	
    		fc.setFileFilter(new SvFileFilterTxt());
    		fc.setCurrentDirectory(new File("."));
    		
    		if (JFileChooser.APPROVE_OPTION !=fc.showSaveDialog(main)){
    			return	CANCEL;
    		}

			File selFile = fc.getSelectedFile();
			if (replaceFile(main, new File(addToFileExtName(selFile.toString(), ((SvFileInfo) fc.getFileFilter()).getExtension()))) == false)
			    return CANCEL;
			
			SvFileInfo info = (SvFileInfo) fc.getFileFilter();
			
	    	// Create file
 	        bw = new BufferedWriter(new FileWriter(addToFileExtName(selFile.toString(), info.getExtension()), false));
				
 	        String strHeader = "\r\n" + strTitle + "\r\n\r\n";
 	        strHeader = strHeader + getTableColumnHeader(table) + "\r\n";
 			bw.write(strHeader, 0, strHeader.length());
	        
 			int nRow = model.getRowCount();
 			int nCol = model.getColumnCount();
 			
 			for (int i = 0; i < nRow; i ++) {
 				// A row whose first model column is null or empty is left out entirely, before any
 				// other cell is read.
 				Object value = model.getValueAt(i,0);
 				if(value == null || value.toString().equals(""))
 					continue;
 				String strRow = "";
				for (int j = 0; j < nCol; j ++) {
					String strCol = "";
					Object obj = model.getValueAt(i,j);
					if(obj != null)
						strCol = obj.toString();
					// Empty or null cells become "---" and no tab follows the last field, so a row
					// of 1, null and "x" is written as "1\t---\tx\r\n".
					if (strCol.equals(""))
					    strCol = "---";
					if (j == nCol - 1)
						strRow = strRow + strCol;
					else 
						strRow = strRow + strCol + "\t";
				}
				strRow = strRow + "\r\n";
				bw.write(strRow, 0, strRow.length());
			} 			
			bw.flush();            
			//Close the output stream
			bw.close();
			
		} catch (Exception e) {
			try { if (bw != null) bw.close(); } catch (Exception e2) { }
			e.printStackTrace();
			return FAIL;
		}
		
        return SUCCESS;
    }
    
    
    /**
     * Same export as the JFrame overload for any parent Component; it also prints a console line
     * when the dialog or the replace prompt is cancelled and when an exception occurs.
     */
    public static int openFileSave(Component component, JTable table, String strTitle, String strFileExt, String strFileDesc) {
    	BufferedWriter bw = null;
    	try {
	        TableModel model = table.getModel();
	    	
            JFileChooser fc = new JFileChooser();
	    	
    		fc.setFileFilter(new SvFileFilterTxt());
    		fc.setCurrentDirectory(new File("."));
    		if (JFileChooser.APPROVE_OPTION != fc.showSaveDialog(component)){
    		    System.out.println("APP != ");
    			return	CANCEL;
    		}

			File selFile = fc.getSelectedFile();
			// The component's static type selects the Component overload of replaceFile, so the
			// prompt is parented to this component.
			if (replaceFile(component, new File(addToFileExtName(selFile.toString(), ((SvFileInfo) fc.getFileFilter()).getExtension()))) == false) {
			    System.out.println("replace File != ");
			    return CANCEL;
			}
			SvFileInfo info = (SvFileInfo) fc.getFileFilter();
			
	    	// Create file
 	        bw = new BufferedWriter(new FileWriter(addToFileExtName(selFile.toString(), info.getExtension()), false));
				
 	        String strHeader = "\r\n" + strTitle + "\r\n\r\n";
 	        strHeader = strHeader + getTableColumnHeader(table) + "\r\n";
 			bw.write(strHeader, 0, strHeader.length());
	        
 			int nRow = model.getRowCount();
 			int nCol = model.getColumnCount();
 			
 			for (int i = 0; i < nRow; i ++) {
 				Object value = model.getValueAt(i,0);
 				
 				if(value == null || value.toString().equals(""))
 					continue;
 				
 				String strRow = "";
				for (int j = 0; j < nCol; j ++) {
					String strCol = "";
					Object obj = model.getValueAt(i,j);
					if(obj != null)
						strCol = obj.toString();
					if (strCol.equals(""))
					    strCol = "---";
					if (j == nCol - 1)
						strRow = strRow + strCol;
					else 
						strRow = strRow + strCol + "\t";
				}
				strRow = strRow + "\r\n";
				bw.write(strRow, 0, strRow.length());
			} 			
			bw.flush();            
			//Close the output stream
			bw.close();
			
		} catch (Exception e) {
		    try { if (bw != null) bw.close(); } catch (Exception e2) { }
		    System.out.println("File Save Exception !");
			e.printStackTrace();
			return FAIL;
		}
		
        return SUCCESS;
    }
    
    
    /**
     * Writes two tables into one file, each with its own title and header block and the same row
     * rules as openFileSave; an exception at any point returns FAIL and leaves whatever was
     * already written in the file.
     */
    public static int openFileSaveDouble(JFrame main, JTable table1, String strTitle1, JTable table2, String strTitle2) {
    	BufferedWriter bw = null;
    	try {
    		JFileChooser fc = new JFileChooser();
				
    		fc.setFileFilter(new SvFileFilterTxt());
    		fc.setCurrentDirectory(new File("."));
    		
    		if (JFileChooser.APPROVE_OPTION != fc.showSaveDialog(main)){
    			return	CANCEL;
    		}

			File selFile = fc.getSelectedFile();
			if (replaceFile(main, new File(addToFileExtName(selFile.toString(), ((SvFileInfo) fc.getFileFilter()).getExtension()))) == false)
				return  CANCEL;
			SvFileInfo info = (SvFileInfo) fc.getFileFilter();
			
    		// Create file
		    bw = new BufferedWriter(new FileWriter(addToFileExtName(selFile.toString(), info.getExtension()), false));
			
	        TableModel model = table1.getModel();
	    	        
			// The first section starts with one blank line before the title; the second below
			// starts with three line breaks so it stands apart from the first table's last row.
			String strHeader = "\r\n" + strTitle1 + "\r\n\r\n";
			strHeader = strHeader + getTableColumnHeader(table1) + "\r\n";
			bw.write(strHeader, 0, strHeader.length());
    		
	        int nRow = model.getRowCount();
	        int nCol = model.getColumnCount();
    			
			for (int i = 0; i < nRow; i ++) {
				Object value = model.getValueAt(i,0);
				if(value == null || value.toString().equals(""))
					continue;
				String strRow = "";
				
				for (int j = 0; j < nCol; j ++) {
					String strCol = "";
					Object obj = model.getValueAt(i,j);
					if(obj != null)
						strCol = obj.toString();
					if (strCol.equals(""))
						strCol = "---";
					if (j == nCol - 1)
						strRow = strRow + strCol;
					else 
						strRow = strRow + strCol + "\t";
				}
				strRow = strRow + "\r\n";
				bw.write(strRow, 0, strRow.length());
			}
            
			// Write Table 2
			model = table2.getModel();
	    	        
			strHeader = "\r\n\r\n\r\n" + strTitle2 + "\r\n\r\n";
			strHeader = strHeader + getTableColumnHeader(table2) + "\r\n";
			bw.write(strHeader, 0, strHeader.length());
    	    		
			// Counts are re-read because table2 may differ from table1 in both rows and columns.
			nRow = model.getRowCount();
			nCol = model.getColumnCount();
			
			for (int i = 0; i < nRow; i ++) {
				Object value = model.getValueAt(i,0);
				if(value == null || value.toString().equals(""))
					continue;
				String strRow = "";
				
				for (int j = 0; j < nCol; j ++) {
					String strCol = "";
					Object obj = model.getValueAt(i,j);
					if(obj != null)
						strCol = obj.toString();
					if (strCol.equals(""))
						strCol = "---";
					if (j == nCol - 1)
						strRow = strRow + strCol;
					else 
						strRow = strRow + strCol + "\t";
				}
				strRow = strRow + "\r\n";
				bw.write(strRow, 0, strRow.length());
			} 
            
			bw.flush();            
			//Close the output stream
			bw.close();
        } catch (Exception e) {
			try { if (bw != null) bw.close(); } catch (Exception e2) { }
			return FAIL;
		}
			
        return SUCCESS;
    }
    

    /**
     * Like openFileSave, but a cell containing "\r\n" puts only its first line on the main row,
     * and that row is then followed by exactly two continuation rows holding each cell's further
     * lines.
     */
    public static int openFileSaveMulti(JFrame main, JTable table, String strTitle, String strFileExt, String strFileDesc){
    	BufferedWriter bw = null;
    	try {
	        TableModel model = table.getModel();
	    	
            JFileChooser fc = new JFileChooser();
	    	
    		fc.setFileFilter(new SvFileFilterTxt());
    		fc.setCurrentDirectory(new File("."));
    		
    		if (JFileChooser.APPROVE_OPTION !=fc.showSaveDialog(main)){
    			return	CANCEL;
    		}

    		File selFile = fc.getSelectedFile();
			if (replaceFile(main, new File(addToFileExtName(selFile.toString(), ((SvFileInfo) fc.getFileFilter()).getExtension())))==false)
				return	CANCEL;
			SvFileInfo info = (SvFileInfo) fc.getFileFilter();
			
        	// Create file
	        bw = new BufferedWriter(new FileWriter(addToFileExtName(selFile.toString(), info.getExtension()), false));
                
	        String strHeader = "\r\n" + strTitle + "\r\n\r\n";
	        strHeader = strHeader + getTableColumnHeader(table) + "\r\n";
            bw.write(strHeader, 0, strHeader.length());
	        
            int nRow = model.getRowCount();
            int nCol = model.getColumnCount();
 			for (int i = 0; i < nRow; i ++) {
 				Object value = model.getValueAt(i,0);
 				if(value == null || value.toString().equals(""))
 					continue;
 				String strRow = "";
 				boolean bMulti = false;
 				int pos = -1;
 				String strCol = "";
 				Object obj; 
				for (int j = 0; j < nCol; j ++) {
					strCol = "";
					obj = model.getValueAt(i,j);
					if(obj != null)
						strCol = obj.toString();
					// Multi-line cells: only the first line goes on the main row
					pos = strCol.indexOf("\r\n");
					if(pos > 0) {
						// One multi-line cell anywhere in the row is enough to trigger both
						// continuation rows for the whole row.
						bMulti = true;
						strCol = strCol.substring(0,pos);
					}
					else if (strCol.equals(""))
						strCol = "---";
					if (j == nCol - 1)
						strRow = strRow + strCol;
					else
						strRow = strRow + strCol + "\t";
				}
				strRow = strRow + "\r\n";
        		bw.write(strRow, 0, strRow.length());
        		if(bMulti) {
        			// Write the second and third lines of multi-line cells as extra rows
        			for(int k = 0; k < 2; k++) {
        				strRow = "";
        				for(int j = 0; j < nCol; j++) {
        					strCol = "";
        					// Each continuation pass reads the model value again and splits it
        					// from its start.
        					obj = model.getValueAt(i,j);
        					if(obj != null)
        						strCol = obj.toString();
        					pos = strCol.indexOf("\r\n");
        					if(pos>0) {
        						// Takes the text between the first and second "\r\n", or the rest
        						// of the cell when it holds only two lines.
        						if(k==0) {
        							strCol = strCol.substring(pos+2);
        							pos =strCol.indexOf("\r\n");
        							strCol = (pos >= 0) ? strCol.substring(0,pos) : strCol;
        						}
        						else if(k==1) {
        							strCol = strCol.substring(pos+2);
        							pos =strCol.indexOf("\r\n");
        							// For k == 1 all text after the second break is kept, so
        							// "a\r\nb\r\nc" yields rows "a", "b" and "c", while a two-line
        							// cell "a\r\nb" yields "a", "b" and a single space.
        							strCol = (pos >= 0) ? strCol.substring(pos+2) : " ";
        						}
        					}
        					else 
        						strCol = " ";
        					// Cells without a break are written as a single space in continuation
        					// rows, which keeps the same number of tabs as the main row.
        					if(j==nCol-1)
        						strRow = strRow + strCol;
        					else
        						strRow= strRow + strCol + "\t";
        				}
        				strRow = strRow + "\r\n";
        				bw.write(strRow,0,strRow.length());
        			}
        		}
			}           
 			
			bw.flush();
			//Close the output stream
			bw.close();
		} catch (Exception e) {
			try { if (bw != null) bw.close(); } catch (Exception e2) { }
			return FAIL;
        }
		
        return SUCCESS;
    }
    
    
    /**
     * Exports one table like openFileSave, but takes each cell's text from the component its
     * renderer returns, so the file shows what the table displays wherever that component is a
     * label, combo box or check box.
     */
    public static int openFileSaveRenderer(JFrame main, JTable table, String strTitle, String strFileExt, String strFileDesc){
    	BufferedWriter bw = null;
    	try {
    		TableModel model = table.getModel();
    		
            JFileChooser fc = new JFileChooser();
    		
    		fc.setFileFilter(new SvFileFilterTxt());
    		fc.setCurrentDirectory(new File("."));
    		
    		if (JFileChooser.APPROVE_OPTION !=fc.showSaveDialog(main)){
    			return	CANCEL;
    		}

			File selFile = fc.getSelectedFile();
			if (replaceFile(main, new File(addToFileExtName(selFile.toString(), ((SvFileInfo) fc.getFileFilter()).getExtension()))) == false)
    			return	CANCEL;
			
			SvFileInfo info = (SvFileInfo) fc.getFileFilter();
			
    		// Create file
 	        bw = new BufferedWriter(new FileWriter(addToFileExtName(selFile.toString(), info.getExtension()), false));
	                
 	        String strHeader = "\r\n" + strTitle + "\r\n\r\n";
 	        strHeader = strHeader + getTableColumnHeader(table) + "\r\n";
			bw.write(strHeader, 0, strHeader.length());
 	        
			int nRow = model.getRowCount();
			int nCol = model.getColumnCount();
			
			for (int i = 0; i < nRow; i ++) {
				Object value = model.getValueAt(i,0);
				if(value == null || value.toString().equals(""))
					continue;
				String strRow = "";
				TableCellRenderer    renderer = null;
				for (int j = 0; j < nCol; j ++) {
					String strCol = "";

					// Use the text shown by the cell renderer where possible; a hidden column has none
					renderer = table.convertColumnIndexToView(j) < 0 ? null : table.getCellRenderer(table.convertRowIndexToView(i), table.convertColumnIndexToView(j));
					
					// The renderer gets the model value with view indexes and is asked for an
					// unselected, unfocused component; a hidden column leaves com1 null.
					Component com1 = renderer == null ? null : renderer.getTableCellRendererComponent(table,model.getValueAt(i,j),false,false,table.convertRowIndexToView(i),table.convertColumnIndexToView(j));

					Object obj;

					// A JLabel, the type of the default renderer, gives its text; a combo box
					// gives its selected item; a check box gives its text, or "true"/"false" from
					// its state when that text is empty; anything else, including a null com1,
					// falls back to the model value.
					if(com1 instanceof JLabel) 
						obj = ((JLabel)com1).getText();
					else if(com1 instanceof JComboBox)
						obj = ((JComboBox)com1).getSelectedItem();
					else if(com1 instanceof JCheckBox)
						obj = ((JCheckBox)com1).getText().equals("") ? (Object)Boolean.valueOf(((JCheckBox)com1).isSelected()) : ((JCheckBox)com1).getText();
					else 
						obj = model.getValueAt(i,j);

					if(obj != null)
						strCol = obj.toString();
					if (strCol.equals(""))
					    strCol = "---";
					if (j == nCol - 1)
						strRow = strRow + strCol;
					else 
						strRow = strRow + strCol + "\t";
				}
				strRow = strRow + "\r\n";
				bw.write(strRow, 0, strRow.length());
			}      
			bw.flush();            

			bw.close();
			
		} catch (Exception e) {
			try { if (bw != null) bw.close(); } catch (Exception e2) { }
			return FAIL;
		}
			
        return SUCCESS;
    }    
    
    
    /**
     * Returns true when the file does not exist yet or the user confirms replacement; only an
     * existing file brings up the Yes/No dialog, parented to frame.
     */
    public static boolean replaceFile(JFrame frame, File file) {
    	
		if (file.exists()) {
			// Choosing No or closing the dialog returns false.
			if (JOptionPane.YES_OPTION ==JOptionPane.showConfirmDialog(frame, MSG_FILE_SAVE_MODE, FILE_SAVE,JOptionPane.YES_NO_OPTION))
				return true;
			return  false;
		}

		return true;
	}
    
    
    /**
     * Same check for a parent of any Component type; a call whose argument has static type JFrame
     * binds to the overload above at compile time.
     */
    public static boolean replaceFile(Component component, File file) {
    	
		if (file.exists()) {
			if (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(component, MSG_FILE_SAVE_MODE, FILE_SAVE,JOptionPane.YES_NO_OPTION))
				return true;
			return  false;
		}

		return true;
	}
}
