/*
 * Edits the value cell of a payload table by building a new input component for each edit, chosen
 * from the row's metadata map. getTableCellEditorComponent looks up the row in the model's current
 * payload info and picks a builder by the multiple flag first and then by the type string. It
 * keeps the component, the row map and the position in fields that getCellEditorValue and
 * actionPerformed read later. The int, string, float and hexa builders reduce all range entries of
 * the type to one overall min and max. stopCellEditing notifies the registered listeners; the
 * JTable among them then reads the value back and stores it in the model.
 */
package com.samsung.nms.ui.tl1;

import com.samsung.nms.message.tl1.syntax.MessageModel;
import com.samsung.nms.swing.DateField;
import com.samsung.nms.swing.EnumField;
import com.samsung.nms.swing.FloatField;
import com.samsung.nms.swing.HexaField;
import com.samsung.nms.swing.IntegerField;
import com.samsung.nms.swing.IpV4Field;
import com.samsung.nms.swing.IpV6Field;
import com.samsung.nms.swing.PatternField;
import com.samsung.nms.swing.RangeField;
import com.samsung.nms.swing.TimeField;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.EventObject;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

/**
 * Cell editor for payload values; the editing field is chosen by the value's type
 */
class PayloadEditor implements TableCellEditor, ActionListener
{
  /**
   * Set to true in the constructor and not changed anywhere else, so every editor callback prints
   * a log line.
   */
  private boolean m_debug;
  /**
   * The component from the last getTableCellEditorComponent call. getCellEditorValue casts it
   * using the same row map, so both calls must refer to the same edit.
   */
  private JComponent m_compo;
  /**
   * JTable adds itself here when it starts an edit and removes itself when the editor is removed.
   */
  private Vector m_listeners;

  private JTable m_table;
  private int m_row;
  private int m_column;
  /**
   * Metadata of the row being edited: its type, multiple flag and value, plus an attribute vector
   * stored under the type name.
   */
  private Map m_map;

  /**
   * Constructor
   */
  public PayloadEditor()
  {
    m_debug = true;
    m_listeners = new Vector();
  }

  /**
   * Return Editor
   */
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
  {
    m_table = table;
    m_row = row;
    m_column = column;

    // The table's model must be a MessageModel; the view row is used directly as the index into
    // its payload info.
    MessageModel model = (MessageModel)table.getModel();
    Map[] currentPayload = model.getCurrentPayloadInfo();
    m_map = currentPayload[row];

    String typeString = (String)m_map.get(MessageModel.TYPE_KEY);

    // Boolean from a String is true only for "true" in any letter case; null or any other text
    // gives false.
    boolean multiple = (new Boolean((String)m_map.get(MessageModel.MULTIPLE_KEY)));
    // The multiple flag is checked before the type, so a multi-valued row gets a plain text field
    // whatever its type.
    if (multiple) m_compo = getMultipleEditor();
    else if (typeString.equals("int")) m_compo = getIntEditor();
    else if (typeString.equals("float")) {
      m_compo = getFloatEditor();
    }
    else if (typeString.equals("hexa")) {
      m_compo = getHexaEditor();
    }
    else if (typeString.equals("regexpr")) {
      m_compo = getRegexprEditor();
    }
    else if (typeString.equals("enum")) {
      m_compo = getEnumEditor();
    }
    else if (typeString.equals("ipv4")) {
      m_compo = getIpV4Editor();
    }
    else if (typeString.equals("ipv6")) {
      m_compo = getIpV6Editor();
    }
    else if (typeString.equals("date")) {
      m_compo = getDateEditor();
    }
    else if (typeString.equals("time")) {
      m_compo = getTimeEditor();
    }
    else if (typeString.equals("string")) {
      m_compo = getStrEditor();
    }
    else {
      // Any other type string falls back to a plain text field and is logged.
      m_compo = new JTextField();
      System.err.println("Unknown Type="+typeString);
    }

    // hint for entering multiple values
    if (m_compo != null &&
      multiple
      ) {
        m_compo.setToolTipText("\"&\" should be used for specifing multiple value!");
    }

    return m_compo;
  }

  /**
   * getIntEditor
   *
   * "value"
   *   0  ; null pointer error when min and max are not known
   * */
  private JComponent getIntEditor()
  {
    String typeString = (String)m_map.get(MessageModel.TYPE_KEY);
    Vector attrVector = (Vector)m_map.get(typeString);

    String minOfMin = null;
    String maxOfMax = null;

    // Reduces all range entries to the lowest min and highest max. Entries {5..10} and {1..20}
    // give 1 and 20. BigInteger.compareTo returns only -1, 0 or 1, so == 1 means greater than.
    for (int i = 0; i < attrVector.size(); i++) {
      Map attrMap = (Map)attrVector.get(i);
      String min = (String)attrMap.get("min");
      String max = (String)attrMap.get("max");

      if ((minOfMin == null) ||
        (new BigInteger(minOfMin)).compareTo(new BigInteger(min)) == 1) {
          minOfMin = min;
      }

      if ((maxOfMax == null) ||
        (new BigInteger(maxOfMax)).compareTo(new BigInteger(max)) == -1) {
          maxOfMax = max;
      }
    }

    IntegerField compo = new IntegerField(minOfMin, maxOfMax);

    String valueString = (String)m_map.get(MessageModel.VALUE_KEY);
    if (valueString != null)
      compo.setText(valueString);

    return compo;
  }

  /**
   * getStrEditor
   *
   * "value"
   *   0  ; null pointer error when min and max are not known
   * */
  private JComponent getStrEditor()
  {
    String typeString = (String)m_map.get(MessageModel.TYPE_KEY);
    Vector attrVector = (Vector)m_map.get(typeString);

    String minOfMin = null;
    String maxOfMax = null;

    // Applies the same reduction as the int builder, so the min and max of a string type must also
    // parse as decimal integers.
    for (int i = 0; i < attrVector.size(); i++) {
      Map attrMap = (Map)attrVector.get(i);
      String min = (String)attrMap.get("min");
      String max = (String)attrMap.get("max");

      if ((minOfMin == null) ||
        (new BigInteger(minOfMin)).compareTo(new BigInteger(min)) == 1) {
          minOfMin = min;
      }

      if ((maxOfMax == null) ||
        (new BigInteger(maxOfMax)).compareTo(new BigInteger(max)) == -1) {
          maxOfMax = max;
      }
    }

    RangeField compo = new RangeField(minOfMin, maxOfMax);

    String valueString = (String)m_map.get(MessageModel.VALUE_KEY);
    if (valueString != null)
      compo.setText(valueString);

    return compo;
  }

  /**
   * Multiple Editor
   */
  private JComponent getMultipleEditor()
  {
    String typeString = (String)m_map.get(MessageModel.TYPE_KEY);
    Vector attrVector = (Vector)m_map.get(typeString);

    // The value is entered as free text, however many values it holds.
    JTextField compo = new JTextField();

    String valueString = (String)m_map.get(MessageModel.VALUE_KEY);
    if (valueString != null)
      compo.setText(valueString);

    return compo;
  }

  /**
   * Float Editor
   *
   * "value"
   *   0  ; null pointer error when min and max are not known
   * */
  private JComponent getFloatEditor()
  {
    String typeString = (String)m_map.get(MessageModel.TYPE_KEY);
    Vector attrVector = (Vector)m_map.get(typeString);

    String minOfMin = null;
    String maxOfMax = null;

    for (int i = 0; i < attrVector.size(); i++) {
      Map attrMap = (Map)attrVector.get(i);
      String min = (String)attrMap.get("min");
      String max = (String)attrMap.get("max");

      if ((minOfMin == null) ||
        (new BigDecimal(minOfMin)).compareTo(new BigDecimal(min)) == 1) {
          minOfMin = min;
      }

      if ((maxOfMax == null) ||
        (new BigDecimal(maxOfMax)).compareTo(new BigDecimal(max)) == -1) {
          maxOfMax = max;
      }
    }

    FloatField compo = new FloatField(minOfMin, maxOfMax);

    String valueString = (String)m_map.get(MessageModel.VALUE_KEY);
    if (valueString != null)
      compo.setText(valueString);

    return compo;
  }

  /**
   * Hexa Editor
   *
   * "value"
   *   0  ; null pointer error when min and max are not known
   * */
  private JComponent getHexaEditor()
  {
    String typeString = (String)m_map.get(MessageModel.TYPE_KEY);
    Vector attrVector = (Vector)m_map.get(typeString);

    // hexastring
    String minOfMin = null;
    String maxOfMax = null;

    for (int i = 0; i < attrVector.size(); i++) {
      Map attrMap = (Map)attrVector.get(i);
      String min = (String)attrMap.get("min");
      String max = (String)attrMap.get("max");

      if ((minOfMin == null) ||
        (new BigInteger(minOfMin, 16)).compareTo(new BigInteger(min, 16)) == 1) {
          minOfMin = min;
      }

      if ((maxOfMax == null) ||
        (new BigInteger(maxOfMax, 16)).compareTo(new BigInteger(max, 16)) == -1) {
          maxOfMax = max;
      }
    }

    HexaField compo = new HexaField(minOfMin, maxOfMax);

    String valueString = (String)m_map.get(MessageModel.VALUE_KEY);
    if (valueString != null)
      compo.setText(valueString);

    return compo;
  }

  /**
   * getRegexprEditor
   */
  private JComponent getRegexprEditor()
  {
    PatternField compo = null;
    // Unlike the range types, this vector holds pattern strings directly rather than maps.
    Vector attrVector = (Vector)m_map.get("regexpr");
    String[] patternArray = new String[attrVector.size()];

    for (int i = 0; i < attrVector.size(); i++) {
      patternArray[i] = (String)attrVector.get(i);
    }

    compo = new PatternField(patternArray);

    String valueString = (String)m_map.get(MessageModel.VALUE_KEY);
    if (valueString != null)
      compo.setText(valueString);
    return compo;
  }

  /**
   * getDateEditor
   */
  private JComponent getDateEditor()
  {
    DateField compo = null;

    Vector attrVector = (Vector)m_map.get("date");
    // Each format builds a new DateField, so the last format in the vector wins; an empty vector
    // falls back to the no-argument DateField.
    for (int i = 0; i < attrVector.size(); i++) {
      String format = (String)attrVector.get(i);
      compo = new DateField(format);
    }
    if (compo == null) {
      compo = new DateField();
    }

    String valueString = (String)m_map.get(MessageModel.VALUE_KEY);
    if (valueString != null)
      compo.setText(valueString);
    return compo;
  }

  /**
   * getTimeEditor
   */
  private JComponent getTimeEditor()
  {
    JTextField compo = null;

    Vector attrVector = (Vector)m_map.get("time");
    // As with dates, the last format wins; an empty vector gives a plain JTextField with no
    // format.
    for (int i = 0; i < attrVector.size(); i++) {
      String format = (String)attrVector.get(i);
      compo = new TimeField(format);
    }
    if (compo == null) {
      compo = new JTextField();
    }

    String valueString = (String)m_map.get(MessageModel.VALUE_KEY);
    if (valueString != null)
      compo.setText(valueString);
    return compo;
  }

  /**
   * Return Editor
   */
  private JComponent getEnumEditor()
  {
    Vector itemVector = (Vector)m_map.get("enum");
    // Vector.clone makes a shallow copy, so EnumField gets a different vector object from the one
    // stored in the row map.
    Vector clonedItemVector = (Vector)itemVector.clone(); // clone
    EnumField compo = new EnumField(clonedItemVector);

    // Borrows a text field's font so the combo box text matches the other editors.
    JTextField text = new JTextField();
    Font font = text.getFont();
    compo.setFont(font);

    String valueString = (String)m_map.get(MessageModel.VALUE_KEY);
    if (valueString != null)
      compo.setSelectedItem( valueString);

    // Editable, so text not in the list can be entered. Selecting an item or pressing Enter fires
    // actionPerformed, which ends the edit.
    compo.setEditable(true);
    compo.addActionListener(this);

    return compo;
  }

  private JComponent getIpV4Editor()
  {
    JTextField compo = new IpV4Field();
    String valueString = (String)m_map.get(MessageModel.VALUE_KEY);
    if (valueString != null) {
      compo.setText(valueString);
    }

    return compo;
  }

  private JComponent getIpV6Editor()
  {
    JTextField compo = new IpV6Field();
    String valueString = (String)m_map.get(MessageModel.VALUE_KEY);
    if (valueString != null) {
      compo.setText(valueString);
    }
    return compo;
  }

  /**
   * Return a value
   */
  public Object getCellEditorValue()
  {
    Object obj = null;

    String typeString = (String)m_map.get(MessageModel.TYPE_KEY);
    boolean multiple = (new Boolean((String)m_map.get(MessageModel.MULTIPLE_KEY)));
    // Only enum reads a combo box selection; every other branch reads JTextField text, so each
    // non-enum builder must return a JTextField subclass.
    if (multiple) obj = ( (JTextField)m_compo).getText();
    else if (typeString.equals("int")) obj = ( (JTextField)m_compo).getText();
    else if (typeString.equals("regexpr")) obj = ( (JTextField)m_compo).getText();
    else if (typeString.equals("enum")) obj = ( (JComboBox)m_compo).getSelectedItem();
    else if (typeString.equals("ipv4")) obj = ( (JTextField)m_compo).getText();
    else obj = ( (JTextField)m_compo).getText();


    if (m_debug) System.out.println("[Editor] getCellEditValue=" + obj);
    return obj;
  }

  /**
   * true returned always
   */
  public boolean isCellEditable(EventObject e)
  {
    if (m_debug) System.out.println("[Editor] isCellEditable");
    return true;
  }

  /**
   * true returned always
   */
  public boolean shouldSelectCell(EventObject anEvent)
  {
    if (m_debug) System.out.println("[Editor] shouldSelectCell");
    return true;
  }

  /**
   * true returned always
   */
  public boolean stopCellEditing()
  {
    if (m_debug) System.out.println("[Editor] stopCellEditing");
    // Each listener gets editingStopped. JTable reads getCellEditorValue, writes it into the model
    // and removes the editor, which fires the property change that
    // MessagePayloadViewImpl.propertyChange handles.
    fireEditingStopped();

    return true;
  }

  /**
   * only logs the call; listeners are not notified
   */
  public void cancelCellEditing()
  {
    if (m_debug) System.out.println("[Editor] cancelCellEditing");
  }

  /**
   * add cell editor event listener
   */
  public void addCellEditorListener(CellEditorListener l)
  {
    m_listeners.addElement(l);
  }

  /**
   * remove cell editor event listener
   */
  public void removeCellEditorListener(CellEditorListener l)
  {
    m_listeners.removeElement(l);
  }

  protected void fireEditingCanceled()
  {
    if (m_debug) System.out.println("[Editor] fireEditingCanceled");
    ChangeEvent event = new ChangeEvent(this);
    // Listeners are notified in the order they were added.
    for (int i = 0; i < m_listeners.size(); i++) {
      ( (CellEditorListener)m_listeners.elementAt(i)).editingCanceled(event);
    }
  }

  protected void fireEditingStopped()
  {
    if (m_debug) System.out.println("[Editor] fireEditingStopped");
    ChangeEvent event = new ChangeEvent(this);
    for (int i = 0; i < m_listeners.size(); i++) {
      ( (CellEditorListener)m_listeners.elementAt(i)).editingStopped(event);
    }
  }

  public void actionPerformed(ActionEvent e) {
    // Ends the enum edit first, so the chosen item is stored in the row it was picked for before
    // the selection moves.
    stopCellEditing();
    // Selects the same column one row down. setEditingRow only records that row index; it does not
    // open an editor there.
    m_table.changeSelection(m_row+1, m_column, false, false);
    m_table.setEditingRow(m_row+1);
  }

}
