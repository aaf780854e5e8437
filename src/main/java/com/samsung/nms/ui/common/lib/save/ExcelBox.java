/*
 * Writes a JTable's model to a tab-separated text file chosen in a save dialog. saveAsciiToFile
 * asks for a path, lets FileBox decide whether an existing file may be replaced, and adds the
 * filter's extension with addToFileExtName. It then writes the condition lines, a framed header
 * and the data rows. It returns 1 after writing, 2 when the user stops, and 0 when an exception is
 * caught.
 */
package com.samsung.nms.ui.common.lib.save;

import java.awt.Component;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Saves table contents as a tab-separated text file.
 */
public class ExcelBox {

    public static final String MSG_FILE_SAVE_MODE = "File exists. Do you want to replace?";
    public static final String FILE_SAVE = "File Save";
    public static final String m_fileName = "[ExcelBox.java] ";

    /**
     * Appends the extension when the file name does not already contain it.
     */
    protected static String addToFileExtName(String strFileName, String strFileExt) {
        // The extension is matched anywhere in the name, in all-upper or all-lower case only. For
        // example, "report" with "xls" becomes "report.xls", while "report.XLS" stays as it is.
        if ((strFileName.indexOf(strFileExt.toUpperCase())) == -1 && (strFileName.indexOf(strFileExt.toLowerCase())) == -1) {
            strFileName = new StringBuffer().append(strFileName).append(".").append(strFileExt.toLowerCase()).toString();
        }
        return strFileName;
    }

    /***
         * Table의 Data를 ASCii File로 만들어 Disk에 Save한다
         */
    public static int saveAsciiToFile(Component component, JTable table, Vector p_vCondition) throws IOException {
        System.out.println(m_fileName + "saveAsciiToFile()");

        FileWriter fw = null;
        try {
            JFileChooser fc = new JFileChooser();
            fc.setFileFilter(new SvFileFilterXls());
            fc.setCurrentDirectory(new File("."));

            // If the dialog is cancelled or closed, the method returns 2 before any file is
            // opened.
            if (JFileChooser.APPROVE_OPTION != fc.showSaveDialog(component)) {
                System.out.println("APP != ");
                return 2;
            }

            File P_File = fc.getSelectedFile();
            System.out.println(m_fileName + "P_File = " + P_File);

            // The name with its extension added is the one checked here and opened below. A false
            // result from FileBox.replaceFile returns 2 without writing.
            if (!FileBox.replaceFile(component, new File(addToFileExtName(P_File.toString(), ((SvFileInfo)fc.getFileFilter()).getExtension())))) {
                System.out.println("replace File != ");
                return 2;
            }

            // The chosen filter must be an SvFileInfo to supply the extension.
            SvFileInfo info = (SvFileInfo)fc.getFileFilter();
            TableModel model = table.getModel();
            fw = new FileWriter(addToFileExtName(P_File.toString(), info.getExtension()));
            PrintWriter pw = new PrintWriter(fw);

            int columns = model.getColumnCount();
            int rows = model.getRowCount();
            String strCondition = new String();
            strCondition = "This is condition message.";

            pw.write("\r\n");

            // The first condition is always written, so an empty vector throws here and the catch
            // returns 0. Any further conditions follow on their own tab-indented lines.
            pw.write(new StringBuffer().append("\t").append(p_vCondition.elementAt(0)).toString());
            pw.write("\r\n");

            if (p_vCondition.size() > 1) {
                for (int j = 1; j < p_vCondition.size(); j++) {
                    pw.write(new StringBuffer().append("\t").append(p_vCondition.elementAt(j)).toString());
                    pw.write("\r\n");
                }
            }
            pw.write("\n");
            String strTemp = "==========";
            String strSep = "";
            String strHeader = "";
            // Header names come from the model, so columns appear in model order. Each column adds
            // ten '=' signs to the rule, so three columns give thirty.
            for (int i = 0; i < columns; i++) {
                strHeader =
                        new StringBuffer().append(strHeader).append(model.getColumnName(i).toString()).append("\t").
                        toString();
                strSep = new StringBuffer().append(strSep).append(strTemp).toString();
            }

            // The block is written as rule, header line, rule, and each header name is followed by
            // a tab.
            pw.write(new StringBuffer().append(strSep).append("\r\n").append(strHeader).append(
                    "\r\n").append(strSep).toString());
            pw.write("\n");
            for (int r = 0; r < rows; r++) {
                for (int c = 0; c < columns; c++) {
                    pw.write(model.getValueAt(r, c) == null ? "" : model.getValueAt(r, c).toString());
                    // Tabs separate the cells and also end every row except the last, whose final
                    // cell gets no tab.
                    if (c != columns - 1 || r != rows - 1) {
                        pw.write("\t");
                    }

                }
                pw.write("\n");
            }
            fw.close();
            pw.close();

            return 1;

        }
        catch (Exception e) {
            System.out.println("File Save Exception !");
            e.printStackTrace();
            e.getMessage();
        }
        finally {
            // Closing again here covers the exception path; after a normal return the writer is
            // already closed, and closing it a second time has no effect.
            if (fw != null) {
                try {
                    fw.close();
                }
                catch (IOException ignored) {
                }
            }
        }

        // Reached only after an exception has been caught.
        return 0;
    }

    /**
     * Builds the same rule, header, rule block as saveAsciiToFile, but from the view's column
     * model and header values. The columns therefore follow the on-screen order and any renamed
     * headers.
     */
    protected static String getTableColumnHeader(JTable table) {
        table.getModel();

        String strTemp = "==========";
        String strSep = "";
        String strHeader = "";

        int nLen = table.getColumnCount();
        for (int i = 0; i < nLen; i++) {
            TableColumn column = table.getColumnModel().getColumn(i);

            strHeader =
                    new StringBuffer().append(strHeader).append(column.getHeaderValue().toString()).append("\t").
                    toString();

            strSep = new StringBuffer().append(strSep).append(strTemp).toString();
        }

        return new StringBuffer().append(strSep).append("\r\n").append(strHeader).append(
                "\r\n").append(strSep).toString();
    }
}
