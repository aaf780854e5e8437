/*
 * Builds Swing tree nodes that carry network-management attributes: ID, name, alias, level, type,
 * operational status, version and screen coordinates. The node level locates a node in the
 * hierarchy: level 3 is treated as the subnet and level 4 as the NE, and navigation climbs parents
 * until a node with the wanted level is found. Path methods build strings from the ancestors below
 * the root. getFullDn joins each node's getIDStr with "." and is also the key used to look up
 * alarm state in AlarmModel, so alarms are never stored on the node. Each String overload of a
 * numeric setter parses its text; on bad input it prints the stack trace and keeps the old value.
 */
package com.samsung.nms.ui.common.tree.model;

import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class SVNode extends DefaultMutableTreeNode implements SVTreeNode {

    //	   EMS 의 ID.
    int    iD = -1;
    //	   노드의 이름.
    String name = "-----";
    //	   resource 의 locationInfo.
    String locationInfo = "-----";
    //	   화면에 표시되는 이름.
    String alias = "-----";

    //	  다음 children 을 계속 탐색 할 수 있는가를 판단한다
    boolean expandable = true;
    // Constant
    static final boolean isNode = true;

    // 노드의 Level ( 서브넷,NE,shelf...)
    int nodeLevel = 0;
    // 노드의 타입.
    String nodeType = "-----";
    // 노드의 운용 상태
    int operStatus = 0;
    // 현재 노드의 version
    String version = "-----";

    // 현재 노드의 X좌표.
    float   x = 10.0F;
    // 현재 노드의 Y좌표.
    float   y = 10.0F;

    // 노드가 선택될때 팝업을 통하여 정보를 보여 줄 것인가 말것인가를 결정한다. default=false.
    boolean isShowPopup = false;
    // cut, copy, paste 를 위한 모드
    boolean isCut = false;

    /**
     * Copies the displayable attributes from another node. Name, version and alias are copied only
     * when they are non-null. Location, type and operStatus are copied even when null. The ID,
     * level, coordinates, flags and tree links are left unchanged.
     */
    public void copy(SVNode newNode){

        if (newNode.getName()!=null) this.name = newNode.getName();
        this.locationInfo = newNode.getLocationInfo();
        this.nodeType = newNode.getNodeType();
        if (newNode.getVersion()!=null) this.version = newNode.getVersion();
        this.operStatus = newNode.getOperStatus();
        if (newNode.getAlias()!=null) this.alias = newNode.getAlias();
    }

    /**
     * JTree renders nodes through toString, so the alias is shown, and it stays "-----" until an
     * alias is set.
     */
    public String toString() {
        return this.alias;
    }

    /**
     * Leaves iD at -1 and the alias at "-----"; the user object is only handed to
     * DefaultMutableTreeNode.
     */
    public SVNode(Object userObject) {
        super(userObject);
    }

    public SVNode(Object userObject, int iD) {
        super(userObject);
        this.iD = iD;
    }

    public SVNode(Object userObject, int iD, String alias) {
        super(userObject);
        this.alias = alias;
        this.iD = iD;
    }

    /**
     * Reads indexes 0 to 3 of the alarm-count array, so AlarmModel must return at least four
     * counts or this throws.
     */
    public void debug() {
        int alarm_count[] = this.getAlarmCount();
        String str = " ID : " + this.iD + "\n" + " name : " + this.name + "\n" + " location : " + this.locationInfo +
                     "\n" + " alias : " + this.alias + "\n" + " version : " + this.version + "\n" + " expandable : " +
                     this.expandable + "\n" + " nodeLevel : " + this.nodeLevel + "\n" + " nodeType : " + this.nodeType +
                     "\n" + " alarm : " + this.getAlarm() + "\n" + " alarmCount : " + alarm_count[0] + "," +
                     alarm_count[1] + "," + alarm_count[2] + "," + alarm_count[3] + "\n" + " operStatus : " +
                     this.operStatus + "\n" + " xcoord : " + this.x + "\n" + " ycoord : " + this.y;
        System.out.println("******* SVNode Debug *********");
        System.out.println(str);

        System.out.println("******************************");
    }

    /**
     * TreePath.toString lists each node's toString, which is its alias, for example "[root, A,
     * B]".
     */
    public String getPathToString() {
        TreePath path = new TreePath(getPath());
        return path.toString();
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getVersion() {
        return version;
    }


    public void setVersion(String v) {
        version = v;
    }

    /**
     * Looked up on every call from AlarmModel, keyed by this node's DN; setAlarm below is a no-op,
     * so the value cannot be overridden locally.
     */
    public int getAlarm() {
        return AlarmModel.getInstance().getAlarm(getFullDn());
    }

    public void setAlarm(int alarm) {
        // alarm 은 AlarmModel 에서 조회하므로 저장하지 않는다.
    }

    public int[] getAlarmCount() {
        return AlarmModel.getInstance().getAlarmCount(getFullDn());
    }

    public String getIDStr() {
        return "" + iD;
    }

    public int getID() {
        return iD;
    }

    public void setID(int id) {
        this.iD = id;
    }

    /**
     * On non-numeric input, for example "abc", the exception is caught and the previous ID stays.
     */
    public void setID(String id) {
        try {
            this.iD = Integer.parseInt(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String n) {
        name = n;
    }

    public String getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(String l) {
        locationInfo = l;
    }

    public int getNodeLevel() {
        return nodeLevel;
    }

    public void setNodeLevel(int l) {
        nodeLevel = l;
    }

    public void setNodeLevel(String l) {
        try {
            this.nodeLevel = Integer.parseInt(l);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public String getNodeType() {
        return nodeType;
    }

    public void setNodeType(String n) {
        nodeType = n;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    /**
     * Boolean.parseBoolean does not throw: any text other than "true" (ignoring case), including
     * null, sets false.
     */
    public void setExpandable(String expandable) {
        try {
            this.expandable = Boolean.parseBoolean(expandable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isExpandable() {
        return expandable;
    }

    public void setOperStatus(int status) {
        this.operStatus = status;
    }

    public void setOperStatus(String status) {
        try {
            this.operStatus = Integer.parseInt(status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getOperStatus() {
        return operStatus;
    }

    /**
     * Constant true; getNeChildren uses this to decide which children to descend into.
     */
    public boolean isNode() {
        return isNode;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setX(String x) {
        try {
            this.x = Float.parseFloat(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setY(String y) {
        try {
            this.y = Float.parseFloat(y);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the nearest ancestor, or this node itself, whose level is 3, or null.
     */
    public SVNode getSubnetNode() {
        return getParentNode(3);
    }

    /**
     * Same as getNeNode: the ancestor at level 4.
     */
    public SVNode getNENode() {
        return getParentNode(4);
    }

    public SVNode getNeNode() {
        return getParentNode(4);
    }

    /**
     * Collects the children of the level-3 nodes under this node. At level 3 it returns this
     * node's live children Vector, not a copy, and that Vector may be null. Above level 3 it
     * recurses into each child whose isNode is true and merges the results into a new Vector. For
     * example, a level-1 node with two level-3 subnets holding 2 and 3 children returns 5 nodes.
     * Levels deeper than 3 return null.
     */
    public Vector getNeChildren() {
        if (this.getNodeLevel() == 3)
            return children;
        else if (this.getNodeLevel() < 3) {
            if (children == null)
                return null;
            else {
                Vector buffer = new Vector();
                Vector retValue = null;

                for (int i = 0; i < children.size(); i++) {
                    // Every child must implement SVTreeNode, and nodes that report isNode must be
                    // SVNode for the cast below.
                    if (((SVTreeNode) children.get(i)).isNode()) {
                        retValue = ((SVNode) children.get(i)).getNeChildren();
                        if (retValue != null)
                            buffer.addAll(retValue);
                    }
                }

                return buffer;
            }
        } else
            return null;
    }


    /**
     * Recursively climbs while this level is greater than the target. It returns null when it
     * reaches a node with a lower level first; for example, asking a level-6 shelf for level 4
     * when its parent is level 3 returns null. It also returns null when the root is passed. Every
     * parent on the way must be an SVNode.
     */
    public SVNode getParentNode(int level) {
        if (getNodeLevel() == level)
            return this;
        else if (getNodeLevel() > level) {
            SVNode tmpNode = (SVNode) getParent();
            if (tmpNode == null)
                return null;
            else
                return tmpNode.getParentNode(level);
        } else
            return null;
    }

    public String getSubnetType() {
        return getParentNodeType(3);
    }

    /**
     * Returns "-----" when no ancestor at that level exists, the same text as an unset nodeType.
     */
    public String getParentNodeType(int level) {
        SVNode node = getParentNode(level);
        if (node == null)
            return "-----";
        else
            return node.getNodeType();
    }

    /**
     * Parent 노드부터 자신의 alias를 path 형태로 만들어 준다.
     * path의 형태는 String 으로 구분자 "/"
     *
     * @return path를 만들어서 return
     */
    public String getFullAlias() {
        // The root's alias is never included. For root → A → B the result is "/A/B", and for the
        // root alone it is just "/".
        TreeNode[] path = this.getPath();
        StringBuffer fullAlias = new StringBuffer("/");

        int i = 0;
        if (path.length > 1) {
            for (i = 1; i < path.length - 1; i++) {
                fullAlias.append(((SVNode) path[i]).getAlias());
                fullAlias.append("/");
            }
            // After the loop i equals path.length - 1, so the last alias is appended without a
            // trailing separator.
            fullAlias.append(((SVNode) path[i]).getAlias());
        }

        return fullAlias.toString();
    }

    /**
     * Same as getFullAlias() with a caller-chosen separator, for example "." giving ".A.B".
     */
    public String getFullAlias(String separator) {
        TreeNode[] path = this.getPath();
        StringBuffer fullAlias = new StringBuffer(separator);

        int i = 0;
        if (path.length > 1) {
            for (i = 1; i < path.length - 1; i++) {
                fullAlias.append(((SVNode) path[i]).getAlias());
                fullAlias.append(separator);
            }
            fullAlias.append(((SVNode) path[i]).getAlias());
        }

        return fullAlias.toString();
    }

    /**
     * 조회를 위한 DN 값을 돌려준다.
     *
     * @return DN Value for query
     */
    public String getFullDn() {
        // Skips the root unless this node is the root. For root → subnet ID 2 → NE ID 7 the DN is
        // "2.7", while a lone root gives its own ID, for example "-1". A node whose getIDStr
        // contains a dot, such as a ShelfNode with a rack ID, adds two segments.
        TreeNode[] path = this.getPath();
        StringBuffer dn = new StringBuffer("");

        int i = 0;
        if (path.length > 1) {
            for (i = 1; i < path.length - 1; i++) {
                dn.append(((SVTreeNode) path[i]).getIDStr());
                dn.append(".");
            }
            dn.append(((SVTreeNode) path[i]).getIDStr());
        } else
            dn.append(((SVTreeNode) path[0]).getIDStr());

        return dn.toString();
    }

    /**
     * Splits the DN on "."; for example "2.7" gives {2, 7}. A token that is not an integer throws
     * NumberFormatException, which is not caught here.
     */
    public int[] getFullIntDn() {
        int i = 0;
        String dn = this.getFullDn();

        StringTokenizer st = new StringTokenizer(dn, ".");
        int[] intDn = new int[st.countTokens()];

        while (st.hasMoreTokens()) {
            intDn[i++] = Integer.parseInt(st.nextToken());
        }

        return intDn;
    }

    /**
     * Returns the inherited children Vector itself, which DefaultMutableTreeNode leaves null until
     * a first child is added.
     */
    public Vector getChildren() {
        return children;
    }

    // for popup
    public boolean isPopup() {
        // Always true, independent of the isShowPopup flag.
        return true;
    }

    public boolean isShowPopup() {
        return isShowPopup;
    }

    public void setShowPopup(boolean isShowPopup) {
        this.isShowPopup = isShowPopup;
    }

    public String getURL(String block) {
        return "";
    }

    // for cut & copy
    public boolean isCut() {
        // The cut flag is only stored here; nothing in this class acts on it.
        return isCut;
    }

    public void setCut(boolean isCut) {
        this.isCut = isCut;
    }
}
