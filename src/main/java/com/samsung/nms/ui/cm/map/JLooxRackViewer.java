/*
 * Draws a network element's cabinet as a JLoox graph of stacked GIF images and keeps those images
 * in step with alarm and operational-state changes. addRackNode clears the graph, records the
 * selected NE and reloads the NE's children from the server if needed. It then calls addShelfNode,
 * which stacks shelf images upward from a fixed bottom coordinate and adds LDU images for unit IDs
 * 40 and 41. Every graphic is named with its node's full DN, so the change and modify methods find
 * it again with getComponent, swap its image and force a repaint. The static shelfNodeType holds
 * the last concrete shelf type, so virtual shelves are drawn and later redrawn in that type's
 * style.
 */
package com.samsung.nms.ui.cm.map;

import com.loox.jloox.LxComponent;
import com.loox.jloox.LxGraph;
import com.loox.jloox.LxImage;
import com.loox.jloox.LxMouseAdapter;
import com.loox.jloox.LxMouseEvent;
import com.loox.jloox.LxRectangle;
import com.loox.jloox.LxView;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SSUnitNode;
import com.samsung.nms.ui.common.tree.model.SVModelControl;
import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.net.URL;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

/**
 * A container whose only child is the view of _rackGraph. Every method draws into or searches that
 * single graph, so one removeAll clears shelves, LEDs, LDUs and buttons together.
 */
public class JLooxRackViewer extends AbstractRackViewer {	

	private final LxGraph _rackGraph =  new LxGraph();
	private final LxView  _rackView  = _rackGraph.addView();
	
	/**
	 * Layer indices passed to setLayer: frame and shelf or rack-slot images use the first two, and
	 * LDUs, LEDs and the selection border share BORDER_LAYER.
	 */
	private static final int FRAME_LAYER	= 1;
	private static final int SHELF_LAYER	= 2;
	private static final int BORDER_LAYER	= 3;

	private static final int FRAME_LOC_X	= 0;
	private static final int FRAME_LOC_Y	= 0;
	/**
	 * Left edge and bottom start of the shelf stack: addShelfNode begins at y 468 and subtracts
	 * each shelf's height before placing it.
	 */
	private static final int DEFAULT_LOC_X  = 18;
	private static final int DEFAULT_LOC_Y  = 468;
	private static final int NAME_LOC_Y		= 12;
	
	private static final int SHELF1_LOC_Y	= 69;
	/**
	 * Rack slot tops used by makeGraphicRack, 64 pixels apart, with slot 5 at the top (y 5) and
	 * slot 1 lowest (y 261).
	 */
	private static final int RACK5_LOC_Y	= 5;
	private static final int RACK4_LOC_Y	= 69;
	private static final int RACK3_LOC_Y	= 133;
	private static final int RACK2_LOC_Y	= 197;
	private static final int RACK1_LOC_Y	= 261;

	private static final int SHELFDEV_LOC_Y		= 144;
	private static final int SHELF0_LOC_Y		= 230;

	/**
	 * LDU tops chosen by addLdu: unit 40 at y 101 and unit 41 at y 82.
	 */
	private static final int LDU0_LOC_Y		= 101;
	private static final int LDU1_LOC_Y		= 82;
	
	private static final int SHELF1_FAN_LOC_Y	= 44;	
	private static final int SHELF0_FAN_LOC_Y	= 198;
	
	/**
	 * Fan LED columns used by drawLed for unit IDs 40, 44 and 48, in that order.
	 */
	private static final int FAN0_LED_LOC_X	= 34;
	private static final int FAN1_LED_LOC_X	= 73;
	private static final int FAN2_LED_LOC_X	= 112;	
	private static final int SHELF1_FAN_LED_LOC_Y	= 46;	
	private static final int SHELF0_FAN_LED_LOC_Y	= 200;
	
	private static final int SHELF1_PWR_LOC_Y	= 110;
	private static final int SHELF0_PWR_LOC_Y	= 264;
	

	/**
	 * Power LED columns for unit IDs 30 to 37, mostly 15 pixels apart; the row comes from SHELF0_
	 * or SHELF1_PWR_LED_LOC_Y.
	 */
	private static final int PWR0_LED_LOC_X = 12;
	private static final int PWR1_LED_LOC_X = 26;
	private static final int PWR2_LED_LOC_X = 41;
	private static final int PWR3_LED_LOC_X = 56;
	private static final int PWR4_LED_LOC_X = 71;
	private static final int PWR5_LED_LOC_X = 86;
	private static final int PWR6_LED_LOC_X = 101;
	private static final int PWR7_LED_LOC_X = 116;
	private static final int SHELF1_PWR_LED_LOC_Y	= 113;
	private static final int SHELF0_PWR_LED_LOC_Y	= 267;
	/**
	 * Static, so it is shared by every viewer and survives between calls; it changes only when a
	 * 7400, 7200 or 7100 shelf is met, and modifyRackNode and modifyShelfNode read it to style
	 * virtual shelves.
	 */
	public static String shelfNodeType = "";
	/**
	 * Static scratch value from addShelfNode; when no branch matches, it keeps its value from the
	 * previous shelf, even across redraws.
	 */
	private static String tempNodeType = "";
	
	SVNode svNode;

	SVNode      				selectedShelfNode  = null;
	/**
	 * Created on first use by makeShelfIconBorder and then reused, only resized, for every later
	 * selection.
	 */
	LxRectangle 		shelfIconBorder;

	JLooxRackMouseHandler _mouseHandler;
	RackButtonMouseHandler rackButtonMouseHandler;

	MainMapApplet main;

	/**
	 * Both constructors set up the view at once through initGraphic; this one leaves svNode null.
	 */
	public JLooxRackViewer(MainMapApplet main) {
		this.svNode = null;
		this.main    = main;
		this.initGraphic();
	}
	
	public JLooxRackViewer(MainMapApplet main, SVNode svNode) {
		this.svNode = svNode;
		this.main    = main;
		this.initGraphic();
	}
	
	/**
	 * Must run before any drawing, because it puts the view into this container and creates
	 * _mouseHandler, which addShelfNode attaches to each shelf image.
	 */
	public void initGraphic() {
		setBackground(_rackView.getBackground());
		setLayout(new BorderLayout());
		
		_rackView.fitToGraph(0, 0);
		_rackView.setDoubleBuffered(true);			
		_rackView.setPreferredSize(new Dimension(200, 480));			
		_rackView.setBorder(
				BorderFactory.createTitledBorder( null, "Cabinet", TitledBorder.DEFAULT_JUSTIFICATION, 
				TitledBorder.DEFAULT_POSITION, null, Color.gray));

		add(_rackView, BorderLayout.CENTER);
		
		_mouseHandler = new JLooxRackMouseHandler(this, _rackGraph, _rackView);
	}

	/**
	 * Rebuilds the cabinet picture for one NE node from scratch.
	 */
	public void addRackNode(SVNode neNode) {
		// This must come first, because getImageURL builds every image path from selectedNeNode's
		// node type.
		setSelectedNeNode(neNode.getNeNode());
 		// Clearing before the ID check means that a node with an ID over 100 ends with an empty
 		// cabinet.
 		_rackGraph.removeAll();
		if(neNode.getID() > 100) return;

		if(neNode.isLeaf() == true) {
			System.out.println("rackNode.isLeaf() is true");			
			// A leaf has no children loaded yet, so they are fetched before addShelfNode
			// enumerates them.
			TreeModelApplet.ipcHelper.reloadFromServer(neNode, 1);
		} else {
			System.out.println("neNode.isLeaf() is false");
		}
		addShelfNode(neNode);
		System.out.println("CBK : addRackNode(SVNode neNode) END");
	}
	
	/**
	 * Walks the NE's children in enumeration order, skipping EMPTY ones, refreshing NODE entries
	 * already in the graph and drawing a new stacked image for each other shelf.
	 */
	public void addShelfNode(SVNode neNode) {
		Enumeration e = TreeModelApplet.svControl.getChildNode(neNode);
		if(e == null) {
			System.out.println("CBK : getChildNode((TreeNode)rackNode) is NULL");
			return ;
		}	
		if(!e.hasMoreElements()) {
			System.out.println("hasMoreElements is false");	
		}
		// Worked example: a 7400 then a 7200 then a virtual shelf are placed at y 394 (468-74),
		// 353 (-41) and 312 (-41, since virtual follows 7200).
		int beforeCabinetLocY = DEFAULT_LOC_Y;
		// Counts every child, EMPTY ones included, and is used only in the console trace.
		int i = 0;
		while( e.hasMoreElements() ) {
			SVNode shelfNode = (SVNode)e.nextElement();
			if("EMPTY".equals(shelfNode.getNodeType())) {
				i++;
				continue;
			}
			
			if(shelfNode.getNodeType().equals("NODE")==true)
			{
			    String alarmStr = MapHelper.getAlarmStr(shelfNode);

			    // The cast assumes that any component named with this DN is an LxImage; if none
			    // exists, nothing is drawn for this node.
			    LxImage shelfImage = (LxImage)_rackGraph.getComponent(shelfNode.getFullDn());

			    if(shelfImage != null) {
			    	shelfImage.setImage(RackHelper.getImage(getImageURL("shelf_node_" + alarmStr)));
			    	shelfImage.addMouseListener(_mouseHandler);
			    }

			}
			else
                        {
    			    String alarmStr = MapHelper.getAlarmStr(shelfNode);
    			    int rackID      =  neNode.getID();
    			    String rackDn   =  neNode.getFullDn();

    			    LxImage shelfImage = new LxImage();

    			    /*
    			     *  내용 : Cabinet을 생성한후 그 Cabinet 밑에레벨로 Shelf이미지(children)를 생성하기 위한 부분이다.
    			     *  
    			     *  shelf 타입에 따라 shelf가 그려지는 시작 좌표값(DEFAULT_LOC_Y부터)이 가변적이다.
    			     * */


    			    System.out.println(">>>>>>>>>>>>>>>addShelfNode( SVNode neNode )>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
    			    System.out.println( i + " :::: "+ shelfNode.getNodeType());
    			    
    			    // Only concrete types update the static type; a virtual or unknown type leaves
    			    // the previous one in force, even from an earlier NE.
    			    if(shelfNode.getNodeType().equals("7400"))
    			    	shelfNodeType = "7400";
    			    else	if(shelfNode.getNodeType().equals("7200"))
    			    	shelfNodeType = "7200";
    			    else	if(shelfNode.getNodeType().equals("7100"))	
    			    	shelfNodeType = "7100";
    			    System.out.println(" shelfNodeType:::: " + shelfNodeType);
    			    
    			    // virtual shelf는 직전 shelf 타입을 따른다.
    			    if(shelfNodeType.equals("7400") && shelfNode.getNodeType().equals("virtual"))
    			    	tempNodeType = "7400_virtual";
    			    else if (shelfNodeType.equals("7400") && !shelfNode.getNodeType().equals("virtual"))
    			    	tempNodeType = "7400";
    			    
    			    else if(shelfNodeType.equals("7200") && shelfNode.getNodeType().equals("virtual"))
    			    	tempNodeType = "7200_virtual";
    			    else if (shelfNodeType.equals("7200") && !shelfNode.getNodeType().equals("virtual"))
    			    	tempNodeType = "7200";
    			    
    			    else if(shelfNodeType.equals("7100") && shelfNode.getNodeType().equals("virtual"))
    			    	tempNodeType = "7100_virtual";
    			    else if (shelfNodeType.equals("7100") && !shelfNode.getNodeType().equals("virtual"))
    			    	tempNodeType = "7100";

    			    System.out.println( i + " :::: "+ tempNodeType);
    			    System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");

    			    // shelf 높이만큼 위로 쌓아 올린다.
    			    if(tempNodeType.equals("7400") || tempNodeType.equals("7400_virtual"))
    			    {
    			    	// Each shelf's height is subtracted before it is placed, so its top edge
    			    	// sits directly above the shelf drawn before it.
    			    	beforeCabinetLocY = beforeCabinetLocY - 74;
    			    }
    			    else if(tempNodeType.equals("7200") || tempNodeType.equals("7200_virtual"))
    			    {
    			    	beforeCabinetLocY = beforeCabinetLocY - 41;
    			    }
    			    else if(tempNodeType.equals("7100") || tempNodeType.equals("7100_virtual"))
    			    {
    			    	beforeCabinetLocY = beforeCabinetLocY - 24;
    			    }

    			    // If tempNodeType matched none of the three families, the Y was not changed
    			    // and this shelf lands on the previous one.
    			    shelfImage.setLocation(DEFAULT_LOC_X, beforeCabinetLocY);			    
    			    shelfImage.setLayer(SHELF_LAYER, true);
    			    _rackGraph.add(shelfImage);
    			    shelfImage.setImage(RackHelper.getImage(getImageURL("shelf_" + tempNodeType+ "_" +alarmStr)));
    			    // The DN name is the lookup key for modifyShelfNode, modifyRackNode and
    			    // setSelectedGraphic.
    			    shelfImage.setName(shelfNode.getFullDn());	
    			    shelfImage.addMouseListener(_mouseHandler);
    			    
    			    // Loads the shelf's units if they are not loaded yet, so the LDU scan below
    			    // can see them.
    			    if(shelfNode.isLeaf() == true) TreeModelApplet.ipcHelper.reloadFromServer(shelfNode);
    			       
    			    Enumeration en = TreeModelApplet.svControl.getChildNode(shelfNode);
    			    	
    			    if( en != null ) {
    			    	while(en.hasMoreElements()) {
    						SVNode unitNode = (SVNode)en.nextElement();
    						
    						// Only units 40 and 41 get LDU images here; LEDs are drawn separately
    						// through drawLed.
    						if(unitNode.getID() == 40 || unitNode.getID() == 41) {
    							addLdu(unitNode);
    						}
    			    	}
    			    }
			}
			i++;
		}
	} 

	/**
	 * Adds five rack-slot images at fixed heights, named with the rack DN plus ".1" to ".5" so
	 * that later DN lookups can find them.
	 */
	public void  makeGraphicRack(SVNode rackNode) {
		int rackID      =  rackNode.getID();
		String rackDn   =  rackNode.getFullDn();	
		
		LxImage frameImage  = new LxImage();
		frameImage.setImage(RackHelper.getImage(getImageURL("frame")));
		frameImage.setName("frame");
		frameImage.setLocation (FRAME_LOC_X, FRAME_LOC_Y);
		frameImage.setLayer(FRAME_LAYER, true);
		
		LxImage rack1Image = new LxImage();
		rack1Image.setName(rackDn+".1");
		rack1Image.setLocation(DEFAULT_LOC_X, RACK1_LOC_Y);		
		rack1Image.setLayer(SHELF_LAYER, true);
		_rackGraph.add(rack1Image);
		
		LxImage rack2Image = new LxImage();
		rack2Image.setName(rackDn+".2");
		rack2Image.setLocation(DEFAULT_LOC_X, RACK2_LOC_Y);		
		rack2Image.setLayer(SHELF_LAYER, true);
		_rackGraph.add(rack2Image);
		
		LxImage rack3Image = new LxImage();
		rack3Image.setName(rackDn+".3");
		rack3Image.setLocation(DEFAULT_LOC_X, RACK3_LOC_Y);		
		rack3Image.setLayer(SHELF_LAYER, true);
		_rackGraph.add(rack3Image);
		
		LxImage rack4Image = new LxImage();
		rack4Image.setName(rackDn+".4");
		rack4Image.setLocation(DEFAULT_LOC_X, RACK4_LOC_Y);		
		rack4Image.setLayer(SHELF_LAYER, true);
		_rackGraph.add(rack4Image);
		
		LxImage rack5Image = new LxImage();
		rack5Image.setName(rackDn+".5");
		rack5Image.setLocation(DEFAULT_LOC_X, RACK5_LOC_Y);		
		rack5Image.setLayer(SHELF_LAYER, true);
		_rackGraph.add(rack5Image);		
	}

	
	/**
	 * Adds a clickable rack button whose image reflects the rack's alarm string; its DN name lets
	 * RackButtonMouseHandler resolve the rack node on click.
	 */
	public void addRackButton(SVNode rackNode) {
		LxImage rackButton = new LxImage();
		String baseStr = "rack_button_";
		String alarmStr = MapHelper.getAlarmStr(rackNode);
		
		// This passes the URL straight to setImage, unlike the refresh paths, which go through
		// RackHelper.getImage.
		rackButton.setImage( getImageURL(baseStr + alarmStr) );
		rackButton.setName(rackNode.getFullDn());
		// Rack 1's button sits at x 15 and any other rack's at x 77, both at y 319.
		if(rackNode.getID() == 1)
			rackButton.setLocation(15,319);
		else
			rackButton.setLocation(77,319);
		
		rackButton.setLayer(SHELF_LAYER, true);
		rackButton.addMouseListener(rackButtonMouseHandler);
		_rackGraph.add(rackButton);	
	}


	/**
	 * Adds an LDU image named by its DN so that changeLdu can later swap it; the image name is
	 * "ldu_" plus the unit's alarm string.
	 */
	public void addLdu(SVNode unitNode) {
		System.out.println("JLooxRackViewer : addLdu() .....");
		unitNode.debug();

		StringBuffer imageName = new StringBuffer(20);
		imageName.append("ldu_");
		imageName.append(RackHelper.getAlarmStr(unitNode));

		int lduX = 0;
		int lduY = 0;
		
		lduX  = DEFAULT_LOC_X;

		// Any other ID would leave y at 0, but addShelfNode only calls this for IDs 40 and 41.
		if(unitNode.getID() == 40) {
			lduY = LDU0_LOC_Y;
		} else if(unitNode.getID() == 41) {
			lduY = LDU1_LOC_Y;
		}	
		
		LxImage ldu = new LxImage();
		ldu.setName(unitNode.getFullDn());
		ldu.setImage(getImageURL(imageName.toString()));
		ldu.setLocation( lduX, lduY );	
		ldu.setLayer( BORDER_LAYER, true );
		_rackGraph.add(ldu);
	}
		
	/**
	 * Swaps an existing LDU image for the one matching its current alarm; if nothing with that DN
	 * was drawn, it only logs and returns.
	 */
	public void changeLdu(SVNode unitNode) {
		System.out.println("changeLdu...");
		LxComponent ldu = _rackGraph.getComponent(unitNode.getFullDn());
		if( ldu == null ) {
			System.out.println("ldu image is NULL..." + unitNode.getFullDn());
		
			return;
		}
			
		StringBuffer imageName = new StringBuffer(20);
		imageName.append("ldu_");
		imageName.append(RackHelper.getAlarmStr(unitNode));
		
		((LxImage)ldu).setImage(RackHelper.getImage(getImageURL(imageName.toString())));

		// A repaint is forced because the image is changed in place rather than added.
		_rackView.forceRepaint(ldu);
	}	
	

	/**
	 * Adds one LED image for a power or fan unit, coloured by operational state and placed by unit
	 * ID and by whether the owning shelf has ID 0.
	 */
	public void drawLed(SVNode unitNode) {	
		
		// The shelf is taken as the ancestor returned by getParentNode(6); shelves of type DEV get
		// no LEDs.
		SVNode shelfNode = unitNode.getParentNode( 6 );
		
		if(shelfNode.getNodeType().equals("DEV"))	return;
		
		StringBuffer imageName = new StringBuffer(20);

		// The cast requires every unit passed here to be an SSUnitNode; state 1 gives green, state
		// 2 gives red and any other state gives off.
		if( ((SSUnitNode)unitNode).getOperState() == 1)
		{
			imageName.append("led_green");
		}
		else if( ((SSUnitNode)unitNode).getOperState() == 2)
		{
			
			imageName.append("led_red");  
		}
		else
		{
			imageName.append("led_off");
			System.out.println("UNKNOWN OPER_STATE OF : " + unitNode.getFullDn() );
		}

		LxImage led = new LxImage();
		led.setName(unitNode.getFullDn());
		
		int ledX = 0;
		int ledY = 0;
		
		// Example: unit 33 in shelf 0 lands at (56, 267), and the same unit in any other shelf
		// lands at (56, 113).
		switch( unitNode.getID() ) {
			case 30:
				if( shelfNode.getID() == 0 ) {
					ledX = PWR0_LED_LOC_X;
					ledY = SHELF0_PWR_LED_LOC_Y;
				} else {
					ledX = PWR0_LED_LOC_X;
					ledY = SHELF1_PWR_LED_LOC_Y;
				}
				break;
			case 31:
				if( shelfNode.getID() == 0 ) {
					ledX = PWR1_LED_LOC_X;
					ledY = SHELF0_PWR_LED_LOC_Y;
				} else {
					ledX = PWR1_LED_LOC_X;
					ledY = SHELF1_PWR_LED_LOC_Y;
				}				
				break;
			case 32:
				if( shelfNode.getID() == 0 ) {
					ledX = PWR2_LED_LOC_X;
					ledY = SHELF0_PWR_LED_LOC_Y;
				} else {
					ledX = PWR2_LED_LOC_X;
					ledY = SHELF1_PWR_LED_LOC_Y;
				}				
				break;
			case 33:
				if( shelfNode.getID() == 0 ) {
					ledX = PWR3_LED_LOC_X;
					ledY = SHELF0_PWR_LED_LOC_Y;
				} else {
					ledX = PWR3_LED_LOC_X;
					ledY = SHELF1_PWR_LED_LOC_Y;
				}				
				break;
			case 34:
				if( shelfNode.getID() == 0 ) {
					ledX = PWR4_LED_LOC_X;
					ledY = SHELF0_PWR_LED_LOC_Y;
				} else {
					ledX = PWR4_LED_LOC_X;
					ledY = SHELF1_PWR_LED_LOC_Y;
				}			
		
				break;
			case 35:
				if( shelfNode.getID() == 0 ) {
					ledX = PWR5_LED_LOC_X;
					ledY = SHELF0_PWR_LED_LOC_Y;
				} else {
					ledX = PWR5_LED_LOC_X;
					ledY = SHELF1_PWR_LED_LOC_Y;
				}				
				break;
			case 36:
				if( shelfNode.getID() == 0 ) {
					ledX = PWR6_LED_LOC_X;
					ledY = SHELF0_PWR_LED_LOC_Y;
				} else {
					ledX = PWR6_LED_LOC_X;
					ledY = SHELF1_PWR_LED_LOC_Y;
				}				
				break;
			case 37:
				if( shelfNode.getID() == 0 ) {
					ledX = PWR7_LED_LOC_X;
					ledY = SHELF0_PWR_LED_LOC_Y;
				} else {
					ledX = PWR7_LED_LOC_X;
					ledY = SHELF1_PWR_LED_LOC_Y;
				}
				break;
			case 40:
				if( shelfNode.getID() == 0 ) {
					ledX = FAN0_LED_LOC_X;
					ledY = SHELF0_FAN_LED_LOC_Y;
					
				} else {
					ledX = FAN0_LED_LOC_X;
					ledY = SHELF1_FAN_LED_LOC_Y;	
				}
				break;

			case 44:
				if( shelfNode.getID() == 0 ) {
					ledX = FAN1_LED_LOC_X;
					ledY = SHELF0_FAN_LED_LOC_Y;
				} else {
					ledX = FAN1_LED_LOC_X;
					ledY = SHELF1_FAN_LED_LOC_Y;		
				}
				break;

			case 48:
				if( shelfNode.getID() == 0 ) {
					ledX = FAN2_LED_LOC_X;
					ledY = SHELF0_FAN_LED_LOC_Y;
				} else {
					ledX = FAN2_LED_LOC_X;
					ledY = SHELF1_FAN_LED_LOC_Y;		
				}
				break;
			// Unit IDs other than 30-37, 40, 44 and 48 return without adding the LED.
			default:
					return;		
		}

		led.setImage(getImageURL(imageName.toString()));
		led.setLocation(ledX, ledY);
		led.setLayer(BORDER_LAYER, true);
		_rackGraph.add(led);
	}

	/**
	 * Recolours an LED that drawLed added earlier, found by the unit's DN.
	 */
	public void changeLed(SVNode unitNode) {
		System.out.println("changeLed...");
		LxComponent led = _rackGraph.getComponent(unitNode.getFullDn());
		if( led == null ) {
			System.out.println("led image is NULL..." + unitNode.getFullDn());

			return;
		}
			
		StringBuffer imageName = new StringBuffer(20);
		
		if(((SSUnitNode)unitNode).getOperState() == 1)
		{
			imageName.append("led_green");
		}
		else if(((SSUnitNode)unitNode).getOperState() == 2) 
		{
			imageName.append("led_red");  
		} 
		else
		{
			// An unknown state is shown here as red, whereas drawLed shows it as off.
			imageName.append("led_red");
			System.out.println("UNKNOWN OPER_STATE OF : " + unitNode.getFullDn() );
		}
		
		((LxImage)led).setImage(RackHelper.getImage(getImageURL(imageName.toString())));
		_rackView.forceRepaint(led);
	}	
	 
	/**
	 * Recolours a stacked shelf image by alarm, rebuilding the name "shelf_<type>_<alarm>" from
	 * the node's own type.
	 */
	public void modifyRackNode(SVNode node) {
		LxComponent rack = _rackGraph.getComponent(node.getFullDn());
		if( rack == null ) {
			System.out.println("rack image is NULL..." + node.getFullDn());

			return;
		}
			
		String baseStr = "shelf_";
		String alarmStr = MapHelper.getAlarmStr(node);
		
		// This local shadows the static field, which is read explicitly below as
		// JLooxRackViewer.shelfNodeType for virtual shelves; a type outside the four cases gives
		// "shelf__" plus the alarm.
		String shelfNodeType = "";
		
		if(node.getNodeType().equals("7400"))
			shelfNodeType = "7400";
		else	if(node.getNodeType().equals("7200")) 
			shelfNodeType = "7200";
		else	if(node.getNodeType().equals("7100"))	
			shelfNodeType = "7100";
		else	if(node.getNodeType().equals("virtual"))
			shelfNodeType = JLooxRackViewer.shelfNodeType + "_virtual";

		
		
		((LxImage)rack).setImage(RackHelper.getImage(getImageURL("shelf_" + shelfNodeType+ "_" +alarmStr)));
		
		_rackView.forceRepaint(rack);
	}
	public void modifyRackNode(SVNode node, int changeFlag) {}
	public void removeRackNode(SVNode node) {}

	/**
	 * Clears everything in the graph, but shelfIconBorder stays referenced and is added back on
	 * the next selection.
	 */
	public void removeAllRackNodes() {
		_rackGraph.removeAll();
	}
	
	/**
	 * Like modifyRackNode, this looks up the image by DN, returns quietly if it is absent and
	 * swaps in the image for the current alarm string.
	 */
	public void modifyShelfNode(SVNode node) {
		LxComponent shelf = _rackGraph.getComponent(node.getFullDn());

		if( shelf == null ) {
			System.out.println("shelf image is NULL..." + node.getFullDn());
			
			return;
		}					
		String alarmStr   = MapHelper.getAlarmStr(node);
		// The image name uses the node's own type here; a virtual shelf takes the last shelf type
		// drawn, as in addShelfNode, so it maps to shelf_7400_virtual_ plus its alarm string.
		String baseStr    = "shelf_"+(node.getNodeType().equals("virtual") ? shelfNodeType+"_virtual" : node.getNodeType())+"_";
		((LxImage)shelf).setImage(RackHelper.getImage(getImageURL(baseStr + alarmStr)));
		_rackView.forceRepaint(shelf);
	}	
	public void modifyShelfNode(SVNode node, int changeFlag) {
	} 
	
	public void removeShelfNode(SVNode node) {
		
	}
	
	/**
	 * Draws the selection border around the graphic named by the shelf's DN; if no such graphic
	 * exists, nothing is selected.
	 */
	public void setSelectedGraphic(SVNode shelfNode) {
		String dn = shelfNode.getFullDn();
		LxComponent comp = _rackGraph.getComponent(dn);

		if( comp == null ) {
			System.out.println("setSelectedGraphic :: comp is NULL");
			return ;
		}

		System.out.println("setSelectedGraphic :: comp.getName()" + comp.getName());
		makeShelfIconBorder(comp.getBounds(), shelfNode);
	}
	
	/**
	 * This only records the node; it does not draw the border, which setSelectedGraphic does.
	 */
	public void setSelectedShelfNode(SVNode shelfNode) {
		selectedShelfNode = shelfNode;
	}
	
	public SVNode getSelectedShelfNode() {
		return selectedShelfNode;
	}	
	
	/**
	 * Builds CODE_BASE + "../image/shelfviewer/shelf_linux/" + the NE type + "/" + image + ".gif",
	 * so "led_green" maps to .../shelf_linux/<NE type>/led_green.gif.
	 */
	private URL getImageURL(String image) {
		URL url = null;
		StringBuffer strURL = new StringBuffer();

		try {
			strURL.append(TreeModelApplet.CODE_BASE);
			strURL.append("../image/shelfviewer/shelf_linux/");
			strURL.append(selectedNeNode.getNodeType());
			strURL.append("/");
			strURL.append(image); 
			strURL.append(".gif");
			System.out.println("JLooxRackViewer :: getImageURL = "+ strURL.toString());
			url = new URL(strURL.toString());
		} catch(Exception e) {
			System.out.println("[Exception]JLooxRackViewer :: getImageURL = "+ strURL.toString());
			e.printStackTrace();
		}
		
		// Any failure, including selectedNeNode not yet being set, is printed and gives a null URL
		// back to the caller.
		return url;
	}		
	
	/**
	 * The border starts 2 pixels up and left of the target so its 2-pixel line frames it.
	 */
	public void makeShelfIconBorder(Rectangle rect){
		if(shelfIconBorder == null){
			shelfIconBorder = new LxRectangle();
			// The first border uses a fixed 167x77 size, while later calls size it from the
			// rectangle plus 3.
			shelfIconBorder.setBounds(rect.x-2, rect.y-2, 167,77);
			shelfIconBorder.setLineColor( Color.green);
			shelfIconBorder.setLineThickness( 2 );
			shelfIconBorder.setLayer( BORDER_LAYER, true );
			_rackGraph.add(shelfIconBorder);
			_rackGraph.raise(shelfIconBorder);
		}else{
			shelfIconBorder.setBounds(rect.x-2, rect.y-2, rect.width + 3, rect.height + 3);
			// Adding it again covers the case where removeAll has cleared the graph since the
			// border was made; raise keeps it in front.
			_rackGraph.add(shelfIconBorder);
			_rackGraph.raise(shelfIconBorder);			
		}
	}
	
	/**
	 * Works like the Rectangle overload, but the first border's height depends on the shelf type.
	 */
	public void makeShelfIconBorder(Rectangle rect, SVNode shelfNode){
		if(shelfIconBorder == null){
			shelfIconBorder = new LxRectangle();
			// 7400 and virtual shelves get the 77-pixel height and every other type gets 44.
			if(shelfNode.getNodeType().equals("7400") || shelfNode.getNodeType().equals("virtual"))
			{
				shelfIconBorder.setBounds(rect.x-2, rect.y-2, 167,77);
			}
	    	else
	    	{
	    		shelfIconBorder.setBounds(rect.x-2, rect.y-2, 167,44);
	    	}
			shelfIconBorder.setLineColor( Color.green);
			shelfIconBorder.setLineThickness( 2 );
			shelfIconBorder.setLayer( BORDER_LAYER, true );
			_rackGraph.add(shelfIconBorder);
			_rackGraph.raise(shelfIconBorder);
		}else{
			shelfIconBorder.setBounds(rect.x-2, rect.y-2, rect.width + 3, rect.height + 3);
			_rackGraph.add(shelfIconBorder);
			_rackGraph.raise(shelfIconBorder);			
		}
	}
	
	/**
	 * Click handler for rack buttons; it maps the clicked image back to its node via the DN stored
	 * as the component name.
	 */
	static class RackButtonMouseHandler extends LxMouseAdapter {
	    private final JLooxRackViewer viewer;

	    RackButtonMouseHandler(JLooxRackViewer viewer) {
			this.viewer = viewer;
   	    }

	    public void mouseReleased(LxMouseEvent e) {
			LxComponent comp = e.getLxComponent();	    
			// The lookup returns null for names that match no node, and that case is logged and
			// ignored.
			SVNode rackNode = (SVNode)SVModelControl.findSVNodeFromDn(comp.getName());
			
			if( rackNode == null ) {
		    	System.out.println("CLICKED RACK IS NULL...");
		    	return;
			}

			System.out.println("CLICKED RACK DN="+rackNode.getFullDn());
			// Redraws the rack viewer for the clicked rack's NE with that rack as the target.
			MainMapApplet.getMainMapApplet().drawRackViewer(rackNode.getNeNode(), rackNode);
	    }
	}	
}
