/*
 * Builds the sort and search strip for a tree panel and wires its controls to that tree. The mode
 * in cond decides which rows appear: ALL shows both, while SORT or SEARCH shows only that one.
 * Picking a sort re-sorts the panel's nodes through the model control and then refreshes every
 * registered tree panel. Pressing Enter in the search field asks the tree panel to search with the
 * key of the chosen search type. Changing the type swaps the field's Document, so that key 2
 * accepts only IPv4 input.
 */
package com.samsung.nms.ui.common.tree;

import com.samsung.nms.ui.common.tree.model.SVModelControl;
import com.samsung.nms.ui.common.tree.model.TreeComparator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.Document;

public class ConditionPanel extends JPanel{

  JTextField searchField = null;
  JComboBox searchCombo = null;
  JComboBox sortCombo = null;


  TopoMapper topoMapper = null;
  DefaultTreePanel treePanel = null;
  SVModelControl svControl = null;

  /**
   * Holds one of ALL, SEARCH, SORT or NONE. Any value other than ALL, SORT or SEARCH, NONE
   * included, shows neither row.
   */
  int cond = 1;

  public static final int ALL = 1;
  public static final int SEARCH = 2;
  public static final int SORT = 3;
  public static final int NONE = 4;

  public static final int IP = 5;
  public static final int NAME = 6;

  /**
   * ipV4Document is created the first time it is needed and then reused. defDocument is the
   * field's own Document, kept so that it can be put back.
   */
  private Document ipV4Document = null;
  private Document defDocument = null;

  public ConditionPanel(TopoMapper topoMapper, DefaultTreePanel treePanel, SVModelControl svControl, int cond){
    this.topoMapper = topoMapper;
    this.treePanel = treePanel;
    this.svControl = svControl;

    this.cond = cond;
    buildCondPanel();
  }

  public JComboBox getSortCombo() {
    return sortCombo;
  }

  public JComboBox getSearchCombo() {
    return searchCombo;
  }

  public JTextField getSearchField() {
    return searchField;
  }

  void buildCondPanel(){
    Color bgColor = new Color(235, 240, 244);

    ClassLoader loader = this.getClass().getClassLoader();

    JPanel label = new JPanel(new GridLayout(0,1,0,0));
    label.setBackground(bgColor);
    label.setBorder(BorderFactory.createEmptyBorder(0,10,0,0));

    if(isExistComponent(SORT)){
      ImageIcon sortImg = new ImageIcon(loader.getResource("Sort.gif"));

      JLabel sortL = new JLabel(sortImg);
      sortL.setBackground(bgColor);
      sortL.setHorizontalAlignment(JLabel.LEFT);

      label.add(sortL);
    }

    if(isExistComponent(SEARCH)){
      ImageIcon searchImg = new ImageIcon(loader.getResource("Search.gif"));

      JLabel searchL = new JLabel(searchImg);
      searchL.setBackground(bgColor);
      searchL.setHorizontalAlignment(JLabel.LEFT);

      label.add(searchL);
    }

    label.setPreferredSize(new Dimension(75,30));

    JPanel input = new JPanel(new BorderLayout());

    JPanel comboPanel = new JPanel(new GridLayout(0,1,0,0));

    if(isExistComponent(SORT)){
      sortCombo = new JComboBox(topoMapper.getTreeSortList());
      sortCombo.addActionListener(
          new ActionListener() {
            public void actionPerformed(ActionEvent e){
              JComboBox cb = (JComboBox)e.getSource();
              TreeComparator comparator = topoMapper.getTreeComparator((String)cb.getSelectedItem());

              svControl.sortTree(treePanel.getRootNode(), comparator, comparator.getBeginLevel(), comparator.getEndLevel());
              CommonTree.getInstance().reApplyTreeModel();
            }
          }
      );

      // Selecting index 0 fires the listener above, so the first sort option is applied as soon as
      // the panel is built. This relies on the constructor having set treePanel and svControl
      // before calling buildCondPanel.
      sortCombo.setSelectedIndex(0);

      sortCombo.setBackground(bgColor);
      comboPanel.add(sortCombo);
      sortCombo.setFocusable(false);
    }

    if(isExistComponent(SEARCH)){
      searchCombo = new JComboBox(topoMapper.getTreeSearchList());
      searchCombo.setBackground(bgColor);
      comboPanel.add(searchCombo);
      searchCombo.setFocusable(false);

      searchCombo.addActionListener(
          new ActionListener() {
            public void actionPerformed(ActionEvent e){
              // The text is cleared before the Document is swapped.
              searchField.setText("");
              changeDocument((String)searchCombo.getSelectedItem());
            }
          });
    }

    comboPanel.setPreferredSize(new Dimension(75,40));
    comboPanel.setBackground(bgColor);
    label.setBorder(BorderFactory.createEmptyBorder(0,5,0,0));


    input.add(comboPanel, BorderLayout.WEST);

    JPanel fieldPanel = new JPanel(new GridLayout(0,1,0,0));

    if(isExistComponent(SORT)){
      // The blank cell keeps the search field on the same row as the search combo when both rows
      // are shown.
      JLabel blankL = new JLabel("");
      fieldPanel.add(blankL);
    }

    if(isExistComponent(SEARCH)){
      searchField = new JTextField(20);
      defDocument = searchField.getDocument();
      fieldPanel.add(searchField);

      searchField.addActionListener(
          new ActionListener() {
            public void actionPerformed(ActionEvent e){
              JTextField cb = (JTextField)e.getSource();
              // Runs on Enter. This local cond is the trimmed search text and hides the mode field
              // of the same name.
              String cond = cb.getText().trim();

              treePanel.searchNode(cond, topoMapper.getTreeSearchKey((String)searchCombo.getSelectedItem()));
            }
          }
      );

      // Applies the Document for the search type selected at start. It must come after searchField
      // and defDocument are set.
      changeDocument((String)searchCombo.getSelectedItem());
    }

    fieldPanel.setFocusable(true);
    fieldPanel.requestFocus();

    fieldPanel.setBackground(bgColor);

    input.add(fieldPanel, BorderLayout.CENTER);
    input.setBackground(Color.white);

    this.setLayout(new BorderLayout());
    this.setBorder(BorderFactory.createEtchedBorder());
    this.add(label,BorderLayout.WEST);
    this.add(input,BorderLayout.CENTER);

    // Both rows need a height of 40 pixels; a single row needs 25.
    if(cond != 1){
      this.setPreferredSize(new Dimension(150,25));
    }else{
      this.setPreferredSize(new Dimension(150,40));
    }

    this.setBackground(bgColor);
  }


  protected void changeDocument(String keyStr){
    int searchKey = topoMapper.getTreeSearchKey(keyStr);

    Document document = getSearchFieldDocument(searchKey);

    // Swaps only when the Document differs, because setDocument replaces the model that holds the
    // field's text.
    if(searchField.getDocument() != document){
      searchField.setDocument(document);
    }
  }

  protected Document getSearchFieldDocument(int searchKey) {
    // Any key other than 2 falls back to the field's default Document.
    Document document = defDocument;

    // search key 2 restricts the field to IPv4 input
    switch(searchKey) {
      case 2:
        if(ipV4Document == null){
          ipV4Document = new IPV4Document();
        }
        document = ipV4Document;
        break;

      default:
    }

    return document;
  }

  private  boolean isExistComponent(int component){
    if((cond == ALL) || (cond == component)){
      return true;
    }

    return false;
  }


}
