package com.samsung.nms.save;

import java.awt.Color;
import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;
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
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.hssf.util.Region;

class ExcelPage {

	private int[] m_columnWidth;
	private Vector m_vCondition;
	private TableModel m_tModel;
	private HSSFWorkbook wb;
	private HSSFSheet sheet1;
	private HSSFRow row;
	private HSSFCell cell;
	private HSSFFont fontTitle;
	private HSSFCellStyle styleTitle;
	private HSSFCellStyle styleNormalCenterWhite;
	private HSSFCellStyle styleNotWhite;
	private HSSFPalette palette;
	private int totalRow = 0;
	private int tableTotalRows;
	private int columnsCount;
	private int mergeSize; //Title
	private int saveColNum = 0;
	private short someUnusedColorIndex = 9;
	private String[] headerString;
	private Vector colorIndexVector = new Vector<String>(); // Style 객체의 fillForegroundColor에 집어넣기 위한 IndexVector
	private Hashtable cellStyleTable = new Hashtable<Color, HSSFCellStyle>();

	public ExcelPage() {
		wb = new HSSFWorkbook();
		sheet1 = wb.createSheet("1"); //Sheet 객체 생성
		// Row 0 is where saveTitleCondition writes the title.
		row = sheet1.createRow((short) totalRow); // Sheet 객체에 Row 객체 생성
		palette = wb.getCustomPalette(); // 팔레트 얻음

		// fontTitle 설정
		fontTitle = wb.createFont(); //HSSFFont 객체 생성
		fontTitle.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD); // 폰트 설정(font bold)

		// 제목 Style 설정
		styleTitle = wb.createCellStyle();
		// Thin borders are set first; the next two lines raise top and bottom to medium for the
		// title.
		setBorder(styleTitle);
		styleTitle.setBorderBottom(HSSFCellStyle.BORDER_MEDIUM);
		styleTitle.setBorderTop(HSSFCellStyle.BORDER_MEDIUM);
		styleTitle.setFillForegroundColor(HSSFColor.LIGHT_CORNFLOWER_BLUE.index); // BackgroundColor 설정
		styleTitle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
		styleTitle.setFont(fontTitle);

		// Color가 없는 일반타입
		styleNormalCenterWhite = wb.createCellStyle();
		styleNormalCenterWhite.setWrapText(true);
		styleNormalCenterWhite.setVerticalAlignment(HSSFCellStyle.VERTICAL_TOP);
		setBorder(styleNormalCenterWhite);
	}

	/**
	 * Order matters: getHeaderInfo fills m_columnWidth, headerString and mergeSize, which the
	 * title and header rows both use. The row counter keeps growing, so each instance is meant to
	 * export one table.
	 */
	public HSSFWorkbook saveExcel(Vector condition, JTable table) throws Exception {
		m_vCondition = condition; // 제목 컨디션
		m_tModel = table.getModel();
		columnsCount = m_tModel.getColumnCount();
		m_columnWidth = new int[columnsCount]; // 실제 헤더의 width들
		headerString = new String[columnsCount]; // 테이블 헤더에 있는 String 값들
		tableTotalRows = m_tModel.getRowCount(); // rows 수

		getHeaderInfo(table); //헤더정보 가져옴 headerString, m_columnWidth를 채움, mergeSize를 구함.

		saveTitleCondition(); //제목 컨디션 저장

		saveHeader(); //헤더(컬럼 제목) 저장

		String tableValue = ""; //테이블 각 셀의 String타입 내용
		Object tableValueObj = null; //table(JTABLE)객체의 실제 셀 객체

		for (int r = 0; r < tableTotalRows; r++) {
			totalRow++;
			saveColNum = 0;
			row = sheet1.createRow(totalRow); // 테이블의 각 행을 저장할 row객체(행) 생성

			for (int c = 0; c < columnsCount; c++) {
				// Width-0 columns are left out, so the sheet column saveColNum can lag the model
				// column c. With widths {80, 0, 50}, model column 2 is written to sheet column 1.
				if (m_columnWidth[c] != 0) { //width 0인것은 skip
					tableValueObj = m_tModel.getValueAt(r, c);
					// A null value becomes a single space, which the trim below empties.
					tableValue = tableValueObj != null ? tableValueObj.toString() : " ";
					tableValue = tableValue.trim();

					int viewCol = table.convertColumnIndexToView(c);
					TableCellRenderer renderer = table.getCellRenderer(r, viewCol);
					// Rendering as unselected and unfocused keeps selection highlight out of the
					// exported background color.
					Component rendererComponent = renderer.getTableCellRendererComponent(table, tableValueObj, false, false, r, viewCol);
					Color color = rendererComponent.getBackground(); // cell의 backgroundcolor를 가져오기 위해 쓰임
					saveTableCell(saveColNum, color, tableValue); //table 셀 저장
					saveColNum++;
				}
			}
		}
		return wb;
	}

	public void saveTitleCondition() {
		for (int a = 0; a <= mergeSize; a++) {
			cell = row.createCell((short) a);
			cell.setEncoding(HSSFCell.ENCODING_UTF_16);
			cell.setCellStyle(styleTitle);
		}
		sheet1.addMergedRegion(new Region(totalRow, (short) 0, totalRow, (short) mergeSize)); //Merge 처리,

		// Element 0 of the condition Vector must exist; it becomes the merged title.
		row.getCell((short) 0).setCellValue(m_vCondition.elementAt(0).toString()); //Title 저장

		totalRow++; // 다음 Row
		row = sheet1.createRow((short) totalRow);
		sheet1.addMergedRegion(new Region(totalRow, (short) 0, totalRow, (short) mergeSize));
		row.createCell((short) 0).setCellValue("");

		// 저장 날짜
		Date date = new Date();
		SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// This adds a line to the caller's Vector. It is written as the last condition row.
		m_vCondition.add("Saved at " + time.format(date));

		//condition 저장
		for (int a = 0; a < m_vCondition.size() - 1 ; a++) {
			totalRow++; // 다음 Row
			row = sheet1.createRow((short) totalRow);
			for (int b = 0; b <= mergeSize; b++) {
				cell = row.createCell((short) b);
				cell.setEncoding(HSSFCell.ENCODING_UTF_16);
				cell.setCellStyle(styleNormalCenterWhite);
			}
			sheet1.addMergedRegion(new Region(totalRow, (short) 0, totalRow, (short) mergeSize)); //Merge 처리,
			row.getCell((short) 0).setCellValue(m_vCondition.elementAt(a + 1).toString());
		}

		// 다음Row에 신경안쓰이도록 Padding
		totalRow++;
		row = sheet1.createRow((short) totalRow);
		sheet1.addMergedRegion(new Region(totalRow, (short) 0, totalRow, (short) mergeSize));
		row.createCell((short) 0).setCellValue("");
	}

	//컬럼 제목 저장
	public void saveHeader() {
		totalRow++;
		saveColNum = 0;
		row = sheet1.createRow((short) totalRow);
		for (int a = 0; a < columnsCount; a++) {
			if (m_columnWidth[a] != 0) {
				cell = row.createCell((short) saveColNum);
				cell.setEncoding(HSSFCell.ENCODING_UTF_16);
				cell.setCellValue(headerString[a]);
				cell.setCellStyle(styleTitle);
				// Excel widths are in 1/256 of a character. 32 per pixel treats about 8 pixels as
				// one character, so 100 px becomes 3200 units.
				sheet1.setColumnWidth((short) saveColNum, (short) (m_columnWidth[a] * 32)); //저장되는 Column Width Size 때문에 32곱함.
				saveColNum++;
			}
		}
	}

	//cell들 저장
	public void saveTableCell(int cellNum, Color color, String cellValue) {
		if (color != null) {
			// One style per distinct Color, so the workbook's cell style count grows with the
			// number of colors, not with the number of cells.
			if (cellStyleTable.containsKey(color)) {
				styleNotWhite = (HSSFCellStyle) cellStyleTable.get(color);
			} else {
				styleNotWhite = wb.createCellStyle();

				styleNotWhite.setWrapText(true);
				styleNotWhite.setVerticalAlignment(HSSFCellStyle.VERTICAL_TOP);
				styleNotWhite.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
				styleNotWhite.setFillForegroundColor(getColorIndex(color));
				setBorder(styleNotWhite);

				// Recording the fill index keeps getColorIndex from overwriting a palette slot
				// that an existing style already uses.
				colorIndexVector.add(Short.toString(styleNotWhite.getFillForegroundColor()));
				cellStyleTable.put(color, styleNotWhite);

			}
		} else {
			// Without a background color, the cell gets the plain bordered style.
			styleNotWhite = styleNormalCenterWhite;
		}

		cell = row.createCell((short) cellNum);
		cell.setEncoding(HSSFCell.ENCODING_UTF_16);
		cell.setCellValue(cellValue);
		cell.setCellStyle(styleNotWhite);
	}

	public void getHeaderInfo(JTable table) {
		TableColumnModel columnModel = table.getColumnModel();
		for (int a = 0; a < columnsCount; a++) {
			int viewCol = table.convertColumnIndexToView(a);
			m_columnWidth[a] = viewCol < 0 ? 0 : columnModel.getColumn(viewCol).getWidth();
			headerString[a] = m_tModel.getColumnName(a).toString();
			if (m_columnWidth[a] != 0) {
				mergeSize++;
			}
		}
		// mergeSize ends as the index of the last visible column, so merges span columns 0 to
		// mergeSize. With widths {80, 0, 50}, two columns are visible and mergeSize is 1.
		mergeSize--;
	}

	public void setBorder(HSSFCellStyle cellStyle) {
		cellStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		cellStyle.setBorderBottom(HSSFCellStyle.BORDER_THIN);
		cellStyle.setBottomBorderColor(HSSFColor.GREY_25_PERCENT.index);
		cellStyle.setBorderLeft(HSSFCellStyle.BORDER_THIN);
		cellStyle.setLeftBorderColor(HSSFColor.GREY_25_PERCENT.index);
		cellStyle.setBorderRight(HSSFCellStyle.BORDER_THIN);
		cellStyle.setRightBorderColor(HSSFColor.GREY_25_PERCENT.index);
		cellStyle.setBorderTop(HSSFCellStyle.BORDER_THIN);
		cellStyle.setTopBorderColor(HSSFColor.GREY_25_PERCENT.index);
	}

	//cell 색상에 fit한 색상 index 찾기
	public short getColorIndex(Color color) {
		// If no palette entry matches exactly, the next free slot from someUnusedColorIndex upward
		// is overwritten with this RGB. The second findColor then finds that slot; once no slot is
		// left, the most similar palette color is used.
		if ((palette.findColor((byte) color.getRed(), (byte) color.getGreen(), (byte) color.getBlue())) == null) { //팔레트에 없다면 새 컬러 등록
			while (true) {
				if (!colorIndexVector.contains(Short.toString(someUnusedColorIndex))
						&& someUnusedColorIndex != HSSFColor.GREY_25_PERCENT.index
						&& someUnusedColorIndex != HSSFColor.LIGHT_CORNFLOWER_BLUE.index) { //이미 사용중인 someUnusedColorIndex가 아니면 빠져나감.
					break;
				}
				someUnusedColorIndex++; //존재하면 someUnusedColorIndex 증가 시킴
			}
			palette.setColorAtIndex(someUnusedColorIndex, (byte) color.getRed(), (byte) color.getGreen(), (byte) color.getBlue()); // UnUsedColor 인 인덱스부터 채움
		}
		// color 객체의 RGB값으로 팔레트에서 인덱스를 찾음
		HSSFColor found = palette.findColor((byte) color.getRed(), (byte) color.getGreen(), (byte) color.getBlue());
		if (found == null) {
			found = palette.findSimilarColor((byte) color.getRed(), (byte) color.getGreen(), (byte) color.getBlue());
		}
		return found.getIndex();
	}
}
