/*
 * Holds thirteen int settings: a profile number followed by twelve per-feature values such as
 * ncos, clip and hold, each with a setter and a getter. The fields are public, so they can also be
 * written directly. The no-arg constructor sets every value to -1, and the full constructor takes
 * all thirteen in declaration order. toString lists them in that same order inside a framed block,
 * which makes the default profile easy to recognise when printed.
 */
package com.samsung.nms.db.cpm;

public class CPm_Svc_Profile {
	public int profile;
	public int ncos;
	public int clip;
	public int clir;
	public int three_pty;
	public int cfu;
	public int cfb;
	public int cfnr_cfd;
	public int acr;
	public int ccbs;
	public int mcid;
	public int cw;
	public int hold;

	/**
	 * -1 serves as the "not set" marker for all thirteen fields, since each one is an int and
	 * cannot hold null.
	 */
	public CPm_Svc_Profile() {
		profile = -1;
		ncos = -1;
		clip = -1;
		clir = -1;
		three_pty = -1;
		cfu = -1;
		cfb = -1;
		cfnr_cfd = -1;
		acr = -1;
		ccbs = -1;
		mcid = -1;
		cw = -1;
		hold = -1;
	}

	/**
	 * All thirteen parameters are ints in field declaration order. Swapping any two compiles
	 * without error, so callers must match this order exactly.
	 */
	public CPm_Svc_Profile(int profile, int ncos, int clip, int clir, int three_pty, int cfu, int cfb, int cfnr_cfd,
						   int acr, int ccbs, int mcid, int cw, int hold) {
		this.profile = profile;
		this.ncos = ncos;
		this.clip = clip;
		this.clir = clir;
		this.three_pty = three_pty;
		this.cfu = cfu;
		this.cfb = cfb;
		this.cfnr_cfd = cfnr_cfd;
		this.acr = acr;
		this.ccbs = ccbs;
		this.mcid = mcid;
		this.cw = cw;
		this.hold = hold;
	}

	public void setProfile(int profile) {
		this.profile = profile;
	}

	public void setNcos(int ncos) {
		this.ncos = ncos;
	}

	public void setClip(int clip) {
		this.clip = clip;
	}

	public void setClir(int clir) {
		this.clir = clir;
	}

	/**
	 * The camel-case setter names map onto the underscore field names, e.g. setThreePty writes
	 * three_pty and setCfnrCfd writes cfnr_cfd.
	 */
	public void setThreePty(int three_pty) {
		this.three_pty = three_pty;
	}

	public void setCfu(int cfu) {
		this.cfu = cfu;
	}

	public void setCfb(int cfb) {
		this.cfb = cfb;
	}

	public void setCfnrCfd(int cfnr_cfd) {
		this.cfnr_cfd = cfnr_cfd;
	}

	public void setAcr(int acr) {
		this.acr = acr;
	}

	public void setCcbs(int ccbs) {
		this.ccbs = ccbs;
	}

	public void setMcid(int mcid) {
		this.mcid = mcid;
	}

	public void setCw(int cw) {
		this.cw = cw;
	}

	public void setHold(int hold) {
		this.hold = hold;
	}


	public int getProfile() {
		return profile;
	}

	public int getNcos() {
		return ncos;
	}

	public int getClip() {
		return clip;
	}

	public int getClir() {
		return clir;
	}

	public int getThreePty() {
		return three_pty;
	}

	public int getCfu() {
		return cfu;
	}

	public int getCfb() {
		return cfb;
	}

	public int getCfnrCfd() {
		return cfnr_cfd;
	}

	public int getAcr() {
		return acr;
	}

	public int getCcbs() {
		return ccbs;
	}

	public int getMcid() {
		return mcid;
	}

	public int getCw() {
		return cw;
	}

	public int getHold() {
		return hold;
	}


	/**
	 * Rows follow the constructor's parameter order. A default profile prints thirteen rows of -1,
	 * the first marked " >>> profile".
	 */
	public String toString() {
		StringBuffer	buffer;
		
		buffer = new StringBuffer();

		buffer.append("==========================================\n");
		buffer.append(" CPm_Svc_Profile\n");
		buffer.append(" >>> profile         -->   " + getProfile() + "\n");
		buffer.append("     ncos            -->   " + getNcos() + "\n");
		buffer.append("     clip            -->   " + getClip() + "\n");
		buffer.append("     clir            -->   " + getClir() + "\n");
		buffer.append("     three_pty       -->   " + getThreePty() + "\n");
		buffer.append("     cfu             -->   " + getCfu() + "\n");
		buffer.append("     cfb             -->   " + getCfb() + "\n");
		buffer.append("     cfnr_cfd        -->   " + getCfnrCfd() + "\n");
		buffer.append("     acr             -->   " + getAcr() + "\n");
		buffer.append("     ccbs            -->   " + getCcbs() + "\n");
		buffer.append("     mcid            -->   " + getMcid() + "\n");
		buffer.append("     cw              -->   " + getCw() + "\n");
		buffer.append("     hold            -->   " + getHold() + "\n");
		buffer.append("==========================================\n");
		
		return buffer.toString();
	}
	
}
