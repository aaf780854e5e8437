package com.samsung.nms.db.cm;

/**
 * One cm_t_tl1 row: the TL1 login settings of a level-3 node. As in Snmp, -1 and "N/A" mean
 * unset, and updCmTTl1 leaves such columns unchanged.
 */
public class Tl1 {

    public int level1_id = -1;
    public int level2_id = -1;
    public int level3_id = -1;
    public int admin_state = -1;
    public int conn_state = -1;
    public String login_id = "N/A";
    public String passwd = "N/A";
    public String hello_cmd = "N/A";
    public int encoding_type = -1;
    public int port = -1;
    public String login_prompt = "N/A";
    public String passwd_prompt = "N/A";
    public String reserve_str = "N/A";
    public String login_id2 = "N/A";
    public String passwd2 = "N/A";
    public String login2_prompt = "N/A";
    public String passwd2_prompt = "N/A";
    public String input_prompt = "N/A";
}
