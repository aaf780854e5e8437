package com.samsung.nms.ui.tl1;

import java.awt.Color;
import java.util.AbstractList;
import java.util.Map;

/**
 * The response message viewer.
 * 
 * @see com.samsung.nms.ui.tl1.Mediator
 * @see com.samsung.nms.ui.tl1.OutputMessageView
 */
public class ResponseMessageViewImpl extends OutputMessageColorPanel implements ResponseMessageView 
{
	private static final long serialVersionUID = 1L;
	private Mediator mediator;

	/**
	 * Constructs the TL1 response message viewer with the specified mediator.
	 * 
	 * @param mediator the mediator.
	 */
    public ResponseMessageViewImpl( Mediator mediator )
    {
    	// The view registers with the mediator before init() builds its components.
    	register( mediator );
        init();
    }
	public void register( Mediator mediator )
	{
		this.mediator = mediator;
		if ( this.mediator != null ) 
		{
			this.mediator.register( this );
		}
	}
	/**
	 * Responds to the action from the mediator.
	 * 
	 * @param outputMessages the OUTPUT messages encapsulated in {@link java.util.Map}.
	 * @see com.samsung.nms.ui.tl1.Mediator#action(OutputMessageView)
	 * @see com.samsung.nms.ui.tl1.OutputMessageColorView#action(Color, String)
	 * @see com.samsung.nms.ui.common.SynchronousTextPane#setCaretPosition(int)
	 * @see javax.swing.text.JTextComponent#getDocument()
	 * @see javax.swing.text.Document#getLength() 
	 */
	public synchronized void action( AbstractList outputMessages )
	{
		// This method requires a non-null mediator, although register accepts null.
		if ( mediator.isDebug() ) System.out.println( "[responseView]=" + outputMessages );
		
		for ( int i = 0; i < outputMessages.size(); i++ ) 
		{
			Map message = (Map)outputMessages.get( i );
			
			// Only the first message's INPUT.MSG is echoed, in blue after a line break, so one
			// command heads its whole batch of responses.
			if ( i == 0 ) 
			{
				String inputString = (String)message.get( "INPUT.MSG" );
				if ( inputString != null ) 
				{
					// grouping
					super.action( Color.BLUE, "\r\n" + inputString );
				}
			}
			// Every message adds its OUTPUT.MSG in black, and a missing key is skipped. An empty
			// list writes nothing but still moves the caret.
			String outputString = (String)message.get( "OUTPUT.MSG" );
			if ( outputString != null ) 
			{
				super.action( Color.BLACK, outputString );
			}
		}
    	// Updates caret position to the end of the document
    	textPane.setCaretPosition( textPane.getDocument().getLength() );        	
	}
}
