/*
 * Shows the selected row of the duration table in a modeless, read-only detail dialog, with one
 * labelled text area per column. The constructor sizes the text-area array from the table's column
 * count. It builds the areas and counts the rows for a north grid and a south grid, then builds
 * the panels. Building the main panel calls update, which copies the selected row's values into
 * the areas and records the alarm code, NE type and NE version. The help button uses those
 * recorded values. Closing the window only hides the dialog, so run can show it again.
 */
package com.samsung.nms.am.duration;

import com.samsung.nms.message.manage.AmMsg;
import com.samsung.nms.util.MyI18N;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

public class DurationDetailDialog extends JDialog implements Runnable{
    JButton detailButton;
    JButton closeButton;
    Color labelBackgroundColor = new Color(239,242,247);
    Container contentPane;
    JScrollPane textScrollPane;
    /**
     * Indexed like the table columns but two entries shorter. update skips the area only for
     * columns named NE_TYPE and NE_VERSION, so those must be the last two columns or update
     * indexes past the end of the array.
     */
    JTextArea[] textFields;
    JPanel severityPanel;
    JLabel severityColor;
    JTextArea emptyArea;
    ClassLoader loader;
    ImageIcon imageNormal, imageOver;
    /**
     * Default button size, which stays in place when the button images cannot be loaded.
     */
    int iconWidth = 70;
    int iconHeight = 30;

    /**
     * Set by update from the selected row and passed to the help page by the detail button,
     * together with the three values below.
     */
    String alarmCode = "";
    
    String evType = "";
    String neType = "";
    String neVersion = "";
    
    /**
     * tableColumnCount is read once in the constructor. initTextFields accumulates the north and
     * south counts, and getMainPanel uses them as the row counts of its two GridLayouts.
     */
    int tableColumnCount = 0;
    int southColumnCount = 0;
    int northColumnCount = 0;
    DurationMainPanel durationPanel;

    public DurationDetailDialog(DurationMainPanel durationmainpanel) {
      // Modeless dialog owned by the parent frame, so the main window stays usable while it is
      // open.
      super (durationmainpanel.getParentFrame(), false);
      durationPanel = durationmainpanel;
      tableColumnCount = durationPanel.getTable().getColumnCount();
      setSize(550, 330);      
      // Must run before initDialog, because getMainPanel needs the areas, the severity panel and
      // the row counts that this call sets up.
      initTextFields();
      initDialog();
      setLocationRelativeTo(durationPanel.getParentFrame());
    }
    
    /**
     * Creates the text areas and decides where each column goes. Severity gets a panel with a
     * colour swatch to the left of its area. The location and fm.prob columns are counted for the
     * south grid. Every other column gets a grey border and is counted for the north grid.
     */
    public void initTextFields(){
        textFields = new JTextArea[tableColumnCount-2];
        for(int i = 0; i < tableColumnCount-2; i++){
            textFields[i] = new JTextArea("");            
            textFields[i].setBackground(Color.WHITE);
            textFields[i].setEditable(false);
            textFields[i].setLineWrap(true);
            textFields[i].setAutoscrolls(true);
            if(durationPanel.getTable().getColumnName(i).equals(MyI18N.getString("fm.severity"))){
                northColumnCount++;  
                severityColor = new JLabel("");
                // Small swatch whose background update sets from the severity; the white outer
                // border pads it inside the cell.
                severityColor.setPreferredSize(new Dimension(17, 10));
                severityColor.setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createLineBorder(Color.white, 4), 
                    BorderFactory.createRaisedBevelBorder()));
                severityColor.setOpaque(true);
                
                severityPanel = new JPanel(new BorderLayout(0, 0));
                severityPanel.setBackground(Color.WHITE);
                severityPanel.setBorder(
                    BorderFactory.createCompoundBorder(
                        BorderFactory.createLineBorder(Color.decode("#CCCCCC")),
                        BorderFactory.createEmptyBorder(0, 5, 0, 0)
                        ));
                severityPanel.add(severityColor, BorderLayout.WEST);
                severityPanel.add(textFields[i], BorderLayout.CENTER);
            }                   
            else if(durationPanel.getTable().getColumnName(i).equals(MyI18N.getString("fm.location"))
                      || durationPanel.getTable().getColumnName(i).equals(MyI18N.getString("fm.prob"))){
                // No border is set here because getMainPanel wraps these areas in a bordered
                // scroll pane.
                southColumnCount++;
            }
            else{
                northColumnCount++;
                textFields[i].setBorder(
                    BorderFactory.createCompoundBorder(
                        BorderFactory.createLineBorder(Color.decode("#CCCCCC")),
                        BorderFactory.createEmptyBorder()
                        ));
            }
        }
    }

    /**
     * Loads the button images from the classpath. Any failure is printed and leaves the 70x30
     * default button size in place.
     */
    public void initDialog() {
        try {
            loader = getClass().getClassLoader();
            imageNormal = new ImageIcon(loader.getResource("button_normal.gif"));
            imageOver = new ImageIcon(loader.getResource("button_over.gif"));
            iconWidth = imageNormal.getIconWidth();
            iconHeight = imageNormal.getIconHeight();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        initGUI();
        setResizable(true);
        // Closing is routed through the close button, so both the window's close control and the
        // button just hide the dialog instead of disposing it.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                closeButton.doClick();
            }
        });
    }

    public void initGUI() {
      setTitle(MyI18N.getString("fm.alarmduration.detail.title"));
      JPanel mainPanel = getMainPanel();
      JPanel bottomPanel = getBottomPanel();

      contentPane = getContentPane();
      contentPane.setBackground(Color.WHITE);
      contentPane.add(mainPanel, BorderLayout.CENTER);
      contentPane.add(bottomPanel, BorderLayout.SOUTH);
    } 

    /**
     * Builds the fixed-size, centred, tinted heading cell for a row; setOpaque is needed for the
     * background colour to paint.
     */
    JLabel createConditionLabel(String labelString) {      
      JLabel label = new JLabel(labelString);
      label.setBackground(labelBackgroundColor);
      label.setBorder(
        BorderFactory.createCompoundBorder(
          BorderFactory.createLineBorder(Color.decode("#CCCCCC")),
          BorderFactory.createEmptyBorder()
          ));
      label.setHorizontalAlignment(SwingConstants.CENTER);
      label.setPreferredSize(new Dimension(120, 15));
      label.setOpaque(true);
      return label;
    }    

    /**
     * Calls update first so the areas hold the selected row before layout. Each column matching a
     * known heading becomes a label-plus-value row. Names that match none, such as NE_TYPE and
     * NE_VERSION, add no row, and any grid rows left unused stay empty.
     */
    public JPanel getMainPanel() {
      update();     
      JPanel mainPanel = new JPanel(new BorderLayout());
      mainPanel.setBackground(Color.WHITE);
      JPanel north = new JPanel(new GridLayout(northColumnCount, 1));   
      JPanel south = new JPanel(new GridLayout(southColumnCount, 1));

      for(int i=0; i < tableColumnCount; i++){
          if(durationPanel.getTable().getColumnName(i).equals(MyI18N.getString("fm.no"))){
              JPanel oneRow = new JPanel(new BorderLayout());
              oneRow.add(createConditionLabel(MyI18N.getString("fm.no")), BorderLayout.WEST);
              oneRow.add(textFields[i], BorderLayout.CENTER);
              north.add(oneRow);
          }
          else if(durationPanel.getTable().getColumnName(i).equals(MyI18N.getString("fm.severity"))){
              JPanel oneRow = new JPanel(new BorderLayout());
              oneRow.add(createConditionLabel(MyI18N.getString("fm.severity")), BorderLayout.WEST);
              oneRow.add(severityPanel, BorderLayout.CENTER);
              north.add(oneRow);              
          }
          else if(durationPanel.getTable().getColumnName(i).equals(MyI18N.getString("fm.code"))){
              JPanel oneRow = new JPanel(new BorderLayout());
              oneRow.add(createConditionLabel(MyI18N.getString("fm.code")), BorderLayout.WEST);
              oneRow.add(textFields[i], BorderLayout.CENTER);
              north.add(oneRow);              
          }  
          else if(durationPanel.getTable().getColumnName(i).equals(MyI18N.getString("fm.group"))){
              JPanel oneRow = new JPanel(new BorderLayout());
              oneRow.add(createConditionLabel(MyI18N.getString("fm.group")), BorderLayout.WEST);
              oneRow.add(textFields[i], BorderLayout.CENTER);
              north.add(oneRow);              
          }  
          else if(durationPanel.getTable().getColumnName(i).equals(MyI18N.getString("fm.alarm_time"))){
              JPanel oneRow = new JPanel(new BorderLayout());
              oneRow.add(createConditionLabel(MyI18N.getString("fm.alarm_time")), BorderLayout.WEST);
              oneRow.add(textFields[i], BorderLayout.CENTER);
              north.add(oneRow);              
          }  
          else if(durationPanel.getTable().getColumnName(i).equals(MyI18N.getString("fm.clear_time"))){
              JPanel oneRow = new JPanel(new BorderLayout());
              oneRow.add(createConditionLabel(MyI18N.getString("fm.clear_time")), BorderLayout.WEST);
              oneRow.add(textFields[i], BorderLayout.CENTER);
              north.add(oneRow);              
          }  
          else if(durationPanel.getTable().getColumnName(i).equals(MyI18N.getString("fm.duration_time"))){
              JPanel oneRow = new JPanel(new BorderLayout());
              // Keeps only the first two space-separated words of the heading, so a four-word
              // title is cut to its first two words. A heading with fewer than two words fails
              // here.
              String[] durationTitle = MyI18N.getString("fm.duration_time").split(" ");
              oneRow.add(createConditionLabel(durationTitle[0] + " " + durationTitle[1]), BorderLayout.WEST);
              oneRow.add(textFields[i], BorderLayout.CENTER);
              north.add(oneRow);              
          }             
          else if(durationPanel.getTable().getColumnName(i).equals(MyI18N.getString("fm.prob"))){
              JPanel oneRow = new JPanel(new BorderLayout());
              oneRow.add(createConditionLabel(MyI18N.getString("fm.prob")), BorderLayout.WEST);
              // textScrollPane is overwritten for each of the two south rows, so afterwards it
              // refers to whichever row was built last.
              textScrollPane = new JScrollPane(textFields[i]);
              textScrollPane.setBorder(
                  BorderFactory.createCompoundBorder(
                      BorderFactory.createLineBorder(Color.decode("#CCCCCC")),
                      BorderFactory.createEmptyBorder()
                      ));              
              oneRow.add(textScrollPane, BorderLayout.CENTER);
              south.add(oneRow);              
          }         
          else if(durationPanel.getTable().getColumnName(i).equals(MyI18N.getString("fm.location"))){	              
              JPanel oneRow = new JPanel(new BorderLayout());
              oneRow.add(createConditionLabel(MyI18N.getString("fm.location")), BorderLayout.WEST);
              textScrollPane = new JScrollPane(textFields[i]); 
              textScrollPane.setBorder(
                  BorderFactory.createCompoundBorder(
                      BorderFactory.createLineBorder(Color.decode("#CCCCCC")),
                      BorderFactory.createEmptyBorder()
                      ));
              oneRow.add(textScrollPane, BorderLayout.CENTER);
              south.add(oneRow);              
          }                            
      }      
      // North rows keep their preferred height. The south grid takes the centre, so its scrollable
      // areas absorb extra height when the dialog is resized.
      mainPanel.add(north, BorderLayout.NORTH);
      mainPanel.add(south, BorderLayout.CENTER);
      mainPanel.setBorder(BorderFactory.createEmptyBorder(15, 15, 5, 15));
      return mainPanel;
    }

    public JPanel getBottomPanel() {
        JPanel bottomPanel = new JPanel();
        bottomPanel.setBackground(Color.WHITE);
        bottomPanel.setBorder(BorderFactory.createEmptyBorder(5, 15, 5, 15));
        // Each button draws the image with its label centred on top in white, sized to the image.
        detailButton = new JButton(MyI18N.getString("letter.codeInfo"), imageNormal);
        detailButton.setRolloverIcon(imageOver);
        detailButton.setMargin(new Insets(0, 0, 0, 0));
        detailButton.setVerticalTextPosition(SwingConstants.CENTER);
        detailButton.setHorizontalTextPosition(SwingConstants.CENTER);
        detailButton.setPreferredSize(new Dimension(iconWidth, iconHeight));
        detailButton.setBorder(BorderFactory.createEmptyBorder());
        detailButton.setForeground(Color.WHITE);
        detailButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Sends the values recorded by the most recent update.
                durationPanel.parentPanel.callHelpPage(alarmCode, evType, neType, neVersion);
            }
        });    
        closeButton = new JButton(MyI18N.getString("letter.button.close"), imageNormal);
        closeButton.setRolloverIcon(imageOver);
        closeButton.setMargin(new Insets(0, 0, 0, 0));
        closeButton.setVerticalTextPosition(SwingConstants.CENTER);
        closeButton.setHorizontalTextPosition(SwingConstants.CENTER);
        closeButton.setPreferredSize(new Dimension(iconWidth, iconHeight));
        closeButton.setBorder(BorderFactory.createEmptyBorder());
        closeButton.setForeground(Color.WHITE);
        closeButton.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            setVisible(false);
          }
        });
        // The help button is added only when the parent panel's alarm-ID detail flag is true.
        if ( durationPanel.parentPanel.getAlarmIDDetail() ) {
          bottomPanel.add(detailButton);
        }
        bottomPanel.add(closeButton);
        return bottomPanel;
    }  

    /**
     * Copies the selected table row into the areas, each value indented by three spaces. It reads
     * getSelectedRow on every access, so a row must be selected when it is called. getMainPanel
     * calls it only once, so showing a new selection needs another call.
     */
    public void update() {
      // Always the same fixed value, passed as the event type to the help page.
      evType = "1";
      
      for(int i=0; i < tableColumnCount; i++){
          if(durationPanel.getTable().getColumnName(i).equals(MyI18N.getString("fm.severity"))){
        	  Object severity = durationPanel.getTable().getValueAt(durationPanel.getTable().getSelectedRow(), i);
        	  textFields[i].setText("   " + severity);
              // Looks up the severity's position in AmMsg.severity to choose the colour; a value
              // not in that list gives index -1.
              severityColor.setBackground(AmMsg.getSeverityColor(java.util.Arrays.asList(AmMsg.severity).indexOf(severity)));
          }  
          else if(durationPanel.getTable().getColumnName(i).equals(MyI18N.getString("fm.duration_time"))){
        	  String durationValue = (String) durationPanel.getTable().getValueAt(durationPanel.getTable().getSelectedRow(), i);
              // Shows the formatted duration followed by the raw value; a cell of 90 becomes the
              // formatted text followed by "(90 seconds)".
              textFields[i].setText("   " + durationPanel.getTimeTooltipStr(durationValue) + " (" + durationValue + " seconds)");
          }            
          else if(durationPanel.getTable().getColumnName(i).equals(MyI18N.getString("fm.code"))){
              alarmCode = (String) durationPanel.getTable().getValueAt(durationPanel.getTable().getSelectedRow(), i);
              textFields[i].setText("   " + alarmCode);
          }
          else if(durationPanel.getTable().getColumnName(i).equals("NE_TYPE")){
            	// NE type and version are only stored for the help page and have no text area.
            	neType = (String) durationPanel.getTable().getValueAt(durationPanel.getTable().getSelectedRow(), i);
          }
          else if(durationPanel.getTable().getColumnName(i).equals("NE_VERSION")){
            	neVersion = (String) durationPanel.getTable().getValueAt(durationPanel.getTable().getSelectedRow(), i);
          }
          else{
              textFields[i].setText("   " + durationPanel.getTable().getValueAt(durationPanel.getTable().getSelectedRow(), i));
          }       
      }
    }

    /**
     * Lets the dialog be shown from a Runnable, for example one queued on the event thread.
     */
    public void run() {
      show();
    }
}
