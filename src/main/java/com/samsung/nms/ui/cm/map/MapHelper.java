package com.samsung.nms.ui.cm.map;

import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SSNeNode;
import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <code>MapHelper</code> make location of node in map view. generate icon for
 * node, and handle this icon.
 */ 
public class MapHelper {
    // /////////////////////////////////////////// member variables
    public static int iconSizeX = 47;
    public static int iconSizeY = 47;

	public static final int IMAGE_INDEX = 0;
	public static final int LABEL_INDEX = 1;
	public static final int BORDER_INDEX = 2;

	// /////////////////// for node location
	// base angle of each section
	public static final double RADIAN0 = 0;
	public static final double RADIAN1 = Math.PI / 4;
	public static final double RADIAN2 = Math.PI / 8;
	public static final double RADIAN3 = Math.PI / 4 + Math.PI / 8;
	public static final double RADIAN4 = Math.PI / 16;
	public static final double RADIAN5 = Math.PI / 4 + Math.PI / 16;
	public static final double RADIAN6 = Math.PI / 8 + Math.PI / 16;
	public static final double RADIAN7 = Math.PI / 4 + Math.PI / 8 + Math.PI
			/ 16;

	public static final double RADIAN_OFFSET = Math.PI / 60; // 3 degree

	public static final double STEP0 = Math.PI; // 180 degree
	public static final double STEP1 = 0; // 0 degree
	public static final double STEP2 = Math.PI / 2; // 90 degree
	public static final double STEP3 = Math.PI + Math.PI / 2; // 270 degree

	// center location offset
	public static final int CENTER_X = 220;
	public static final int CENTER_Y = 220;
	public static final int CENTER_OFFSET = 70;
	public static final double RADIUS = 200;

	static final int UNUSED = 0;
	static final int USED = 1;

	static Hashtable _imageBank = new Hashtable();
	static Toolkit _toolkit = Toolkit.getDefaultToolkit();
	public static Vector locBank = new Vector();

	public MapHelper() {
	}

	/**
	 * Get location of node
	 * 
	 * @param id
	 *            id(sequence number) of node
	 * @param total
	 *            count total count of node
	 * @return Point location point
	 */
	public static Point getSpringLayoutLocation(int id, int total) {
		// Nodes are laid out on rings of 16. ith is the place on the ring and jth the ring number.
		// maxj is the outermost ring needed for total nodes. Example: id=21, total=30 gives ith=5,
		// jth=1, maxj=1.
		int ith = id % 16;
		int jth = id / 16;
		int maxj = (total - 1) / 16;

		// Within a ring, four sections of four nodes each. Section picks the base angle (0, 45,
		// 22.5 or 67.5 degrees) and order adds a quarter turn. Together the 16 nodes sit 22.5
		// degrees apart.
		int ith_section = ith / 4;
		int ith_order = ith % 4;

		double radian = 0.;
		double step = 0.;
		int xcoord = 0;
		int ycoord = 0;

		// ith_section is only 0 to 3 here, since ith is below 16.
		switch (ith_section) {
		case 0:
			radian = RADIAN0;
			break;
		case 1:
			radian = RADIAN1;
			break;
		case 2:
			radian = RADIAN2;
			break;
		case 3:
			radian = RADIAN3;
			break;
		case 4:
			radian = RADIAN4;
			break;
		case 5:
			radian = RADIAN5;
			break;
		case 6:
			radian = RADIAN6;
			break;
		case 7:
			radian = RADIAN7;
			break;
		default:
			radian = RADIAN0;
		}

		switch (ith_order) {
		case 0:
			step = STEP0;
			break;
		case 1:
			step = STEP1;
			break;
		case 2:
			step = STEP2;
			break;
		case 3:
			step = STEP3;
			break;
		default:
			step = STEP0;
		}

		// The center moves out by 70 per extra ring so the widest ring stays on screen. The
		// leftmost x is centerX - (200 + 70*jth), which is at least 20.
		int centerX = CENTER_X + CENTER_OFFSET * maxj;
		int centerY = CENTER_Y + CENTER_OFFSET * maxj;
		int offSet = CENTER_OFFSET * jth;

		// Each outer ring is rotated a further 3 degrees and widened by 70. Example (id=21,
		// total=30): center 290, radius 270, angle 48 degrees, giving x=470, y=90. The int casts
		// truncate toward zero.
		radian = radian + RADIAN_OFFSET * jth + step;
		xcoord = centerX + (int) ((RADIUS + offSet) * Math.cos(radian));
		ycoord = centerY - (int) ((RADIUS + offSet) * Math.sin(radian));

		Point point = new Point();
		point.setLocation(xcoord, ycoord);
		return point;
	}

	/**
	 * Get count of Intermediate node of specified SVNode
	 * 
	 * @param  svNode The instance of SVNode
	 * @return int The count of intermediate node
	 */
	public static int getImNodeCountOf(SVNode svNode) {
        SVNode child = null;
		int childCount = svNode.getChildCount();
		int rackCount = 0;
		Vector children = svNode.getChildren();
		try {
			for (int idx = 0; idx < childCount; idx++) {
				child = (SVNode) children.get(idx);
				// Counts only the leading children with ID below 100 and stops at the first ID of
				// 100 or more. This expects such children to come first in the list.
				if (child.getID() >= 100) {
					break;
				}
				rackCount++;
			}
		} catch (Exception e) {
	        e.printStackTrace();
		}

		return childCount - rackCount;
	}
	/**
	 * Make alarm string. it changed from alarm interger value to alarm string
	 * value.
	 * 
	 * @param svNode
	 *            The target SVNode.
	 * @return String It is a String value of alarm.
	 */ 
	public static String getAlarmStr(SVNode svNode) {
        String alarmStr = "";
        // A disabled state wins over any alarm severity, so a disabled node never shows its alarm
        // colour.
        if(svNode instanceof SSNeNode) {
            // OS7x nodes are also disabled by their init state
            if(((SSNeNode)svNode).getAvailState() != 0 
                    || ((svNode.getNodeType().equals("OS7x")) && (((SSNeNode)svNode).getInitState() != 0))) { 
                alarmStr = "disable";
                return alarmStr;
			}
		}

		switch (svNode.getAlarm()) {
		case 0:
			alarmStr = "normal";
			break;
		case 1:
			alarmStr = "critical";
			break;
		case 2:
			alarmStr = "major";
			break;
		case 3:
			alarmStr = "minor";
			break;
		// Codes 4, 5 and any unknown code all show as "normal".
		case 4:
			alarmStr = "normal";
			break;
		case 5:
			alarmStr = "normal";
			break;
		default:
			alarmStr = "normal";
			break;
		}
		return alarmStr;
	}
	/**
	 * Make node level string. it changed from node level interger value to node
	 * level string value.
	 * 
	 * @param int
	 *            iNodeLevel The value of node level.
	 * @return String It is a String value of node level.
	 */ 
	public static String getNodeLevelStr(int iNodeLevel) {
		String nodeLevelStr = null;

		switch (iNodeLevel) {
		case 0:
			nodeLevelStr = "unknown";
			break;
		case 1:
			nodeLevelStr = "ems";
			break;
		case 2:
			nodeLevelStr = "network";
			break;
		case 3:
			nodeLevelStr = "subnetwork";
			break;
		case 4:
			nodeLevelStr = "ne";
			break;
		case 5:
			nodeLevelStr = "rack";
			break;
		case 6:
			nodeLevelStr = "shelf";
			break;
		case 7:
			nodeLevelStr = "unit";
			break;
		case 8:
			nodeLevelStr = "port";
			break;
		default:
			nodeLevelStr = "unknown";
			break;
		}
		return nodeLevelStr;
	}
	/**
	 * Get image by URL.
	 * 
	 * @param URL
	 *            location
	 * @return Image Icon image
	 */
	public static Image getImage(URL location) {
		// Images are cached per URL for the life of the class and shared by all callers.
		// Toolkit.createImage returns at once, so the image may still be loading when returned.
		Image image = (Image) _imageBank.get(location);
		if (image == null) {
			image = _toolkit.createImage(location);
			_imageBank.put(location, image);
		}
		return image;
	}
	/**
	 * Get location store of node.
	 * 
	 * @param int
	 *            nodeLevel
	 * @return Vector location store vector
	 */
	private static synchronized Vector getLocationVector(int nodeLevel) {
	    
		// nodeLevel is not looked at: every level shares the one locBank.
		if (locBank == null) {
			locBank = new Vector();
		}
		return locBank;
	}

	/**
	 * Each slot is {USED/UNUSED flag, slot number, x, y}. The first unused slot is reused before a
	 * new one is made.
	 */
	public static synchronized int[] getNodeLocation(int nodeLevel) {
		Vector locBank = getLocationVector(nodeLevel);
		int[] location = null;

		// check unused node
		int count = locBank.size();
		for (int i = 0; i < count; i++) {
			location = (int[]) locBank.get(i);
			if (location[IMAGE_INDEX] == UNUSED) {
				break;
			}
			location = null;
		}

		if (location == null) {

			// create new node
			int locX = ((count % 5) * 100) + 100;
			int locY = ((count / 5) * 100) + 100;
			location = new int[4];
			location[IMAGE_INDEX] = USED;
			location[LABEL_INDEX] = count;
			location[2] = locX;
			location[3] = locY;
			// Slots are never removed, so a slot number stays a valid index for resetNodeLocation.
			locBank.add(count, location);
		} else {

			// reactivate unused node
			location[IMAGE_INDEX] = USED;
		}
		return location;
	}

	/**
	 * index is the slot number from location[LABEL_INDEX]. An index outside the vector throws from
	 * Vector.get.
	 */
	public static void resetNodeLocation(int nodeLevel, int index) {
		Vector locBank = getLocationVector(nodeLevel);
		int[] location = (int[]) locBank.get(index);
		location[IMAGE_INDEX] = UNUSED;

	}

	public static void resetAllNodeLocation(int nodeLevel) {
		Vector locBank = getLocationVector(nodeLevel);
		int[] location = null;

		for (int i = 0; i < locBank.size(); i++) {
			location = (int[]) locBank.get(i);
			location[IMAGE_INDEX] = UNUSED;
		}
	}

    /**
     * This method checks, for a node in subnetwork level, whether none of its
     * children has init state 0.
     * 
     * @param SVNode
     * @return boolean value to indicate whether object is removable from TreeModelPath or not
     */
    public static boolean isRemovableNode(SVNode parent) {
        boolean flag = true;
        Enumeration e = TreeModelApplet.svControl.getChildNode(parent);
       
        // check only for svnode which are in subnetwork level
        if (e != null && parent.getNodeLevel() == 3) {
            int i = 1;
            while (e.hasMoreElements()) {
                SVNode child = (SVNode) e.nextElement();
                    // Children are cast to SSNeNode. A child with init state 0 makes the parent
                    // not removable.
                    if( ((SSNeNode)child).getInitState() == 0){
                        flag = false;
                        return flag;
                    }
                i++;
            }
            return flag;
        } else {
            return flag;
        }
    }
}
