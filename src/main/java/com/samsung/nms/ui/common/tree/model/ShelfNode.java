package com.samsung.nms.ui.common.tree.model;

/**
 * A class defining a basic structure for Shelf information
 *
 * @see com.samsung.nms.ui.common.tree.model.SVNode
 */
public class ShelfNode extends SVNode {

    /** rack id value (in case of shelf) */
    int rackId = -1;

    /** rack type */
    int rackType = 0;

    /**
     * Shelves are fixed at level 6 and are never expandable; the user object is null.
     */
    public ShelfNode() {
        super(null);
        setExpandable(false);
        nodeLevel = 6;
    }

    /**
     * constructor
     *@param	iD The id of the shelf
     */
    public ShelfNode(int iD)
    {
        super(null,iD);
        setExpandable(false);
        nodeLevel = 6;
    }

    public ShelfNode(int iD, String alias) {
        super(null,iD, alias);
        setExpandable(false);
        nodeLevel = 6;
    }

     /**
      * @return	The id of the rack holding this shelf, -1 if none
      */
    public int getRackId() {
        return rackId;
    }

    public void setRackId(int rackid) {
        rackId = rackid;
    }

    public void setRackId(String rackid) {
        try {
            rackId = Integer.parseInt(rackid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With a rack set, the ID string is "rack.shelf", e.g. rack 2, shelf 5 gives "2.5", so the
     * shelf adds two DN segments. A rack ID of -1 means no rack.
     */
    public String getIDStr() {
        int rackId = this.getRackId();
        if (rackId != -1)
            return "" + rackId + "." + iD;
        else
            return "" + iD;
    }

    /**
     * @return	The type of rack
     */
    public int getRackType() {
        return rackType;
    }

    public void setRackType(int racktype) {
        rackType = racktype;
    }

    public void setRackType(String racktype) {
        try {
            rackType = Integer.parseInt(racktype);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void debug() {
        super.debug();
        System.out.println("rackId : " + rackId);
        System.out.println("rackType : " + rackType);
        System.out.println("***********************************");
    }

    /**
     * Rack fields are copied, then the base attributes; the shelf ID is not copied.
     */
    public void copy(ShelfNode newNode){
        this.rackId = newNode.getRackId();
        this.rackType = newNode.getRackType();
        super.copy(newNode);
    }
  }
