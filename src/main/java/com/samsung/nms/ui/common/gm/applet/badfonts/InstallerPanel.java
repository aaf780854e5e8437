/*
 * Asks the user for a font directory and then a JRE directory. It writes the absolute path of each
 * entry in the font directory, one per line, into badfonts.txt under that JRE's lib\fonts folder.
 * Each outcome is reported in a dialog, and install returns true only when the file was written.
 */
package com.samsung.nms.ui.common.gm.applet.badfonts;

import com.samsung.nms.util.MyI18N;

import java.io.File;
import java.io.FileWriter;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class InstallerPanel extends JPanel
{
    public boolean install()
    {

        File fontDirectory = null;
        File jreDirectory = null;

        // The first chooser opens in the Windows fonts folder and the second in the running JRE's
        // home, and both accept directories only.
        JFileChooser fileChooser = new JFileChooser("C:\\WINDOWS\\Fonts");
        fileChooser.setDialogTitle(MyI18N.getString("letter.install.select.font.directory"));
        fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (fileChooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION)
        {
            fontDirectory = fileChooser.getSelectedFile();
            fileChooser = new JFileChooser(System.getProperty("java.home"));
            fileChooser.setDialogTitle(MyI18N.getString("letter.install.select.jre.directory"));
            fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            if (fileChooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION)
            {
                jreDirectory = fileChooser.getSelectedFile();

                try
                {
                    // The path is joined with backslashes, so a JRE chosen at C:\jre gives
                    // C:\jre\lib\fonts\badfonts.txt.
                    File file = new File(jreDirectory.getAbsolutePath() + "\\lib\\fonts\\" + "badfonts.txt");
                    FileWriter fw = new FileWriter(file);
                    // Each line ends with CRLF, and subdirectories of the chosen folder are listed
                    // as well as files.
                    for (int i = 0; i < fontDirectory.list().length; i++)
                        fw.write(fontDirectory.listFiles()[i].getAbsolutePath() + "\r\n");
                    fw.close();
                    JOptionPane
                            .showMessageDialog(null, MyI18N.getString("letter.install.success") + "\n" + file.getAbsolutePath(),
                                    "Information", JOptionPane.INFORMATION_MESSAGE);
                    return true;
                }
                catch (Exception e)
                {
                    // Any failure, such as a missing lib\fonts folder or no write access, shows
                    // the exception message and returns false.
                    e.printStackTrace();
                    JOptionPane.showMessageDialog(null, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }
            else
            {
                // Cancelling the second chooser gives the same cancel message and false result as
                // cancelling the first.
                JOptionPane.showMessageDialog(null, MyI18N.getString("letter.install.cancel"), "Information",
                        JOptionPane.INFORMATION_MESSAGE);
                return false;
            }
        }
        else
        {
            JOptionPane.showMessageDialog(null, MyI18N.getString("letter.install.cancel"), "Information",
                    JOptionPane.INFORMATION_MESSAGE);
            return false;
        }

    }
}
