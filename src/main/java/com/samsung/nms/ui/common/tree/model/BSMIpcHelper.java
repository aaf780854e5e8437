/*
 * Fabricates a fixed test hierarchy for the tree on demand: getSubNodes reads the parent's level,
 * creates that level's child nodes, inserts each into the shared model through SVModelControl and
 * returns them. Levels 1 to 3 give network and network-element nodes, level 4 gives two racks, and
 * level 5 gives shelves chosen by rack type. Level 6 gives units whose names and flags come from
 * parallel tables chosen by rack ID and shelf ID. The alarm-fetch and event methods do nothing
 * here.
 */
package com.samsung.nms.ui.common.tree.model;

import com.samsung.nms.ui.common.tree.CommonTree;

import java.util.Map;
import java.util.Vector;

public class BSMIpcHelper extends IpcHelperImpl
{
	/**
	 * Each name table pairs with the type table of the same suffix, both with 22 slots. Suffix 1_x
	 * is used under rack ID 1 and 2_x under any other rack, with x_0 for shelf ID 0 and x_2 for
	 * any other shelf.
	 */
	String[] unitNameList1_0 =
		{ "SAMA", "LTSA", "SMBA", "SMBA", "SMBA", "SMBA", "BLK", "BLK",
		  "BLK", "BLK", "BLK", "BLK", "BLK", "BLK", "BLK", "BLK",
		  "BLK", "BLK", "BLK", "BLK", "LTSA", "SAMA" };
	/**
	 * Only type code 3 is read; it marks a slot whose unit gets rear equipment status 1.
	 */
	int[] unitTypeList1_0 =
		{ 1, 2, 3, 3, 3, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2,
		  1 };
	String[] unitNameList1_2 =
		{ "SAMA", "LTSA", "BLK", "BLK", "BLK", "BLK", "BLK", "BLK",
		  "BLK", "BLK", "BLK", "BLK", "BLK", "BLK", "CANA", "CANA",
		  "CANA", "CANA", "CANA", "CANA", "LTSA", "SAMA" };
	int[] unitTypeList1_2 =
		{ 1, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 4, 4, 4, 4, 4, 4,
		  2, 1 };
	String[] unitNameList2_0 =
		{ "SAMA", "LTSA", "BLK", "BLK", "BLK", "BLK", "BLK", "BLK",
		  "BLK", "BLK", "BLK", "BLK", "BLK", "BLK", "CANA", "CANA",
		  "CANA", "CANA", "CANA", "CANA", "LTSA", "SAMA" };
	int[] unitTypeList2_0 =
		{ 1, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 4, 4, 4, 4, 4, 4,
		  2, 1 };
	String[] unitNameList2_2 =
		{ "SAMA", "LTSA", "BLK", "BLK", "BLK", "BLK", "BLK", "BLK",
		  "BLK", "BLK", "BLK", "CANA", "CANA", "CANA", "CANA", "CANA",
		  "CANA", "CANA", "CANA", "BLK", "LTSA", "SAMA" };
	int[] unitTypeList2_2 =
		{ 1, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 4, 4, 4, 4, 4, 4, 4, 4, 0,
		  2, 1 };
	/**
	 * Alarm value per slot index, shared by all four layouts.
	 */
	int[] unitAlarm =
		{ 1, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 2, 3, 2, 2, 0, 0, 0, 0,
		  0, 0 };

	/**
	 * This same array is passed to setLedStatus of every one of the 22 slot units.
	 */
	byte[] tmpLed = { 1, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	/**
	 * Children come back in insertion order; flag is not read, and levels outside 1 to 6 give an
	 * empty vector.
	 */
	public Vector getSubNodes(Object parent, int flag)
	{
		Vector nodeList = new Vector();
		// The cast sits before the try, so a parent that is not an SVNode throws to the caller
		// instead of yielding an empty vector.
		SVNode node = (SVNode)parent;
		try
		{
			switch (node.getNodeLevel())
			{
				case 1:
				{
					SVNode subnode = new NetworkNode(1, "\uC218\uC6D0IT");
					subnode.setAlarm(1);
					CommonTree.getInstance().getSVModelControl().insertNode(
							node, subnode);
					nodeList.add(subnode);
					break;
				}
				case 2:
				{
					// Level 2 gets three network elements with IDs 1 to 3, all of node type "1".
					SVNode subnode = new NeNode(1, "\uC218\uC6D0BSM1");
					subnode.setNodeType("1");
					subnode.setAlarm(1);
					CommonTree.getInstance().getSVModelControl().insertNode(
							node, subnode);
					nodeList.add(subnode);
					subnode = new NeNode(2, "\uC218\uC6D0BSM2");
					subnode.setNodeType("1");
					subnode.setAlarm(1);
					CommonTree.getInstance().getSVModelControl().insertNode(
							node, subnode);
					nodeList.add(subnode);
					subnode = new NeNode(3, "\uC218\uC6D0BSM3");
					subnode.setNodeType("1");
					subnode.setAlarm(1);
					CommonTree.getInstance().getSVModelControl().insertNode(
							node, subnode);
					nodeList.add(subnode);
					break;
				}
				case 3:
				{
					SVNode subnode = new NeNode(1, "\uC218\uC6D0BSM");
					subnode.setNodeType("1");
					subnode.setAlarm(1);
					CommonTree.getInstance().getSVModelControl().insertNode(
							node, subnode);
					nodeList.add(subnode);
					break;
				}
				case 4:
				{
					// Racks get no alarm; their node types "1" and "2" decide which shelves level
					// 5 creates.
					SVNode subnode = new RackNode(1, "MSFR");
					subnode.setNodeType("1");
					CommonTree.getInstance().getSVModelControl().insertNode(
							node, subnode);
					nodeList.add(subnode);
					subnode = new RackNode(2, "MBSMR");
					subnode.setNodeType("2");
					CommonTree.getInstance().getSVModelControl().insertNode(
							node, subnode);
					nodeList.add(subnode);
					break;
				}
				case 5:
				{
					ShelfNode subnode = null;
					// A type "1" rack gets one shelf with ID 0; any other rack gets shelves 0 and
					// 2, all of type "1". A null rack type throws here and is caught below.
					if (node.getNodeType().equals("1"))
					{
						subnode = new ShelfNode(0, "SLF0");
						subnode.setNodeType("1");
						subnode.setAlarm(1);
						CommonTree.getInstance().getSVModelControl().insertNode(
								node, subnode);
						nodeList.add(subnode);
					}
					else
					{
						subnode = new ShelfNode(0, "Shelf0");
						subnode.setNodeType("1");
						subnode.setAlarm(1);
						CommonTree.getInstance().getSVModelControl().insertNode(
								node, subnode);
						nodeList.add(subnode);
						subnode = new ShelfNode(2, "Shelf2");
						subnode.setNodeType("1");
						subnode.setAlarm(1);
						CommonTree.getInstance().getSVModelControl().insertNode(
								node, subnode);
						nodeList.add(subnode);
					}
					break;
				}
				case 6:
				{
					UnitNode subnode = null;
					// Type "1" shelves get 22 slot units, 8 PS and 3 FAN units (33 children); type
					// "2" shelves get two MOD and two HDD units.
					if (node.getNodeType().equals("1"))
					{
						String[] unitNameList = null;
						int[] unitTypeList = null;
						// The shelf's parent is the rack. For example rack MSFR (ID 1) with shelf
						// SLF0 uses the 1_0 tables, and rack MBSMR (ID 2) with Shelf2 uses the 2_2
						// tables.
						if (((SVNode)node.getParent()).getID() == 1)
						{
							if (node.getID() == 0)
							{
								unitNameList = unitNameList1_0;
								unitTypeList = unitTypeList1_0;
							}
							else
							{
								unitNameList = unitNameList1_2;
								unitTypeList = unitTypeList1_2;
							}
						}
						else
						{
							if (node.getID() == 0)
							{
								unitNameList = unitNameList2_0;
								unitTypeList = unitTypeList2_0;
							}
							else
							{
								unitNameList = unitNameList2_2;
								unitTypeList = unitTypeList2_2;
							}
						}
						// Unit IDs run 1 to 22. Slot i = 2 in the 1_0 layout gives ID 3, named
						// SMBA with type 3, so rear status is set to 1, and its alarm is
						// unitAlarm[2] = 0.
						for (int i = 0; i < 22; i++)
						{
							subnode = new UnitNode((i + 1), unitNameList[i]);
							subnode.setNodeType(unitNameList[i]);
							subnode.setAlarm(unitAlarm[i]);
							subnode.setEquipType(unitNameList[i]);
							if (unitTypeList[i] == 3)
							{
								subnode.setRearEquipStatus(1);
							}
							subnode.setLedStatus(tmpLed);
							CommonTree.getInstance()
									.getSVModelControl()
									.insertNode(
											node,
											subnode);
							nodeList.add(subnode);
						}
						// Power units take IDs 31 to 38 and fans IDs 41 to 43, both with no alarm
						// set.
						for (int i = 31; i < 39; i++)
						{
							subnode = new UnitNode(i, "PS");
							subnode.setNodeType("PS");
							subnode.setEquipType("PS");
							CommonTree.getInstance().getSVModelControl()
									.insertNode(
											node,
											subnode);
							nodeList.add(subnode);
						}
						for (int i = 41; i < 44; i++)
						{
							subnode = new UnitNode(i, "FAN");
							subnode.setNodeType("FAN");
							subnode.setEquipType("FAN");
							CommonTree.getInstance().getSVModelControl()
									.insertNode(
											node,
											subnode);
							nodeList.add(subnode);
						}
					}
					else if (node.getNodeType().equals("2"))
					{
						// MOD units take IDs 1 and 2, and HDD units IDs 3 and 4.
						for (int i = 1; i < 3; i++)
						{
							subnode = new UnitNode(i, "MOD");
							subnode.setNodeType("MOD");
							subnode.setEquipType("MOD");
							CommonTree.getInstance().getSVModelControl()
									.insertNode(
											node,
											subnode);
							nodeList.add(subnode);
						}
						for (int i = 3; i < 5; i++)
						{
							subnode = new UnitNode(i, "HDD");
							subnode.setNodeType("HDD");
							subnode.setEquipType("HDD");
							CommonTree.getInstance().getSVModelControl()
									.insertNode(
											node,
											subnode);
							nodeList.add(subnode);
						}
					}
					break;
				}
				default:
					break;
			}
		}
		catch (Exception e)
		{
			// Any Exception or Error is printed and swallowed; nodes inserted before the failure
			// stay in the model and in the returned vector.
			e.printStackTrace();
		} 
		catch (Error err)
		{
			err.printStackTrace();
		}
		return nodeList;
	}

	/**
	 * Fetching current alarms is a no-op in this helper, with or without a target DN.
	 */
	public void getEmsCurrentAlarms()
	{
	}

	public void getEmsCurrentAlarms(String targetDn, int seqNum)
	{
	}

	/**
	 * Received event messages are ignored here.
	 */
	public void receivedEvent(Map message)
	{
	}
}
