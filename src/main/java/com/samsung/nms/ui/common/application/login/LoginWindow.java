/*
 * Shows a modal, undecorated login dialog centred on the screen: a background image label fills
 * the content pane and an input panel is laid over it in the layered pane. The OK action checks
 * the fields, builds a session with an encrypted password and passes its map to UiSap.login. An
 * "OK" result saves the server IP, and optionally the user id, to the clientInfo properties file
 * and closes with success. Any other result shows an error and clears the password, and once the
 * configured failure limit is reached the process exits. A caller reads isOk() after the modal
 * dialog stops blocking.
 */
package com.samsung.nms.ui.common.application.login;

import com.samsung.nms.message.security.SessionHelper;
import com.samsung.nms.protocol.rmi.RmiPool;
import com.samsung.nms.ui.common.application.config.ApplicationInfo;
import com.samsung.nms.ui.common.application.config.ClientConfig;
import com.samsung.nms.ui.common.application.swing.IPV4Document;
import com.samsung.nms.ui.common.application.swing.MessageDialogFactory;
import com.samsung.nms.ui.common.application.util.ResourceManager;
import com.samsung.nms.ui.common.application.util.SwingUtil;
import com.samsung.nms.ui.sap.UiSap;
import com.samsung.nms.util.ConfigUtil;
import com.samsung.nms.util.LogUtil;
import com.samsung.nms.util.MyI18N;
import com.samsung.nms.util.SmEncrypt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Map;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * This is login Dialog of NMS Client.
 */
public class LoginWindow extends JDialog {

    /**
     * Points at this dialog so the anonymous listeners can pass it as the parent of message
     * dialogs, where "this" would be the listener.
     */
    JDialog loginDialog = null;
    boolean isOk = false;

    private JButton okButton;
    private JButton cancelButton;

    private JTextField ipField;
    private JCheckBox saveIdCheckBox;

    private JPasswordField passwdField;
    private JTextField userIdField;

    private JPanel ipPanel;
    private ApplicationInfo appInfo;

    private static final String SAVE_LOGIN_INFO = "save.login.info";
    /**
     * Starts at 1, so the current failed attempt is already counted when checked against the
     * limit: with a maximum of 3, the third failure has loginFailCount 3 and ends the process.
     */
    private int loginFailCount = 1;
    /**
     * A value of -1 means no failure limit.
     */
    private int maxLoginFailCount = -1;

    public LoginWindow() {
        super();
        setModal(true);

        appInfo = ClientConfig.getInstance().getApplicationInfo();

        Dimension screenSize = ResourceManager.getScreenSize();
        // A null layout lets the image label and the input panel be placed by setBounds.
        getContentPane().setLayout(null);
        loginDialog = this;
        JLabel loginL = new JLabel(ResourceManager.getImage("image.login.window"));
        loginL.setOpaque(true);
        loginL.setBackground(Color.white);

        Dimension labelSize = loginL.getPreferredSize();

        loginL.setBounds(0, 0, labelSize.width, labelSize.height);

        getContentPane().add(loginL);

        // Centres the dialog; for example a 1920-wide screen and a 600-wide image give an x of 960
        // - 300 = 660.
        int beginX = screenSize.width / 2 - labelSize.width / 2;
        int beginY = screenSize.height / 2 - labelSize.height / 2;

        setLocation(beginX, beginY);
        // The dialog takes the image's size before buildInputPanel runs, because that method
        // places the input panel from getSize().
        setSize(labelSize.width, labelSize.height);

        JPanel inputPanel = buildInputPanel();

        LogUtil.info("appInfo.isStandalone() : " + appInfo.isStandalone());
        // In standalone mode the local RMI session is registered under the loopback key and the IP
        // is fixed to that address.
        if (appInfo.isStandalone()) {
            RmiPool.getInstance().put("//127.0.0.1/us", UiSap.getRmiSession());
            ipField.setText("127.0.0.1");
        }

        maxLoginFailCount = appInfo.getMaxLoginFailCount();

        addWindowListener(new WindowAdapter() {
            public void windowClosing(final WindowEvent e) {
                close(false);
            }
        });

        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                // Nothing is sent unless the IP, user id and password are all non-empty.
                if (!validCheckInput())
                    return;

                SessionHelper session = getSessionInfo();
                String resultString = "";
                try {
                    LogUtil.info("login request : user=" + session.getUserId() + ", server=" + session.getServerIp());
                    Map resMap = UiSap.login(session.getMap());
                    // If the login call throws, resultString stays empty and the failure branch
                    // below is taken.
                    resultString = (String) resMap.get("RESULT");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                if (!"OK".equals(resultString)) {
                    LogUtil.info("logout Fail...." + resultString + ":" + loginFailCount);

                    // The result code is used as a message key; when the lookup gives an empty
                    // string the generic login failure message is shown instead.
                    resultString = MyI18N.getString(resultString);
                    if ("".equals(resultString))
                        resultString = MyI18N.getString("common.message.loginfail");

                    MessageDialogFactory.showBlockErrorDialog(loginDialog, resultString);

                    if (maxLoginFailCount != -1 && loginFailCount >= maxLoginFailCount) {
                        String[] args = { loginFailCount + "" };
                        String msg = SwingUtil.getFormatStr("common.message.format.maxloginfail", args);
                        MessageDialogFactory.showBlockErrorDialog(loginDialog, msg);
                        // The limit message is a blocking dialog, so the user sees it before the
                        // process exits with status -1.
                        System.exit(-1);
                    } else {
                        clearField();
                        loginFailCount++;
                    }
                    return;
                }

                Properties property = new Properties();

                // When the box is unchecked, neither the user id nor the save flag is put into the
                // properties that are saved.
                if (saveIdCheckBox.isSelected()) {
                    property.put("CLIENT.ID", session.getUserId());
                    property.put(SAVE_LOGIN_INFO, "true");
                }

                property.put("SERVER.IP", session.getServerIp());
                ConfigUtil.saveProperty(property, ResourceManager.PROPERTY_PATH + "clientInfo");

                close(true);

            }
        });

        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                close(false);
            }
        });

        // Reads back the same clientInfo file the OK action writes, to prefill the saved user id
        // and server IP.
        Properties property = ConfigUtil.loadProperty(ResourceManager.PROPERTY_PATH + "clientInfo");

        if ("true".equals(property.getProperty(SAVE_LOGIN_INFO))) {
            saveIdCheckBox.setSelected(true);

            String clientId = (String) property.get("CLIENT.ID");

            if (clientId != null) {
                userIdField.setText(clientId);
                // Start in the password field; the user id field becomes focusable once it is reached
                userIdField.setFocusable(false);

                passwdField.addFocusListener(new FocusListener() {

                    public void focusGained(final FocusEvent e) {
                        userIdField.setFocusable(true);
                        // The listener removes itself, so it runs only on the first focus of the
                        // password field.
                        passwdField.removeFocusListener(this);
                    }

                    public void focusLost(final FocusEvent e) {
                    }
                });
            }
        }

        String serverIp = (String) property.get("SERVER.IP");
        // The saved IP is ignored in standalone mode, which keeps the loopback address set
        // earlier.
        if (!appInfo.isStandalone()) {
            if (serverIp != null)
                ipField.setText(serverIp);
        }

        userIdField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                passwdField.requestFocus();
            }
        });

        passwdField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Enter in the password field submits only when an IP is present; otherwise it
                // moves focus to the IP field.
                if (ipField.getText().length() > 0) {
                    okButton.doClick();
                } else {
                    ipField.requestFocus();
                }
            }
        });

        ipField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                okButton.doClick();
            }
        });

        inputPanel.setOpaque(false);
        getLayeredPane().add(inputPanel);

        // Undecorated must be set before the dialog first becomes displayable, so it stays in the
        // constructor.
        setUndecorated(true);
    }

    /**
     * Only the password is cleared after a failed login; the user id and IP remain for the next
     * try.
     */
    protected void clearField() {
        passwdField.setText("");
    }

    protected boolean validCheckInput() {
        if (ipField.getText().length() > 0
                && userIdField.getText().length() > 0
                && passwdField.getPassword().length > 0)
            return true;

        // Uses the non-blocking error dialog, unlike the blocking one shown after a failed login.
        MessageDialogFactory.showErrorDialog(loginDialog, MyI18N.getString("common.message.invalid"));
        return false;
    }

    /**
     * The password leaves this method only in SmEncrypt form, and the RMI port is set only outside
     * standalone mode; a non-numeric port value makes Integer.valueOf throw.
     */
    protected SessionHelper getSessionInfo() {
        SessionHelper session = new SessionHelper();

        session.setUserId(userIdField.getText());
        System.out.println("user: " + userIdField.getText());
        System.out.println("ip: " + ipField.getText());
        session.setUserPassword(SmEncrypt.encrypt(new String(passwdField.getPassword())));
        session.setServerIp(ipField.getText());

        if (!appInfo.isStandalone()) {
            session.setServerPort(Integer.valueOf(appInfo.getRmiport()));
        }

        return session;
    }

    /**
     * Builds one left-aligned row with fixed preferred sizes: a 10-wide tag image, a 60-wide white
     * bold label and a 120-wide input, all 19 high, plus an optional button.
     */
    JPanel getLayoutedPanel(JLabel image, JLabel label, JComponent input, JComponent button) {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));

        image.setPreferredSize(new Dimension(10, 19));
        label.setPreferredSize(new Dimension(60, 19));
        input.setPreferredSize(new Dimension(120, 19));

        label.setFont(new Font("Verdana", Font.BOLD, 11));
        label.setForeground(Color.WHITE);

        panel.add(image);
        panel.add(label);
        panel.add(input);

        if (button != null)
            panel.add(button);

        panel.setOpaque(false);

        return panel;
    }

    /**
     * Stacks the rows in a single column and anchors the panel to the dialog's bottom-right
     * corner, 30 pixels above the bottom edge. The height is 85 with the IP row and 65 without it;
     * for a 500x300 dialog that gives x = 500 - 290 = 210 and y = 300 - 85 - 30 = 185.
     */
    JPanel buildInputPanel() {

        int width = 290;
        int height = 85;

        JPanel inputPanel = new JPanel();
        inputPanel.setLayout(new GridLayout(0, 1));

        ImageIcon tag = ResourceManager.getImage("image.login.tag");
        JLabel tagLabel = new JLabel(tag);

        JLabel label = new JLabel("User Id");
        userIdField = new JTextField();
        okButton = SwingUtil.getImageButton("image.login.okay");
        okButton.setFocusable(false);

        JPanel panel = getLayoutedPanel(tagLabel, label, userIdField, okButton);
        inputPanel.add(panel);

        tagLabel = new JLabel(tag);
        label = new JLabel("Password");
        passwdField = new JPasswordField();
        cancelButton = SwingUtil.getImageButton("image.login.cancel");
        cancelButton.setFocusable(false);

        panel = getLayoutedPanel(tagLabel, label, passwdField, cancelButton);
        inputPanel.add(panel);

        tagLabel = new JLabel(tag);
        label = new JLabel("Server IP");
        ipField = new JTextField();
        ipField.setDocument(new IPV4Document());
        // The IP row is always built but is added only outside standalone mode.
        JPanel ipPanel = getLayoutedPanel(tagLabel, label, ipField, null);

        if (appInfo.isStandalone()) {
            height = 65;
        } else {
            inputPanel.add(ipPanel);
        }

        tagLabel = new JLabel();
        label = new JLabel();
        saveIdCheckBox = new JCheckBox("Save user id");
        saveIdCheckBox.setFocusable(false);
        saveIdCheckBox.setOpaque(false);
        saveIdCheckBox.setForeground(Color.WHITE);

        panel = getLayoutedPanel(tagLabel, label, saveIdCheckBox, null);
        panel.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));

        inputPanel.add(panel);

        inputPanel.setBounds(getSize().width - width,
            getSize().height - height - 30,
            width,
            height);

        return inputPanel;
    }

    public boolean isOk() {
        return isOk;
    }

    public void setOk(boolean isOk) {
        this.isOk = isOk;
    }

    /**
     * Stores the result before hiding; hiding the modal dialog returns control to the code that
     * showed it, which then reads isOk().
     */
    public void close(boolean result) {
        setOk(result);
        hide();
    }
}
