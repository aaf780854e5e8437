/*
 * Holds a second-level cable record, keyed by a parent level1_id and its own level2_id, that
 * carries twelve int readings over the shared Common_Head header. Values arrive either through the
 * 25-argument constructor or piecemeal through the setters and public fields. No constructor or
 * setter checks them. toString lists both ids and every reading, then appends the header dump.
 */
package com.samsung.nms.db.cm;

public class Cm_Level2_Cable extends Common_Head {
    public int level1_id;
    public int level2_id;
    
    /**
     * Each of the twelve readings below is a plain int, so any stored value must fit in 32 signed
     * bits, at most 2,147,483,647. A caller holding a larger count has to narrow it before storing
     * it.
     */
    public int area_id;
    public int speed;
    public int in_octet_cnt;
    public int in_errorpkt_cnt;
    public int in_discardpkt_cnt;
    public int link_id;
    public int frequency;
    public int bandwidth;
    public int succ_cwrds;
    public int fixed_cwrds;
    public int un_fixed_cwrds;
    public int snr;
      
    /**
     * Every field starts at -1, ids and readings alike, so a reading that was never filled prints
     * as -1 in toString. A genuine value of -1 cannot be told apart from an unset one.
     */
    public Cm_Level2_Cable () {
 level1_id = -1;
 level2_id = -1;
 
 area_id = -1;
 speed = -1;
 in_octet_cnt = -1;
 in_errorpkt_cnt = -1;
 in_discardpkt_cnt = -1; 
 link_id = -1;
 frequency = -1;
 bandwidth = -1;
 succ_cwrds = -1;
 fixed_cwrds = -1;
 un_fixed_cwrds = -1;
 snr = -1;    
    }
    
    /**
     * Arguments come in three groups. First the two ids, then the eleven header values passed
     * unchanged to Common_Head, then the twelve readings in the same order the fields are
     * declared. All the readings are int, so swapping two of them in a call still compiles and
     * goes unnoticed.
     */
    public Cm_Level2_Cable (int level1_id, int level2_id, String ems_alias, String sys_alias, String type,
       int admin_state, int oper_state, String version, int xcoord, int ycoord,
       String location_info, int reserve_int, String reserve_str,
       int area_id, int speed, int in_octet_cnt, int in_errorpkt_cnt,
       int in_discardpkt_cnt, int link_id, int frequency, int bandwidth, int succ_cwrds,
       int fixed_cwrds, int un_fixed_cwrds, int snr) {
        
 super(ems_alias, sys_alias, type, admin_state, oper_state, version, xcoord, ycoord,
   location_info, reserve_int, reserve_str);
 
 this.level1_id = level1_id;
 this.level2_id = level2_id;

 this.area_id = area_id;
 this.speed = speed;
 this.in_octet_cnt = in_octet_cnt;
 this.in_errorpkt_cnt = in_errorpkt_cnt;
 this.in_discardpkt_cnt = in_discardpkt_cnt;
 this.link_id = link_id;
 this.frequency = frequency;
 this.bandwidth = bandwidth;
 this.succ_cwrds = succ_cwrds;
 this.fixed_cwrds = fixed_cwrds;
 this.un_fixed_cwrds = un_fixed_cwrds;
 this.snr = snr;
    }
    
    //////////////////////////////////////////////////////////////////
    // set
    //////////////////////////////////////////////////////////////////
    public void setLevel1Id (int level1_id) { this.level1_id = level1_id; }
    public void setLevel2Id (int level2_id) { this.level2_id = level2_id; }

    /**
     * Each setter stores its value as given, with no range check. It writes the same public field
     * that callers can also assign directly.
     */
    public void setAreaId (int area_id) { this.area_id = area_id; }
    public void setSpeed (int speed) { this.speed = speed; }
    public void setInOctetCnt (int in_octet_cnt) { this.in_octet_cnt = in_octet_cnt; }
    public void setInErrorpktCnt (int in_errorpkt_cnt) { this.in_errorpkt_cnt = in_errorpkt_cnt; }
    public void setInDiscardpktCnt (int in_discardpkt_cnt) { this.in_discardpkt_cnt = in_discardpkt_cnt; }
    public void setLinkId (int link_id) { this.link_id = link_id; }
    public void setFrequency (int frequency) { this.frequency = frequency; }
    public void setBandwidth (int bandwidth) { this.bandwidth = bandwidth; }
    public void setSuccCwrds (int succ_cwrds) { this.succ_cwrds = succ_cwrds; }
    public void setFixedCwrds (int fixed_cwrds) { this.fixed_cwrds = fixed_cwrds; }
    public void setUnFixedCwrds (int un_fixed_cwrds) { this.un_fixed_cwrds = un_fixed_cwrds; }
    public void setSnr (int snr) { this.snr = snr; }

    //////////////////////////////////////////////////////////////////
    // get
    //////////////////////////////////////////////////////////////////
    public int  getLevel1Id() { return level1_id; }
    public int  getLevel2Id() { return level2_id; }
 
     /**
      * Each getter returns the stored int. That is -1 when neither a constructor argument nor a
      * setter has supplied the value.
      */
     public int  getAreaId() { return area_id; }
     public int  getSpeed() { return speed; }
     public int  getInOctetCnt() { return in_octet_cnt; }
     public int  getInErrorpktCnt() { return in_errorpkt_cnt; }
     public int  getInDiscardpktCnt() { return in_discardpkt_cnt; }
     public int  getLinkId() { return link_id; }
     public int  getFrequency() { return frequency; }
     public int  getBandwidth() { return bandwidth; }
     public int  getSuccCwrds() { return succ_cwrds; }
     public int  getFixedCwrds() { return fixed_cwrds; }
     public int  getUnFixedCwrds() { return un_fixed_cwrds; }
     public int  getSnr() { return snr; }
      
    //////////////////////////////////////////////////////////////////
    //  spool
    //////////////////////////////////////////////////////////////////
    public String toString() {
 StringBuffer str = new StringBuffer();
 str.append( "===============================================\n" );
 str.append( " Cm_Level2_Cable\n" );
 // The leading ">>>" marks the first line of this class's block. The remaining lines are indented
 // so the arrows line up.
 str.append( " >>> level1_id         -->   "+ getLevel1Id() +"\n" );
 str.append( "     level2_id         -->   "+ getLevel2Id() +"\n" );

 str.append( "     area_id           -->   "+ getAreaId() +"\n" );
 str.append( "     speed             -->   "+ getSpeed() +"\n" );
 str.append( "     in_octet_cnt      -->   "+ getInOctetCnt() +"\n" );
 str.append( "     in_errorpkt_cnt   -->   "+ getInErrorpktCnt() +"\n" );
 str.append( "     in_discardpkt_cnt -->   "+ getInDiscardpktCnt() +"\n" );
 str.append( "     link_id           -->   "+ getLinkId() +"\n" );
 str.append( "     frequency         -->   "+ getFrequency() +"\n" );
 str.append( "     bandwidth         -->   "+ getBandwidth() +"\n" );
 str.append( "     succ_cwrds        -->   "+ getSuccCwrds() +"\n" );
 str.append( "     fixed_cwrds       -->   "+ getFixedCwrds() +"\n" );
 str.append( "     un_fixed_cwrds    -->   "+ getUnFixedCwrds() +"\n" );
 str.append( "     snr               -->   "+ getSnr() +"\n" );
 // The header dump comes after all twelve readings, inside the same separator rules.
 str.append(super.toString());             
 str.append( "===============================================\n" );
 return str.toString();
    }
}
