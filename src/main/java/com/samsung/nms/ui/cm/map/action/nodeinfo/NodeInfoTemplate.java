/*
 * A base panel for node detail and create forms: a white, bordered panel with a title on top, a
 * scrolling body in the middle and a button row below. The constructor builds all three through
 * initGUI, and subclasses fill them through the getters or override the protected build methods.
 * Because initGUI runs inside the constructor, an override runs before the subclass's own fields
 * are set. The button factories make either text buttons drawn over a shared background image, or
 * image-only buttons with rollover images, all loaded as URLs under the applet code base. The
 * close button passes closing on to the handler.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo;

import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.prj.util.PrjUtil;
import com.samsung.nms.util.MyI18N;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class NodeInfoTemplate extends JPanel {

	/**
	 * Image names such as "delete.gif" are appended to this folder, which is resolved against the
	 * applet code base.
	 */
	String imgPath = TreeModelApplet.CODE_BASE + "../image/common/button/";

	/**
	 * Localized tooltip texts, read from the cm-resources bundle each time a panel is built.
	 */
	public final String _MAX_LENGTH = MyI18N.getString("cm-resources", "letter.tooltip.maxlength");
	public final String _LENGTH = MyI18N.getString("cm-resources", "letter.tooltip.length");
	public final String _RANGE = MyI18N.getString("cm-resources", "letter.tooltip.range");

    /**
     * The title is the JTextField from PrjUtil.makeLabel; it is made unfocusable below.
     */
    protected JTextField titleL;
    protected JPanel titleP;
    protected JPanel bodyPanel;
    protected JPanel buttonPanel;


    /**
     * Handler that shows this panel; the close button calls back to it.
     */
    NodeInfoHandler nodeInfoHandler;

	public NodeInfoTemplate(NodeInfoHandler handler) {
		this.nodeInfoHandler = handler;
		initGUI();
	}


	///////////////////////////////////////////////////////////////////
	// Default UI Panel
	///////////////////////////////////////////////////////////////////

    protected void initGUI() {
        // 10-pixel gaps separate the title, the body and the button row.
        setLayout(new BorderLayout(10,10));

        setBackground(Color.white);
        setBorder(PrjUtil.OUTER_LINE_BORDER);

        JPanel titlePanel = buildTitlePanel();
        add(titlePanel, BorderLayout.NORTH);

        JScrollPane setPanel = buildSetPanel();
        add(setPanel, BorderLayout.CENTER);

		JPanel btnPanel = buildBtnPanel();
		add(btnPanel, BorderLayout.SOUTH);
    }

    protected JPanel buildTitlePanel() {

    	// Starts empty; subclasses set the text through getTitleLabel.
    	titleL = PrjUtil.makeLabel("");
    	titleL.setForeground(new Color(33,74,148));
    	titleL.setPreferredSize(new Dimension(190, 25));
    	titleL.setFocusable(false);

        titleP = new JPanel();
        titleP.setLayout(new BorderLayout());
        titleP.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        titleP.add(titleL, BorderLayout.NORTH);
        titleP.setBackground(Color.white);

        return titleP;
    }

    public JTextField getTitleLabel() {
    	return titleL;
    }

    public JPanel getTitlePanel() {
    	return titleP;
    }

    protected JScrollPane buildSetPanel() {

        bodyPanel = new JPanel(new BorderLayout());
        bodyPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        bodyPanel.setBackground(Color.white);

        // Placing bodyPanel at NORTH of a wrapper keeps it at its preferred height at the top of
        // the view, instead of stretching when it is short.
        JPanel wrapperP = new JPanel();
        wrapperP.setLayout(new BorderLayout());
        wrapperP.add(bodyPanel, BorderLayout.NORTH);
        wrapperP.setBackground(Color.white);

        // The body scrolls once it is taller than the space available.
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.setViewportView(wrapperP);
        scrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        return scrollPane;
    }

    public JPanel getBodyPanel() {
    	return bodyPanel;
    }

    ///////////////////////////////////////////////////////////////////
	// Node Info Set Contents
	///////////////////////////////////////////////////////////////////

    public void setContents() {

    }

	protected JPanel buildBtnPanel() {

		// Buttons are centred with 5-pixel gaps; the row stays empty until a subclass adds to it.
		buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		buttonPanel.setBackground(Color.white);

		return buttonPanel;
	}

	public JPanel getButtonPanel() {
		return buttonPanel;
	}

	///////////////////////////////////////////////////////////////////
	// Button Creator
	///////////////////////////////////////////////////////////////////

	public JButton makeBtn(String normalImg, String rolloverImg) {

		JButton button = null;

		// This builds an image-only 73x21 button with no border. A malformed URL is caught and
		// printed: if the first URL fails, the result is null, and if the rollover URL fails, the
		// button comes back partly set up.
		try {
			String iconpath = imgPath + normalImg;

			button = new JButton(new ImageIcon(new URL(iconpath)));
			button.setFocusable(false);
			button.setRolloverIcon(new ImageIcon(new URL(imgPath + rolloverImg)));
			button.setPreferredSize(new Dimension(73, 21));
			button.setMargin(new Insets(0, 0, 0, 0));
			button.setBorder(BorderFactory.createEmptyBorder());
			button.setCursor(new Cursor(Cursor.HAND_CURSOR));
			button.setBackground(Color.white);

		} catch(Exception e) {
			e.printStackTrace();
		}

		return button;
	}

	private JButton makeBtn(String text, String normalImg, String rolloverImg) {

		// A plain text button with the default size and border, whose tooltip repeats its text.
		JButton button = null;

		try {
			String iconpath = imgPath + normalImg;

			button = new JButton(text);
			button.setFocusable(false);
			button.setToolTipText(text);
			button.setCursor(new Cursor(Cursor.HAND_CURSOR));
			button.setVerticalTextPosition(JButton.CENTER);
			button.setHorizontalTextPosition(JButton.CENTER);
			button.setBackground(Color.white);

		} catch(Exception e) {
			e.printStackTrace();
		}

		return button;
	}

	private JButton makeBtn(String text) {

		JButton button = null;

		// The text is centred over button_normal.gif, which switches to button_over.gif on
		// rollover, at a size of 73x21. A malformed URL is caught, and null is returned.
		try {
			String iconpath = imgPath + "button_normal.gif";

			button = new JButton(text, new ImageIcon(new URL(iconpath)));
			button.setFocusable(false);
			button.setToolTipText(text);
			button.setRolloverIcon(new ImageIcon(new URL(imgPath + "button_over.gif")));
			button.setPreferredSize(new Dimension(73, 21));
			button.setMargin(new Insets(0, 0, 0, 0));
			button.setBorder(BorderFactory.createEmptyBorder());
			button.setCursor(new Cursor(Cursor.HAND_CURSOR));
			button.setVerticalTextPosition(JButton.CENTER);
			button.setHorizontalTextPosition(JButton.CENTER);
			button.setBackground(Color.white);

		} catch(Exception e) {
			e.printStackTrace();
		}

		return button;
	}

	public JButton getCloseBtn() {
		JButton closeBtn = makeBtn(MyI18N.getString("common-resources", "letter.button.close"));
		closeBtn.setFocusable(false);
		// Each call makes a new button with its own listener; a click goes through the handler to
		// the applet's close.
		closeBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				nodeInfoHandler.requestNodeInfoClose();
			}
		});

		return closeBtn;
	}

	/**
	 * The get, set, create and search buttons come with no listener, so callers attach their own
	 * actions.
	 */
	public JButton getGetBtn() {
		return makeBtn(MyI18N.getString("common-resources", "letter.button.get"));
	}

	public JButton getSetBtn() {
		return makeBtn(MyI18N.getString("common-resources", "letter.button.set"));
	}

	public JButton getCreateBtn() {
		return makeBtn(MyI18N.getString("common-resources", "inputtype.create"));
	}

	public JButton getDeleteBtn() {
		// Image-only buttons; each pair names the normal and rollover images under imgPath.
		return makeBtn("delete.gif", "delete_over.gif");
	}

	public JButton getTestBtn() {
		return makeBtn("test.gif", "test_over.gif");
	}

	public JButton getDetailBtn() {
		return makeBtn("detail.gif", "detail_over.gif");
	}

	public JButton getExecuteBtn() {
		return makeBtn("execute.gif", "execute_over.gif");
	}

	public JButton getDeactiveBtn() {
		return makeBtn("deact.gif", "deact_over.gif");
	}

	public JButton getInitBtn() {
		return makeBtn("initialize.gif", "initialize_over.gif");
	}

	public JButton getSearchBtn() {
		return makeBtn(MyI18N.getString("common-resources", "letter.button.search"));
	}

}
