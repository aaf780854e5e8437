/*
 * Exports a JTable's contents, plus a list of search-condition strings, into a single-sheet HSSF
 * workbook. saveExcel drives the export: getHeaderInfo reads column widths and names and counts
 * visible columns, saveTitleCondition writes merged title and condition rows, saveHeader writes
 * one header row, and each model row is then written through saveTableCell. totalRow is shared by
 * every step as the index of the current sheet row, and each step advances it before creating its
 * next row. Columns whose view width is zero are left out, and saveColNum packs the remaining
 * output columns to the left. Data-cell fills come from each renderer's background, with one
 * cached style per distinct colour.
 */
package com.samsung.nms.ui.common.util.save;

import java.awt.Color;
import java.awt.Component;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFPalette;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.Region;

class ExcelPage {  
    
    /**
     * Index of the sheet row created last; every writing step increments it before creating a row,
     * so no row is written twice.
     */
    private int totalRow = 0;   
    
    private HSSFWorkbook wb = new HSSFWorkbook();
    private HSSFSheet sheet1 = wb.createSheet("1");
    /**
     * Row 0 exists before any method runs, and saveTitleCondition writes the title into it without
     * advancing totalRow.
     */
    private HSSFRow row = sheet1.createRow((short) totalRow);
    private HSSFCell cell;
    private HSSFFont fontTitle;
    private HSSFCellStyle styleTitle;
    private HSSFCellStyle styleNormalCenter;
    private HSSFPalette palette = wb.getCustomPalette();
    /**
     * Element 0 is the title; each later element becomes one centred row beneath it.
     */
    private Vector conditionVector;
    private TableModel model;

    private int tableTotalRows;
    private int columnsCount;
    /**
     * Index of the last visible output column, that is, the visible count minus one; it is the
     * right edge of every merged title and condition row.
     */
    private int mergeSize;
    /**
     * Per model column, the view width in pixels; zero means the column is skipped in every row.
     */
    private int[] columnWidth;
    private String[] headerString;
    private short someUnusedColorIndex = 9;
    /**
     * Next output column in the current row, reset per row so that hidden columns leave no gaps.
     */
    private int saveColNum = 0;    
    /**
     * Palette indices, as strings, already given to data-cell fills, so getColorIndex does not
     * reuse them for a new colour.
     */
    private Vector colorIndexVector = new Vector();
    /**
     * Maps a renderer background Color to its data-cell style, so each distinct colour creates
     * only one HSSF style.
     */
    private Hashtable cellStyleTable = new Hashtable();
    
    /**
     * Builds the bold, bordered, solid-filled style for the title and header rows, and a plain
     * centred style that the condition rows use.
     */
    public ExcelPage() {

        fontTitle = wb.createFont();
        fontTitle.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
      
        styleTitle = wb.createCellStyle();
        styleTitle.setBorderBottom(HSSFCellStyle.BORDER_MEDIUM);
        styleTitle.setBottomBorderColor((short)22);
        styleTitle.setBorderLeft(HSSFCellStyle.BORDER_THIN);
        styleTitle.setLeftBorderColor((short)22);
        styleTitle.setBorderRight(HSSFCellStyle.BORDER_THIN);
        styleTitle.setRightBorderColor((short)22);
        styleTitle.setBorderTop(HSSFCellStyle.BORDER_MEDIUM);
        styleTitle.setTopBorderColor((short)22);
        styleTitle.setFillForegroundColor((short)31);
        styleTitle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        styleTitle.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        styleTitle.setFont(fontTitle);
  
        styleNormalCenter = wb.createCellStyle();
        styleNormalCenter.setAlignment(HSSFCellStyle.ALIGN_CENTER);        
        
    }
    
    /**
     * Call order matters: header info is read first because the title rows need mergeSize, and
     * saveTitleCondition runs before any saveTableCell call because it uses styleNormalCenter
     * while that field still holds the plain style. condition must hold at least one element, or
     * elementAt(0) throws. With three conditions, the title is row 0, the blank row is 1, the
     * conditions are rows 2 and 3, the blank row is 4, the header is row 5, and data starts at row
     * 6.
     */
    public HSSFWorkbook saveExcel(Vector condition, JTable table) throws Exception {
        
        conditionVector = condition;
        
        model = table.getModel();        
        columnsCount = model.getColumnCount();
        columnWidth = new int[columnsCount];
        headerString = new String[columnsCount];
        tableTotalRows = model.getRowCount();                
        
        getHeaderInfo(table);
        saveTitleCondition();  
        
        saveHeader();
   
        String tableValue = "";
        
        // save table contents
        for (int r=0; r< tableTotalRows; r++) {
            // create row for every loop            
            totalRow++;
            saveColNum = 0;
            row = sheet1.createRow(totalRow); 
                       
            for (int c=0; c< columnsCount; c++) {
                if (columnWidth[c] != 0) {
                    // A null model value is written as a single space.
                    tableValue = model.getValueAt(r, c)!= null
                        ? model.getValueAt(r, c).toString()
                        : " ";            
                    // The renderer is looked up and called with the view column index, while the
                    // value is read from the model by model index.
                    TableCellRenderer renderer =
                        table.getCellRenderer(r, table.convertColumnIndexToView(c));
                   
                    // Cell Background Color 설정
                    Component rendererComponent =
                        renderer.getTableCellRendererComponent(table,  model.getValueAt(r, c),
                        false, false, r, table.convertColumnIndexToView(c));
                    // Because isSelected and hasFocus were passed as false, this is the normal
                    // background and not the selection highlight.
                    Color color = rendererComponent.getBackground();                            
                    saveTableCell(saveColNum, color, tableValue);
                    saveColNum++;
                }
            }
        }
       
        return wb;           
    }
    
    /**
     * Needs mergeSize from getHeaderInfo, because every merged region spans columns 0 to
     * mergeSize; it leaves totalRow on the trailing blank row.
     */
    public void saveTitleCondition () { // merge되는게 합쳐서 title임. 
        
        // save title                                
        // region: merge from cell(totalRow,0) to cell(totalRow, mergeSize)
        sheet1.addMergedRegion(new Region(totalRow,(short)0, totalRow,(short)mergeSize));  
        cell = row.createCell((short) 0);
        cell.setEncoding((short)HSSFWorkbook.ENCODING_UTF_16);
        cell.setCellStyle(styleTitle);       
        cell.setCellValue(conditionVector.elementAt(0).toString());
        
        // line change 빈 줄 추가
        totalRow++;
        row = sheet1.createRow((short)totalRow);                    
        sheet1.addMergedRegion(new Region(totalRow,(short)0, totalRow,(short)mergeSize));  
        row.createCell((short) 0).setCellValue("");          

        // save search condition                    
        for (int a=0; a< conditionVector.size() - 1; a++) {

            // Starts from element 1, so a vector that holds only the title writes no condition
            // rows.
            totalRow++;
            row = sheet1.createRow((short)totalRow);                    
            
            sheet1.addMergedRegion(new Region(totalRow,(short)0, totalRow,(short)mergeSize));  
            
            cell = row.createCell((short) 0);
            cell.setEncoding((short)HSSFWorkbook.ENCODING_UTF_16);
            cell.setCellStyle(styleNormalCenter);
            
            cell.setCellValue(conditionVector.elementAt(a+1).toString());
            
        }
        // line change 빈 줄 추가
        totalRow++;
        row = sheet1.createRow((short)totalRow);                    
        sheet1.addMergedRegion(new Region(totalRow,(short)0, totalRow,(short)mergeSize));  // 만든 row를 merge시킴
        row.createCell((short) 0).setCellValue("");
    }
    
    public void saveHeader() {
        
        // save table headers
        totalRow++;
        saveColNum = 0;
        row = sheet1.createRow((short)totalRow);                    
        
        for (int a=0; a< columnsCount ; a++) {
                    
            if (columnWidth[a] != 0) {
                cell = row.createCell((short)saveColNum);
                cell.setEncoding((short)HSSFWorkbook.ENCODING_UTF_16);
                cell.setCellValue(headerString[a]);
                cell.setCellStyle(styleTitle);
                // A 100-pixel column gives 3200 units, a width of 12.5 characters.
                sheet1.setColumnWidth((short)saveColNum,(short)((columnWidth[a])*32) );
                // HSSFSheet.setColumnWidth(short, short)
                // Set the width (in units of 1/256th of a character width) 
                saveColNum++;
            }
        }
    }
    
    /**
     * Reuses the cached style for color, or else builds a thin-bordered, centred fill style,
     * records its palette index and caches it; either way, the styleNormalCenter field is left
     * holding the style applied to the new cell.
     */
    public void saveTableCell(int cellNum, Color color, String cellValue) {

            if (cellStyleTable.containsKey(color)) {
                   styleNormalCenter = (HSSFCellStyle) cellStyleTable.get(color);
            } else {
                styleNormalCenter = wb.createCellStyle();
                styleNormalCenter.setAlignment(HSSFCellStyle.ALIGN_CENTER);    
                styleNormalCenter.setBorderBottom(HSSFCellStyle.BORDER_THIN);
                styleNormalCenter.setBottomBorderColor((short)22);
                styleNormalCenter.setBorderLeft(HSSFCellStyle.BORDER_THIN);
                styleNormalCenter.setLeftBorderColor((short)22);
                styleNormalCenter.setBorderRight(HSSFCellStyle.BORDER_THIN);
                styleNormalCenter.setRightBorderColor((short)22);
                styleNormalCenter.setBorderTop(HSSFCellStyle.BORDER_THIN);
                styleNormalCenter.setTopBorderColor((short)22);
                styleNormalCenter.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
                   styleNormalCenter.setFillForegroundColor(getColorIndex(color));
                   // The index is recorded even when it came from an existing palette entry, so
                   // getColorIndex will not overwrite that slot later.
                   colorIndexVector.add(Short.toString(styleNormalCenter.getFillForegroundColor()));
                   cellStyleTable.put(color,styleNormalCenter);
            } 
            cell = row.createCell((short)cellNum);
            cell.setEncoding((short)HSSFWorkbook.ENCODING_UTF_16);
            cell.setCellValue(cellValue);
            cell.setCellStyle(styleNormalCenter);
        
    }

    /**
     * Fills columnWidth and headerString for each model column and counts the non-zero widths into
     * mergeSize. Widths of 100, 0, 80 and 60 give a count of 3, and after the decrement mergeSize
     * is 2, so each merge spans three output columns.
     */
    public void getHeaderInfo(JTable table) {
        
        // set Column width table / Header name
        TableColumnModel columnModel = table.getColumnModel();
            
        for (int a=0; a<columnsCount; a++) {
            // The TableColumn is fetched at the matching view position, so index a keeps referring
            // to the model column.
            columnWidth[a] = columnModel.getColumn(table.convertColumnIndexToView(a)).getWidth();
            headerString[a] = model.getColumnName(a).toString();
        
            if (columnWidth[a] != 0)
                mergeSize++;                    
        }
            
        // column count - 1
        mergeSize--;
    }

    /**
     * Returns an existing palette entry with the same RGB as is; otherwise it overwrites the next
     * free slot, counting on from someUnusedColorIndex, with that RGB. The byte casts keep each 0
     * to 255 channel as its 8-bit pattern. The final findColor then finds either the matching
     * entry or the slot that was just set.
     */
    public short getColorIndex(Color color) {
        if (palette.findColor((byte)color.getRed(),(byte)color.getGreen(),
        (byte)color.getBlue()) == null) {
            // Skips slots already taken by earlier colours and the border and title slots 22 and
            // 31. someUnusedColorIndex starts at 9 and only ever increases.
            while (colorIndexVector.contains(Short.toString(someUnusedColorIndex))
                    || someUnusedColorIndex == 22 || someUnusedColorIndex == 31) {
                someUnusedColorIndex++;
            }
            palette.setColorAtIndex(someUnusedColorIndex, (byte)
            color.getRed(),(byte)color.getGreen(),(byte)color.getBlue());
        }
        return palette.findColor((byte)color.getRed(),
        (byte)color.getGreen(),(byte)color.getBlue()).getIndex();
    }
}
