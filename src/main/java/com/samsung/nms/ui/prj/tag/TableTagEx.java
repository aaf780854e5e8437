/*
 * Renders a TableBean as an HTML table from a JSP custom tag. The container sets attributes
 * through the setters, and all output is built in doEndTag. doEndTag first writes hidden popup
 * DIVs for any PrjSelect or PrjTextField columns, then an optional fixed-header or caption table,
 * then the main table. The main table holds either a transposed item/value layout or one header
 * row followed by the data rows. setCellAlign, setCellWidth and setRowColor size their arrays from
 * the bean's column or row count, so setTableBean must run before them. Cell text goes through
 * escapeHtml or escapeJs before it reaches the page.
 */
package com.samsung.nms.ui.prj.tag;

import com.samsung.nms.util.MyI18N;

import java.io.IOException;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class TableTagEx extends TagSupport {
      /**
       * Source of column names, row count and cell values for every render method; when it is
       * null, doEndTag writes nothing.
       */
      private TableBean tableBean;

      private String width = ""; // 사용자가 생성 
      private String height =""; // 사용자가 생성 

      private String caption = ""; // 사용자가 생성 
      private String cellAlign = ""; // 사용자가 생성 
      private String cellWidth = ""; // 사용자가 생성 

      private String rowColor= ""; // 사용자가 생성 

      private String emptyStringReplacer = ""; // 사용자가 생성 

      private String checkboxValue = ""; 
      private boolean checkboxColumn = false; // 사용자가 생성 
      private boolean checkboxEvent = false; //사용자가 생성


      private boolean radioColumn = false; // 사용자가 생성 
      private boolean radioEvent = false; //사용자가 생성

      private boolean numbering = false; // 사용자가 생성 

      private boolean highlightRow = true; // 사용자가 생성 
      
      private boolean verticalTable = false; // 사용자가 생성 
      
      private boolean noBR = false; // 사용자가 생성 (if true -> disable <BR>)
          
      private String columnWidth = "";
      /**
       * Shared width for the checkbox, radio and numbering columns, used in both header cells and
       * data cells.
       */
      private static String CHECKBOX_WIDTH = "25";

     
      /**
       * Filled by setCellAlign: a flag and an align value per column index. When the flag array is
       * null, no per-column align is written.
       */
      private boolean[] cellAlignIndex;
      private String[] cellAlignString;
      
      /**
       * Filled by setRowColor: a flag and a text color per row index, sized from the bean's row
       * count when the setter ran.
       */
      private boolean[] rowColorIndex;
      private String[] rowColorString;

      /**
       * Filled by setCellWidth and read only by makeColumnName, which writes header cell widths
       * from it.
       */
      private boolean[] cellWidthIndex;
      private String[] cellWidthString;

     
      private int rowSpan;
      /**
       * Each entry is a String "row/column/width" that makeRows parses to emit a rowspan. For
       * example, "2/1/3" spans column 1 over rows 2, 3 and 4.
       */
      private Vector rowSpanVector = new Vector(0);
      /**
       * Same "row/column/width" format as rowSpanVector, but the width is a colspan. For example,
       * "0/2/2" makes row 0 column 2 cover columns 2 and 3.
       */
      private Vector colSpanVector = new Vector(0);
      
      /**
       * Parallel arrays set by setCheckboxValue. Entry k appends "/checkValueName[k]=value of
       * column checkValueIndex[k]" to each row's checkbox value.
       */
      private int[] checkValueIndex;
      private String[] checkValueName;
      
      /**
       * Either a single PrjSelect or a Vector whose elements are cast to PrjSelect; the same shape
       * is used for prjTextField.
       */
      private Object prjSelect;
      private Object prjTextField;
      
      /**
       * Slash-separated data column indexes that get a sort icon. When non-empty, doEndTag uses
       * makeSortColumnName; a first entry of -1 marks every column.
       */
      private String sortColumn = "";

      //정렬 시키면서 함에 있어서 숫자로 하고 싶은 Table 의 컬럼 번호
      private String sortNumColumn = "";
      
      //고정 Header를 사용할것인가 여부
      private boolean fixHeader = false;
  
      /**
       * The last header cell of a row gets lastThClass and every other one gets thClass.
       */
      String thClass  = "TH_DEFAULT";
      String lastThClass = "TH_DEFAULT_LAST";
      
      /**
       * Written unquoted as the id attribute of the main table; setId replaces it.
       */
      String id = "resultTable";
      
      //------------------------------------------------------------------------------------
      // doStartTag()
      //-----------------------------------------------------------------------------------------
      public int doStartTag() throws JspException {          
          // The body is included as-is; this tag adds its markup only in doEndTag.
          return EVAL_BODY_INCLUDE;
      }

      //-----------------------------------------------------------------------------------------
      // doEndTag()
      //-----------------------------------------------------------------------------------------

      public int doEndTag() throws JspException {

        try {
          // The whole page fragment is collected here and printed in one call at the end, so
          // nothing reaches the output if an exception escapes before that.
          StringBuffer html = new StringBuffer();
                    
          // Without a bean, the message goes to standard output and the tag produces no markup at
          // all.
          if(tableBean == null){
            System.out.println("Table Tag : tableBean is Null");
            return EVAL_PAGE;
          }            
          
          // One hidden DIV per select, with id "<name>DIV", is written ahead of the table for the
          // page script to show later.
          if( prjSelect!=null && (prjSelect instanceof PrjSelect)){
            PrjSelect select = (PrjSelect)prjSelect;
            makeSelectDiv(html, select);
          }
          else if( prjSelect!=null && (prjSelect instanceof Vector) ){
            for(int i=0; i<((Vector)prjSelect).size(); i++){
                PrjSelect select = (PrjSelect)((Vector)prjSelect).get(i);                
                makeSelectDiv(html, select);
            }
          }
          
          // Same placement for text fields: their hidden DIVs come before any table markup.
          if( prjTextField!=null && (prjTextField instanceof PrjTextField)){
              PrjTextField textField = (PrjTextField)prjTextField;
              makeTextDiv(html, textField);
          }
          else if( prjTextField!=null && (prjTextField instanceof Vector) ){
            for(int i=0; i<((Vector)prjTextField).size(); i++){
                PrjTextField textField = (PrjTextField)((Vector)prjTextField).get(i);
                makeTextDiv(html, textField);
            }
          }
                 
          // 12 pixel 후 째 줄을 만든다 - Header 가 그 줄에 만들어 진다.
          if(fixHeader)
          {
        	// Fixed-header mode builds a separate block: a caption table followed by a table
        	// holding only the header row. The main table below then skips its own plain or width
        	// header, though the sort header is still written there.
        	html.append("<div id='Dd1' style=\"position:relative;\">");
  	    	html.append("<div id=Ddd1 style=\"position:relative; height:12px; border=0px solid white; background-color:white\">");
  			html.append("<table class=\"TABLE_DEFAULT\" ");
  			  	      
  			// Here width is written raw as an attribute, without the unit handling used for the
  			// other tables.
  			if(!"".equals(width))
            	  html.append(" width=" + width);

  			html.append(">");
  			html.append("<CAPTION align=left>" + caption + "</CAPTION>");
  			// The text for this key comes from the CmResources bundle for the JVM default locale,
  			// not the request locale.
  			html.append(MyI18N.getString(Locale.getDefault(),"CmResources","spacetr.caption_table"));
  			html.append("</table>");
  			html.append("</div>");
  			html.append("<table id=tableHeader border=1 bgcolor=\"#FEFE8E\" " +
  				"cellpadding=\"5\" cellspacing=\"0\" style=\"font-size: 12px; border-bottom: 1px solid;border-left: 1px solid;border-right: 1px solid;border-top: 1px solid\"");
  			html.append(" >");

  			// Column Name을 만든다.
  			makeColumnName(html);
  			// 해당 Table을 닫는다.
  			html.append("</table></div>");
          }
          else if(!noBR) html.append("<BR>");
                    
          // A standalone caption table is written only outside fixed-header mode and only when a
          // caption was given.
          if(!fixHeader && caption !=null && caption != "")
          {
				html.append("<table");

				if(!"".equals(width))
				{
				  // Width unit rules, for example: "50%" gives width=50%, "300px" gives style
				  // width:300px, and a bare "300" also gives style width:300px.
				  if(width .endsWith("%"))
					html.append(" width=" + width);
				  else if(width.endsWith("px"))
					html.append(" style=\"width:" + width+"\"");
				  else
					html.append(" style=\"width:" + width+"px\"");          
				}

				html.append(">");            
				html.append("<CAPTION align=left>" + caption + "</CAPTION>");
				html.append(MyI18N.getString(Locale.getDefault(),"CmResources","spacetr.caption_table"));
				html.append("</table>");
          }
          
          // give style to table
          // 해당 Table을 처음 연다.
          html.append("<table  class=\"TABLE_DEFAULT\" id="+id);
          // In fixed-header mode the width was already applied to the caption table, so the main
          // table gets none.
          if(!fixHeader && !"".equals(width))
          {
			  if(width .endsWith("%"))
				html.append(" width=" + width);
			  else if(width.endsWith("px"))
				html.append(" style=\"width:" + width+"\"");
			  else
				html.append(" style=\"width:" + width+"px\"");          
		  }

          // Height is written as given, with no unit handling.
          if(!"".equals(height))
            html.append(" height=" + height);            
          html.append(" >");
          
          // The vertical layout replaces both the header row and the data rows.
          if(verticalTable)            
            makeVerticalTable(html);
          else {
            // Header choice: with columnWidth and sortColumn both empty, makeColumnName runs; any
            // sortColumn wins next, even if columnWidth is set; otherwise the width header runs.
            // The plain and width headers are skipped under fixHeader because the header was
            // already written above.
            if(columnWidth.equals("")&&sortColumn.equals("")){
              
        	  // Column Name을 만든다.
        	  if(!fixHeader)
        		  makeColumnName(html);
            }else if(!sortColumn.equals("")){
        	  //table Sort Column쓰이게 되었을 때
        	  makeSortColumnName(html);
            }else{
        	  // Column Name을 만든다.
        	  if(!fixHeader)
        		  makeColumnNameWithWidth(html);
            }
          
            // Data rows follow whichever header was chosen.
            makeRows(html);
          }
          
          // 해당 Table을 닫는다.
          html.append("</table>");

          // The same noBR flag that suppresses the leading break also suppresses this trailing
          // one.
          if(!noBR) html.append("<BR>");

          // Only IOException from the writer is converted, and only its message is kept. Runtime
          // exceptions from parsing sort or span strings propagate unchanged.
          pageContext.getOut().print(html.toString());
          return EVAL_PAGE;
          
        }
        catch(IOException ioe) {
          throw new JspException(ioe.getMessage());
        }
      }

    private void makeTextDiv(StringBuffer html, PrjTextField textField) {
        // The DIV id is the field name plus "DIV"; the input inside is named name plus "All" and
        // calls the page's textEvent on each key press.
        html.append("<DIV id="+textField.getName()+"DIV style=\"position:absolute;visibility=hidden;border:1 solid\">");
        html.append("<INPUT type=\"text\" name=\""+textField.getName()+"All\" onKeyDown=\"textEvent('"+textField.getName()+"')\">");
        html.append("</DIV>");
    }

    private void makeSelectDiv(StringBuffer html, PrjSelect select) {
        // Each item becomes one clickable row that passes the value at the same index to
        // changeAll, so valueVector needs at least as many entries as itemVector.
        html.append("<DIV id="+select.getName()+"DIV style=\"position:absolute;visibility=hidden;border:1 solid\">");
        Vector itemVector = select.getItemVector();
        Vector valueVector = select.getValueVector();
        
        html.append("<TABLE>");        
        for(int i=0; i<itemVector.size(); i++){
            html.append("<TR>");
            html.append("<TD nowrap onClick=\"changeAll('"+valueVector.get(i)+"','"+select.getName()+"')\">"+itemVector.get(i)+"</TD>");
            html.append("</TR>");
        }
        html.append("</TABLE>");
        html.append("</DIV>");
            
    }

    //-----------------------------------------------------------------------------------------
      // makeVerticalTable(StringBuffer html)
      // 아래로 늘어나는 형태의 Table을 만든다.
      //-----------------------------------------------------------------------------------------        
      public void makeVerticalTable(StringBuffer html){
                  
          // Builds a transposed table: an Item/Value header, then one row per bean column showing
          // the column name beside that column's value from the first record only.
          try{
              html.append("<tr align=\"center\" style=\"font-size:12px;background-color:#EFF2F7; font-family:verdana;font-weight:bold \">");
              if(checkboxColumn){
                html.append("<th class=\"TH_DEFAULT\" width=\""+CHECKBOX_WIDTH+"\">");
                html.append("<input class=\"none\" type=\"checkbox\" name=headerCheckbox onClick=\"clickHeaderCheckbox(this.form)\" >");                
                html.append("</th>");
              }
              
              if(radioColumn){
                html.append("<th class=\"TH_DEFAULT\" width=\""+CHECKBOX_WIDTH+"\">");
                html.append("&nbsp");
                html.append("</th>");
              }
              
              if(numbering){
                html.append("<th class=\"TH_DEFAULT\" width=\""+CHECKBOX_WIDTH+"\">");            
                html.append("No.");            
                html.append("</th>");            
              }            
              
              html.append("<th class=\"TH_DEFAULT\" style=\"width:50%\">");            
              html.append("Item");            
              html.append("</th>");


              html.append("<th class=\"TH_DEFAULT\" style=\"width:50%\">");            
              html.append("Value");            
              html.append("</th>");            
              html.append("</tr>");            


              html.append("<tr>");
              // Despite its name, row walks the bean's columns; each column becomes one table row.
              for(int row=0; row<tableBean.getColumnCount(); row++) {            	  
                if(checkboxColumn){
                  String tempCheckBoxValue = String.valueOf(row);
                  if(checkValueIndex != null ){
                      for(int i=0; i < checkValueIndex.length; i++){
                          String tempName = checkValueName[i];
                          // Checkbox values are built as in makeRows, but every lookup reads
                          // record 0 because this layout shows a single record.
                          tempCheckBoxValue = tempCheckBoxValue + "/" + tempName + "=" + tableBean.getValueAt(0, checkValueIndex[i]);
                      }
                  }
                  html.append("<td nowrap  class=\"TD_DEFAULT\" id=tdCheck width=\""+CHECKBOX_WIDTH+"\">");
                  html.append("<input class=\"none\" type=\"checkbox\" name=rowCheckbox value=\""+escapeHtml(tempCheckBoxValue)+"\" ");                
          
                  if(checkboxEvent)
                    html.append("onClick=\"clickRowCheckbox(this.parentNode.parentNode)\" ");
                  html.append(">");
                  html.append("</td>");
                }
  
                if(radioColumn){
                  html.append("<td nowrap  class=\"TD_DEFAULT\" id=tdRadio width=\""+CHECKBOX_WIDTH+"\">");
                  html.append("<input class=\"none\" type=\"radio\" name=rowRadio value=\""+String.valueOf(row)+"\" ");
                  if(radioEvent)
                    html.append("onClick=\"clickRowRadio(this.parentNode.parentNode)\" ");
                  html.append(">");
                  html.append("</td>");
                }
                
                if(numbering){
                  html.append("<td nowrap  class=\"TD_DEFAULT\" id=no width=\""+CHECKBOX_WIDTH+"\">");
                  html.append(""+(row+1));
                  html.append("</td>");
                }
                          
                html.append("<td nowrap class=\"TD_DEFAULT\" align=\"center\" >");
                html.append(tableBean.getColumnNameAt(row));
                html.append("</td>");
                
                html.append("<td nowrap class=\"TD_DEFAULT\" align=\"center\">");
                // With no records the Value cell is empty; otherwise the first record's entry at
                // this column index is rendered through cellHtml.
                html.append(tableBean.getRowCount() > 0 ? cellHtml(((Vector)tableBean.getRecords().get(0)).get(row)) : "");
                html.append("</td>");
                                
                // Rows are separated with "</tr><tr>" only between entries, so the final close
                // below ends the last row without leaving an empty one.
                if(row < tableBean.getColumnCount()-1)
                    html.append("</tr><tr>");
              }
              html.append("</tr>");      
          } catch(Exception e){
              // Any failure is printed and swallowed, so the buffer may end inside an unfinished
              // row.
              e.printStackTrace();
          }                
      }
      
      //-----------------------------------------------------------------------------------------
      // makeColumnName(StringBuffer html)
      // Table을 만든다.
      //-----------------------------------------------------------------------------------------        
      public void makeColumnName(StringBuffer html){
        // The extra columns appear in the order checkbox, radio, numbering, which matches the cell
        // order makeRows uses for data rows.
        html.append("<tr align=\"center\" >");
        // Selected CheckBox Column
        if(checkboxColumn){
          html.append("<th class=\"TH_DEFAULT\" width=\""+CHECKBOX_WIDTH+"\">");
          html.append("<input type=\"checkbox\" name=headerCheckbox onClick=\"clickHeaderCheckbox(this.form)\" >");
          html.append("</th>");
        }  
        if(radioColumn){
          html.append("<th class=\"TH_DEFAULT\" width=\""+CHECKBOX_WIDTH+" \">");
          html.append("&nbsp");
          html.append("</th>");
        }
        
        if(numbering){
          html.append("<th class=\"TH_DEFAULT\" width=\""+CHECKBOX_WIDTH+"\">");            
          html.append("No.");            
          html.append("</th>");            
        }
        
        // For example, with 3 bean columns, headers 0 and 1 get thClass and header 2 gets
        // lastThClass.
        String tempThClass = thClass;
        for (int i = 0; i < tableBean.getColumnCount(); i++) {
            boolean isSelect = false;
            boolean isTextField = false;
            PrjSelect select = null;
            PrjTextField textField = null;
            int columnIndex = -1;
            
            if(i == tableBean.getColumnCount()-1)
                tempThClass = lastThClass;
            else
                tempThClass = thClass;

            if(isSelect) {
                html.append("<th class=\""+tempThClass+"\" onClick=\"clickTableHeader('"+select.getName()+"')\">");
            }
            else if(isTextField) {
                html.append("<th class=\""+tempThClass+"\">");
                html.append("<IMG src='/wssems/images/icon/page_last.gif'  onClick=\"clickTableHeaderText('"+textField.getName()+"',this.parentNode)\"/>");
            }
            else {
                // A width is written only when setCellWidth flagged this column; cellWidthIndex
                // must be at least as long as the current column count.
                html.append("<th class=\""+tempThClass+"\" ");            
                if(cellWidthIndex != null && cellWidthIndex[i] == true && cellWidthString[i] != null) {
                    html.append(" width=\""+cellWidthString[i]+"\" ");
                    // Each applied header width is echoed to standard output.
                    System.out.println("width = "+cellWidthString[i]);
                }
                html.append(">");            
            }
            html.append(tableBean.getColumnNameAt(i));
            html.append("</th>");            
        }
        html.append("</tr>");      
      }
      public void makeColumnNameWithWidth(StringBuffer html){
    	// For example, "100/200" with 3 bean columns gives widths 100 and 200 to the first two
    	// headers and none to the third.
    	String[] widths = columnWidth.split("/");
        try{        
        	html.append("<tr >");
            if(checkboxColumn){
              html.append("<th  class=\"TH_DEFAULT\" width=\""+CHECKBOX_WIDTH+"\">");
              html.append("<input  type=\"checkbox\" name=headerCheckbox onClick=\"clickHeaderCheckbox(this.form)\" >");
              html.append("</th>");
            }  

            if(radioColumn){
              html.append("<th  class=\"TH_DEFAULT\" width=\""+CHECKBOX_WIDTH+"\">");
              html.append("&nbsp");
              html.append("</th>");
            }

            if(numbering){
              html.append("<th class=\"TH_DEFAULT\"  width=\""+CHECKBOX_WIDTH+"\">");            
              html.append("No.");            
              html.append("</th>");            
            }            
            
            for (int i = 0; i < tableBean.getColumnCount(); i++) {
                 
                String tempThClass;
                if(i == tableBean.getColumnCount()-1) {
                    tempThClass = lastThClass;
                } else {
                    tempThClass = thClass;
                }
                    
                // A missing width entry leaves that header without a width attribute instead of
                // failing.
                html.append("<th class=\""+tempThClass+"\" "+(i < widths.length ? " width=\""+widths[i]+"\" " : "")+">");
                html.append(tableBean.getColumnNameAt(i));
                html.append("</th>");            
            }
            html.append("</tr>");      
        } catch(Exception e){
            // Any failure is printed and swallowed, so the header row may be cut short.
            e.printStackTrace();
        }
      }
 
      public void makeSortColumnName(StringBuffer html){
        // Every entry must parse as an integer, since parseInt below runs for each column; a
        // non-numeric entry throws out of doEndTag.
        String[] sortColumns = sortColumn.split("/");
        String[] sortNumColumns = null;
        
        if(sortNumColumn!=null && sortNumColumn.length()>=1){
        	sortNumColumns = sortNumColumn.split("/");
        }
        
        // Icon paths are prefixed with the web application's context path.
        String ROOT = ((HttpServletRequest)(this.pageContext.getRequest())).getContextPath();
        String sortup = ROOT+"/images/common/icon/sortup.gif";
        String sortdown = ROOT+"/images/common/icon/sortdown.gif";
        // offset counts the checkbox, radio and numbering columns written first. i then equals the
        // cell's position in the HTML row and is passed to sortTable, while i - offset indexes the
        // bean. For example, with checkbox and numbering shown, bean column 0 renders with i = 2.
        int offset = 0;
        
        html.append("<tr align=\"center\" >");
        if(checkboxColumn){
          html.append("<th class=\"TH_DEFAULT\" width=\""+CHECKBOX_WIDTH+"\">");
          html.append("<input class=\"none\" type=\"checkbox\" name=headerCheckbox onClick=\"clickHeaderCheckbox(this.form)\" >");
          html.append("</th>");
          offset++;
        }
        if(radioColumn){
          html.append("<th class=\"TH_DEFAULT\" width=\""+CHECKBOX_WIDTH+" \">");
          html.append("&nbsp");
          html.append("</th>");
          offset++;
        }        
        if(numbering){
          html.append("<th class=\"TH_DEFAULT\" width=\""+CHECKBOX_WIDTH+"\">");            
          html.append("No.");            
          html.append("</th>");            
          offset++;
        }
        for (int i = 0 + offset; i < tableBean.getColumnCount() + offset; i++) {
            boolean isSelect = false;
            boolean isTextField = false;
            PrjSelect select = null;
            PrjTextField textField = null;
            int columnIndex = -1;
            
            String tempThClass;
			// The last data header gets lastThClass; its position is shifted by offset like i.
			if(i == tableBean.getColumnCount()+offset-1)
                tempThClass = lastThClass;
            else
                tempThClass = thClass;

            if(isSelect) {
                html.append("<th class=\""+tempThClass+"\" onClick=\"clickTableHeader('"+select.getName()+"')\">");
            }
            else if(isTextField) {
                html.append("<th class=\""+tempThClass+"\">");
                html.append("<IMG src='/wssems/images/icon/page_last.gif'  onClick=\"clickTableHeaderText('"+textField.getName()+"',this.parentNode)\"/>");
            }
            else {
                html.append("<th class=\""+tempThClass+"\" >");            
            	// 여기서 정렬 이미지를 넣어서 처리함
            	boolean isNum = false;
            	// isNum is set when sortNumColumn lists this bean column, and it becomes the final
            	// true/false argument of sortTable.
            	if(sortNumColumns != null){
	            	for(int sortNumColumnIndex=0; sortNumColumnIndex < sortNumColumns.length; sortNumColumnIndex++){
	                 if(Integer.parseInt(sortNumColumns[sortNumColumnIndex])  == i-offset ){
	                	 isNum = true;
	                 }
	            	}
            	}
                for(int sortColumnIndex=0; sortColumnIndex < sortColumns.length; sortColumnIndex++){
                 // An icon is added for each entry that names this column. When the first entry is
                 // -1 the test holds on every pass, so each column gets one icon per entry; with
                 // "-1" alone that is one icon per column.
                 if(Integer.parseInt(sortColumns[sortColumnIndex])  == i-offset || Integer.parseInt(sortColumns[0]) == -1) {
                	 if(isNum == false){
	                       html.append("<IMG class=\"hand_cursor\" src='"+sortup+"' onClick=\"sortTable('"+i+"', '"+sortup+"', '"+sortdown+"', this.parentNode.parentNode.parentNode, false)\"/>");
                    }
                	 else{
	                       html.append("<IMG class=\"hand_cursor\" src='"+sortup+"' onClick=\"sortTable('"+i+"', '"+sortup+"', '"+sortdown+"', this.parentNode.parentNode.parentNode, true)\"/>");
                	 }
                 }
                }
            }
            // The header text uses the bean column, undoing the offset.
            html.append(tableBean.getColumnNameAt(i-offset));
            html.append("</th>");
            
        }
        html.append("</tr>");              
      }       
      //-----------------------------------------------------------------------------------------
      // makeRows(StringBuffer html)
      // 데이터 행들을 만든다.
      //-----------------------------------------------------------------------------------------        

      public void makeRows(StringBuffer html) {
          // Rows alternate shading: row 1, 3, 5 … get the tinted background, and each row has id
          // "tr<row>". highlightRow only adds the mouse-over handlers.
          for (int row = 0; row <tableBean.getRowCount(); row++){ 
              
              if(highlightRow){
                  if( row % 2 == 1 )
                    html.append("<tr style=\"background-color:#F2F5E0\" align=\"center\" id=tr"+row+" onMouseOver='highlightRow(this)' "
                    +" onMouseOut='recoverRow(this)' >");
                  else
                    html.append("<tr align=\"center\" id=tr"+row+" onMouseOver='highlightRow(this)' "
                    +" onMouseOut='recoverRow(this)' >");
              }
              else{
                  if( row % 2 == 1 )
                    html.append("<tr style=\"background-color:#F2F5E0\" align=\"center\" id=tr"+row+">");
                  else
                    html.append("<tr align=\"center\" id=tr"+row+">");
              }            

            //  Check box Column
              if(checkboxColumn){
                // The checkbox value is the row index followed by one "/name=value" pair per
                // configured entry. For example, after setCheckboxValue("0/id/2/ip"), row 3 gets
                // "3/id=<column 0>/ip=<column 2>", HTML-escaped.
                String tempCheckBoxValue = String.valueOf(row);
                if(checkValueIndex != null ){
                    for(int i=0; i < checkValueIndex.length; i++){
                        String tempName = checkValueName[i];
                        tempCheckBoxValue = tempCheckBoxValue + "/" + tempName + "=" + tableBean.getValueAt(row, checkValueIndex[i]);
                    }
                }
                html.append("<td nowrap class=\"TD_DEFAULT\" id=tdCheck"+row+" width=\""+CHECKBOX_WIDTH+"\">");                    
                html.append("<input id=rowCheckbox"+row+" type=\"checkbox\" name=rowCheckbox value=\""+escapeHtml(tempCheckBoxValue)+"\" ");
                if(checkboxEvent)
                    html.append("onClick=\"clickRowCheckbox(this.parentNode.parentNode)\" ");                
                html.append(">");
                html.append("</td>");
              }

             // Radio
              if(radioColumn){
                html.append("<td nowrap class=\"TD_DEFAULT\" id=tdRadio"+row+" width=\""+CHECKBOX_WIDTH+"\">");                
                // The radio value is just the row index.
                html.append("<input id=rowRadio"+row+" type=\"radio\" name=rowRadio value=\""+row+"\" ");
                if(radioEvent)
                    html.append("onClick=\"clickRowRadio(this.parentNode.parentNode)\" ");
                html.append(">");
                html.append("</td>");
              }
              
             // Numbering
              if(numbering){          
                // Numbering is 1-based, so row 0 shows 1.
                html.append("<td nowrap class=\"TD_DEFAULT\" id=numbering"+row+" width=\""+CHECKBOX_WIDTH+"\">");
                html.append(""+(row+1));
                html.append("</td>");
              }
             // normal Data
              boolean isSelect = false;
              boolean isTextField = false;
              PrjSelect select = null;
              PrjTextField textField = null;
              
              String tdClass = "TD_DEFAULT";
              String lastTdClass = "TD_DEFAULt_LAST";

              String tempTdClass;
              
              // Cells are written per bean column, except for positions covered by a span from
              // another cell, which are skipped entirely.
              for(int column = 0; column < tableBean.getColumnCount(); column++) {
            	  int rowSpanRow = -1;
            	  int rowSpanColumn = -1;
            	  int rowSpanWidth = -1;

                 int colSpanRow = -1;
                 int colSpanColumn = -1;
                 int colSpanWidth = -1;
                  
                  isSelect = false;
                  isTextField = false;
            	  String[] rowColWidth;
                  
                  if(column == tableBean.getColumnCount()-1)
                      tempTdClass = lastTdClass;
                  else
                      tempTdClass = tdClass;              
                
                  // 각 span 항목은 "행/열/폭" 형식
                  for(int i=0; i<rowSpanVector.size(); i++){
                	  rowColWidth = ((String)rowSpanVector.get(i)).split("/");
                	  rowSpanRow = Integer.parseInt(rowColWidth[0]);
                	  rowSpanColumn = Integer.parseInt(rowColWidth[1]);
                	  rowSpanWidth = Integer.parseInt(rowColWidth[2]);
                	  if((rowSpanRow == row && rowSpanColumn == column) || (row > rowSpanRow && row < rowSpanRow + rowSpanWidth && rowSpanColumn == column)){
                		  break;
                      }
                  }
                  
                  // Same lookup for column spans. For example, entry "0/2/2" gives row 0 column 2
                  // colspan=2 and skips column 3 in row 0.
                  for(int i=0; i<colSpanVector.size(); i++){
                	  rowColWidth = ((String)colSpanVector.get(i)).split("/");
                	  colSpanRow = Integer.parseInt(rowColWidth[0]);
                	  colSpanColumn = Integer.parseInt(rowColWidth[1]);
                	  colSpanWidth = Integer.parseInt(rowColWidth[2]);
                	  if((colSpanRow == row && colSpanColumn == column) || (column >colSpanColumn && column < colSpanColumn + colSpanWidth && colSpanRow == row)){
                		  break;
                      }
                  }
                  // Row spans are tested before column spans, so a cell matched by both gets only
                  // the row-span treatment.
                  if(rowSpanRow == row && rowSpanColumn == column){
                	  html.append("<td nowrap rowspan="+rowSpanWidth+"  class=\""+tempTdClass+"\"" + " id=tdid"+row+column);
                  }
                  else if(row > rowSpanRow && row < rowSpanRow + rowSpanWidth && rowSpanColumn == column){
                	  // The covering cell above already occupies this position, so no td is
                	  // written and the rest of this column's work is skipped.
                	  continue;
                  }
                  else if(colSpanRow == row && colSpanColumn == column){
                	  html.append("<td nowrap colspan="+colSpanWidth+"  class=\""+tempTdClass+"\"" + " id=tdid"+row+column);
                  }
                  else if(column > colSpanColumn && column < colSpanColumn + colSpanWidth && colSpanRow == row){
                	  continue;
                  }
                  else
                	  html.append("<td nowrap class=\""+tempTdClass+"\" id=tdid"+row+column);
                // Per-column align from setCellAlign; the flag array must cover the current column
                // index.
                if(cellAlignIndex != null && cellAlignIndex[column]== true && cellAlignString[column] != null)
                    html.append(" align=\""+cellAlignString[column]+"\" ");
                  
                // Per-row text color from setRowColor; the arrays were sized from the row count
                // when that setter ran.
                if(rowColorIndex != null && rowColorIndex[row]== true && rowColorString[row] != null)
                    html.append(" style=\"color:"+rowColorString[row]+"\" ");
                  
                html.append(">");            
              
                
                int columnIndex = -1;
                
                // The first matching PrjSelect wins. For a Vector, the loop breaks at the first
                // element whose column index equals this column; otherwise isSelect stays false.
                if(prjSelect != null) {          
                    if ( prjSelect instanceof PrjSelect ) {     
                        columnIndex = ((PrjSelect)prjSelect).getColumnIndex();
                        System.out.println("columnIndex = "+columnIndex+", column = "+column);
                        if(columnIndex == column) {
                            System.out.println("isSelect is true");
                            isSelect = true;
                            select = (PrjSelect)prjSelect;
                        }
                    }          
                    else if( prjSelect instanceof Vector ){
                        for(int selectIndex=0; selectIndex<((Vector)prjSelect).size(); selectIndex++){
                            select = (PrjSelect)((Vector)prjSelect).get(selectIndex);                
                            columnIndex = select.getColumnIndex();
                            System.out.println("columnIndex = "+columnIndex+", column = "+column);
                            if(columnIndex == column) {
                                System.out.println("isSelect is true");
                                isSelect = true;
                                break;
                            }
                        }
                    }
                }
                
                // Same lookup for text fields, reusing columnIndex. A column matched by both a
                // select and a text field renders as a select because isSelect is tested first.
                if(prjTextField != null) {          
                    if ( prjTextField instanceof PrjTextField ) {     
                        columnIndex = ((PrjTextField)prjTextField).getColumnIndex();
                        if(columnIndex == column) {
                            isTextField = true;
                            textField = (PrjTextField)prjTextField;
                        }
                    }          
                    else if( prjTextField instanceof Vector ){
                        for(int textIndex=0; textIndex<((Vector)prjTextField).size(); textIndex++){
                            textField = (PrjTextField)((Vector)prjTextField).get(textIndex);
                            columnIndex = textField.getColumnIndex();
                            if(columnIndex == column) {
                                isTextField = true;
                                break;
                            }
                        }
                    }
                }
            	
                // For select and text-field columns the cell must be non-null, because its
                // toString is called below.
                Object cellObject = tableBean.getValueAt(row, column); 
                
                if(isSelect) {
                	System.out.println("Select is true");
                    // An option is marked selected when its value string equals the cell's text;
                    // values in valueVector are cast to String.
                    html.append("<SELECT name=\""+select.getName()+"\" >");
                    
                    Vector itemVector = select.getItemVector();
                    Vector valueVector = select.getValueVector();
                    for(int i=0; i<itemVector.size(); i++) {
                    	if(((String)valueVector.get(i)).equals(cellObject.toString()))
                    		html.append("<OPTION value=\""+valueVector.get(i)+"\" selected>");
                    	else 
                    		html.append("<OPTION value=\""+valueVector.get(i)+"\">");
                    	html.append(itemVector.get(i));
                    }
                    
                    html.append("</SELECT>");
                    // The script also assigns the value after the element. The first row uses the
                    // bare name, and later rows index the same-named element collection by row.
                    // The cell text is passed through escapeJs for the quoted literal.
                    if(row == 0)
                    	html.append("<script language=\"JavaScript\"> document.all."+select.getName()+".value=\""+escapeJs(cellObject.toString())+"\";"+" </script>");
                    else
                    	html.append("<script language=\"JavaScript\"> document.all."+select.getName()+"["+row+"].value=\""+escapeJs(cellObject.toString())+"\";"+" </script>");
                }
                else if(isTextField) {
                    // The cell text is HTML-escaped for the attribute and set again by script, in
                    // the same row-0 versus indexed pattern as selects.
                    html.append("<INPUT align=\"center\" type=\"text\" value = \""+escapeHtml(cellObject.toString())+"\" name=\""+textField.getName()+"\" >");
                    
                    if(row == 0)
                    	html.append("<script language=\"JavaScript\"> document.all."+textField.getName()+".value=\""+escapeJs(cellObject.toString())+"\";"+" </script>");
                    else
                    	html.append("<script language=\"JavaScript\"> document.all."+textField.getName()+"["+row+"].value=\""+escapeJs(cellObject.toString())+"\";"+" </script>");
                }
                else {
                    // A null cell writes nothing. emptyStringReplacer is appended only for null or
                    // zero-length text; a "&nbsp" cell counts as non-empty, so it is never
                    // replaced.
                    if(cellObject != null)
                        html.append(cellHtml(cellObject));
	                if(emptyStringReplacer.length()>0 && ((cellObject == null) || (cellObject.toString() == null) || (cellObject.toString().length() == 0)))
	      		  		html.append(emptyStringReplacer);
                }
                html.append("</td>");
             }
             html.append("</tr>");
          }      
      }

      /**
       * Cell text as HTML: TableBean's empty-cell mark "&nbsp" is kept, any other value is escaped.
       */
      static String cellHtml(Object cell) {
          // The exact string "&nbsp" passes through unescaped. Anything else is escaped: "a<b"
          // becomes "a&lt;b", and a null cell becomes the text "null" through String.valueOf.
          return "&nbsp".equals(cell) ? "&nbsp" : escapeHtml(String.valueOf(cell));
      }

      private static String escapeHtml(String s) {
          // Null yields an empty string. Only & < > " and ' are replaced, so "a\"b" becomes
          // a&quot;b and every other character is copied unchanged.
          if (s == null) return "";
          StringBuffer sb = new StringBuffer(s.length());
          for (int i = 0; i < s.length(); i++) {
              char c = s.charAt(i);
              switch (c) {
                  case '&': sb.append("&amp;"); break;
                  case '<': sb.append("&lt;"); break;
                  case '>': sb.append("&gt;"); break;
                  case '"': sb.append("&quot;"); break;
                  case '\'': sb.append("&#39;"); break;
                  default: sb.append(c);
              }
          }
          return sb.toString();
      }

      private static String escapeJs(String s) {
          if (s == null) return "";
          StringBuffer sb = new StringBuffer(s.length());
          for (int i = 0; i < s.length(); i++) {
              char c = s.charAt(i);
              switch (c) {
                  case '\\': sb.append("\\\\"); break;
                  case '"': sb.append("\\\""); break;
                  case '\'': sb.append("\\'"); break;
                  case '\n': sb.append("\\n"); break;
                  case '\r': sb.append("\\r"); break;
                  case '<': sb.append("\\u003C"); break;
                  case '>': sb.append("\\u003E"); break;
                  case '&': sb.append("\\u0026"); break;
                  case '\u2028': sb.append("\\u2028"); break;
                  case '\u2029': sb.append("\\u2029"); break;
                  default: sb.append(c);
              }
          }
          return sb.toString();
      }

      public void setTableBean(TableBean tableBean){
            // The bean must be set before setCellAlign, setCellWidth and setRowColor, which read
            // its counts.
            this.tableBean = tableBean;
      }

      public void setWidth(String string){
        width = string;
      }
      public void setHeight(String string){
        height = string;
      }
      
      public void setCaption(String string){
        caption = string;
      }

      public void setCellAlign(String string){
        // Format: "column/align" pairs, for example "/0/left/2/right", where a leading slash is
        // dropped. An empty string clears the setting, and a null string throws. Arrays are
        // rebuilt from the bean's column count on each call.
        if(string.length() == 0){
          cellAlignIndex = null;        
          return;
        }

        int columnNum =  tableBean.getColumnCount();      
                
        cellAlignIndex = new boolean[columnNum];
        cellAlignString = new String[columnNum];
        
        for(int column = 0; column < columnNum; column++) {
            cellAlignIndex[column] = false;        
            cellAlignString[column] = "";
        }

        try {
          if(string.charAt(0) == '/')
            string = string.substring(1);

          // Even tokens are column indexes and odd tokens are values for the preceding index. An
          // out-of-range or non-numeric index is printed and ends parsing, so the pairs before it
          // stay applied.
          String[] token = string.split("/");
        
          for(int i=0; i < token.length; i++)
          {
            if( i % 2 == 0 ) {
              cellAlignIndex[Integer.parseInt(token[i])] = true;
            }
            else {
              cellAlignString[Integer.parseInt(token[i-1])] = token[i];
            }
          }
        }
        catch(Exception e) {
          e.printStackTrace();
        }                  
      }

      public void setCellWidth(String string){
        // Same "column/value" pair format as setCellAlign. The values are widths, read only by
        // makeColumnName.
        if(string.length() == 0){
          cellWidthIndex = null;        
          return;
        }

        int columnNum =  tableBean.getColumnCount();      
                
        cellWidthIndex = new boolean[columnNum];
        cellWidthString = new String[columnNum];
        
        for(int column = 0; column < columnNum; column++) {
            cellWidthIndex[column] = false;        
            cellWidthString[column] = "";
        }

        try {
          if(string.charAt(0) == '/')
            string = string.substring(1);

          // Parsing and failure behave as in setCellAlign: the first bad index stops the loop and
          // earlier pairs remain.
          String[] token = string.split("/");
        
          for(int i=0; i < token.length; i++)
          {
            if( i % 2 == 0 ) {
              cellWidthIndex[Integer.parseInt(token[i])] = true;
            }
            else {
              cellWidthString[Integer.parseInt(token[i-1])] = token[i];
            }
          }
        }
        catch(Exception e) {
          e.printStackTrace();
        }                  
      }

      public void setRowColor(String string){
        // No empty-string check here: for "" the charAt call throws inside the try, leaving the
        // fresh arrays with every row unflagged.
        int rowNum =  tableBean.getRowCount();      
                
        rowColorIndex = new boolean[rowNum];
        rowColorString = new String[rowNum];
        
        for(int row = 0; row < rowNum; row++) {
            rowColorIndex[row] = false;        
            rowColorString[row] = "";
        }

        try {
          if(string.charAt(0) == '/')
            string = string.substring(1);

          // Pairs are "row/color", for example "1/red/4/#0000FF", giving rows 1 and 4 those text
          // colors.
          String[] token = string.split("/");
        
          for(int i=0; i < token.length; i++)
          {
            if( i % 2 == 0 ) {
              rowColorIndex[Integer.parseInt(token[i])] = true;
            }
            else {
              rowColorString[Integer.parseInt(token[i-1])] = token[i];
            }
          }
        }
        catch(Exception e) {
          e.printStackTrace();
        }                  
      }

      public void setEmptyStringReplacer(String string){
        // Appended only to plain cells whose value is null or empty, not to select or text-field
        // cells.
        emptyStringReplacer = string;
      }

      public void setCheckboxColumn(boolean b){
        checkboxColumn = b;
      }
      public void setCheckboxEvent(boolean b){
        checkboxEvent = b;
      }
      public void setRadioColumn(boolean b){
        radioColumn = b;
      }
      public void setRadioEvent(boolean b){
        radioEvent = b;
      }
      public void setNumbering(boolean b){
        numbering = b;
      }

      public void setHighlightRow(boolean b){
        highlightRow = b;
      }
      
      public void setRowSpan(Vector rowSpan){
    	  // Replaces the whole vector. Every element is cast to String and must split into three
    	  // integers, or makeRows throws.
    	  rowSpanVector = rowSpan;
      }
      
      public void setColumnSpan(Vector colSpan){
    	  // Same element rules as setRowSpan, applied to column spans.
    	  colSpanVector = colSpan;
      }
      
      public void setVerticalTable(boolean b){
          verticalTable = b;
      }          

      public void setNoBR(boolean b){
          noBR = b;
      }          
  public void setCheckboxValue(String checkBoxValue){
          // The raw string is only stored; rendering reads the parsed arrays built below.
          checkboxValue = checkBoxValue;
          
          // Pairs are "columnIndex/name". With an odd token count the last token is dropped:
          // "0/id/2" gives arrays of length 1 holding 0 and "id". A non-numeric index throws
          // NumberFormatException to the caller.
          String[] checkBoxArray = checkBoxValue.split("/");

          checkValueIndex = new int[checkBoxArray.length/2];
          checkValueName = new String[checkBoxArray.length/2];
          for(int i=0; i+1<checkBoxArray.length; i+=2){
              int index = i/2;
              checkValueIndex[index] = Integer.parseInt(checkBoxArray[i]);
              checkValueName[index] = checkBoxArray[i+1];
          }
      }
    /**
     * @return Returns the checkValueName.
     */
    public String[] getCheckValueName() {
        return checkValueName;
    }
    /**
     * @param checkValueName The checkValueName to set.
     */
    public void setCheckValueName(String[] checkValueName) {
        // Replaces only the names; makeRows reads checkValueName[i] for each i of checkValueIndex,
        // so the new array must be at least as long.
        this.checkValueName = checkValueName;
    }
    /**
     * @return Returns the columnWidth.
     */
    public String getColumnWidth() {
        return columnWidth;
    }
    /**
     * @param columnWidth The columnWidth to set.
     */
    public void setColumnWidth(String columnWidth) {
        // Slash-separated header widths, used only when sortColumn is empty.
        this.columnWidth = columnWidth;
    }
    /**
     * @return Returns the prjSelect.
     */
    public Object getPrjSelect() {
        return prjSelect;
    }
    /**
     * @param prjSelect The prjSelect to set.
     */
    public void setPrjSelect(Object prjSelect) {
        // Accepts a PrjSelect or a Vector of them; any other type is ignored by doEndTag and
        // makeRows.
        this.prjSelect = prjSelect;
    }
    /**
     * @return Returns the prjTextField.
     */
    public Object getPrjTextField() {
        return prjTextField;
    }
    /**
     * @param prjTextField The prjTextField to set.
     */
    public void setPrjTextField(Object prjTextField) {
        this.prjTextField = prjTextField;
    }

    /**
	 * @param sortColumn The sortColumn to set.
	 */
	public void setSortColumn(String sortColumn) {
		// Slash-separated integer column indexes; any non-empty value switches the header to
		// makeSortColumnName.
		this.sortColumn = sortColumn;
	}

	/**
	 * @param sortNumColumn The sortNumColumn to set.
	 */
	public void setSortNumColumn(String sortNumColumn) {
		// Null or empty means no column is sorted numerically; otherwise every entry must parse as
		// an integer.
		this.sortNumColumn = sortNumColumn;
	}

	/**
	 * @param fixHeader Whether the header is fixed.
	 */
	public void setFixHeader(boolean fixHeader) {
		// When true, the header row is written in a separate table above the main one.
		this.fixHeader = fixHeader;
	}
	  
	/**
	 * @return Returns the id.
	 */
	public String getId(){
		return id;
	}
	
	/**
	 * @param id The id to set.
	 */
	public void setId(String id){
		// This class's own id field hides TagSupport's, and this setter and getId use that field,
		// whose default is "resultTable".
		this.id = id;
	}
}
