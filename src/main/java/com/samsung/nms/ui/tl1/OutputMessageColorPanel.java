/*
 * Appends response text to a read-only monospaced text pane and keeps the pane to a bounded size.
 * The list form of action picks the entries that carry an output message and passes their RESULT
 * text to the two-argument action. That method inserts the text at the end and, once more than
 * maxMessageCount appends have been counted, cuts the text before the first message boundary it
 * finds. A right-click popup offers Clear, which empties the pane and resets the count. Both
 * action methods are synchronized on the panel and move the caret to the end after writing.
 */
package com.samsung.nms.ui.tl1;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.AbstractList;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.StyledDocument;

public class OutputMessageColorPanel extends JPanel {
  protected JScrollPane scrollPane;
  protected JTextPane textPane;

  /**
   * Counts appends since the last Clear. Trimming never lowers it, so once the limit is passed
   * every later append trims once.
   */
  protected int messageCount = 0;
  protected int maxMessageCount = 500;

  public OutputMessageColorPanel()
  {
    init();
  }

  public synchronized void action(AbstractList outputMessages)
  {
    for (int i = 0; i < outputMessages.size(); i++) {
      // Each element must be a Map, or the cast throws ClassCastException.
      Map m = (Map)outputMessages.get(i);

      // 1. get output message attributes from incoming messages
      String output = (String)m.get("OUTPUT.MSG");

      // An entry is chosen when it has OUTPUT.MSG, but the text shown is its RESULT value.
      if (output != null) {
        action(Color.black, (String)m.get("RESULT"));
      }
    }
    textPane.setCaretPosition(textPane.getStyledDocument().getLength());
  }

  public synchronized void action(Color color, String msg)
  {
    StyledDocument doc = textPane.getStyledDocument();

    try {
      // Sets the colour of the whole pane, not only of the text being added.
      textPane.setForeground(color);
      System.out.println("orig count=" + doc.getLength()+",output="+msg);
      doc.insertString(doc.getLength(), msg, textPane.getStyle("default"));

      messageCount++;
      // With the default limit of 500, the 501st append is the first to trim.
      if (messageCount > maxMessageCount) {
        String text = doc.getText(0, doc.getLength());
        // end becomes the smallest index among "\r\n;", "\r\n<" and "\r\n>", and is -1 only if
        // none of them occur. For "A\r\n>B\r\n;" the ">" boundary is at 1 and ";" is at 4, so end
        // is 1.
        int end = text.indexOf("\r\n;");

        int newLineLoc = text.indexOf("\r\n<");
        if (newLineLoc != -1) {
          if (end == -1 || end > newLineLoc) end = newLineLoc;
        }
        newLineLoc = text.indexOf("\r\n>");
        if (newLineLoc != -1) {
          if (end == -1 || end > newLineLoc) end = newLineLoc;
        }

        System.out.println("endOfFirstMessage="+end);
        // Removes everything before that boundary, so the kept text starts with the CRLF and its
        // marker.
        doc.remove(0, end);

        System.out.println("end="+end);
      }
    } catch (BadLocationException e) {
      e.printStackTrace();
    }

    textPane.setCaretPosition(textPane.getStyledDocument().getLength());
  }

  public void init()
  {
    setLayout(new BorderLayout());
    setBackground(new Color(239, 247, 247));
    scrollPane = getJScrollPane();
    textPane = getJTextPane();
    scrollPane.getViewport().add(textPane, null);
    add(scrollPane, BorderLayout.CENTER);
    setPreferredSize(new Dimension(150, 300));
    setMinimumSize(new Dimension(50, 200));
  }

  private JTextPane getJTextPane()
  {
    DefaultStyledDocument doc = new DefaultStyledDocument();
    JTextPane textPane = new JTextPane(doc);
    textPane.setFont(new Font("Monospaced", Font.PLAIN, 12));
    textPane.setEditable(false);

    textPane.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent evt) {
        mousePressed_OnText(evt);
      }
    });
    return textPane;
  }

  private JScrollPane getJScrollPane()
  {
    JScrollPane scrollPane = new JScrollPane();
    scrollPane.setAutoscrolls(true);
    scrollPane.setDoubleBuffered(true);
    return scrollPane;
  }

  final void mousePressed_OnText(MouseEvent evt)
  {
    if (evt.getButton() == evt.BUTTON3) {
      JPopupMenu popup = getJPopupMenu();
      popup.show(evt.getComponent(), evt.getX(), evt.getY());
    }
  }

  private JPopupMenu getJPopupMenu()
  {
    JPopupMenu popup = new JPopupMenu();

    JMenuItem item = null;

    item = new JMenuItem("Clear");
    item.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        action_OnPopup(evt);
      }
    });
    popup.add(item);
    return popup;
  }

  private void action_OnPopup(ActionEvent evt)
  {
    String command = evt.getActionCommand();

    // A JMenuItem's action command defaults to its label, so "Clear" matches the item built in
    // getJPopupMenu.
    if (command.equals("Clear")) {
      action_Clear();
    }
  }

  private void action_Clear()
  {
    textPane.setText("");
    // After a reset, the next trim waits for another full limit of appends.
    messageCount = 0;
  }


  public int getMaxMessageCount() {
    return maxMessageCount;
  }

  public void setMaxMessageCount(int maxMessageCount) {
    // Takes effect on the next append. Because the check uses >, limit+1 appends are needed before
    // a trim.
    this.maxMessageCount = maxMessageCount;
  }

}
