/*
 * Lets a user save a chart as a PDF file and a table as an Excel workbook on a background thread.
 * Each saveToFile overload stores the parent, chart, table and condition vector in fields and
 * starts a thread on run(). run() calls saveChart and then saveTable for whichever of the two is
 * non-null. Each of those shows a save dialog, confirms any overwrite, writes the file and adds a
 * localized success, cancel or fail text to resultString, which run() shows in one message dialog.
 * The static previousFile is shared by every instance, so each new chooser opens at the last file
 * saved.
 */
package com.samsung.nms.save;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.page.JCDocument;
import com.klg.jclass.page.JCPrinter;
import com.klg.jclass.page.adobe.pdf.JCPDFPrinter;
import com.klg.jclass.page.adobe.postscript.AFMParser;
import com.klg.jclass.table.JCTable;
import com.samsung.nms.util.MyI18N;

import java.awt.Component;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Runs as its own thread's Runnable, so the fields below are filled before start() and read
 * afterwards by run().
 */
public class SaveBox implements Runnable
{
	public static final String FILE_SAVE = "File Save";
	public static final String m_fileName = "[SaveBox.java] ";
    /**
     * Set only after a successful write. It stays null until then, so the chooser opens in its
     * default directory.
     */
    public static File	previousFile		= null;
            
	Thread m_SaveThread;
	Component m_parent;
	JTable m_table;
	JCChart m_chart;
	Vector m_vCondition;
	String m_columnWidth[];
	/**
	 * Cleared at the start of each run. The chart result is assigned to it and the table result
	 * appended to it.
	 */
	String resultString="";	
	
    /////////////////////////////////////////////////////////////////////
    // Function name    : addToFileExtName
    // Description        : if file extension is not set, this function set extension.
    // Return type        : protected static String 
    // Argument         : String strFileName
    // Argument         : String strFileExt
    /////////////////////////////////////////////////////////////////////
    protected static String addToFileExtName( String strFileName, String strFileExt)
    {
        // The extension may match anywhere in the name, in all upper or all lower case, not only
        // at the end. For example, "report" with "pdf" becomes "report.pdf", "pdfreport" is left
        // unchanged, and "a.Pdf" becomes "a.Pdf.pdf".
        if(strFileName.indexOf( strFileExt.toUpperCase() ) == -1 && strFileName.indexOf( strFileExt.toLowerCase() ) == -1){
            strFileName += "." + strFileExt.toLowerCase();
        }
        return strFileName;
    }    

    /**
     * Saves both the chart and the table; the thread reads whatever these fields hold once it
     * runs.
     */
    public void saveToFile(Component parent, JCChart chart, JTable table, Vector p_vCondition)
    {
    	try 
    	{
    		m_parent =parent;
    		m_table = table;
    		m_chart = chart;
    		m_vCondition = p_vCondition;
    		m_SaveThread = new Thread( this );
    		m_SaveThread.start();    		    		
		} 
    	catch (Exception e) 
		{
    		e.printStackTrace();
		}
    }
    
    public void saveToFile(Component parent, JCChart chart, Vector p_vCondition)
    {
    	try 
    	{
    		m_parent =parent;
    		m_chart = chart;
    		m_vCondition = p_vCondition;
    		// Clearing the table makes run() skip saveTable and the newline separator.
    		m_table = null;
    		m_SaveThread = new Thread( this );
    		m_SaveThread.start();    		    		
		} 
    	catch (Exception e) 
		{
    		e.printStackTrace();
		}
    }
    
    public void saveToFile(Component parent, JTable table, Vector p_vCondition)
    {
    	try 
    	{
    		m_parent =parent;
    		m_table = table;
    		m_vCondition = p_vCondition;
    		// Clearing the chart makes run() go straight to saveTable.
    		m_chart = null;
    		m_SaveThread = new Thread( this );
    		m_SaveThread.start();    		    		
		} 
    	catch (Exception e) 
		{
    		e.printStackTrace();
		}
    }    
	
	public void run() 
	{
		resultString = "";
		if(m_chart != null) saveChart();		
		// The newline separates the two results only when both are saved, so that each shows on
		// its own line in the dialog.
		if(m_chart != null && m_table != null) resultString += "\n";
		if(m_table!= null) saveTable();
		// The dialog always appears, even when both saves were cancelled, and shows the combined
		// text.
		JOptionPane.showMessageDialog(m_parent, resultString, "Save Result", JOptionPane.INFORMATION_MESSAGE);
		
	}
	
	protected void saveChart()
	{
	       FileOutputStream    fout = null;
	       try
	        {                       
	            JFileChooser    fc  =new JFileChooser( previousFile );                            
	            
	            //                        Set Filer
	            fc.setFileFilter(new FileFilterPdf() );
	            fc.setAcceptAllFileFilterUsed( false );
	            
	            // Zero is JFileChooser.APPROVE_OPTION. Cancel or a dialog error returns nonzero
	            // and is reported as a cancel.
	            if( 0 != fc.showSaveDialog( m_parent ) )        ////    Show dialog.
	            {
	            	// Plain assignment is used because the chart is always handled first in run().
	            	resultString = "Chart " + MyI18N.getString("msg.filesave.cancel");
	                return;
	            }
	                        
	            File    P_File  =fc.getSelectedFile();
	            
	            //                    Add File Extension.
	            P_File  =new File( addToFileExtName( P_File.toString(), ((FileInfo)fc.getFileFilter()).getExtension() ) );	            
	            // A false result from the overwrite check is reported as a cancel, and nothing is
	            // written.
	            if( ! FileBox.replaceFile( m_parent, P_File ) ) 
	            {	
	            	resultString = "Chart " + MyI18N.getString("msg.filesave.cancel");
	            	return;
	            }
	            
	            FileInfo    info    =(FileInfo)fc.getFileFilter();
	          
	            fout    = null;
	            
	            //                    File Stream.
	            fout    =new FileOutputStream( P_File.toString() );
	            
	            //                    Make Printer Object
	            JCPrinter printer       =  null;
	            // The PDF printer writes into fout, using font metrics read by AFMParser from the
	            // named font resource and font map.
	            printer = new JCPDFPrinter(fout,
	            		new AFMParser(),
	                    "com.klg.jclass.page.adobe.fonts.jar", ".afm",
	                    "com.klg.jclass.page.adobe.JCAdobeFontMap");
	            if(printer==null)
	            {	            	
	            	resultString = "Chart " + MyI18N.getString("msg.filesave.fail");
	            	return;
	            }
	            
	            //Make PDF doucment
	            JCTable _jctable = null;
	            
	            //Keep Range
                boolean changeRange = false;
                double chartMax = 0;
                double chartMin = 0;
                
                // Only an explicitly set X-axis maximum triggers this. The current min and max are
                // saved and both are set back to default, so the PDF shows the full data range.
                // Batching applies the two changes together.
                if(! m_chart.getDataView(0).getXAxis().getMaxIsDefault() )
                {
                    changeRange = true;
                    chartMax = m_chart.getDataView(0).getXAxis().getMax();
                    chartMin = m_chart.getDataView(0).getXAxis().getMin();
                    
                    m_chart.setBatched(true);
                    m_chart.getDataView(0).getXAxis().setMinIsDefault(true);
                    m_chart.getDataView(0).getXAxis().setMaxIsDefault(true);
                    m_chart.setBatched(false);
                }	                        
	            
	            try
	            {
	            // The table argument is null, so the document holds only the chart and the
	            // condition vector.
	            JCDocument document  = PdfPage.createDocument( printer, getPageSize(), getLandScape(), m_chart, _jctable, m_vCondition);
	            
	            //                    Print.
	            document.print();
	            }
	            finally
	            {
	            
                //Reset Range
                if(changeRange)
                {
                    // Running in finally restores the user's axis range on screen even when
                    // building or printing the document throws.
                    m_chart.setBatched(true);
                    m_chart.getDataView(0).getXAxis().setMin(chartMin);
                    m_chart.getDataView(0).getXAxis().setMax(chartMax);
                    m_chart.setBatched(false);
                }
	            }

	            fout.close();
	            
	            previousFile    =P_File;
            	resultString = "Chart " + MyI18N.getString("msg.filesave.success");
	        }
	        catch( Exception e )
	        {
	            System.out.println( "Chart Save Exception !" );
	            e.printStackTrace();
	            e.getMessage();
	            // fout is still null if the failure came before the stream was opened, so it is
	            // closed only when set.
	            if( fout != null )
	            {
	                try { fout.close(); } catch( Exception ce ) { ce.printStackTrace(); }
	            }
	            resultString = "Chart " + MyI18N.getString("msg.filesave.fail");
	        }		
	}
	
	protected void saveTable()
	{
		File P_File;
		try 
		{
			/* File Chooser */
			JFileChooser fc = new JFileChooser( previousFile );
			/* Set Filer */
			fc.setFileFilter(new FileFilterXls());
			fc.setAcceptAllFileFilterUsed(false);
			if ( 0 != fc.showSaveDialog(m_parent) ) /* Show dialog. */ 
			{
				// Appended with += so the chart result and separator before it are kept.
				resultString += "Table " + MyI18N.getString("msg.filesave.cancel");
				return;
			}
			P_File = fc.getSelectedFile();
			P_File  = new File(addToFileExtName(P_File.toString(), ((FileInfo)fc.getFileFilter()).getExtension()));

			/* To check whether to overwirte the file if it already exists or not. */
			if (!FileBox.replaceFile(m_parent, P_File))	
			{
				resultString += "Table " + MyI18N.getString("msg.filesave.cancel");
				return;
			}
			FileInfo    info    =(FileInfo)fc.getFileFilter();
			// The path already carries the extension, so this returns the same name as P_File.
			String fileName     = addToFileExtName(P_File.toString(), info.getExtension());

			//Make Excel File
			ExcelPage xlsPage = new ExcelPage();

			// The workbook is built in memory from the conditions and the table before the file is
			// opened.
			HSSFWorkbook wb = xlsPage.saveExcel( m_vCondition, m_table);
			
			//		File Stream.
			FileOutputStream fileOut = new FileOutputStream(fileName);				
			// The stream is closed even if the write fails. The exception then reaches the outer
			// catch, which reports a failure.
			try
			{
				wb.write(fileOut);
			}
			finally
			{
				fileOut.close();
			}
			previousFile = P_File;		
			resultString += "Table " + MyI18N.getString("msg.filesave.success");
		} 
		catch (Exception e) 
		{
			System.out.println( "Table Save Exception !" );
			e.printStackTrace();
			e.getMessage();
			resultString += "Table " + MyI18N.getString("msg.filesave.fail");
		}	
	}
	
    protected static Rectangle2D getPageSize()
    {
        // The size is fixed at "A4", so PdfPage.a4 is always returned. The other branches apply
        // only if this literal changes.
        String  size    ="A4";
        
        Rectangle2D  dimension;
        if      ( size.equals( "Letter" ) )            
            dimension   =PdfPage.letter;
        else if ( size.equals( "Legal" ) )            
            dimension   =PdfPage.legal;
        else if ( size.equals( "A3" ) )            
            dimension   =PdfPage.a3;
        else if ( size.equals( "A4" ) )            
            dimension   =PdfPage.a4;
        else                    
            dimension   =PdfPage.a4;

        return  dimension;
    }
    
    ////////////////////////////////////////////////////////////////////////
    // Function name    : getLandscape
    // Description        : Returns whether the page is laid out in landscape orientation.
    // Return type        : protected static boolean 
    ////////////////////////////////////////////////////////////////////////
    protected static boolean getLandScape()
    {
        // The orientation is fixed at "LandScape", which does not match "Portrait", so the method
        // always returns true.
        String  orientation = "LandScape";
        
        if( orientation.equals("Portrait") )
            return  false;
        
        return  true;
    }
}
