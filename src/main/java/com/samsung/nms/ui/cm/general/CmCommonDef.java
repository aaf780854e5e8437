/*
 * Holds only shared String constants: syntax type names, response keys, paging parameter names,
 * data box names, paired command names and command parameter names. A sender and a reader of a key
 * agree only while both refer to the same constant, so values must stay exactly as spelled,
 * including case and spaces. Each value is a compile-time constant, so the Java compiler copies it
 * into every class that uses it. A changed value takes effect in those classes only after they are
 * recompiled as well.
 */
package com.samsung.nms.ui.cm.general;

/**
 * Fields declared in an interface are implicitly public, static and final, so the modifiers on
 * each line add nothing. A class that implements this interface sees every name unqualified. A
 * field of the same name declared in such a class hides the one here.
 */
public interface CmCommonDef {

    /**
     * This lower-case dotted value differs in form from every other constant here, so no other key
     * can collide with it.
     */
    public static final String _MF_BLOCK	= "mf.cm";
    
    /**
     * No two SYN_ constants share a value, so each can serve as a distinct map key or switch case
     * label. The values keep mixed case exactly as written. A case-sensitive comparison such as
     * String.equals tells INTEGER and Integer32 apart only by that spelling.
     */
    public static final String SYN_INTEGER   	 = "INTEGER";		//Standard type
    public static final String SYN_INTEGER32  	 = "Integer32";		//Standard type
    public static final String SYN_IPADDRESS  	 = "IpAddress";		//Standard type
    /**
     * The value holds a single space between OCTET and STRING. A lookup that trims, splits on
     * whitespace or drops the space will not match it.
     */
    public static final String SYN_OCTETSTRING   = "OCTET STRING";	//Standard type
    
    /**
     * Ipv6Address and the Ip6Address of SYN_IP6ADDRESS differ by one letter, so they are separate
     * names and neither value matches the other. From CabinetType through VOIPLineLimit the
     * entries are in alphabetical order, ignoring case; a new entry placed by that order keeps the
     * run sorted.
     */
    public static final String SYN_IPV6ADDRESS  = "Ipv6Address";
    public static final String SYN_CABINET_TYPE = "CabinetType";
    public static final String SYN_CARD_TYPE_SW = "CardTypeSW";
    public static final String SYN_CODEC_TYPE	 = "CodecType";
    public static final String SYN_CODEC_TYPE_VOWLAN	 = "CodecTypeVoWlan";
    public static final String SYN_COS_NO_TYPE	 = "COSNoType";
    public static final String SYN_COUNTRY_CODE	 = "CountryCode";
    public static final String SYN_DATE_AND_TIME = "DateAndTime";
    public static final String SYN_DAY_NIGHT_TYPE  = "DayNightType";
    public static final String SYN_DISPLAY_STRING = "DisplayString";	
    public static final String SYN_EXT_LANG_TYPE = "ExtLangType";
    public static final String SYN_EXT_USE_GRP_TYPE = "ExtUseGrpType";
	public static final String SYN_GRP_TEL_NO_TYPE  = "GrpTelNoType";
	/**
	 * Ip6Address sorts before IPdhcpMode because the character 6 comes before d. It is the
	 * counterpart of SYN_IPV6ADDRESS near the top of the list.
	 */
	public static final String SYN_IP6ADDRESS    = "Ip6Address";
    public static final String SYN_IP_DHCP_MODE	= "IPdhcpMode";
    public static final String SYN_IP_IPVER  	= "IPipVer";
    public static final String SYN_IP_PUBLIC_TYPE 	= "IPpublicType";
    public static final String SYN_LINE_SECTION = "LineSection";
    public static final String SYN_LINE_TYPE	= "LineType";
    public static final String SYN_MACADDRESS    = "MacAddress";
    public static final String SYN_MGI_CARD_GROUP_TYPE  = "MgiCardGroupType";
    public static final String SYN_NATIONAL_VERSION = "NationalVersion";
    public static final String SYN_NIGHT_GROUP_NO   = "NightGroupNo";
    public static final String SYN_NO_SG_MMB = "NoSGmmb";
    public static final String SYN_NO_STN_GRP = "NoSTNGRP";
    public static final String SYN_NO_TG_MMB  = "NoTGmmb";
    public static final String SYN_NO_TRK_GRP = "NoTRKGRP";
    public static final String SYN_OPTION_BD_TYPE = "OptionBdType";
    public static final String SYN_PCM_TYPE	 	= "PCMType";
    public static final String SYN_PORT_TYPE 	= "PortType";
    public static final String SYN_PRIORITY_TYPE = "PriorityType";
    public static final String SYN_RF_CHANNEL_NO = "RfChannelNo";
    public static final String SYN_RING_CADENCE_TYPE = "RingCadenceType";
    public static final String SYN_RING_MODE = "RingMode";
    public static final String SYN_RING_PLAN_DAY = "RingPlanDay";
    public static final String SYN_RING_TONE_TYPE = "RingToneType";
    public static final String SYN_ROW_STATUS = "RowStatus";
    public static final String SYN_SLOT_TYPE = "SlotType";
    public static final String SYN_SOCKET_PORT_TYPE = "SocketPortType";
    public static final String SYN_SPNET_LINE_LIMIT = "SPNetLineLimit";
    public static final String SYN_STATE_TYPE = "StateType";
    public static final String SYN_TEL_NO_TYPE = "TelNoType";
    public static final String SYN_TENANT_TYPE = "TenantType";
    public static final String SYN_TOGGLE_TYPE = "ToggleType";
    public static final String SYN_TOLL_CLASS_TYPE = "TollClassType";
    public static final String SYN_TRUTH_VALUE   = "TruthValue";
    public static final String SYN_VERSION_INFO  = "VersionInfo";
    public static final String SYN_VOIP_LINE_LIMIT = "VOIPLineLimit";
    /**
     * AlarmCode and AlarmLevel follow the alphabetical run rather than sitting inside it, so that
     * order does not extend to these last two entries.
     */
    public static final String SYN_ALARM_CODE 	 = "AlarmCode";
    public static final String SYN_ALARM_LEVEL	 = "AlarmLevel";
    
    /**
     * These four keys are dotted upper-case strings. None of them equals any other constant in the
     * interface, so they can share one map with the paging names or data box names without
     * overwriting them.
     */
    public static final String _RESP_DATA        ="RESP.DATA";
    public static final String _COL_NAMES        ="COLUMN.NAME";
    public static final String _COL_VALUES       ="COLUMN.VALUES";
    public static final String _MULTISET_RESULT	 ="MULTISET.RESULT";
    
    // ====================================
    // Common Request Param Name-----------
    // row limit
    public static final String _PAGE_NO       ="page_no";
    /**
     * The five paging names are lower-case with underscores, unlike the upper-case command
     * parameter names further down. Words that appear in both sets, such as column, therefore
     * never produce equal strings.
     */
    public static final String _LINE_PER_PAGE ="line_per_page";
    public static final String _COLUMN        ="column";
    public static final String _ASC           ="asc";
    public static final String _TOTAL_LINE    ="total_line";
    
	// ====================================
	// cm data box name
	public static final String _PIP_DATA	= "pipRespData";	 	// PIP : <NE>-PIP
	public static final String _IP_TBL_DATA	= "ipTblRespData";		// PIP : <NE>-IPTBL
	public static final String _VCALL_DATA	= "vcallRespData";		// VCALL
	public static final String _UIP_DATA	= "uipRespData";		// UIP
	public static final String _WLAN_USER_DATA	= "wlanUserRespData";	// WLAN AP
	public static final String _WBS_DATA	= "wbsRespData";		// WBS-LOCAL-SVR
	public static final String _PHN_DATA	= "phnRespData";		// WBS-LOCAL-PHN
	public static final String _MGI_GRP_DATA	= "mgiGrpRespData";	// MGI-GRP
	public static final String _MGI_MMB_DATA	= "mgiMmbRespData";	// MGI-MMB
	public static final String _MGI_USR_DATA	= "mgiUsrRespData";	// MGI-SUB
	public static final String _VOIP_LINE_DATA	= "voipLineRespData";	// VoIP
	public static final String _PHN_DSP_DATA	= "phnDspRespData";		// UI Phone Display
	/**
	 * The value reads wlanSys while the constant name reads WLAN_CONF. Code that reads this box by
	 * its string must use wlanSysRespData.
	 */
	public static final String _WLAN_CONF_DATA	= "wlanSysRespData";	// WLAN System
	public static final String _SIP_OPT_DATA	= "sipOptRespData";		// SIP option
	public static final String _VOIP_SIG_DATA	= "voipSigRespData";	// VoIP signal port
	public static final String _H323_GW_DATA	= "h323GwRespData";		// H.323 gateway
	public static final String _GK_CONF_DATA	= "gkConfRespData";		// GK configuration
	public static final String _SIP_SYS_DATA	= "sipSysRespData";		// SIP System Data
	public static final String _SIP_SERV_DATA	= "sipServRespData";		// SIP Server Data
	public static final String _SIP_PHN_DATA	= "sipPhnRespData";		// SIP Endpoint Data
	/**
	 * Its GET constant, _ALM_INF_GET, is the one command group in the paired section that defines
	 * no SET constant.
	 */
	public static final String _ALM_INF_DATA	= "almInfoRespData";	// Alarm Information

	
	// ========================
    // Name for CM commands---- 		
    
    // CM command: <NE>-PIP
    public static final String _PIP_GET = "RTRV-PIP-INF";
    /**
     * Each group pairs a GET value beginning RTRV- with a SET value beginning CHG-, followed by
     * the same remainder. For example, RTRV-PIP-INF and CHG-PIP-INF share the remainder PIP-INF,
     * so one remainder identifies both halves of a pair.
     */
    public static final String _PIP_SET = "CHG-PIP-INF";
    
    // CM command: <NE>-IPTBL
    public static final String _IP_TBL_GET = "RTRV-IP-TBL";
    public static final String _IP_TBL_SET = "CHG-IP-TBL";
    
    // CM command: VCALL
    public static final String _VCALL_GET = "RTRV-VCALL-RTE";
    public static final String _VCALL_SET = "CHG-VCALL-RTE";
    
    // CM command: UIP
    public static final String _UIP_GET = "RTRV-UIP-INF";
    public static final String _UIP_SET = "CHG-UIP-INF";
    
    // CM command: WLAN AP
    public static final String _WLAN_USER_GET = "RTRV-WLAN-USER";
    public static final String _WLAN_USER_SET = "CHG-WLAN-USER";
    
    // CM command: WBS-LOCAL-SVR
    public static final String _WBS_GET = "RTRV-WBS-CONF";
    public static final String _WBS_SET = "CHG-WBS-CONF";
    
    // CM command: WBS-LOCAL-PHN
    public static final String _PHN_CONF_GET = "RTRV-IPPHN-CONF";
    /**
     * The constants are named PHN_CONF, but both values carry IPPHN-CONF. When tracing these
     * commands by the text that is sent, search for the value rather than the constant name.
     */
    public static final String _PHN_CONF_SET = "CHG-IPPHN-CONF";

    // CM command: MGI-GRP
    public static final String _MGI_GRP_GET = "RTRV-MGI-GRP";
    public static final String _MGI_GRP_SET = "CHG-MGI-GRP";
 
    // CM command: MGI-MMB
    public static final String _MGI_MMB_GET = "RTRV-MGI-MMB";
    public static final String _MGI_MMB_SET = "CHG-MGI-MMB";
    
    // CM command: MGI-SUB
    public static final String _MGI_USR_GET = "RTRV-MGI-USR";
    public static final String _MGI_USR_SET = "CHG-MGI-USR";
    
    // CM command: VoIP
    public static final String _VOIP_LINE_GET = "RTRV-VOIP-LINE";
    public static final String _VOIP_LINE_SET = "CHG-VOIP-LINE";

    // CM command: SIP-EPN
    public static final String _SIP_PHN_CONF_GET = "RTRV-SIPPHN-CONF";
    public static final String _SIP_PHN_CONF_SET = "CHG-SIPPHN-CONF";
    
    // CM command: UI Phone Display
    public static final String _PHN_DSP_GET = "RTRV-PHN-DSP";
    public static final String _PHN_DSP_SET = "CHG-PHN-DSP";
    
    // CM command: WLAN System
    public static final String _WLAN_CONF_GET = "RTRV-WLAN-CONF";
    public static final String _WLAN_CONF_SET = "CHG-WLAN-CONF";
    
    // CM command: SIP Option
    public static final String _SIP_OPT_GET = "RTRV-SIP-OPT";
    public static final String _SIP_OPT_SET = "CHG-SIP-OPT";
    
    // CM command: VoIP Signal Port
    public static final String _VOIP_SIG_GET = "RTRV-VOIP-SIG";
    public static final String _VOIP_SIG_SET = "CHG-VOIP-SIG";
    
    // CM command: H.323 Gateway
    public static final String _H323_GW_GET = "RTRV-H323-GW";
    public static final String _H323_GW_SET = "CHG-H323-GW";
    
    // CM command: GK-CONF
    public static final String _GK_CONF_GET = "RTRV-GK-CONF";
    public static final String _GK_CONF_SET = "CHG-GK-CONF";

    // CM command: SIP-SYS
    public static final String _SIP_SYS_GET = "RTRV-SIP-SYS";
    public static final String _SIP_SYS_SET = "CHG-SIP-SYS";
    
    // CM command: SIP Server
    public static final String _SIP_SERV_GET = "RTRV-SIP-SVR";
    /**
     * The shared remainder is SIP-SVR, while the constant and data box names use SERV. Only the
     * values take part in any string comparison.
     */
    public static final String _SIP_SERV_SET = "CHG-SIP-SVR";
    
    // CM command: Alarm Info
    public static final String _ALM_INF_GET = "RTRV-ALM-INF";
    
    // CM command: REALCARD
    public static final String _REALCARD_GET = "RTRV-REALCARD-INF";
    /**
     * From REALCARD onward every command value has the form CHG-name-INF or RTRV-name-INF. The
     * real and virtual card and port groups are the last ones to define both a GET and a SET.
     */
    public static final String _REALCARD_SET = "CHG-REALCARD-INF";
    
    // CM command: VIRTUALCARD
    public static final String _VIRTUALCARD_GET = "RTRV-VIRTUALCARD-INF";
    public static final String _VIRTUALCARD_SET = "CHG-VIRTUALCARD-INF";
    
    // CM command: REALPORT
    public static final String _REALPORT_GET = "RTRV-REALPORT-INF";
    public static final String _REALPORT_SET = "CHG-REALPORT-INF";
    
    // CM command: VIRTUALPORT
    public static final String _VIRTUALPORT_GET = "RTRV-VIRTUALPORT-INF";
    /**
     * Every command constant after this one defines only a SET value of the form CHG-name-INF.
     * None of them has a matching GET or a data box name above.
     */
    public static final String _VIRTUALPORT_SET = "CHG-VIRTUALPORT-INF";

    // CM command: DATA-PORT
    public static final String _DATA_PORT_SET = "CHG-DATAPORT-INF";

    // CM command: TEPRI
    public static final String _TEPRI_SET = "CHG-TEPRI-INF";
    
    // CM command: PRIE1OPT
    public static final String _PRIE1OPT_SET = "CHG-PRIE1OPT-INF";

    // CM command: BRIOPT
    public static final String _BRIOPT_SET = "CHG-BRIOPT-INF";

    // CM command: CALLREST
    public static final String _CALLREST_SET = "CHG-CALLREST-INF";
    
    // CM command: DOORRING
    public static final String _DOORRING_SET = "CHG-DOORRING-INF";

    // CM command: HOTLINE
    public static final String _HOTLINE_SET = "CHG-HOTLINE-INF";
    
    // CM command: METACH
    public static final String _METACH_SET = "CHG-METACH-INF";

    // CM command: MGICH
    public static final String _MGICH_SET = "CHG-MGICH-INF";

    // CM command: MGICONF
    public static final String _MGICONF_SET = "CHG-MGICONF-INF";

    // CM command: MGI164
    public static final String _MGI164_SET = "CHG-MGI164-INF";

    // CM command: MGIDSP
    public static final String _MGIDSP_SET = "CHG-MGIDSP-INF";
    
     // CM command: PRESEFNA
    public static final String _PRESEFNA_SET = "CHG-PRESEFNA-INF";
    
     // CM command: SPNETIP
    public static final String _SPNETIP_SET = "CHG-SPNETIP-INF";
    
     // CM command: SRVINFO
    public static final String _SRVINFO_SET = "CHG-SRVINFO-INF";


     // CM command: TOLLEXPTACCT
    public static final String _TOLLEXPTACCT_SET = "CHG-TOLLEXPTACCT-INF";
    
    // CM command: TOLLEXPTAUTH
    public static final String _TOLLEXPTAUTH_SET = "CHG-TOLLEXPTAUTH-INF";
    
    // CM command: TOLLEXPTEXPT
    public static final String _TOLLEXPTEXPT_SET = "CHG-TOLLEXPTEXPT-INF";
    
    // CM command: TOLLREST
    public static final String _TOLLREST_SET = "CHG-TOLLREST-INF"; 

     // CM command: PRIT1OPT
    public static final String _PRIT1OPT_SET = "CHG-PRIT1OPT-INF";
    
     // CM command: ENMDIDRING
    public static final String _EMM_DID_RING_SET = "CHG-ENMDIDRING-INF";
    
     // CM command: DIRECTTRK
    public static final String _DIRECT_TRK_SET = "CHG-DIRECTTRK-INF";
    
     // CM command: DIDRING
    public static final String _DID_RING_SET = "CHG-DIDRING-INF";

    // CM command: CIDCLIP
    public static final String _CID_CLIP_SET = "CHG-CIDCLIP-INF";

    // CM command: MSNFORBRI
    public static final String _MSN_FOR_BRI_SET = "CHG-MSNFORBRI-INF";

    // CM command: FILTER
    public static final String _FILTER_SET = "CHG-FILTER-INF";

    // CM command: POE
    public static final String _POE_SET = "CHG-POE-INF";
    // CM command: POECONF
    public static final String _POE_CONF_SET = "CHG-POECONF-INF";

    // CM command: STPPORT
    public static final String _STP_PORT_SET = "CHG-STPPORT-INF";

    // CM command: STPEXTPORT
    public static final String _STP_EXT_PORT_SET = "CHG-STPEXTPORT-INF";

    // CM command: AGGPORTLIST
    public static final String _AGG_PORT_LIST_SET = "CHG-AGGPORTLIST-INF";

    // CM command: AGGPORT
    public static final String _AGG_PORT_SET = "CHG-AGGPORT-INF";

    // CM command: PAEPORT
    public static final String _PAEPORT_SET = "CHG-PAEPORT-INF";

    // CM command: STATICVLAN
    public static final String _STATIC_VLAN_SET = "CHG-STATICVLAN-INF";

    // CM command: VLANPORT
    public static final String _VLAN_PORT_SET = "CHG-VLANPORT-INF";

    // CM command: GVRPPORT
    public static final String _GVRP_PORT_SET = "CHG-GVRPPORT-INF";

    // CM command: AUTHCONF
    public static final String _AUTH_CONF_SET = "CHG-AUTHCONF-INF";

     // CM command: RINGPLANDAY
    public static final String _RINGPLANDAY_SET = "CHG-RINGPLANDAY-INF";

    // CM command: LCRROUTE
    public static final String _LCRROUTE_SET = "CHG-LCRROUTE-INF";

    // CM command: NETLCRRINGPLAN
    public static final String _TNETLCRRINGPLAN_SET = "CHG-NETLCRRINGPLAN-INF";


    // ================================
    // Parameter Name----------------- 
    
    //CM para: IPTBL
    public static final String _CALL_TYPE  	    = "CALL_TYPE";
    /**
     * The command parameter names are upper-case strings. Most of them equal their constant name
     * without the leading underscore, so a name can usually be found from either side.
     */
    public static final String _CALL_INDEX      = "CALL_INDEX";
    public static final String _ACCESS_CODE     = "ACCESS_CODE";
    public static final String _CODE_LENGTH     = "CODE_LENGTH";
    public static final String _DELETE_LENGTH   = "DELETE_LENGTH";
    public static final String _INSERT_CODE     = "INSERT_CODE";
    /**
     * _1ST_IP and _2ND_IP swap their words in the values, IP_1ST and IP_2ND. The leading
     * underscore is what lets these Java identifiers start with the digits 1 and 2, since an
     * identifier cannot begin with a digit.
     */
    public static final String _1ST_IP          = "IP_1ST";
    public static final String _2ND_IP     	    = "IP_2ND";
    public static final String _START_IP    	= "START_IP";
    public static final String _GK_USE     		= "GK_USE";
    //CM para: UIP
    public static final String _IP_INDEX        = "IP_INDEX";
    public static final String _IP_VER    	    = "IP_VER";
    /**
     * IPv4_ADDR and IPv6_ADDR keep a lower-case v. They are the only mixed-case values among the
     * parameter names, so an upper-cased lookup will not find them.
     */
    public static final String _IPv4_ADDR   	= "IPv4_ADDR";
    public static final String _IPv6_ADDR    	= "IPv6_ADDR";
    //CM para: VCALL
    public static final String _TBL_INDEX    	= "TBL_INDEX";
    // CM para: WLAN AP
    public static final String _USER_ID    	= "USER_ID";
    // CM para: WBS-LOCAL-SVR
    public static final String _USED    			= "USED";
    public static final String _TEL_NO    			= "TEL_NO";
    // CM para: MGI-GRP
    public static final String _INDEX    			= "INDEX";
    // CM para: MGI-EPN
    public static final String _PASSWD    			= "PASSWD";
    // CM para: VoIP
    public static final String _INS_DIGIT    		= "INS_DIGIT";
    public static final String _GRP_TYPE    		= "GRP_TYPE";
    /**
     * MODE, like INDEX, USED and PORT, is a short generic word. Because every parameter name
     * shares one flat namespace, a new parameter cannot reuse any of these strings with another
     * meaning.
     */
    public static final String _MODE    			= "MODE";
    public static final String _DEDICATE    		= "DEDICATE";
    public static final String _DIALPLAN_TYPE    = "DIALPLAN_TYPE";

    // CM para: REALPORT
    public static final String _CABINET    	= "CABINET";
    /**
     * CABINET, SLOT and PORT sit under the REALPORT heading. Their values are plain upper-case
     * words with no group prefix, so the same strings serve any command that names them.
     */
    public static final String _SLOT	    = "SLOT";
    public static final String _PORT		= "PORT";

    /**
     * NEW_TEL_NO is a separate value from the TEL_NO of _TEL_NO; a command carrying both keeps
     * them apart only by the NEW_ prefix.
     */
    public static final String _NEW_TEL_NO	= "NEW_TEL_NO";

    public static final String _FRAME_CNT	    = "FRAME_CNT";
    public static final String _JITTER_MIN	    = "JITTER_MIN";
    public static final String _TOS			    = "TOS";

    /**
     * The three _TIME names and the six _TMR names below them each keep that suffix in both the
     * constant and the value. A search on either form finds the same set.
     */
    public static final String _T1_TIME         = "T1_TIME";
    public static final String _T2_TIME         = "T2_TIME";
    public static final String _T4_TIME         = "T4_TIME";
    public static final String _GEN_TMR         = "GEN_TMR";
    public static final String _INVT_TMR        = "INVT_TMR";
    public static final String _PROV_TMR        = "PROV_TMR";
    public static final String _GEN_NORESP_TMR  = "GEN_NORESP_TMR";
    public static final String _INVT_NORESP_TMR = "INVT_NORESP_TMR";
    public static final String _REQ_TIMEOUT_TMR = "REQ_TIMEOUT_TMR";

    public static final String _ADDNUMBER	= "ADDNUMBER";
    public static final String _VMNO	    = "VMNO";
    public static final String _VMNUMBER	= "VMNUMBER";
    public static final String _CIDNUMBER	= "CIDNUMBER";
    public static final String _SPNETSIG	= "SPNETSIG";
    public static final String _DIGIT	    = "DIGIT";
    
    /**
     * SIZE and MAX_CNT share the flat parameter namespace with every group above. They are
     * distinguished from other parameters only by these exact strings.
     */
    public static final String _SIZE	    = "SIZE";
    public static final String _MAX_CNT	    = "MAX_CNT";
    public static final String _EXT_DISP_TYPE	    = "EXT_DISP_TYPE";
    public static final String _MBX	    = "MBX";
    
    // NE Information
    public static final String HOST_ID      = "HOST_ID";
    /**
     * Unlike every other constant here, the NE information names have no leading underscore. Each
     * value equals its constant name exactly, which makes these the only constants whose name and
     * value read the same.
     */
    public static final String HOST_NAME    = "HOST_NAME";
    public static final String MAX_CLIENT_NUM    = "MAX_CLIENT_NUM";
    public static final String MAX_NE_COUNT    = "MAX_NE_COUNT";
    public static final String MAX_FA_COUNT    = "MAX_FA_COUNT";
    public static final String MAX_SECTOR_COUNT    = "MAX_SECTOR_COUNT";
}
