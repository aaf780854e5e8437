/*
 * Tree node for one equipment slot (level UNIT) that holds front and rear equipment status and
 * type, a fixed LED byte array and hardware and software versions. Text fields start as
 * TypeConstants.BLK_STR and the status fields start at 0. Status can be set from an int or parsed
 * from a string, and copy pulls the equipment and LED state from another UnitNode after
 * SVNode.copy.
 */
package com.samsung.nms.ui.common.tree.model;

public class UnitNode extends SVNode {

	int equipStatus = 0;
	String equipType = TypeConstants.BLK_STR;
    /**
     * Always MAX_SLOT_LED_NUM (10) bytes long, since every setLedStatus writes into this array in
     * place.
     */
    byte[] ledStatus= new byte[TypeConstants.MAX_SLOT_LED_NUM];
    String hwVersion = TypeConstants.BLK_STR;
    String swVersion = TypeConstants.BLK_STR;

    int rearEquipStatus = 0;
    String rearEquipType = TypeConstants.BLK_STR;

    public void debug() {
        super.debug();
        System.out.println("equipStatus : " + equipStatus);
        System.out.println("equipType : " + equipType);
        System.out.println("rearEquipStatus : " + rearEquipStatus);
        System.out.println("rearEquipType : " + rearEquipType);
        for(int i = 0; i < ledStatus.length; i++) {
            System.out.println("ledStatus [ " + i + " ] : " + ledStatus[i]);
        }
        System.out.println("HwVersion : " + hwVersion);
        System.out.println("SwVersion : " + swVersion);
    }

    public UnitNode() {
    	super(null);
		nodeLevel = TypeConstants.UNIT;
    }

	/**
	 * The alias is built from the slot number: slot 3 gives "S3".
	 */
	public UnitNode(int slotId) {
		super(null, slotId);
		alias = "S" + slotId;
		nodeLevel = TypeConstants.UNIT;
	}
	
	public UnitNode(int slotId, String unitType) {
		super(null, slotId);
		alias = "S" + slotId;
		nodeType = unitType;
		nodeLevel = TypeConstants.UNIT;
	}
	
	public void setHwVersion(String hwVersion){
		this.hwVersion=hwVersion;
	}
	
	public String getHwVersion(){
		return this.hwVersion;
	}

	public void setSwVersion(String swVersion){
		this.swVersion=swVersion;
	}
	
	public String getSwVersion(){
		return this.swVersion;
	}
	
	public void copy(UnitNode newNode){
        super.copy(newNode);
        this.equipType=newNode.getEquipType();
        this.equipStatus=newNode.getEquipStatus();
        // The array reference itself is taken, so afterwards both nodes share one LED array and a
        // later setLedStatus on either one shows in both.
        this.ledStatus=newNode.getLedStatus();
        this.rearEquipStatus=newNode.getRearEquipStatus();
        this.rearEquipType=newNode.getRearEquipType();
    }

	public String getEquipType() {
		return equipType;
	}

	public void setEquipType(String type) {
		equipType=type;
	}

    /**
     * Get RearEquip Status
     * @return int
     */
    public int getRearEquipStatus() {
          return rearEquipStatus;
      }

  	public void setRearEquipStatus(int status) {
  		this.rearEquipStatus = status;
  	}

  	/**
  	 * If parsing fails, for example on "abc" or null, the stack trace is printed and the old value
  	 * stays.
  	 */
  	public void setRearEquipStatus(String status) {
  		try{
  			this.rearEquipStatus = Integer.parseInt(status);
  		}catch(Exception e) {
  			e.printStackTrace();
  		}
  	}

    public String getRearEquipType() {
  	  return this.rearEquipType;
    }

    public void setRearEquipType(String type) {
  	  this.rearEquipType = type;
    }

	/**
     * Get Equip Status
     * @return int
     */
    public int getEquipStatus() {
          return this.equipStatus;
      }

    public void setEquipStatus(int status) {
  	  this.equipStatus = status;
    }

    public void setEquipStatus(String status) {
  	  try {
  	  	this.equipStatus = Integer.parseInt(status);
  	  } catch(Exception e) {
  	  	e.printStackTrace();
  	  }
    }

    public byte[] getLedStatus() {
    	return ledStatus;
    }

    /**
     * Copies exactly 10 bytes starting at offset, so t needs offset+10 bytes; offset 4 reads t[4]
     * to t[13], and a shorter t makes arraycopy throw.
     */
    public void setLedStatus(byte[] t, int offset) {
        System.arraycopy(t, offset, ledStatus, 0, ledStatus.length);
    }

    public void setLedStatus(byte[] t) {
        System.arraycopy(t, 0, ledStatus, 0, ledStatus.length);
    }

    /**
     * index must be 0 to 9; the cast keeps only the low 8 bits of onOff.
     */
    public void setLedStatus(int onOff, int index) {
        ledStatus[index] = (byte)onOff;
    }

	 /**
	  * Slot 3 with type "X" shows as "S3[X]"; with type still BLK_STR it shows as "S3".
	  */
	 public String toString() {
		if(!nodeType.equals(TypeConstants.BLK_STR)) {
			return alias + "[" + nodeType + "]";
		}else {
			return alias;
		}
	 }
}
