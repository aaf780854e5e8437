package com.samsung.nms.util.log;

public class LogBean {
    private String id = "";
    private int    privilege;
    private String function = "";
    private String input = "";
    private String command = "";
    private String ip = "";
    private String dn = "";
    private String result = "";
    private String parameters = "";
    private String requestTime;


	/**
	 * @param id The userID to set.
	 */
	public void setUserID(String id) {
		this.id = id;
	}
	/**
	 * @param privilege The userPrivilege to set.
	 */
	public void setUserPrivilege(int privilege) {
		this.privilege = privilege;
	}
	/**
	 * @param function The functionType to set.
	 */
	public void setFunctionType(String function) {
		this.function = function;
	}
	/**
	 * @param input The inputType to set.
	 */
	public void setInputType(String input) {
		this.input = input;
	}
	/**
	 * @param command The inputMsg to set.
	 */
	public void setInputMsg(String command) {
		this.command = command;
	}
	/**
	 * @param ip The srcIP to set.
	 */
	public void setSrcIP(String ip) {
		this.ip = ip;
	}

    public void setDN(String dn) {
        this.dn = dn;
    }

	/**
	 * @param result The result to set.
	 */
	public void setResult(String result) {
		this.result = result;
	}

	public void setParameters(String parameters){
		this.parameters = parameters;
	}
	
    /**
     * @param requestTime sets the requestTime of this object.
     * @uml.property name="requestTime"
     */
    public void setRequestTime(String requestTime) {
		this.requestTime = requestTime;
	}
	/**
	 * Method getUserID.
	 * @return String
	 */
	public String getUserID() {
		return id;
	}
	/**
	 * Method getUserPrivilege.
	 * @return int
	 */
	public int getUserPrivilege() {
		return privilege;
	}
	/**
	 * Method getFunctionType.
	 * @return String
	 */
	public String getFunctionType() {
		return function;
	}
	/**
	 * Method getInputType.
	 * @return String
	 */
	public String getInputType() {
		return input;
	}
	/**
	 * Method getInputMsg.
	 * @return String
	 */
	public String getInputMsg() {
		return command;
	}
	/**
	 * Method getSrcIP.
	 * @return String
	 */
	public String getSrcIP() {
		return ip;
	}

    public String getDN() {
        return dn;
    }

	/**
	 * Method getResult.
	 * @return String
	 */
	public String getResult() {
		return result;
	}

	public String getParameters(){
		return parameters;
	}
	
	/**
     * Returns the requestTime.
     * @return String
     * @uml.property name="requestTime"
     */
    public String getRequestTime() {
		return requestTime;
	}
	
    public String toString() {
    	StringBuffer buff = new StringBuffer();
        buff.append("\n##############################");
        buff.append("\nUser ID       = ").append(id);
        buff.append("\nUser Privielge= ").append(privilege);
        buff.append("\nManager Type  = ").append(function);
        buff.append("\nAction Type   = ").append(input);
        buff.append("\nSrcIP         = ").append(ip);
        buff.append("\nDestID        = ").append(dn);
        buff.append("\nResult        = ").append(result);
        buff.append("\nparameter     = ").append(parameters);
        buff.append("\n##############################");
        return buff.toString();
    }
}
