/*
 * Mutable holder for one named resource's statistics: a time value plus ten integer slots. Fields
 * are public and are also reached through setters and getters, so both routes change the same
 * state. No method derives, checks or combines values.
 */
package com.samsung.nms.message.manage;

public class GmC_resourceStatis {
	public String sResName;
    public int time;
    public int res1;
    public int res2;
    public int res3;
    public int res4;
    public int res5;
    public int res6;
    public int res7;
    public int res8;
    public int res9;
    public int res10;

    /**
     * Sets the name to "N/A" and the time and all ten slots to -1, instead of Java's zero
     * defaults, so code that tests for -1 can tell an untouched instance.
     */
    public GmC_resourceStatis() {
        sResName = "N/A";
        time = -1;
        res1 = -1;
        res2 = -1;
        res3 = -1;
        res4 = -1;
        res5 = -1;
        res6 = -1;
        res7 = -1;
        res8 = -1;
        res9 = -1;
        res10 = -1;
    }

    /**
     * Copies each argument straight into its field in order. A null name is stored as null and
     * does not fall back to "N/A".
     */
    public GmC_resourceStatis(String p_resName, int p_time, int p_res1, int p_res2, int p_res3, int p_res4, int p_res5, int p_res6, int p_res7, int p_res8, int p_res9, int p_res10) {
        this.sResName = p_resName;
        this.time = p_time;
        this.res1 = p_res1;
        this.res2 = p_res2;
        this.res3 = p_res3;
        this.res4 = p_res4;
        this.res5 = p_res5;
        this.res6 = p_res6;
        this.res7 = p_res7;
        this.res8 = p_res8;
        this.res9 = p_res9;
        this.res10 = p_res10;
    }

    /**
     * Each setter and getter below touches only its own field.
     */
    public void setResName(String res_name) {
        this.sResName = res_name;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setRes1(int res1) {
        this.res1 = res1;
    }

    public void setRes2(int res2) {
        this.res2 = res2;
    }
	
	public void setRes3(int res3) {
        this.res3 = res3;
    }
	
	public void setRes4(int res4) {
        this.res4 = res4;
    }
	
	public void setRes5(int res5) {
        this.res5 = res5;
    }
	
	public void setRes6(int res6) {
        this.res6 = res6;
    }
	
	public void setRes7(int res7) {
        this.res7 = res7;
    }
	
	public void setRes8(int res8) {
        this.res8 = res8;
    }
	
	public void setRes9(int res9) {
        this.res9 = res9;
    }
	
	public void setRes10(int res10) {
        this.res10 = res10;
    }
	
	public String getResName() {
		return sResName;
	}

	public int getTime() {
		return time;
	}

	public int getRes1() {
		return res1;
	}

	public int getRes2() {
		return res2;
	}
	
	public int getRes3() {
		return res3;
	}
	
	public int getRes4() {
		return res4;
	}

	public int getRes5() {
		return res5;
	}
	
	public int getRes6() {
		return res6;
	}
	
	public int getRes7() {
		return res7;
	}
	
	public int getRes8() {
		return res8;
	}

	public int getRes9() {
		return res9;
	}
	
	public int getRes10() {
		return res10;
	}

}
