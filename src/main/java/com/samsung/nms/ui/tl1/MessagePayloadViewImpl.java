/*
 * Shows the fields of one TL1 message model in a five-column table and keeps a MessagePayload
 * built from that model for the mediator. action(name) gets a model from the shared
 * MessageModelFactory and puts it in the table, with PayloadEditor on the value column and the
 * column widths carried over from the previous model. A finished cell edit, a model swap or the
 * popup Clear each rebuilds m_payload from the model and then calls the mediator back, which can
 * read the payload through getMessagePayload. Reset removes the model from the factory and loads
 * it again under the same name.
 */
package com.samsung.nms.ui.tl1;

import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.syntax.MessageModel;
import com.samsung.nms.message.tl1.syntax.MessageModelFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

public class MessagePayloadViewImpl extends JPanel implements MessagePayloadView,
														PropertyChangeListener
{
	private static final long serialVersionUID = 1L;
  /**
   * Widths in column order. action overwrites these with the widths the user left on the old
   * model, so a newly loaded model opens with the same layout.
   */
  private int[] m_widthArray = {60, 100, 100, 150, 300};


  /* State Data */
  private Mediator m_mediator;
  /**
   * Stays null until the first property change or Clear after a model has been loaded.
   */
  private MessagePayload m_payload;

  /* View Components */
  private JScrollPane m_scroll;
  private JTable m_table;

  /* Model and Editor */
  private MessageModel m_model;
  private TableCellEditor m_editor;

  /**
   * The name last passed to action; Reset uses it to load the model again.
   */
  private String m_uri;


	/**
   * Constructor
   */
	public MessagePayloadViewImpl(Mediator media)
	{
    register(media);
		init();
	}


  /**
   * register
   */
  public void register(Mediator media){
    m_mediator = media;
    if(m_mediator != null)
      m_mediator.register(this);
  }


  /**
   * Loads the model for the given uri and shows it in the table
   */
  public void action(String actionName) throws Exception
  {
    // Reads back the current widths before the model is swapped. On the first call m_model is
    // null, so the starting widths stay.
    if(m_model != null) {
      for(int i=0; i<m_model.getColumnCount(); i++) {
        TableColumn c = m_table.getColumnModel().getColumn(i);
        m_widthArray[i] = c.getWidth();
      }
    }

    MessageModelFactory factory = MessageModelFactory.getInstance();
    // This line calls m_mediator with no null check, so action needs a registered mediator.
    factory.isDebug(m_mediator.isDebug());
    m_model = factory.get(actionName);
    m_uri = actionName;

    // Ends any edit in progress, so the editor's row and column do not carry over to the new
    // model.
    m_table.editingCanceled(null);
    // setModel rebuilds the columns, so the editor and widths set earlier are lost and are applied
    // again below. JTable also fires a property change here, which reaches propertyChange with
    // m_model already set to the new model.
    m_table.setModel(m_model);
    // Column 2 is the value column and is the only one that gets PayloadEditor.
    m_table.getColumnModel().getColumn(2).setCellEditor(m_editor);

    for(int i=0; i<m_model.getColumnCount(); i++) {
      TableColumn c = m_table.getColumnModel().getColumn(i);
      c.setPreferredWidth(m_widthArray[i]);

      // Caps the mandatory column at its width, 60 pixels at start, so only the other columns can
      // grow.
      if(i==0) {
        c.setMaxWidth(m_widthArray[i]);
      }
    }
    if(m_mediator != null) m_mediator.action(this);
  }

  /**
   * init
   */
	public void init()
	{
		setLayout(new BorderLayout());

    m_table = getTable();
    m_editor = new PayloadEditor();
    m_scroll = new JScrollPane();
    m_scroll.getViewport().add(m_table, null);
    add(m_scroll, BorderLayout.CENTER);

    setPreferredSize(new Dimension(200, 220));
    setMinimumSize(new Dimension(200, 220));
	}

  /**
   * getTable
   */
  private JTable getTable()
  {
    String[] names = {"mandatory", "name", "value", "type", "help"};
    Object[][] data = new Object[0][0];
    JTable table = new JTable(data, names);
    // With reordering off, view column indexes stay equal to model indexes, which the numeric
    // column 2 in action and Clear depend on.
    table.getTableHeader().setReorderingAllowed(false);

    for(int i=0; i<m_widthArray.length; i++) {
      TableColumn c = table.getColumnModel().getColumn(i);
      c.setPreferredWidth(m_widthArray[i]);
      c.setMinWidth(m_widthArray[i]);

      if(i==0) {
        c.setMaxWidth(m_widthArray[i]);
      }
    }

    // AUTO_RESIZE mode is one of
    // [AUTO_RESIZE_ALL_COLUMNS, AUTO_RESIZE_LAST_COLUMN, AUTO_RESIZE_OFF, AUTO_RESIZE_NEXT_COLUMN,
    // AUTO_RESIZE_SUBSEQUENT_COLUMNS]
    table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

    // Adds 9 pixels to the font size, so a 12-point font gives 21-pixel rows.
    table.setRowHeight(table.getFont().getSize()+9);

    table.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        if(e.getButton() == e.BUTTON3) {
          JPopupMenu popup = getJPopupMenu();
          popup.show(e.getComponent(), e.getX(), e.getY());
        }
      }
    });

    // JTable fires a property change when its cell editor is set or removed, so this listener sees
    // the end of each edit.
    table.addPropertyChangeListener(this);

    return table;
  }

  /**
   * getJPopupMenu
   */
  final JPopupMenu getJPopupMenu()
  {
    JPopupMenu popup = new JPopupMenu();
    JMenuItem item = null;

    item = new JMenuItem("Reset");
    item.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e) {
        try {
          if(m_uri != null) {
            MessageModelFactory factory = MessageModelFactory.getInstance();
            // Removes the factory's entry for the current name; the action call below then asks
            // the factory for that name again.
            factory.remove(m_uri);

            // update
            action(m_uri);
          }
        }
        catch(Exception ex) {
          ex.printStackTrace();
        }
      }
    });
    popup.add(item);

    item = new JMenuItem("Clear");
    item.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e) {
        if(m_model == null) return;
        // Blanks the value column of every row. Changing the model does not fire a table property
        // change, so the payload is rebuilt and the mediator is told here.
        for(int i=0; i<m_model.getRowCount(); i++) {
          m_model.setValueAt("", i, 2);
        }
        m_payload = m_model.getMessagePayload();
        if(m_mediator != null) m_mediator.action(MessagePayloadViewImpl.this);
      }
    });
    popup.add(item);

    return popup;
  }

  /**
   * Rebuilds the payload from the model when no cell is being edited
   */
  public void propertyChange(PropertyChangeEvent evt)
  {
    System.out.println("[property] event="+evt);
    // While a cell is being edited the table holds an editor, so the payload is rebuilt only after
    // the value has reached the model. The model swap in action also passes this check.
    if(m_table.getCellEditor() == null) {
      if(m_model != null) {
        m_payload = m_model.getMessagePayload();
        if(m_mediator != null) m_mediator.action(this);
      }
    }
  }

  /**
   * getMessagePayload
   */
  public MessagePayload getMessagePayload(){
    return m_payload;
  }

  protected void finalize() throws Throwable {
    super.finalize();

    // clean up
    MessageModelFactory factory = MessageModelFactory.getInstance();
    // Resets the shared factory when this view is finalized.
    factory.init();
  }
	
}
