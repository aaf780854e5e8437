/*
 * Presents a TL1 message's staging parameter (AID, CTAG and a general block with
 * delayed-activation order number, date and time, contingency flag and indirect retrieval ID) as a
 * Swing form and keeps it in step with a mediator. action(uri) builds a message model through
 * MessageModelFactory, copies its staging parameter into the editors, and then notifies the
 * mediator. Every editor shares one listener path that calls action(), which rebuilds a
 * StagingParameter from the editors' text, writes it back into the current model and notifies the
 * mediator again. The constructor must run register before init, and init must create the shared
 * listener before any editor attaches it.
 */
package com.samsung.nms.ui.tl1;

import com.samsung.nms.message.tl1.AccessIdentifier;
import com.samsung.nms.message.tl1.DelayActivation;
import com.samsung.nms.message.tl1.GeneralBlock;
import com.samsung.nms.message.tl1.StagingParameter;
import com.samsung.nms.message.tl1.TL1Date;
import com.samsung.nms.message.tl1.TL1Time;
import com.samsung.nms.message.tl1.syntax.MessageModel;
import com.samsung.nms.message.tl1.syntax.MessageModelFactory;
import com.samsung.nms.swing.IntegerField;
import com.samsung.nms.swing.RangeField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class StagingParameterViewImpl extends JPanel implements StagingParameterView 
{
	private static final long serialVersionUID = 1L;
    /**
     * May be null; register, action() and the end of action(uri) check it before calling it.
     */
    private Mediator m_mediator;
    /**
     * Null until the first action(uri); once set, getStagingParameter writes each rebuilt
     * parameter into it.
     */
    private MessageModel m_model;

	// Components
    private DocumentListener m_listener;
    private JScrollPane m_scroll;
    private JTextField m_aidEditor;
    private JTextField m_cTagEditor;
    private JTextField m_onEditor;
    private JTextField m_yyEditor;
    private JTextField m_mmEditor;
    private JTextField m_ddEditor;
    private JTextField m_HHEditor;
    private JTextField m_MMEditor;
    private JTextField m_SSEditor;
    private JComboBox m_cfEditor;
    private JTextField m_idrEditor;
    
    /**
     * Constructs the staging parameter view with the specified mediator.
     * 
     * @param mediator the mediator.
     */
    public StagingParameterViewImpl( Mediator mediator )
    {
    	// register runs before init because init can already fire the shared callback (adding the
    	// first contingency-flag item selects it), and that callback then hands this view to the
    	// mediator while the constructor is still running.
    	register( mediator );
    	init();    	
    }
	/**
	 * Registers the mediator.
	 * 
	 * @param mediator the mediator.
	 */
	public void register( Mediator mediator )
    {
    	m_mediator = mediator;
    	if ( m_mediator != null ) m_mediator.register( this );
    }
	/**
	 * Responds to the action from the mediator.
	 * 
	 * @param uri the payload as uri query.
	 * @throws Exception if failed to set text if one of components.
	 * @see com.samsung.nms.message.tl1.syntax.MessageModelFactory#get(String)
	 * @see com.samsung.nms.swing.AbstractTextField#setText(String)
	 * @see com.samsung.nms.ui.tl1.Mediator#action(StagingParameterView)
	 * @see com.samsung.nms.message.tl1.syntax.MessageModel#getStagingParameter()
     * @see com.samsung.nms.message.tl1.StagingParameter#getAccessId()
     * @see com.samsung.nms.message.tl1.StagingParameter#getCTag()
     * @see com.samsung.nms.message.tl1.StagingParameter#getGeneralBlock()
     * @see com.samsung.nms.message.tl1.GeneralBlock#getDelayActivation()
     * @see com.samsung.nms.message.tl1.GeneralBlock#getContingencyFlag()
     * @see com.samsung.nms.message.tl1.GeneralBlock#getIdrID()
     * @see com.samsung.nms.message.tl1.DelayActivation#getOrderNo()
     * @see com.samsung.nms.message.tl1.DelayActivation#getDate()
     * @see com.samsung.nms.message.tl1.DelayActivation#getTime()
	 */
	public void action( String uri )  throws Exception
	{
		if ( m_mediator.isDebug() ) System.out.println( "[Payload] uri=" + uri );
    	
    	// MessageModel
    	MessageModelFactory factory = MessageModelFactory.getInstance(); 
    	// The mediator's debug flag is passed to the factory before every parse, so factory
    	// debugging follows the mediator's setting.
    	factory.isDebug( m_mediator.isDebug() );
    	
    	// m_model is replaced before the editors are filled, so every listener-triggered rebuild
    	// below writes into this new model.
    	m_model = factory.get( uri );
    
		// update staging parameter
		StagingParameter staging = m_model.getStagingParameter();
		// Each setText below changes a listened document, typically firing a removal and an
		// insertion, so every field filled in causes at least one rebuild of the model and one
		// mediator notification; the AID is shown in its string form and getStagingParameter trims
		// that text and parses it back with AccessIdentifier.parse.
		m_aidEditor.setText( staging.getAccessId().toString() );
		m_cTagEditor.setText( staging.getCTag() );
		GeneralBlock gb = staging.getGeneralBlock();
		DelayActivation delay = gb.getDelayActivation();
		 m_onEditor.setText( delay.getOrderNo() );
		
		// Date parts are copied as text in year, month, day order, the same order
		// getStagingParameter reads them back into a TL1Date.
		m_yyEditor.setText( delay.getDate().getYear() );
		m_mmEditor.setText( delay.getDate().getMonth() );
		m_ddEditor.setText( delay.getDate().getDay() );
		
		m_HHEditor.setText( delay.getTime().getHour() );
		m_MMEditor.setText( delay.getTime().getMinute() );
		m_SSEditor.setText( delay.getTime().getSecond() );
		
		// A non-editable JComboBox leaves its selection unchanged when the flag is not one of "",
		// "0" or "1"; a changed selection fires the item listener and so the shared callback.
		m_cfEditor.setSelectedItem( gb.getContingencyFlag() );
		m_idrEditor.setText( gb.getIdrID() );
		
		// A final notification after all fields are set, so the mediator sees the complete form
		// even when the last setters fired no event, such as an unchanged contingency flag.
		if ( m_mediator != null ) m_mediator.action( this );
	}
	/**
	 * Builds the ON, DATE and TIME rows and creates their editors; it needs m_listener to exist
	 * already, which holds because only init reaches it, through getGeneralBlockPanel, after the
	 * listener is created.
	 */
	private JPanel getDelayActivationPanel() 
	{
        JPanel delayPanel = new JPanel();
        BoxLayout delayLayout = new BoxLayout( delayPanel, BoxLayout.Y_AXIS );
        TitledBorder delayBorder = new TitledBorder( "Delay Activation Parameters" );
        delayPanel.setBorder( delayBorder );
        delayPanel.setLayout( delayLayout );
		      
        // ON: Order Number
        JPanel onPanel = new JPanel();
        onPanel.setLayout( new BorderLayout() );
        JLabel onLabel = new JLabel( " ON       " );
		// " ON       " is padded to ten characters like " DATE     " and " TIME     ", so in a
		// monospaced font the three labels have equal width and the editors line up.
		onLabel.setFont( new Font( "Monospaced", Font.PLAIN, 12 ) );
        onPanel.add( onLabel, BorderLayout.WEST );
        
        m_onEditor = new JTextField();
        m_onEditor.getDocument().addDocumentListener( m_listener );
        onPanel.add( m_onEditor, BorderLayout.CENTER );
        String onHelp = "Order Number";
        m_onEditor.setToolTipText( onHelp );        
        onPanel.setToolTipText( onHelp );
        delayPanel.add( onPanel );
        // DATE
        JPanel datePanel = new JPanel();
        datePanel.setLayout( new BorderLayout() );
        JLabel dateLabel = new JLabel( " DATE     " );
		dateLabel.setFont( new Font( "Monospaced", Font.PLAIN, 12 ) );
        datePanel.add( dateLabel, BorderLayout.WEST );
        JPanel yymmddPanel = new JPanel();
        yymmddPanel.setLayout( new BoxLayout( yymmddPanel, BoxLayout.X_AXIS ) );
        // Each date part is an IntegerField built with bounds year 1 to 9999, month 1 to 12 and
        // day 1 to 31; getStagingParameter reads their raw text, not parsed numbers.
        m_yyEditor = new IntegerField( 1, 9999 );
        m_mmEditor = new IntegerField( 1, 12 );
        m_ddEditor = new IntegerField( 1, 31 );
        m_yyEditor.getDocument().addDocumentListener( m_listener );
        m_mmEditor.getDocument().addDocumentListener( m_listener );
        m_ddEditor.getDocument().addDocumentListener( m_listener );
        yymmddPanel.add( m_yyEditor );
        yymmddPanel.add( new JLabel( " - " ) );
        yymmddPanel.add( m_mmEditor );
        yymmddPanel.add( new JLabel( " - " ) );
        yymmddPanel.add( m_ddEditor );
        datePanel.add( yymmddPanel, BorderLayout.CENTER );
        
        m_yyEditor.setToolTipText( "<yy> is the last two characters of the year." );
        
        m_mmEditor.setToolTipText( "<mm> is a value in the range from 01 to 12 identifying the month." );
        
        m_ddEditor.setToolTipText( "<dd> is the day of the month in the range from 01 to 31." );       
        datePanel.setToolTipText( "the date when the delayed activation is scheduled to occur." );
        delayPanel.add( datePanel );
        
        // TIME
        JPanel timePanel = new JPanel();
        timePanel.setLayout( new BorderLayout() );
        JLabel timeLabel = new JLabel( " TIME     " );
		timeLabel.setFont( new Font( "Monospaced", Font.PLAIN, 12 ) );
        timePanel.add( timeLabel, BorderLayout.WEST );
        JPanel HHMMSSPanel = new JPanel();
        HHMMSSPanel.setLayout( new BoxLayout( HHMMSSPanel, BoxLayout.X_AXIS ) );
        // Time parts are built with bounds hour 0 to 23 and minute and second 0 to 59, and sit
        // between " - " labels that match the '-' separator getStagingParameter gives the TL1Time.
        m_HHEditor = new IntegerField( 0, 23 );
        m_MMEditor = new IntegerField( 0, 59 );
        m_SSEditor = new IntegerField( 0, 59 );
        m_HHEditor.getDocument().addDocumentListener( m_listener );
        m_MMEditor.getDocument().addDocumentListener( m_listener );
        m_SSEditor.getDocument().addDocumentListener( m_listener );
        HHMMSSPanel.add( m_HHEditor );
        HHMMSSPanel.add( new JLabel( " - " ) );
        HHMMSSPanel.add( m_MMEditor );
        HHMMSSPanel.add( new JLabel( " - " ) );
        HHMMSSPanel.add( m_SSEditor );
        timePanel.add( HHMMSSPanel, BorderLayout.CENTER ); 
        
        m_HHEditor.setToolTipText( "<hh> is a value from 00 to 23 identifying the hour." );
        
        m_MMEditor.setToolTipText( "<mm> is a value in the range from 00 to 59 identifying the minute within the specified hour." );
        
        m_SSEditor.setToolTipText( "<ss> is a value in the range from 00 to 59 identifying the second within the specified minute." );       
        timePanel.setToolTipText( "the time within the specified date when the delayed activation is scheduled to occur." );
        delayPanel.add( timePanel );				
		
		return delayPanel;
	}
	/**
	 * Nests the delay-activation panel and adds the contingency-flag and RTRVIND rows, creating
	 * m_cfEditor and then m_idrEditor in that order; getStagingParameter's null checks depend on
	 * that order.
	 */
	private JPanel getGeneralBlockPanel()
	{
        JPanel generalPanel = new JPanel();
        BoxLayout generalLayout = new BoxLayout( generalPanel, BoxLayout.Y_AXIS );
        TitledBorder generalBorder = new TitledBorder( "General Block" );
        generalPanel.setBorder( generalBorder );
        generalPanel.setLayout( generalLayout );
        
        generalPanel.add( getDelayActivationPanel() );
        
        // Contingency Flag
        JPanel cFlagPanel = new JPanel();
        cFlagPanel.setLayout( new BorderLayout() );
        TitledBorder cFlagBorder = new TitledBorder( "Contingency Flag" );
        cFlagPanel.setBorder( cFlagBorder );
        JLabel cfLabel = new JLabel( " CF      " );
		cfLabel.setFont( new Font( "Monospaced", Font.PLAIN, 12 ) );
        cFlagPanel.add( cfLabel, BorderLayout.WEST );
		
		m_cfEditor = new JComboBox();
		// A key typed in the combo's editor component also triggers the shared callback, alongside
		// selection changes reported by the item listener below.
		m_cfEditor.getEditor().getEditorComponent().addKeyListener( new KeyAdapter() 
		{
			public void keyTyped( KeyEvent e ) 
			{
				action();
			}
		});        
		m_cfEditor.addItemListener( new ItemListener() 
		{
			public void itemStateChanged( ItemEvent event ) 
			{
				action();
			}
		});
		// The item listener is already attached, so adding "" to the empty combo selects it and
		// fires action() while m_idrEditor is still null; this initial selection also keeps
		// getSelectedItem non-null for getStagingParameter.
		m_cfEditor.addItem( "" );
		m_cfEditor.addItem( "0" );
		m_cfEditor.addItem( "1" );
        // Three rows show all three choices without a scroll bar.
        m_cfEditor.setMaximumRowCount( 3 );
        
        String cFlagHelp = "If Partial success, 0:PRTL, 1:DENY";
        cFlagPanel.add( m_cfEditor, BorderLayout.CENTER );
        m_cfEditor.setToolTipText( cFlagHelp );
        cFlagPanel.setToolTipText( cFlagHelp );
        generalPanel.add( cFlagPanel );
        
        // RTRVIND
        JPanel idrPanel = new JPanel();
        idrPanel.setLayout( new BorderLayout() );
        TitledBorder idrBorder = new TitledBorder( "Indirect Data Retrieval ID" );
        idrPanel.setBorder( idrBorder );
        JLabel rtrvindLabel = new JLabel( " RTRVIND " );
		rtrvindLabel.setFont( new Font( "Monospaced", Font.PLAIN, 12 ) );
        idrPanel.add( rtrvindLabel, BorderLayout.WEST );
        m_idrEditor = new JTextField();
        m_idrEditor.getDocument().addDocumentListener( m_listener );
        idrPanel.add( m_idrEditor, BorderLayout.CENTER );
        
        String idrHelp = "retrieve more than one linked view";
        m_idrEditor.setToolTipText( idrHelp );
        idrPanel.setToolTipText( idrHelp );
        generalPanel.add( idrPanel );

        return generalPanel;        
	}
    /**
     * Order matters: the shared listener is created first because every editor built below,
     * including those in the helper panels, attaches it as soon as it is created.
     */
    public void init()
    {
        setLayout( new BorderLayout() );
        m_scroll = new JScrollPane();
        // All three document events forward to action(), so inserts, removals and attribute
        // changes on any editor each trigger a rebuild and a notification.
        m_listener = new DocumentListener()
        {
        	public void changedUpdate( DocumentEvent e )
        	{
        		action();
        	}
            public void insertUpdate( DocumentEvent e ) 
            {
            	action();
            }
            public void removeUpdate( DocumentEvent e )
            {
            	action();
            }
        }; 
        JPanel stagingPanel = new JPanel();
        BoxLayout stagingLayout = new BoxLayout( stagingPanel, BoxLayout.Y_AXIS );
        stagingPanel.setLayout( stagingLayout );
        TitledBorder stagingBorder = new TitledBorder( "" );
        stagingPanel.setBorder( stagingBorder );

        // AID
        JPanel aidPanel = new JPanel();
        aidPanel.setLayout( new BorderLayout() );
        TitledBorder aidBorder = new TitledBorder( "Access Identification" );
        aidPanel.setBorder( aidBorder );
        JLabel aidLabel = new JLabel( " AID  " );
		aidLabel.setFont( new Font( "Monospaced", Font.PLAIN, 12 ) );
        aidPanel.add( aidLabel, BorderLayout.WEST );
        m_aidEditor = new JTextField();
        m_aidEditor.getDocument().addDocumentListener( m_listener );
        
        // Fixes the preferred size of the AID editor, shared with the CTAG editor
        Dimension size = m_aidEditor.getPreferredSize();
        m_aidEditor.setPreferredSize( size );
        //  The AID field consists of the destination AID of the command
        aidPanel.add( m_aidEditor, BorderLayout.CENTER );
        String aidHelp = "the entity within the target NE";
        aidPanel.setToolTipText( aidHelp );
        m_aidEditor.setToolTipText( aidHelp );
        // CTAG
        JPanel cTagPanel = new JPanel();
        cTagPanel.setLayout( new BorderLayout() );
        TitledBorder cTagBorder = new TitledBorder( "Correlation TAG" );
        cTagPanel.setBorder( cTagBorder );
        JLabel cTagLabel = new JLabel( " CTAG " );
		cTagLabel.setFont( new Font( "Monospaced", Font.PLAIN, 12 ) );
        cTagPanel.add( cTagLabel, BorderLayout.WEST );
        // The CTAG field which is a character string used to correlate input commands with response messages. 
        // The value of the CTAG is assigned by the OSS and must be unique for each 
        // TL1 message originating from the OSS. 
        // The value of the CTAG is automatically copied from the input command to all output messages which are associated with the input command. 
        m_cTagEditor = new RangeField( 0, 6 );
        m_cTagEditor.getDocument().addDocumentListener( m_listener );
        m_cTagEditor.setPreferredSize( size );
        cTagPanel.add( m_cTagEditor, BorderLayout.CENTER );
        String cTagHelp = "correlating input command and response";
        cTagPanel.setToolTipText( cTagHelp );
        m_cTagEditor.setToolTipText( cTagHelp );

        stagingPanel.add( aidPanel );
        stagingPanel.add( cTagPanel );
        stagingPanel.add( getGeneralBlockPanel() );

        // Adding to the viewport makes stagingPanel the scrolled view, so the form scrolls when
        // the view is smaller than it.
        m_scroll.getViewport().add( stagingPanel, null );
        add( m_scroll, BorderLayout.CENTER );
        // Preferred and minimum size are both 360 by 220, so layouts keep at least that room and
        // the scroll pane handles any overflow.
        setPreferredSize( new Dimension( 360, 220 ) );
        setMinimumSize( new Dimension( 360, 220 ) );
        m_scroll.validate();
        validate();
    }
	/**
	 * Returns the staging parameter associated with the AID view.
	 * 
	 * @return the staging parameter associated with the AID view.
	 * @see com.samsung.nms.message.tl1.syntax.MessageModel#setStagingParameter( StagingParameter )
	 * @see com.samsung.nms.message.tl1.StagingParameter#setGeneralBlock( GeneralBlock )
	 * @see java.lang.String#trim()
	 * @see com.samsung.nms.message.tl1.DelayActivation#setOrderNo( String )
	 * @see com.samsung.nms.message.tl1.DelayActivation#setDate( TL1Date )
	 * @see com.samsung.nms.message.tl1.DelayActivation#setTime( TL1Time )
	 * @see com.samsung.nms.message.tl1.TL1Time#setSeparator( char )
	 * @see com.samsung.nms.message.tl1.GeneralBlock#setDelayActivation( DelayActivation )
	 * @see com.samsung.nms.message.tl1.GeneralBlock#setContingencyFlag( String )
	 * @see com.samsung.nms.message.tl1.GeneralBlock#setIdrID( String )
	 * @see com.samsung.nms.message.tl1.StagingParameter#setAccessId( AccessIdentifier )
	 * @see com.samsung.nms.message.tl1.StagingParameter#setCTag( String )
	 */
	public StagingParameter getStagingParameter()
	{
		// Builds a new StagingParameter on every call from the editors' current text; each field
		// is skipped while its editor is still null.
		StagingParameter staging = new StagingParameter();
		
		if ( m_aidEditor != null )
		{			
			String aid = m_aidEditor.getText();
			staging.setAccessId( AccessIdentifier.parse( aid.trim() ) );
		}
		if ( m_cTagEditor != null )
		{
			String ctag = m_cTagEditor.getText();
			staging.setCTag( ctag.trim() );
		}
		GeneralBlock gb = new GeneralBlock();
		DelayActivation delay = new DelayActivation();
		if ( m_onEditor != null )
		{
			String on = m_onEditor.getText();
			delay.setOrderNo( on.trim() );
		}
		// Only the first editor of each date or time group is checked because the group's three
		// editors are created together, with no listener able to fire between them.
		if ( m_yyEditor != null )
		{
			String yy = m_yyEditor.getText();
			String mm = m_mmEditor.getText();
			String dd = m_ddEditor.getText();
			// Unlike the other fields, date and time parts are passed untrimmed.
			delay.setDate( new TL1Date( yy, mm, dd ) );
		}
		if ( m_HHEditor != null )
		{
			String HH = m_HHEditor.getText();
			String MM = m_MMEditor.getText();
			String SS = m_SSEditor.getText();
			TL1Time time = new TL1Time( HH, MM, SS );
			// The time is given '-' as separator, matching the form's labels; the date gets no
			// separator call.
			time.setSeparator( '-' );
			delay.setTime( time );
		}
		gb.setDelayActivation( delay );
		
		if ( m_cfEditor != null )
		{
			String cf = (String)m_cfEditor.getSelectedItem();
			// Relies on a non-null selection, which holds once the first item has been added in
			// getGeneralBlockPanel.
			gb.setContingencyFlag( cf.trim() );
		}
		// During init this editor is still null when adding the first contingency flag fires the
		// callback, so this check lets that first rebuild finish without an RTRVIND value.
		if ( m_idrEditor != null )
		{
			String idr = m_idrEditor.getText().trim();
			gb.setIdrID( idr.trim() );
		}
		staging.setGeneralBlock( gb );
		
		// Before the first action(uri) there is no model, so the parameter is only returned;
		// afterwards every rebuild, including those fired while action(uri) fills the editors,
		// replaces the model's staging parameter.
		if ( m_model != null ) m_model.setStagingParameter( staging );

    	return staging;
	}
    /**
     * Shared callback for every document, key and item listener.
     */
    final void action()
    {
    	// This print is not only logging: its getStagingParameter call performs the rebuild and
    	// the write-back into m_model, so removing it would stop editor changes from reaching the
    	// model.
    	System.out.println( "[StagingPaarameter] action=" + getStagingParameter() );
    	// Then hands this view to the mediator, when one is registered.
    	if ( m_mediator != null ) m_mediator.action( this );
    }    
}
