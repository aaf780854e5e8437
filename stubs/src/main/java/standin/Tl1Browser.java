/*
 * Stand-in for the host of the TL1 browser (ui/tl1): the window and the mediator that joined the
 * browser's views to the server, which the first commit does not hold (it has the views, the
 * Mediator and TL1Session interfaces and a do-nothing DefaultMediator). It places the command
 * tree (CommandCodeViewImpl, from ${nms.home}/data/tl1/TYPE/VERSION/commandcode-list.xml), the
 * input line (InputMessageViewImpl) and the response pane (ResponseMessageViewImpl) in a window.
 * Picking a command puts "COMMAND:NAME::::;" into the input line; Exec (or Enter) parses the line
 * and sends it as a "tl1" message to ni.tl1 for the NE session NAME, and the response pane shows
 * the input and the NE's output (or ni.tl1's RESULT when there is no output, e.g. TIMEOUT).
 * With an address it first opens that session with ni.tl1's crte_tl1_session.
 *
 * java standin.Tl1Browser NAME TYPE VERSION [IP PORT USER PASSWORD]
 */
package standin;

import java.awt.BorderLayout;
import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.StagingParameter;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.tl1.CommandCodeTreeCellRenderer;
import com.samsung.nms.ui.tl1.CommandCodeView;
import com.samsung.nms.ui.tl1.CommandCodeViewImpl;
import com.samsung.nms.ui.tl1.DefaultMediator;
import com.samsung.nms.ui.tl1.InputMessageView;
import com.samsung.nms.ui.tl1.InputMessageViewImpl;
import com.samsung.nms.ui.tl1.Mediator;
import com.samsung.nms.ui.tl1.ResponseMessageViewImpl;
import com.samsung.nms.ui.tl1.TL1Session;

public class Tl1Browser extends DefaultMediator {

    public final String neName;
    public final CommandCodeViewImpl commandView;
    public final InputMessageViewImpl inputView;
    public final ResponseMessageViewImpl responseView;

    public Tl1Browser(String neName, String neType, String neVersion) throws Exception {
        this.neName = neName;
        new Session(neName).register(this);
        commandView = new CommandCodeViewImpl(this);
        commandView.setCellRenderer(new CommandCodeTreeCellRenderer());
        commandView.action(System.getProperty("nms.home") + "/data/tl1/" + neType + "/" + neVersion
                + "/commandcode-list.xml");
        inputView = new InputMessageViewImpl(this);
        responseView = new ResponseMessageViewImpl(this);
    }

    /** Opens the NE session in ni.tl1; returns its RESULT ("OK" or the reason). */
    public String connect(String type, String version, String ip, String port, String user, String password)
            throws Exception {
        AbstractList reply = RmiHelper.reset(RmiHelper.findURL(getTargetObjectName()), "crte_tl1_session",
                "CRTE-TL1-SESSION:::::type=" + type + ",version=" + version + ",name=" + neName
                        + ",dn=1,session=tcp_telnet,ip=" + ip + ",port=" + port + ",username=" + user
                        + ",password=" + password + ";");
        return (String) ((Map) reply.get(0)).get("RESULT");
    }

    public String getTargetObjectName() {
        return "ni.tl1";
    }

    public void action(CommandCodeView view) {
        m_inputView.action(new InputMessage(view.getCommandCode(), new StagingParameter(neName, null, "", null)));
    }

    public void action(InputMessageView view) {
        try {
            m_session.action(view.getInputMessage());
            m_responseView.action(m_session.getResponseMessages());
        } catch (Exception e) {
            Map message = new HashMap();
            message.put("OUTPUT.MSG", "\r\n" + e);
            Vector messages = new Vector();
            messages.add(message);
            m_responseView.action(messages);
        }
    }

    /** The TL1 session of the browser: its inputs go to ni.tl1 over RMI. */
    static class Session implements TL1Session {
        private final String neName;
        private Mediator mediator;
        private Vector responses = new Vector();

        Session(String neName) {
            this.neName = neName;
        }

        public void register(Mediator mediator) {
            this.mediator = mediator;
            mediator.register(this);
        }

        /** Sends the input and keeps its responses, as the response view reads them. */
        public Object action(InputMessage input) throws Exception {
            Map body = new HashMap();
            body.put("INPUT", input.toString());
            Map request = new HashMap();
            request.put("MSG.TYPE", "tl1");
            request.put("MSG.VERSION", "v1");
            request.put("NE.NAME", neName);
            request.put("TIMEOUT", 10000);
            request.put("BODY", body);
            AbstractList reply = RmiHelper.send(RmiHelper.findURL(mediator.getTargetObjectName()), request);
            responses = new Vector();
            for (int i = 0; i < reply.size(); i++) {
                Map message = (Map) reply.get(i);
                Object output = ((Map) message.get("BODY")).get("OUTPUT");
                Map shown = new HashMap();
                shown.put("INPUT.MSG", input.toString());
                shown.put("OUTPUT.MSG", output != null ? output : "\r\n" + message.get("RESULT"));
                responses.add(shown);
            }
            return reply;
        }

        public AbstractList getResponseMessages() {
            return responses;
        }

        public AbstractList getAutonomousMessages() {
            return new Vector();
        }
    }

    public static void main(String[] args) throws Exception {
        Tl1Browser browser = new Tl1Browser(args[0], args[1], args[2]);
        if (args.length > 3)
            System.out.println("crte_tl1_session: "
                    + browser.connect(args[1], args[2], args[3], args[4], args[5], args[6]));
        JPanel right = new JPanel(new BorderLayout());
        right.add(browser.inputView, BorderLayout.NORTH);
        right.add(browser.responseView, BorderLayout.CENTER);
        JFrame frame = new JFrame("TL1 Browser - " + args[0]);
        frame.getContentPane().add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, browser.commandView, right));
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setSize(760, 480);
        frame.setVisible(true);
    }
}
