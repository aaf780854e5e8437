/*
 * Holds one fm_t_listener row as public, Serializable fields, in the same column order used by the
 * placeholder insert in Check_Listener_Thread. Listener_Thread reads these objects from the vector
 * filled by DbFm_Listener.getEventInListenerForDaemon and passes each one to
 * DbFm_Listener.insEvent. The no-argument constructor fills every field with a placeholder, and
 * the full constructor copies its 29 arguments positionally.
 */
package com.samsung.nms.db.daemon.listener_daemon;

import java.io.Serializable;

public class Fm_T_Listener implements Serializable {

	/**
	 * Sequence number of the row, held as a long to match the getLong reads; -1 marks an unset row
	 * from the default constructor.
	 */
	public long 	seq_no	;
	public String	ne_type	;
	public String	ne_version	;
	public String 	msg_name ;
	public int 	level1_id ;
	public int 	level2_id ;
	public int 	level3_id ;
	public int 	level4_id;
	public int 	level5_id ;
	public int 	level6_id ;
	public int 	level7_id ;
	public int 	level8_id ;
	public int 	level9_id ;
	public int 	level10_id ;
	public String 	lloc ;
	public String	location_alias;
	public int	event_type	;
	public int	display_type;
	/**
	 * Time is kept as text here, whereas the placeholder insert sets the column with now().
	 */
	public String alarm_time	;
	public int 	severity;
	public int 	service_affect;
	public int	alarm_group;
	public String 	alarm_id;
	public int 	probcause_int;
	public String 	probcause_str ;
	public String 	additional_text ;
	public int 	clear_type ;
	public int 	reserve_int ;
	public String 	reserve_str ;

	
	/**
	 * Numbers default to -1 and text to 'N/A', except alarm_time, which defaults to an empty
	 * string. display_type is -1 here, while the placeholder rows inserted by
	 * Check_Listener_Thread use 50.
	 */
	public Fm_T_Listener() {
		this.seq_no      	= -1;
		this.ne_type	 	= "N/A";
		this.ne_version	 	= "N/A";
		this.msg_name	 	= "N/A";
		this.level1_id	 	= -1;
		this.level2_id	 	= -1;
		this.level3_id	 	= -1;
		this.level4_id	 	= -1;
		this.level5_id	 	= -1;
		this.level6_id	 	= -1;
		this.level7_id	 	= -1;
		this.level8_id	 	= -1;
		this.level9_id	 	= -1;
		this.level10_id	 	= -1;
		this.lloc		 	= "N/A";
		this.location_alias	= "N/A";
		this.event_type	 	= -1;
		this.display_type	= -1;
		this.alarm_time	 	= "";
		
		this.severity	 	= -1;
		this.service_affect	= -1;
		this.alarm_group 	= -1;
		this.alarm_id	 	= "N/A";
		this.probcause_int	= -1;
		this.probcause_str	= "N/A";
		this.additional_text= "N/A";
		
		this.clear_type	 	= -1;
		this.reserve_int	= -1;
		this.reserve_str	= "N/A";
		
	}
	/**
	 * Arguments are assigned one to one with no checks, so null strings and any numeric values are
	 * kept as given; their order matches the field and column order.
	 */
	public Fm_T_Listener(long 	seq_no, String	ne_type, String	ne_version, String 	msg_name,
	int 	level1_id, int 	level2_id, int 	level3_id, int 	level4_id, int 	level5_id,
	int 	level6_id, int 	level7_id, int 	level8_id, int 	level9_id, int 	level10_id,
	String 	lloc, String	location_alias, int 	event_type, int 	display_type, String	alarm_time,
	int 	severity, int 	service_affect, int 	alarm_group, String 	alarm_id,
	int 	probcause_int, String 	probcause_str, String 	additional_text,
	int 	clear_type, int 	reserve_int, String 	reserve_str
	) {
		
		this.seq_no				= seq_no;
		this.ne_type			= ne_type;
		this.ne_version			= ne_version;
		this.msg_name			= msg_name;			
		this.level1_id			= level1_id;			
		this.level2_id			= level2_id;			
		this.level3_id			= level3_id;			
		this.level4_id			= level4_id;			
		this.level5_id			= level5_id;			
		this.level6_id			= level6_id;			
		this.level7_id			= level7_id;			
		this.level8_id			= level8_id;			
		this.level9_id			= level9_id;			
		this.level10_id			= level10_id;			
		this.lloc				= lloc;				
		this.location_alias		= location_alias;		
		this.event_type			= event_type; 		
		this.display_type		= display_type; 		
		this.alarm_time			= alarm_time;			
		this.severity			= severity;		
		this.service_affect		= service_affect;			
		this.alarm_group		= alarm_group; 			
		this.alarm_id			= alarm_id;			
		this.probcause_int		= probcause_int;			
		this.probcause_str		= probcause_str;			
		this.additional_text	= additional_text;			
		this.clear_type			= clear_type; 		
		this.reserve_int		= reserve_int; 			
		this.reserve_str		= reserve_str; 
	}
}
