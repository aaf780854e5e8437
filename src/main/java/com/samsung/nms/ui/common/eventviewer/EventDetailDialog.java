/*
 * Shows a non-modal dialog with the fields of the event row currently selected in an
 * EventViewerTable, one labelled row per entry in colNames. The constructor makes one text area
 * per column, then builds the layout. getMainPanel calls update first, so the areas are filled
 * from the selection before they are placed. Column names decide placement: short fields go in a
 * north grid, and location, prob and additional_text go in scrollable rows below. update and
 * getBackgroundColor also store the alarm code, event type and NE details that the code-info
 * button passes to the table's main object for its help page.
 */
package com.samsung.nms.ui.common.eventviewer;

import com.samsung.nms.message.manage.AmMsg;
import com.samsung.nms.util.MyI18N;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class EventDetailDialog extends JDialog implements Runnable{

    private JButton detailButton;    
    JButton closeButton;    
    private EventViewerTable evTable = null;
    private Color labelBackgroundColor = new Color(239, 242, 247);
    private Container contentPane;
    
    private JScrollPane textScrollPane;
    /**
     * One area per colNames entry, at the same index.
     */
    private JTextArea[] textFields;
    
    private JPanel severityPanel;
    private JLabel severityColor;
    
    private ClassLoader loader;
    private ImageIcon imageNormal;
    private ImageIcon imageOver;

    /**
     * Replaced by the button image size in initDialog; these defaults stay if loading throws
     * first.
     */
    private int iconWidth = 70;
    private int iconHeight = 30;
    
    private String alarmCode = "";
    /**
     * Set by update, either directly for clear events or through getBackgroundColor; keeps its
     * previous value for an unmatched severity.
     */
    private String evType = "";
    private String neType = "";
    private String neVersion = "";
    
    /**
     * Each name picks its label key, its placement and which data field fills its area.
     */
    private Vector colNames;
        
    public EventDetailDialog(Frame parentFrame, JTable table, Vector colNames) {
    	super(parentFrame, false);
    	
        // The table must be an EventViewerTable, or this cast throws ClassCastException.
        this.evTable = (EventViewerTable)table;
        this.colNames = colNames;
        
        // Must be allocated before initTextFields fills it.
        textFields = new JTextArea[colNames.size()];
        
        // Must run before initDialog, since update and getMainPanel use textFields, severityColor
        // and severityPanel.
        initTextFields();
        
        initDialog();    
        setLocationRelativeTo(parentFrame);
    } 
    
    public void initTextFields()
    {
    	for(int i = 0; i < colNames.size(); i++)
        {
        	textFields[i] = new JTextArea(""); 
        	textFields[i].setBackground(Color.WHITE);
        	textFields[i].setEditable(false);
        	textFields[i].setLineWrap(true); 
        	textFields[i].setAutoscrolls(true); 
            // These four get no line border here. Severity sits in severityPanel, which has its
            // own border. The other three are wrapped in a bordered scroll pane by getMainPanel.
            if(    !((String) colNames.elementAt(i)).equals("severity") &&
            	   !((String) colNames.elementAt(i)).equals("location") &&
            	   !((String) colNames.elementAt(i)).equals("prob") &&
            	   !((String) colNames.elementAt(i)).equals("additional_text"))
            {
            	textFields[i].setBorder(BorderFactory.createCompoundBorder( 
            		      BorderFactory.createLineBorder(Color.decode("#CCCCCC")),     
            		      BorderFactory.createEmptyBorder() ));
            }
        }
    	
    	// Severity Color        
    	severityColor = new JLabel(""); 
    	// Small colour swatch whose background update sets from the row's severity.
    	severityColor.setPreferredSize(new Dimension(17, 10));
    	severityColor.setBorder(BorderFactory.createCompoundBorder( 
      		  BorderFactory.createLineBorder(Color.white, 4),                 
      		  BorderFactory.createRaisedBevelBorder()));
    	severityColor.setOpaque(true);
    	
    	severityPanel = new JPanel(new BorderLayout(0,0));
    	severityPanel.setBackground(Color.WHITE);
    	severityPanel.setBorder(BorderFactory.createCompoundBorder(  
      		      BorderFactory.createLineBorder(Color.decode("#CCCCCC")),     
      		      BorderFactory.createEmptyBorder(0,5,0,0))); 

    	severityPanel.add( severityColor, BorderLayout.WEST);
    	// The area at index 1 is the one shown beside the swatch; getMainPanel uses this panel for
    	// the column named severity.
    	severityPanel.add( textFields[1], BorderLayout.CENTER);
    }   
    
    
    public void initDialog()
    {
		try
		{
			// Images load before initGUI because getBottomPanel uses imageNormal and the icon size
			// for both buttons.
			loader = getClass().getClassLoader();
			imageNormal = new ImageIcon( loader.getResource("button_normal.gif"));
			imageOver = new ImageIcon( loader.getResource("button_over.gif"));			
			iconWidth = imageNormal.getIconWidth();
			iconHeight = imageNormal.getIconHeight();
	
		} catch( Exception e ){ e.printStackTrace(); } 		
        
		initGUI();
        setResizable(true);        
        
        // Close event
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        // Closing the window clicks the close button, so the dialog is only hidden and can be
        // shown again.
        addWindowListener(new WindowAdapter() { 
        	public void windowClosing(WindowEvent e) { 
        		closeButton.doClick(); }           
        });
    }
    
    public void initGUI()
    {
        setTitle(MyI18N.getString("fm.eventviewer.detail.title"));        
        
        // getMainPanel runs first; it refreshes the data and sets the dialog size.
        JPanel mainPanel = getMainPanel();  
        JPanel bottomPanel = getBottomPanel(); 
        
        
        contentPane = getContentPane();
        contentPane.setBackground(Color.WHITE);
        contentPane.add( mainPanel , BorderLayout.CENTER);
        contentPane.add( bottomPanel , BorderLayout.SOUTH);
    }      
    
    

    JLabel createConditionLabel(String labelString)
    {
        JLabel label = new JLabel(labelString);
        label.setBackground(labelBackgroundColor);
        label.setBorder(BorderFactory.createCompoundBorder( 
        		BorderFactory.createLineBorder(Color.decode("#CCCCCC")),     
                BorderFactory.createEmptyBorder() ));
        
        label.setHorizontalAlignment(SwingConstants.CENTER);
        // A fixed width keeps every label column the same size.
        label.setPreferredSize(new Dimension(120,15));
        label.setOpaque(true);
        
        return label;                
    }
        
    public JPanel getMainPanel()
    {	
    	// Fills the text areas from the selected row before they are added to panels.
    	update();
    	
    	JPanel mainPanel = new JPanel( new BorderLayout() );
    	mainPanel.setBackground( Color.WHITE);
    	    	
    	int detailNorth = 0;
    	int detailSouth = 0;
    	
    	// count rows to size the dialog
    	for(int i = 0; i < colNames.size(); i++)
        {
            // indexOf tests substrings of the slash list. For columns no, severity, code, group,
            // time, location, prob and additional_text, detailNorth is 5 and detailSouth is 3.
            if("no/severity/code/group/time".indexOf((String) colNames.get(i)) != -1)
            	detailNorth++;
            else if("location/prob/additional_text".indexOf((String) colNames.get(i)) != -1)
            	detailSouth++;
        }    	
    	// Short rows take 20 pixels and long rows 40, plus 150 for borders and buttons; the
    	// example gives 5*20 + 3*40 + 150 = 370.
    	setSize( 550, detailNorth * 20 + detailSouth * 40 + 150);
    	
    	JPanel north = new JPanel(new GridLayout( detailNorth, 1));
    	JPanel south = new JPanel(new GridLayout( detailSouth, 1));
    	
    	// one row
    	for(int i = 0; i < colNames.size(); i++)
        {        	
    		JPanel oneRow = new JPanel(new BorderLayout());
        	// The label text is looked up under "fm." plus the column name, for example "fm.code".
        	oneRow.add( createConditionLabel( MyI18N.getString("fm." + ((String)colNames.get(i)) )), BorderLayout.WEST );
        	
            // text field
            if("location/prob/additional_text".indexOf((String) colNames.get(i)) != -1)
            {
            	// Scrolling lets long, line-wrapped text such as additional text fit in its fixed
            	// row height.
            	textScrollPane = new JScrollPane(textFields[i]);
            	textScrollPane.setBorder(BorderFactory.createCompoundBorder( 
            		      BorderFactory.createLineBorder(Color.decode("#CCCCCC")),     
            		      BorderFactory.createEmptyBorder() ));
            	oneRow.add(textScrollPane, BorderLayout.CENTER);
            	
            	south.add(oneRow);
            }
            else if (((String)colNames.get(i)).equals("severity"))
            {
            	// The severity row shows the swatch panel holding textFields[1] rather than
            	// textFields[i].
            	oneRow.add(severityPanel, BorderLayout.CENTER);
            	north.add(oneRow);
            }
            else 
            {
            	oneRow.add(textFields[i], BorderLayout.CENTER); 
            	north.add(oneRow);
            }
        } 
       
        mainPanel.add( north , BorderLayout.NORTH);
        mainPanel.add( south , BorderLayout.CENTER);
        
        mainPanel.setBorder(BorderFactory.createEmptyBorder(15,15,5,15)); 
    	return mainPanel;
    }    
        
    public JPanel getBottomPanel()
    {
        JPanel bottomPanel = new JPanel();
        bottomPanel.setBackground(Color.WHITE);
        bottomPanel.setBorder(BorderFactory.createEmptyBorder(5,15,5,15));
        
        // detailButton 
        detailButton = new JButton(MyI18N.getString("letter.codeInfo"), imageNormal); 
        detailButton.setRolloverIcon( imageOver );
        detailButton.setMargin(new Insets(0,0,0,0));
        detailButton.setVerticalTextPosition(SwingConstants.CENTER);
        detailButton.setHorizontalTextPosition(SwingConstants.CENTER);        
        // The button is sized to the image and its text is centred over it, so the label appears
        // on the picture.
        detailButton.setPreferredSize(new Dimension(iconWidth, iconHeight));
        detailButton.setBorder(BorderFactory.createEmptyBorder());
        detailButton.setForeground(Color.WHITE);
        
        detailButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	// Sends the values stored by the last update and getBackgroundColor call.
            	evTable.getMain().callHelpPage(alarmCode, evType, neType, neVersion);
            }
        });
        
        // closeButton        
        closeButton = new JButton(MyI18N.getString("letter.button.close"), imageNormal); 
        closeButton.setRolloverIcon( imageOver );
        closeButton.setMargin(new Insets(0,0,0,0));
        closeButton.setVerticalTextPosition(SwingConstants.CENTER);
        closeButton.setHorizontalTextPosition(SwingConstants.CENTER);        
        closeButton.setPreferredSize(new Dimension(iconWidth, iconHeight));
        closeButton.setBorder(BorderFactory.createEmptyBorder());
        closeButton.setForeground(Color.WHITE);
        
        closeButton.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {        		
                // Hides instead of disposing, so the built dialog is kept.
                setVisible(false);
            }        
        });    
        
        // The code-info button is only added when the main object's AlarmID_Detail flag is true.
        if(evTable.getMain().AlarmID_Detail)
            bottomPanel.add(detailButton);
        
        bottomPanel.add(closeButton);        
        
        return bottomPanel;
    }
    
    
    public void update()
    {
    	// Reads whichever row is selected at the time of the call and casts it to EventViewerData.
    	EventViewerData selectedData = (EventViewerData)evTable.getRow(evTable.getSelectedRow());
        // Severity Color
        if(selectedData.getClear())	{
        	// Clear events always use severity colour 0 and event type "1", whatever their
        	// severity text.
        	severityColor.setBackground(AmMsg.getSeverityColor(0));
        	// help for clear
        	evType = "1";
        }
        else
        	severityColor.setBackground( getBackgroundColor(selectedData.getSeverity()) );
        
        // Only recognised column names fill their area. Location and prob are set without the
        // three-space indent the others get.
        for(int i = 0; i < colNames.size(); i++) {
            if(((String)colNames.elementAt(i)).equals("no"))
            	textFields[i].setText( "   " + selectedData.getNum());
            else if(((String)colNames.elementAt(i)).equals("severity"))
            	textFields[i].setText("   " + selectedData.getSeverity());
            else if(((String)colNames.elementAt(i)).equals("code")){
            	// alarmCode is refreshed only when a code column is present.
            	alarmCode = selectedData.getAlmCode();
            	textFields[i].setText("   " + alarmCode);
            }
            else if(((String)colNames.elementAt(i)).equals("group"))
                textFields[i].setText("   " + selectedData.getGroup());
            else if(((String)colNames.elementAt(i)).equals("location"))
                textFields[i].setText(selectedData.getLocation());
            else if(((String)colNames.elementAt(i)).equals("prob"))
                textFields[i].setText(selectedData.getProbcause());
            else if(((String)colNames.elementAt(i)).equals("time"))
            	textFields[i].setText("   " + selectedData.getTime());
            else if(((String)colNames.elementAt(i)).equals("additional_text"))
                textFields[i].setText("   " + selectedData.getAdditionalText());
            
        }
        // Stored for the help page call in the code-info button.
        neType = selectedData.getNeType();
        neVersion = selectedData.getNeVersion();
    }
    
    public Color getBackgroundColor( String severity )
    {
        // Matches AmMsg.severity entries 1 to 6 and 8. Entries 1 to 5 set event type "1", 6 sets
        // "2" and 8 sets "3". Anything else returns white and leaves evType as it was.
        if( severity.equals( AmMsg.severity[1] ))
        {
        	evType = "1";
        	return AmMsg.getSeverityColor(1);
        }
        else if( severity.equals( AmMsg.severity[2] ))
        {
        	evType = "1";
        	return AmMsg.getSeverityColor(2);
        }
        else if( severity.equals( AmMsg.severity[3] ))
        {
        	evType = "1";
        	return AmMsg.getSeverityColor(3);
        }
        else if( severity.equals( AmMsg.severity[4] ))
        {
        	evType = "1";
        	return AmMsg.getSeverityColor(4);
        }
        else if( severity.equals( AmMsg.severity[5] ))
        {
        	evType = "1";
        	return AmMsg.getSeverityColor(5);
        }
        else if( severity.equals( AmMsg.severity[6] ))
        {
        	evType = "2";
        	return AmMsg.getSeverityColor(6);
        }
        else if( severity.equals( AmMsg.severity[8] ))
        {
        	evType = "3";
        	return AmMsg.getSeverityColor(8);
        }
        else
        	return new Color(255, 255, 255);
    }

    /**
     * Lets the dialog be shown by code that takes a Runnable.
     */
    public void run() { show(); }
}
