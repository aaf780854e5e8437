/*
 * Builds and reuses one form for creating a network node under a given tree node, with alias and
 * location inputs. getInstance creates the panel once, running setTitle, setBodyPanel and
 * pasteButton. Later calls swap in the new parent node and empty both fields. Key listeners stop
 * typing once a field is full, and the package-visible fields are read by AddNWCreateAction on
 * Create.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.create;

import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoHandler;
import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoIntf;
import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoTemplate;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.prj.util.PrjUtil;
import com.samsung.nms.util.MyI18N;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Node Info Panel for creating Network
 */
 
public class AddNW extends NodeInfoTemplate implements NodeInfoIntf {
 	private AddNW(NodeInfoHandler handler, SVNode node) {
		super(handler);
		this.svNode = node;
		this.init();
	}

	public SVNode getSVNode() {
		return svNode;
	}

	public void init() {
		setTitle();
		setBodyPanel();
		pasteButton();
	}

	/**
	 * Used by getInstance when the panel is reused; both fields return to empty.
	 */
	public void clearInput() {
		aliasF.setText("");
		locationF.setText("");
	}
	
	public void setTitle() {
		getTitleLabel().setText(
			new StringBuffer()
			.append("  ")
			.append(MyI18N.getString("cm-resources","name.map.create_network"))
			.toString()
		);
	}

	/**
	 * Both grids hold two rows at a preferred height of 50, so each label lines up with its input.
	 */
	public void setBodyPanel() {
		JPanel label = new JPanel(new GridLayout(0, 1, 0, 0));
		label.add(
			PrjUtil.makeLabel(
				new StringBuffer()
				.append("  ")
				.append(MyI18N.getString("cm-resources", "name.map.alias"))
				.toString()
			)
		);
		label.add(
			PrjUtil.makeLabel(
				new StringBuffer()
				.append("  ")
				.append(MyI18N.getString("cm-resources", "name.map.location_info"))
				.toString()
			)
		);

		label.setPreferredSize(new Dimension(120, 50));
		label.setBackground(Color.white);

		JPanel input = new JPanel(new GridLayout(0, 1, 0, 0));
		
		aliasF = PrjUtil.makeEditableTextField(20);
		aliasF.setToolTipText(
			new StringBuffer().append(_MAX_LENGTH).append("20").toString()
		);
		aliasF.addKeyListener(
			new KeyAdapter() {
				// keyTyped runs before the typed character is inserted. Once the text reaches the
				// column count, a typed character is ignored unless it replaces a selection.
				public void keyTyped(KeyEvent e) {
					// Example: if the field reports 20 columns and already holds 20 characters,
					// the next keystroke is dropped, unless some text is selected so the new
					// character replaces it.
					String tmp = aliasF.getText();
					if (tmp.length() >= aliasF.getColumns() && aliasF.getSelectedText() == null) {
						e.consume();
					}
				}
			}
		);	
		
		locationF = PrjUtil.makeEditableTextField(50);
		locationF.setToolTipText(
			new StringBuffer().append(_MAX_LENGTH).append("50").toString()
		);
        // Same cap as the alias field, measured against this field's own column count.
        locationF.addKeyListener(
			new KeyAdapter() {
				public void keyTyped(KeyEvent e) {
					String tmp = locationF.getText();
					if (tmp.length() >= locationF.getColumns() && locationF.getSelectedText() == null) {
						e.consume();
					}
				}
			}
		);

		input.add(aliasF);
		input.add(locationF);
		
		input.setPreferredSize(new Dimension(100, 50));
		input.setBackground(Color.white);

		JPanel bodyPanel = getBodyPanel();
		bodyPanel.removeAll();
		bodyPanel.add(label, BorderLayout.WEST);
		bodyPanel.add(input, BorderLayout.CENTER);
	}

	public void pasteButton() {
		JButton createBtn = getCreateBtn();
		createBtn.addActionListener(new AddNWCreateAction(this));
		
		JButton closeBtn = getCloseBtn();
		
		JPanel btnPanel = getButtonPanel();
		
		btnPanel.add(createBtn,0);
		btnPanel.add(closeBtn,1);
	}

	/**
	 * Package-visible so AddNWCreateAction can read the inputs directly.
	 */
	SVNode svNode;
	JTextField aliasF;
	JTextField locationF;
	
	/**
	 * Synchronized lazy singleton: handler is used only on the first call; later calls rebind
	 * svNode and clear both fields.
	 */
	public static synchronized AddNW getInstance(NodeInfoHandler handler, SVNode node) {
		if (thisInstance == null) {
			thisInstance = new AddNW(handler, node);
		} else {
			thisInstance.svNode = node;
			thisInstance.clearInput();
		}
		return thisInstance;
	}
	
	public static AddNW thisInstance;
}
