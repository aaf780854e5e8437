/*
 * Subnetwork tree node whose string ID is the numeric ID prefixed with "1.", so ID 7 yields "1.7";
 * constructors and copy defer to SubNetworkNode.
 */
package com.samsung.nms.ui.common.tree.model;

public class SSSubNetworkNode extends SubNetworkNode {

    public SSSubNetworkNode() {
        super();
    }

    public SSSubNetworkNode(int id) {
        super(id);
    }

    public SSSubNetworkNode(int id, String alias) {
        super(id, alias);
    }

    public String getIDStr() {
        return "1." + iD;
    }

    public void copy(SSSubNetworkNode newNode) {
        super.copy(newNode);
    }

}
