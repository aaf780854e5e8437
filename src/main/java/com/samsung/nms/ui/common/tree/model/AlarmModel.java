/*
 * Keeps per-DN alarm counts in a tree that mirrors the dot-separated DN hierarchy under a
 * synthetic root. alarmMap gives direct lookup by a key that SVModelControl.getMovableDN derives
 * from each DN. Increment and decrement calls find or create the node for a DN, apply the change
 * to it and to every ancestor up to the root, fire an alarm change through SVModelControl for each
 * touched DN, and drop nodes that end as all-zero leaves. Count arrays follow the cr, maj, min,
 * warn parameter order. Only moveNode is synchronized.
 */
package com.samsung.nms.ui.common.tree.model;

import com.samsung.nms.ui.common.tree.CommonTree;
import com.samsung.nms.ui.common.tree.TopoMapper;

import java.util.Hashtable;

public class AlarmModel {

    /**
     * Keyed by getMovableDN(dn), not the raw DN; every access goes through the three private
     * helpers at the end, so the key rule lives in one place.
     */
    private Hashtable alarmMap = new Hashtable();
    /**
     * Synthetic top of the tree: DNs without a dot hang directly under it, and it collects the
     * totals of every branch.
     */
    private AlarmNode rootNode = new AlarmNode(true);
    /**
     * Taken from the CommonTree singleton at construction, so CommonTree must be ready before the
     * first getInstance or getNewInstance.
     */
    private SVModelControl svControl = null;
    private static AlarmModel alarmModel = null;
    private AlarmModel() {
        svControl = CommonTree.getInstance().getSVModelControl();
    }
    /**
     * Replaces the shared instance unconditionally, so later getInstance callers start from an
     * empty model while references already held keep the old one.
     */
    public static AlarmModel getNewInstance() {
        alarmModel = new AlarmModel();
        return alarmModel;
    }
    public static AlarmModel getInstance() {
        if (alarmModel == null) {
            alarmModel = new AlarmModel();
        }
        return alarmModel;
    }
    /**
     * Unknown DNs report 0.
     */
    public int getAlarm(String dn) {
        AlarmNode node = (AlarmNode)this.getNodeFromAlarmMap(dn);
        if (node != null) {
            return node.getAlarm();
        } else {
            return 0;
        }
    }
    /**
     * Every unknown DN gets the same AlarmNode.emptyCount array, so callers must not write into
     * the result.
     */
    public int[] getAlarmCount(String dn) {
        AlarmNode node = (AlarmNode)this.getNodeFromAlarmMap(dn);
        if (node != null) {
            return node.getAlarmCount();
        } else {
            return AlarmNode.emptyCount;
        }
    }
    public AlarmNode incAlarmCount(String dn, int alarm) {
        if (TopoMapper.getInstance().isDebug()) {
            System.out.println("[AlarmModel:incAlarmCount] DN : " + dn + " , severity : " + alarm);
        }
        return this.incAlarmCount(dn, alarm, 1);
    }
    /**
     * For an unknown DN, a node is created already holding count. The parent DN (the text before
     * the last dot) is then incremented recursively, which creates missing ancestors the same way,
     * and the new node is attached under the node that call returns. E.g. with neither "a" nor
     * "a.b" present, incAlarmCount("a.b", 2, 1) creates "a.b" and recurses to "a". That call
     * creates "a", adds 1 to the root and returns "a", and "a.b" is inserted under it, so each
     * level gains 1 exactly once.
     */
    public AlarmNode incAlarmCount(String dn, int alarm, int count) {
        AlarmNode node = (AlarmNode)this.getNodeFromAlarmMap(dn);
        if (node != null) {
            this.incAlarmCount(node, alarm, count);
            return node;
        } else {
            // Severity 0 or above 10 creates nothing for an unknown DN; the root is returned so
            // callers still get a non-null node.
            if (alarm == 0 || alarm > 10) {
                return rootNode;
            }  
            int index = dn.lastIndexOf(".");
            AlarmNode newNode = new AlarmNode(dn, alarm, count);
            this.addNodeToAlarmMap(dn, newNode);
            svControl.fireAlarmChange(dn);
            if (index != -1) {
                dn = dn.substring(0,index);
                node = this.incAlarmCount(dn, alarm,count);
            } else {
                node = rootNode;
                this.incAlarmCount(node, alarm, count);
            }
            node.insertChild(newNode);
            return newNode;
        } 
    }
    public void incAlarmCount(String dn, int[] alarmCount) {
        this.incAlarmCount(dn, alarmCount[0],alarmCount[1],alarmCount[2],alarmCount[3]);
    }
    /**
     * Same create-and-propagate scheme as the single-severity version, but with no severity guard,
     * so an all-zero call still creates nodes for the DN and any missing ancestors.
     */
    public AlarmNode incAlarmCount(String dn, int cr, int maj, int min, int warn) {
           
        if (TopoMapper.getInstance().isDebug()) {
            System.out.println("[AlarmModel:incAlarmCount1] DN : " + dn 
            + " ,AlarmCount : " + cr +" ," + maj + " ," + min + " ," + warn);
        }
        AlarmNode node = (AlarmNode)this.getNodeFromAlarmMap(dn);
        if (node != null) {
            this.incAlarmCount(node, cr, maj, min, warn);
            return node;
        } else {
            int index = dn.lastIndexOf(".");
            AlarmNode newNode = new AlarmNode(dn, cr, maj, min, warn);
            this.addNodeToAlarmMap(dn, newNode);
            svControl.fireAlarmChange(dn);
            if (index != -1) {
                dn = dn.substring(0,index);
                node = this.incAlarmCount(dn, cr, maj, min, warn);
            } else {
                node = rootNode;
                this.incAlarmCount(node, cr, maj, min, warn);
            }
            node.insertChild(newNode);
            return newNode;
        }   
    }
    /**
     * Walks from node to the root through parent links, adding count at each level; the recursion
     * stops at the root's null parent.
     */
    public void incAlarmCount(AlarmNode node, int alarm, int count) {
        if (node != null) {
            node.incAlarmCount(alarm, count);
            if (TopoMapper.getInstance().isDebug()) {
                System.out.println("[AlarmModel:incAlarmCount] DN : " + node.getDn() + " , severity : " + alarm);
                node.debug();
            }
            svControl.fireAlarmChange(node.getDn());
            // Read before the node may be removed below, so propagation continues along the
            // original chain even after the node is detached.
            AlarmNode parent = node.getParent();

            // A leaf left with all counts zero is dropped; a node that still has children stays
            // even at zero.
            if (node.isAllAlarmCountZero() && node.isLeaf()) {
                this.removeAlarmNode(node);
            }
            this.incAlarmCount(parent, alarm, count);
        }
    }
    public void incAlarmCount(AlarmNode node, int[] alarmCount) {
        this.incAlarmCount(node, alarmCount[0], alarmCount[1], alarmCount[2], alarmCount[3]);
    }
    public void incAlarmCount(AlarmNode node,int cr, int maj, int min, int warn) {    
        if (node != null) {            
            node.incAlarmCount(cr,maj,min,warn);
            svControl.fireAlarmChange(node.getDn());
            
            AlarmNode parent = node.getParent();
            if (node.isAllAlarmCountZero() && node.isLeaf()) {

                this.removeAlarmNode(node);
            }
            this.incAlarmCount(parent, cr, maj, min, warn);            
        }
    }  
    /**
     * Detaches the node from its parent, clears it and drops its map entry without touching
     * ancestor counts, so callers must adjust those first.
     */
    public void removeAlarmNode(AlarmNode node) {
        if (TopoMapper.getInstance().isDebug()) {
            System.out.println("remove Alarm Node ....." + node.getDn());
        }
        if (node.getParent() != null) {
            node.getParent().removeChild(node);
        }
        node.clear();
        this.removeNodeFromAlarmMap(node.getDn());
    }
    /**
     * "-1" selects the root and so clears the whole model; an unknown DN does nothing.
     */
    public void removeAllAlarmNode(String dn) {
        AlarmNode node = null;
        if ("-1".equals(dn)) {
            node = rootNode;
        } else {
            node = (AlarmNode)this.getNodeFromAlarmMap(dn);
        }
        removeAllAlarmNode(node);
    }
    public void removeAllAlarmNode(AlarmNode node) {
        if (node != null) {
            if (TopoMapper.getInstance().isDebug()) {
                System.out.println("remove Alarm All Node ....." + node.getDn());
                System.out.println("before AlarmNode Count : " + alarmMap.size());
            }
            // Descendants are only cleared and unmapped, not subtracted from ancestors; the node's
            // own totals already include theirs and are subtracted once below.
            for (int i=0;i<node.getChildCount();i++) {
                AlarmNode childNode = node.getChildAt(i);
                this.removeAllChildAlarmNode(childNode);
            }
            // The root is never detached below, so its cleared children are detached here.
            if (node.isRoot()) {
                while (node.getChildCount() > 0) {
                    node.removeChild(node.getChildAt(0));
                }
            }
            // Subtracts this node's totals from itself and every ancestor, so the rest of the tree
            // stops counting the removed branch; for the root this zeroes it, and the isRoot guard
            // in decAlarmCount keeps it in place.
            if (node.getAlarm() != 0) {
                this.decAlarmCount(node, node.getAlarmCount());
            }
            this.removeNodeFromAlarmMap(node.getDn());
            if (node.getParent() != null)
                node.getParent().removeChild(node);
        }
    }
    /**
     * Post-order: children are handled first, then this node is unmapped, cleared and announced as
     * changed.
     */
    public void removeAllChildAlarmNode(AlarmNode node) {
        for (int i=0;i<node.getChildCount();i++) {
            AlarmNode childNode = node.getChildAt(i);
            this.removeAllChildAlarmNode(childNode);
        }
        this.removeNodeFromAlarmMap(node.getDn());
        node.clear();
        svControl.fireAlarmChange(node.getDn());
    }
  
    /**
     * Only drops the shared reference; the next getInstance builds an empty model while this
     * object keeps its data.
     */
    public void clear() {
        alarmModel = null;
    }
    public AlarmNode decAlarmCount(String dn, int alarm) {
        if (TopoMapper.getInstance().isDebug()) {
            System.out.println("[AlarmModel:decAlarmCount1] DN : " + dn + " , severity : " + alarm);
        }
        return decAlarmCount(dn, alarm, 1);
    }
    /**
     * Mirror of incAlarmCount: an unknown DN gets a node built from the negated count, and its
     * ancestors are decremented, so counts can go below zero when a decrement arrives for a DN
     * that was never incremented. E.g. decAlarmCount("x", 3, 2) on an empty model creates "x" from
     * count -2 and subtracts 2 at severity 3 from the root.
     */
    public AlarmNode decAlarmCount(String dn, int alarm, int count) {
        if (TopoMapper.getInstance().isDebug()) {
            System.out.println("[AlarmModel:decAlarmCount1] DN : " + dn + " , severity : " + alarm + " ,count : " + count);
        }
        AlarmNode node = (AlarmNode)this.getNodeFromAlarmMap(dn);
        AlarmNode newNode = null;
        if (node != null) {
            this.decAlarmCount(node, alarm, count);
            return node;
        } else {
            if (alarm == 0 || alarm > 10) {
                return rootNode;
            }             
            int index = dn.lastIndexOf(".");
            newNode = new AlarmNode(dn, alarm, -1*count);
            this.addNodeToAlarmMap(dn, newNode);
            svControl.fireAlarmChange(dn);
            if (index != -1) {
                dn = dn.substring(0,index);
                node = this.decAlarmCount(dn, alarm, count);
            } else {
                node = rootNode;
                this.decAlarmCount(node, alarm, count);
            }
            node.insertChild(newNode);
            return newNode;
        } 
    }
    public AlarmNode decAlarmCount(String dn, int cr, int maj, int min, int warn) {
        if (TopoMapper.getInstance().isDebug()) {
            System.out.println("[AlarmModel:decAlarmCount1] DN : " + dn 
            + " ,AlarmCount : " + cr +" ," + maj + " ," + min + " ," + warn);
        }
        AlarmNode node = (AlarmNode)this.getNodeFromAlarmMap(dn);
        AlarmNode newNode = null;
        if (node != null) {
            this.decAlarmCount(node, cr, maj, min, warn);
            return node;
        } else {
            int index = dn.lastIndexOf(".");
            newNode = new AlarmNode(dn, -cr, -maj, -min, -warn);
            this.addNodeToAlarmMap(dn, newNode);
            svControl.fireAlarmChange(dn);
            if (index != -1) {
                dn = dn.substring(0,index);
                node = this.decAlarmCount(dn, cr, maj, min, warn);
            } else {
                node = rootNode;
                this.decAlarmCount(node, cr, maj, min, warn);
            }
            node.insertChild(newNode);
            return newNode;
        } 
    }
    public void decAlarmCount(AlarmNode node, int alarm, int count) {
        if (node != null) {
            node.decAlarmCount(alarm, count);
            if (TopoMapper.getInstance().isDebug()) {
                System.out.println("[AlarmModel:decAlarmCount] DN : " + node.getDn() + " , severity : " + alarm);
                node.debug();
            }
            svControl.fireAlarmChange(node.getDn());
            AlarmNode parent = node.getParent();
            // Unlike the increment path, this never removes the root, even when it drops to zero
            // with no children.
            if (node.isAllAlarmCountZero() && node.isLeaf() && !node.isRoot()) {
                this.removeAlarmNode(node);
            }
            this.decAlarmCount(parent, alarm, count);
        }
    }
    public void decAlarmCount(AlarmNode node,int cr, int maj, int min, int warn) {    
        if (node != null) {
            if (TopoMapper.getInstance().isDebug()) {
                System.out.println("[AlarmModel:decAlarmCount] DN : " + node.getDn() 
                    + " , count : " + cr + "," + maj +"," + min + "," + warn);
            }
            node.decAlarmCount(cr, maj, min, warn);
            svControl.fireAlarmChange(node.getDn());
            AlarmNode parent = node.getParent();
            if (node.isAllAlarmCountZero() && node.isLeaf() && !node.isRoot()) {

                this.removeAlarmNode(node);
            }
            this.decAlarmCount(parent, cr, maj, min, warn);
        }
    }
    public void decAlarmCount(AlarmNode node, int[] alarmCount) {
        this.decAlarmCount(node, alarmCount[0],alarmCount[1], alarmCount[2], alarmCount[3]);
    }
    /**
     * Overwrites only this node's counts: ancestors are not adjusted, no change event fires, and
     * unknown DNs are ignored.
     */
    public void setAlarmCount(String dn, int cr, int maj, int min, int warn) {
        AlarmNode node = (AlarmNode)this.getNodeFromAlarmMap(dn);
        if (node != null) {
            node.setAlarmCount(cr, maj, min, warn);
        }
    }
    public void setAlarmCount(String dn, int[] alarmCount) {
        AlarmNode node = (AlarmNode)this.getNodeFromAlarmMap(dn);
        if (node != null) {
            node.setAlarmCount(alarmCount);
        }
    }
    public boolean isContains(String containsDn) {
        return alarmMap.containsKey(containsDn);
    }
    public AlarmNode getRootNode() {
        return rootNode;
    }
    /**
     * Renames a node and re-keys its map entry without moving it in the tree or changing any
     * counts.
     */
    public void changeDn(String srcDn, String targetDn) {
        AlarmNode node = (AlarmNode)this.getNodeFromAlarmMap(srcDn);
        if (node != null) {
            node.setDn(targetDn);
            this.removeNodeFromAlarmMap(srcDn);
            this.addNodeToAlarmMap(targetDn, node);
        }
    }
    /**
     * Moves a node's counts from its old ancestor chain to the destination's and rebuilds its DN
     * as destDn plus the last segment of srcDn with its dot, e.g. "a.b.c" moved into "x.y" becomes
     * "x.y.c". srcDn must contain a dot, otherwise substring(-1) throws.
     */
    public synchronized void moveNode(String srcDn, String destDn) {
        if (TopoMapper.getInstance().isDebug()) {
            System.out.println("move AlarmNode " + srcDn + " to " + destDn);
        }
        AlarmNode node = (AlarmNode)this.getNodeFromAlarmMap(srcDn);
 
        if (node != null) {
            AlarmNode destNode = (AlarmNode)this.getNodeFromAlarmMap(destDn);
            AlarmNode parentNode = node.getParent();
            int[] alarmCount = node.getAlarmCount();
            boolean isExist = destNode != null;
            // A missing destination is created by incrementing it with the node's counts, which
            // also adds them to its new ancestors, so no second increment happens below.
            if (!isExist) {
                this.incAlarmCount(destDn, alarmCount);
                destNode = (AlarmNode)this.getNodeFromAlarmMap(destDn);
            }
            // Detaching first lets the old parent become a leaf if this was its only child, so it
            // can be dropped when the decrement brings it to zero.
            node.move(destNode);
            this.decAlarmCount(parentNode, alarmCount);
            if (isExist) {
                this.incAlarmCount(destNode, alarmCount);
            }   
            int index = srcDn.lastIndexOf(".");
            String nodeName = srcDn.substring(index);
            // Only the node's DN changes here; its map entry stays under the key derived from
            // srcDn.
            node.setDn(destDn + nodeName);
        } else {
            // When the source is not tracked, an all-zero node is created at the destination path
            // so the moved DN has an entry there.
            int index = srcDn.lastIndexOf(".");
            String nodeName = srcDn.substring(index);
            String fullDn = destDn + nodeName;
            this.incAlarmCount(fullDn, 0, 0,0,0);
        }
    }
    /**
     * All three helpers derive the key the same way, so lookups, inserts and removals agree for
     * any DN form.
     */
    private Object getNodeFromAlarmMap(String dn) {
        String key = SVModelControl.getMovableDN(dn);
        return alarmMap.get(key);
    }
    private Object removeNodeFromAlarmMap(String dn) {
        String key = SVModelControl.getMovableDN(dn);
        return alarmMap.remove(key);
    }
    private void addNodeToAlarmMap(String dn, Object node) {
        String key = SVModelControl.getMovableDN(dn);
        alarmMap.put(key, node);
    }
}
