/*
 * Shows a modal dialog that lets the user pick a port ID from 0 to 3 and then confirm or cancel. A
 * caller builds it and calls setVisible(true), which blocks until OK, Cancel or closing the window
 * hides it. The caller then reads isOk and getEthrPortId. Each constructor may replace the title,
 * builds the widgets in initGui and then places the dialog using the parent's size.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

import com.samsung.nms.util.MyI18N;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CrteEthrPortDialog extends JDialog {
    JComboBox idC;
    JButton okButton, cancelButton;
    /**
     * Starts false; OK sets it to true, while Cancel and window close set it to false.
     */
    public boolean isOk = false;
    /**
     * Default title. Field initialisers run before constructor bodies, so the titled constructors
     * can overwrite it before initGui reads it.
     */
    String title = MyI18N.getString("cm-resources", "name.map.create_ethr");

    /**
     * 生成者
     *
     * @param win
     */
    public CrteEthrPortDialog( JDialog win ) {
        super( win, true );

        initGui();
        setLocationBy( win );
    }

    /**
     * 生成者
     *
     * @param win
     */
    public CrteEthrPortDialog( Frame win ) {
        super( win, true );

        initGui();
        setLocationBy( win );
    }

    /**
     * 生成者
     *
     * @param win
     * @param title
     * @param contents
     */
    public CrteEthrPortDialog( JDialog win, String title, String contents ) {
        super( win, true );
        this.title = title;
        
        initGui();
        setLocationBy( win );
    }

    /**
     * 生成者
     *
     * @param win
     * @param title
     * @param contents
     */
    public CrteEthrPortDialog( Frame win, String title, String contents ) {
        super( win, true );
        this.title = title;
        
        initGui();
        setLocationBy( win );
    }

    public boolean isOk() {
        return isOk;
    }

    /**
     * <p>
     * GUIの設定を行います。
     * </p>
     */
    public void initGui() {
        setTitle( title );
        setResizable( false );

        setDefaultCloseOperation( JDialog.DO_NOTHING_ON_CLOSE );
        // Closing the window goes through the Cancel button, so it resets isOk to false and hides
        // the dialog instead of disposing it.
        addWindowListener( new WindowAdapter() {
            public void windowClosing( WindowEvent e ) {
                cancelButton.doClick();
            }
        } );

        addComponentListener( new ComponentAdapter() {
            public void componentResized( ComponentEvent e ) {
            }
        } );

        JPanel mainPanel = new JPanel( new BorderLayout() );
        mainPanel.setBorder( BorderFactory.createEmptyBorder( 5, 5, 5, 5 ) );

        JPanel west = new JPanel( new GridLayout( 0, 1, 10, 10 ) );       
        JLabel idL = new JLabel( "ID" );      
        west.add( idL );

        JPanel center = new JPanel( new GridLayout( 0, 1, 10, 10 ) );

        // The items are strings, so getEthrPortId returns "0" to "3". The first item added becomes
        // the default selection.
        idC = new JComboBox(); 
        idC.addItem( "0" );
        idC.addItem( "1" );
        idC.addItem( "2" );
        idC.addItem( "3" );
        center.add( idC );

        west.setPreferredSize( new Dimension( 80, 45 ) );
        mainPanel.add( west, BorderLayout.WEST );
        mainPanel.add( center, BorderLayout.CENTER );
        mainPanel.setPreferredSize( new Dimension( 300, 45 ) );

        FlowLayout bottomLayout = new FlowLayout( FlowLayout.CENTER );
        bottomLayout.setVgap( 3 );
        bottomLayout.setHgap( 5 );

        JPanel bottomPanel = new JPanel( bottomLayout );
        bottomPanel.setBorder( BorderFactory.createEmptyBorder( 5, 5, 5, 5 ) );
        bottomPanel.setPreferredSize( new Dimension( 300, 45 ) );

        okButton = new JButton( MyI18N.getString("cm-resources", "name.map.ok"));
        cancelButton = new JButton( MyI18N.getString("cm-resources", "name.map.cancel") );
        okButton.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                isOk = true;
                setVisible( false );
            }
        } );
        cancelButton.addActionListener( new ActionListener() {

            public void actionPerformed( ActionEvent e ) {
                isOk = false;
                setVisible( false );
            }
        } );
        bottomPanel.add( okButton );
        bottomPanel.add( cancelButton );

        Container contentPane = getContentPane();
        contentPane.setLayout( new BorderLayout( 1, 1 ) );
        contentPane.add( mainPanel, BorderLayout.CENTER );
        contentPane.add( bottomPanel, BorderLayout.SOUTH );

        // The size is fixed at 300 by 130 pixels and set after the panels' preferred sizes. With
        // setResizable(false), the user cannot change it.
        setSize( 300, 130 );
    }

    /**
     * Keeps the ID list in step with the selected item. Selecting "dmfe" trims four entries down
     * to 0 and 1, and any other item restores 2 and 3 when exactly two remain. The count checks
     * stop items from being removed or added twice.
     */
    class NameItemListener implements ItemListener {
        public void itemStateChanged( ItemEvent e ) {
            if( e.getStateChange() == ItemEvent.SELECTED ) {
                if( e.getItem().toString().equals( "dmfe" ) ) {
                    if( idC.getItemCount() == 4 ) {
                        // Index 3 is removed before index 2 so that index 2 still holds "2" when
                        // it is removed.
                        idC.removeItemAt( 3 );
                        idC.removeItemAt( 2 );
                    }
                } else {
                    if( idC.getItemCount() == 2 ) {
                        idC.addItem( "2" );
                        idC.addItem( "3" );
                    }
                }
            }
        }
    }

    /**
     * ダイアログの位置を決定します。
     * 位置は呼び出し元に依存します。
     * @param win 呼び出し元ダイアログ
     */
    private void setLocationBy( Component win ) {
        // Uses only the parent's width and height, not its screen position. For example, an 800 by
        // 600 parent puts the dialog's top-left corner at screen point 400, 300.
        setLocation( win.getWidth() / 2, win.getHeight() / 2 );
    }

    public String getEthrPortId() {
        // Returns the selected ID string, for example "2". The result is non-null while the list
        // holds at least one item.
        return idC.getSelectedItem().toString();
    }
}
