/*
 * Gathers string constants shared across the UI, declared in an interface so every field is
 * implicitly public, static and final and any implementing class can use them unqualified. The
 * constants form families: SYN_ syntax names, dotted or lowercase keys, camelCase keys ending in
 * RespData, paired RTRV-/CHG- command names, and uppercase keys. There is no state and there are
 * no methods, so no call order applies. The only rule is that each value must match, letter for
 * letter and case for case, wherever the same string is produced or compared.
 */
package com.samsung.nms.ui.vim.common;

/**
 * Each field is a compile-time constant, so the compiler copies its value into every class that
 * references it; after editing a value, recompile all users or they keep the old string.
 */
public interface VimCommonDef {
	
	/**
	 * The final modifier adds nothing here because interface fields are already final, so removing
	 * it from any line would not change behaviour.
	 */
	final String _MF_BLOCK = "mf.cm";  //block name for mf message
	
	/**
	 * SYN_ values mix spellings, some uppercase with a space such as "OCTET STRING" and some camel
	 * case such as "Integer32"; String.equals is case-sensitive, so "INTEGER" and "Integer32" are
	 * distinct and neither matches "integer".
	 */
	final String SYN_INTEGER = "INTEGER";
	final String SYN_INTEGER32 = "Integer32";

	final String SYN_IPADDRESS = "IpAddress";
	final String SYN_OCTETSTRING = "OCTET STRING";
	/**
	 * "Ipv6Address" here and "Ip6Address" under SYN_IP6ADDRESS are different strings, so each
	 * constant matches only its own spelling and the two cannot be swapped.
	 */
	final String SYN_IPV6ADDRESS = "Ipv6Address";
	final String SYN_CABINET_TYPE = "CabinetType";
	final String SYN_CARD_TYPE_SW = "CardTypeSW";
	final String SYN_CODEC_TYPE = "CodecType";
	final String SYN_CODEC_TYPE_VOWLAN = "CodecTypeVoWlan";
	final String SYN_COS_NO_TYPE = "COSNoType";
	final String SYN_COUNTRY_CODE = "CountryCode";
	final String SYN_DATE_AND_TIME = "DateAndTime";
	final String SYN_DAY_NIGHT_TYPE = "DayNightType";	
	final String SYN_DISPLAY_STRING = "DisplayString";
	final String SYN_EXT_LANG_TYPE = "ExtLangType";
	final String SYN_EXT_USE_GRP_TYPE = "ExtUseGrpType";
	final String SYN_GRP_TEL_NO_TYPE = "GrpTelNoType";
	final String SYN_IP6ADDRESS = "Ip6Address";
	final String SYN_IP_DHCP_MODE = "IPdhcpMode";
	final String SYN_IP_IPVER = "IPipVer";
	final String SYN_IP_PUBLIC_TYPE = "IPpublicType";
	final String SYN_LINE_SECTION = "LineSection";
	final String SYN_LINE_TYPE = "LineType";
	final String SYN_MACADDRESS = "MacAddress";
	final String SYN_MGI_CARD_GROUP_TYPE = "MgiCardGroupType";
	final String SYN_NATIONAL_VERSION = "NationalVersion";
	final String SYN_NIGHT_GROUP_NO = "NightGroupNo";
	final String SYN_NO_SG_MMB = "NoSGmmb";	 
	final String SYN_NO_STN_GRP = "NoSTNGRP";	
	final String SYN_NO_TG_MMB = "NoTGmmb";	
	final String SYN_NO_TRK_GRP = "NoTRKGRP";	
	final String SYN_OPTION_BD_TYPE = "OptionBdType";
	final String SYN_PCM_TYPE = "PCMType";
	final String SYN_PORT_TYPE = "PortType";
	final String SYN_PRIORITY_TYPE = "PriorityType";
	final String SYN_RF_CHANNEL_NO = "RfChannelNo";
	final String SYN_RING_CADENCE_TYPE = "RingCadenceType";
	final String SYN_RING_MODE = "RingMode";
	final String SYN_RING_PLAN_DAY = "RingPlanDay";
	final String SYN_RING_TONE_TYPE = "RingToneType";
	final String SYN_ROW_STATUS = "RowStatus";
	final String SYN_SLOT_TYPE = "SlotType";
	final String SYN_SOCKET_PORT_TYPE = "SocketPortType";
	final String SYN_SPNET_LINE_LIMIT = "SPNetLineLimit";
	final String SYN_STATE_TYPE = "StateType";
	final String SYN_TEL_NO_TYPE = "TelNoType";
	final String SYN_TENANT_TYPE = "TenantType";
	final String SYN_TOGGLE_TYPE = "ToggleType"; 
	final String SYN_TOLL_CLASS_TYPE = "TollClassType";	
	final String SYN_TRUTH_VALUE = "TruthValue";
	final String SYN_VERSION_INFO = "VersionInfo";	
	final String SYN_VOIP_LINE_LIMIT = "VOIPLineLimit";	
	final String SYN_ALTERNATIVE_TYPE = "AlternativeType";
	final String SYN_ALTERNATIVE_TYPE2 = "AlternativeType2";
	final String SYN_TIME_ZONE = "TimeZone";
	
	final String SYN_SYSUSERPHONE_TYPE	= "SysUserPhoneType";
	
	
	final String SYN_ALARM_CODE	= "AlarmCode";
	final String SYN_ALARM_LEVEL = "AlarmLevel";
	
	/**
	 * This constant has no SYN_ prefix although it sits among the syntax names, and its value is
	 * camelCase, unlike every SYN_ value.
	 */
	final String E164_NUMBER = "e164Number";
	
	// VoIP
	final String SYN_SIPTRUNK_ISP_NO = "SIPTrunkISPNo";
	final String SYN_INCOMING_MODE = "VoIPIncomingMode";
	final String SYN_VSUMAP_ROUTE_ISP = "vSUMapRouteISP";
	final String SYN_H323_GWCID_Type = "H323GWCIDType";	
	
	/**
	 * Dotted uppercase keys, in a different style from the lowercase underscore keys that follow.
	 */
	final String _RESP_DATA     = "RESP.DATA";
	final String _COL_NAMES		= "COLUMN.NAME";
	final String _COL_VALUES	= "COLUMN.VALUES";
	
	/**
	 * Lowercase keys with underscores; the uppercase keys further down use other values, and since
	 * matching is case-sensitive a lowercase key never equals an uppercase one.
	 */
	final String _PAGE_NO		= "page_no";
	final String _LINE_PER_PAGE	= "line_per_page";		
	final String _COLUMN		= "column";
	final String _ASC			= "asc";	
	final String _TOTAL_LINE    = "total_line";
	
	/**
	 * Every value in this block ends in RespData, but the constant name does not always mirror the
	 * value: _WLAN_CONF_DATA holds "wlanSysRespData" and _LICENSE_INF_DATA holds
	 * "licenseStatusRespData". Always refer to the constant rather than rebuilding the string from
	 * its name.
	 */
	final String _PIP_DATA		= "pipRespData";									 
	final String _IP_TBL_DATA	= "ipTblRespData";
	final String _VCALL_DATA	= "vcallRespData";
	final String _UIP_DATA		= "uipRespData";
	final String _WLAN_USER_DATA	= "wlanUserRespData";
	final String _WBS_DATA		= "wbsRespData";
	final String _PHN_DATA		= "phnRespData";
	final String _MGI_GRP_DATA 	= "mgiGrpRespData";
	final String _MGI_MMB_DATA 	= "mgiMmbRespData";
	final String _MGI_USR_DATA 	= "mgiUsrRespData";
	final String _VOIP_LINE_DATA= "voipLineRespData";
	final String _PHN_DSP_DATA	= "phnDspRespData";

	final String _WLAN_CONF_DATA	= "wlanSysRespData";
	final String _SIP_OPT_DATA	= "sipOptRespData";
	final String _VOIP_SIG_DATA	= "voipSigRespData";
	final String _H323_GW_DATA	= "h323GwRespData";
	final String _GK_CONF_DATA	= "gkConfRespData";
	final String _SIP_SYS_DATA	= "sipSysRespData";
	final String _SIP_SERV_DATA	= "sipServRespData";
	final String _SIP_PHN_DATA	= "sipPhnRespData";
	final String _ALM_INF_DATA = "almInfoRespData";
	final String _SIP_STN_DATA  = "sipStnRespData";
	final String _SIP_TRK_DATA	= "sipTrkRespData";
	final String _H323_TRK_DATA	= "h323TrkRespData";
	
	final String _LICENSE_INF_DATA = "licenseStatusRespData";
	
	final String _ACCESSINFO_TBL_DATA = "accessInfoRespData";
	final String _USERREG_TBL_DATA = "userRegistRespData";
	final String _USERMAP_TBL_DATA = "userMapRespData";
	final String _SIPEXT_CONF_DATA = "sipExtRespData";
	final String _SIPISP_CONF_DATA = "sipISPRespData";
	final String _SIPTRK_CONF_DATA = "sipTrkConfRespData";
	final String _H323GK_OPT_DATA = "h323GKRespData";
	final String _H323_OPT_DATA = "h323OptRespData";
	final String _E164_TBL_DATA = "e164RespData";
	
	/**
	 * Command names come in pairs: the GET value starts with RTRV- and the SET value with CHG-,
	 * and the rest is usually identical, as in RTRV-PIP-INF and CHG-PIP-INF.
	 */
	final String _PIP_GET	= "RTRV-PIP-INF";									 
	final String _PIP_SET	= "CHG-PIP-INF";
	
	final String _IP_TBL_GET = "RTRV-IP-TBL";
	final String _IP_TBL_SET = "CHG-IP-TBL";
	
	final String _VCALL_GET = "RTRV-VCALL-RTE";
	final String _VCALL_SET = "CHG-VCALL-RTE";
	
	final String _UIP_GET	= "RTRV-UIP-INF";
	final String _UIP_SET	= "CHG-UIP-INF";
	
	final String _WLAN_USER_GET = "RTRV-WLAN-USER";
	final String _WLAN_USER_SET = "CHG-WLAN-USER";
	
	final String _WBS_GET	= "RTRV-WBS-CONF";
	final String _WBS_SET	= "CHG-WBS-CONF";

	final String _PHN_CONF_GET	= "RTRV-IPPHN-CONF";
	final String _PHN_CONF_SET	= "CHG-IPPHN-CONF";
	
	final String _MGI_GRP_GET = "RTRV-MGI-GRP";
	final String _MGI_GRP_SET = "CHG-MGI-GRP";
	final String _MGI_MMB_GET = "RTRV-MGI-MMB";
	final String _MGI_MMB_SET = "CHG-MGI-MMB";
	final String _MGI_USR_GET = "RTRV-MGI-USR";	
	final String _MGI_USR_SET = "CHG-MGI-USR";
	/**
	 * This pair breaks the pattern: the GET value ends in -LINE and the SET value in -INF, so
	 * replacing RTRV- with CHG- in one does not yield the other.
	 */
	final String _VOIP_LINE_GET = "RTRV-VOIP-LINE";		
	final String _VOIP_LINE_SET = "CHG-VOIP-INF";		

	/**
	 * The SIP phone pair uses SIPPHN, while the _PHN_CONF pair above uses IPPHN; the two differ
	 * only by that prefix and must not be mixed up.
	 */
	final String _SIP_PHN_CONF_GET	= "RTRV-SIPPHN-CONF";		
	final String _SIP_PHN_CONF_SET	= "CHG-SIPPHN-CONF";		
	
	final String _PHN_DSP_GET = "RTRV-PHN-DSP";
	final String _PHN_DSP_SET = "CHG-PHN-DSP";

	final String _WLAN_CONF_GET = "RTRV-WLAN-CONF";
	final String _WLAN_CONF_SET = "CHG-WLAN-CONF";
	final String _SIP_OPT_GET = "RTRV-SIP-OPT";
	final String _SIP_OPT_SET = "CHG-SIP-OPT";
	final String _VOIP_SIG_GET = "RTRV-VOIP-SIG";
	final String _VOIP_SIG_SET = "CHG-VOIP-SIG";
	final String _H323_GW_GET = "RTRV-H323-GW";
	final String _H323_GW_SET = "CHG-H323-GW";
	final String _GK_CONF_GET = "RTRV-GK-CONF";
	final String _GK_CONF_SET = "CHG-GK-CONF";
	final String _SIP_SYS_GET = "RTRV-SIP-SYS";
	final String _SIP_SYS_SET = "CHG-SIP-SYS";
	final String _SIP_SERV_GET = "RTRV-SIP-SVR";
	final String _SIP_SERV_SET = "CHG-SIP-SVR";
	
	final String _LICENSE_INF_GET = "RTRV-LICENSE-INF";
	final String _LICENSE_INF_SET = "CHG-LICENSE-INF";
	
	final String _SIPEXT_CONF_GET = "RTRV-SIPEXT-CONF";
	final String _SIPEXT_CONF_SET = "CHG-SIPEXT-CONF";
	
	final String _SIPISP_CONF_GET = "RTRV-SIPISP-CONF";
	final String _SIPISP_CONF_SET = "CHG-SIPISP-CONF";
	
	final String _H323_OPT_GET = "RTRV-H323OPT-INF";
	final String _H323_OPT_SET = "CHG-H323OPT-INF";
	
	final String _H323GK_OPT_GET = "RTRV-H323GK-INF";
	final String _H323GK_OPT_SET = "CHG-H323GK-INF";
	
	/**
	 * Only a retrieve command is declared for alarm information; no CHG- partner exists in this
	 * interface.
	 */
	final String _ALM_INF_GET	= "RTRV-ALM-INF";
	 
	/**
	 * Uppercase keys whose values mostly repeat the constant name without its leading underscore.
	 * _1ST_IP and _2ND_IP are exceptions: they hold IP_1ST and IP_2ND, reversing the word order of
	 * the name.
	 */
	final String _CALL_TYPE      		= "CALL_TYPE";
	final String _CALL_INDEX  			= "CALL_INDEX";
	final String _ACCESS_CODE			= "ACCESS_CODE";	
	final String _CODE_LENGTH			= "CODE_LENGTH";
	final String _DELETE_LENGTH			= "DELETE_LENGTH";
	final String _INSERT_CODE			= "INSERT_CODE";
	final String _1ST_IP				= "IP_1ST";
	final String _2ND_IP				= "IP_2ND";
	final String _START_IP				= "START_IP";
	final String _GK_USE				= "GK_USE";

	/**
	 * _IPv4_ADDR and _IPv6_ADDR keep a lowercase v inside otherwise uppercase values, so code that
	 * uppercases a key before comparing would not match them.
	 */
	final String _IP_INDEX				= "IP_INDEX";	
	final String _IP_VER				= "IP_VER";
	final String _IPv4_ADDR				= "IPv4_ADDR";
	final String _IPv6_ADDR				= "IPv6_ADDR";
	
	final String _TBL_INDEX				= "TBL_INDEX";
	final String _USER_ID 				= "USER_ID";
	final String _USED					= "USED";
	final String _TEL_NO 				= "TEL_NO";
	final String _INDEX 				= "INDEX";
	final String _PASSWD				= "PASSWD";
	
	
	final String _INS_DIGIT 			= "INS_DIGIT";
	final String _GRP_TYPE 				= "GRP_TYPE";
	final String _MODE 					= "MODE";
	final String _DEDICATE 				= "DEDICATE";
	final String _DIALPLAN_TYPE 		= "DIALPLAN_TYPE";
	
	final String _CABINET				= "CABINET";
	final String _SLOT  				= "SLOT";
	final String _PORT 					= "PORT";
	final String _NEW_TEL_NO			= "NEW_TEL_NO";
	
	final String _FRAME_CNT				= "FRAME_CNT";
	final String _JITTER_MIN			= "JITTER_MIN";
	final String _TOS					= "TOS";

	/**
	 * Timer keys follow the same rule, with the value equal to the name without its underscore;
	 * for example, _GEN_NORESP_TMR holds GEN_NORESP_TMR.
	 */
	final String _T1_TIME				= "T1_TIME";
	final String _T2_TIME				= "T2_TIME";
	final String _T4_TIME				= "T4_TIME";
	final String _GEN_TMR				= "GEN_TMR";
	final String _INVT_TMR				= "INVT_TMR";
	final String _PROV_TMR				= "PROV_TMR";
	final String _GEN_NORESP_TMR			= "GEN_NORESP_TMR";
	final String _INVT_NORESP_TMR		= "INVT_NORESP_TMR";
	final String _REQ_TIMEOUT_TMR		= "REQ_TIMEOUT_TMR";	
		
	/**
	 * These command pairs follow the same RTRV-/CHG- rule as the earlier block, even though they
	 * are declared after the uppercase keys.
	 */
	final String _SIP_STN_GET = "RTRV-SIP-STN";
	final String _SIP_STN_SET = "CHG-SIP-STN";
	final String _SIP_TRK_GET = "RTRV-SIP-TRK";
	final String _SIP_TRK_SET = "CHG-SIP-TRK";
	
	/**
	 * The value here reads SIPTRKCONF without a hyphen inside, while the name has _SIPTRKCONF_, so
	 * RTRV-SIPTRKCONF-INF is the exact string to send or compare.
	 */
	final String _SIPTRKCONF_GET	= "RTRV-SIPTRKCONF-INF";
	final String _SIPTRKCONF_SET	= "CHG-SIPTRKCONF-INF";
	
	final String _H323_TRK_GET = "RTRV-H323-TRK";
	final String _H323_TRK_SET = "CHG-H323-TRK";
	
	/**
	 * Access information has separate inbound and outbound command pairs, ACCESSIN and ACCESSOUT,
	 * while the RespData block declares a single _ACCESSINFO_TBL_DATA key.
	 */
	final String _ACCESS_INFO_IN_GET = "RTRV-ACCESSIN-INF";
	final String _ACCESS_INFO_IN_SET = "CHG-ACCESSIN-INF";
	
	final String _ACCESS_INFO_OUT_GET = "RTRV-ACCESSOUT-INF";
	final String _ACCESS_INFO_OUT_SET = "CHG-ACCESSOUT-INF";
	
	final String _USER_REGIST_GET = "RTRV-USERREG-INF";
	final String _USER_REGIST_SET = "CHG-USERREG-INF";
	
	final String _USER_MAP_GET = "RTRV-USERMAP-INF";
	final String _USER_MAP_SET = "CHG-USERMAP-INF";
	
	/**
	 * The E164 pair follows the usual -INF suffix, and its RespData key is _E164_TBL_DATA;
	 * E164_NUMBER, declared near the syntax names, is a separate camelCase value.
	 */
	final String _E164_GET = "RTRV-E164-INF";
	final String _E164_SET = "CHG-E164-INF";
	
	
}
