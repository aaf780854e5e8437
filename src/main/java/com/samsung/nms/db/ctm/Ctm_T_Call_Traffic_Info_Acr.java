/*
 * Holds one traffic record with four strings and three int throughput values as a serializable
 * value object. The public fields can be set directly or through setters and read through getters.
 * None of these methods convert units or check ranges.
 */
package com.samsung.nms.db.ctm;

import java.io.Serializable;

public class Ctm_T_Call_Traffic_Info_Acr implements Serializable {

    public String msn;
    public String ne_name;
    public String ne_dn;
    public String event_time;
    public int tx_thruput;
    public int txrx_thruput;
    public int rx_thruput;

    /**
     * Throughput fields start at -1, so an unassigned one reads -1 rather than the Java default of
     * 0. The strings start as "N/A".
     */
    public Ctm_T_Call_Traffic_Info_Acr() {
        this.msn = "N/A";
        this.ne_name = "N/A";
        this.ne_dn = "N/A";
        this.event_time = "N/A";
        this.tx_thruput = -1;
        this.txrx_thruput = -1;
        this.rx_thruput = -1;
    }

    /**
     * The last three ints are tx, txrx and rx in that order, side by side, so a swap among them
     * compiles. All values are stored unchecked.
     */
    public Ctm_T_Call_Traffic_Info_Acr(  String msn1, String ne_name1, String ne_dn1,
                                String event_time1, int tx_thruput1, int txrx_thruput1,
                                int rx_thruput1 ) {
        this.msn = msn1;
        this.ne_name = ne_name1;
        this.ne_dn = ne_dn1;
        this.event_time = event_time1;
        this.tx_thruput = tx_thruput1;
        this.txrx_thruput = txrx_thruput1;
        this.rx_thruput = rx_thruput1;
    }

    /*
     * setter methods.
     */
    public void setMsn(String msn1){
        this.msn = msn1;
    }

    public void setNeName(String ne_name1){
        this.ne_name = ne_name1;
    }

    public void setNeDn(String ne_dn1){
        this.ne_dn = ne_dn1;
    }
    public void setEventTime(String event_time1){
        this.event_time = event_time1;
    }

    public void setTxThruput(int tx_thruput1){
        this.tx_thruput = tx_thruput1;
    }

    /**
     * The setter is named setTxRxThruput while the field is txrx_thruput; it writes only that
     * field and leaves tx_thruput and rx_thruput alone.
     */
    public void setTxRxThruput(int txrx_thruput1){
        this.txrx_thruput = txrx_thruput1;
    }

    public void setRxThruput(int rx_thruput1){
        this.rx_thruput = rx_thruput1;
    }

    /*
     * getter methods.
     */
    public String getMsn(){
        return this.msn;
    }

    public String getNeName(){
        return this.ne_name;
    }

    public String getNeDn(){
        return this.ne_dn;
    }

    public String getEventTime(){
        return this.event_time;
    }

    public int getTxThruput(){
        return this.tx_thruput;
    }

    /**
     * This returns the stored int unchanged; it is not computed from tx_thruput and rx_thruput.
     */
    public int getTxRxThruput(){
        return this.txrx_thruput;
    }

    public int getRxThruput(){
        return this.rx_thruput;
    }
}
