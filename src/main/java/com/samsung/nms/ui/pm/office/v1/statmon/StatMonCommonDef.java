/*
 * Shared constants for the status-monitoring actions: syntax type names, keys for request
 * attributes and paging parameters, session entries for cached results, TL1 command codes, and
 * item names used in data blocks. WipPhoneAction uses _MF_BLOCK to find the remote endpoint and
 * _GET_WBS_STS and _WBS_TYPE to build its query. It caches results in the session under
 * _WBS_MON_DATA and hands _COL_VALUES, _COL_NAMES and _TOTAL_LINE to the view as request
 * attributes. All values are compile-time constants, so a changed value only takes effect in
 * classes that are recompiled.
 */
package com.samsung.nms.ui.pm.office.v1.statmon;

public interface StatMonCommonDef {
  /**
   * Lookup key passed to RmiHelper.findURL to resolve the remote service that receives tabular
   * requests; the WBS status query in WipPhoneAction is sent there.
   */
  public final static String _MF_BLOCK = "mf.cm";

    public final static int MON_COL_SIZE = 8;

  /**
   * SYN_ constants name the syntax types of column values; the StateType value below matches the
   * text after "ENUM:" in the tag WipPhoneAction passes when it rewrites the WBS status column.
   */
  public final static String SYN_INTEGER = "INTEGER";

  public final static String SYN_INTEGER32 = "Integer32";

  public final static String SYN_IPADDRESS = "IpAddress";

  public final static String SYN_OCTETSTRING = "OCTET STRING";

  public final static String SYN_IPV6ADDRESS = "Ipv6Address";

  public final static String SYN_CABINET_TYPE = "CabinetType";

  public final static String SYN_CARD_TYPE_SW = "CardTypeSW";

  public final static String SYN_CODEC_TYPE = "CodecType";

  public final static String SYN_CODEC_TYPE_VOWLAN = "CodecTypeVoWlan";

  public final static String SYN_COS_NO_TYPE = "COSNoType";

  public final static String SYN_COUNTRY_CODE = "CountryCode";

  public final static String SYN_DATE_AND_TIME = "DateAndTime";

  public final static String SYN_DAY_NIGHT_TYPE = "DayNightType";

  public final static String SYN_DISPLAY_STRING = "DisplayString";

  public final static String SYN_EXT_LANG_TYPE = "ExtLangType";

  public final static String SYN_EXT_USE_GRP_TYPE = "ExtUseGrpType";

  public final static String SYN_GRP_TEL_NO_TYPE = "GrpTelNoType";

  public final static String SYN_IP6ADDRESS = "Ip6Address";

  public final static String SYN_IP_DHCP_MODE = "IPdhcpMode";

  public final static String SYN_IP_IPVER = "IPipVer";

  public final static String SYN_IP_PUBLIC_TYPE = "IPpublicType";

  public final static String SYN_LINE_SECTION = "LineSection";

  public final static String SYN_LINE_TYPE = "LineType";

  public final static String SYN_MACADDRESS = "MacAddress";

  public final static String SYN_MGI_CARD_GROUP_TYPE = "MgiCardGroupType";

  public final static String SYN_NATIONAL_VERSION = "NationalVersion";

  public final static String SYN_NIGHT_GROUP_NO = "NightGroupNo";

  public final static String SYN_NO_SG_MMB = "NoSGmmb";

  public final static String SYN_NO_STN_GRP = "NoSTNGRP";

  public final static String SYN_NO_TG_MMB = "NoTGmmb";

  public final static String SYN_NO_TRK_GRP = "NoTRKGRP";

  public final static String SYN_OPTION_BD_TYPE = "OptionBdType";

  public final static String SYN_PCM_TYPE = "PCMType";

  public final static String SYN_PORT_TYPE = "PortType";

  public final static String SYN_PRIORITY_TYPE = "PriorityType";

  public final static String SYN_RF_CHANNEL_NO = "RFChannelNo";

  public final static String SYN_RING_CADENCE_TYPE = "RingCadenceType";

  public final static String SYN_RING_MODE = "RingMode";

  public final static String SYN_RING_PLAN_DAY = "RingPlanDay";

  public final static String SYN_RING_TONE_TYPE = "RingToneType";

  public final static String SYN_ROW_STATUS = "RowStatus";

  public final static String SYN_SLOT_TYPE = "SlotType";

  public final static String SYN_SOCKET_PORT_TYPE = "SocketPortType";

  public final static String SYN_SPNET_LINE_LIMIT = "SPNetLineLimit";

  public final static String SYN_STATE_TYPE = "StateType";

  public final static String SYN_TEL_NO_TYPE = "TelNoType";

  public final static String SYN_TENANT_TYPE = "TenantType";

  public final static String SYN_TOGGLE_TYPE = "ToggleType";

  public final static String SYN_TOLL_CLASS_TYPE = "TollClassType";

  public final static String SYN_TRUTH_VALUE = "TruthValue";

  public final static String SYN_VERSION_INFO = "VersionInfo";

  public final static String SYN_VOIP_LINE_LIMIT = "VOIPLineLimit";

  public final static String SYN_ANS_MODE_TYPE = "AnsModeType";

  public final static String SYN_FWD_TYPE = "FwdType";

  public final static String SYN_MON_STATE_TYPE = "MonStateType";

  public final static String SYN_TRK_TOLL_CLALL_TYPE = "TrkTollClallType";

  public final static String _RESP_DATA = "RESP.DATA";
  /**
   * View keys: _COL_NAMES holds the column name Vector, _COL_VALUES the Vector array of the
   * current page, and _TOTAL_LINE an Integer row count over all filtered rows; each is set to null
   * or 0 when there is nothing to show.
   */
  public final static String _COL_NAMES = "COLUMN.NAME";
  public final static String _COL_VALUES = "COLUMN.VALUES";
  /**
   * Paging and sort parameter names; in WipPhoneAction a request that carries page_no reuses the
   * body cached in the session instead of sending a new query.
   */
  public final static String _PAGE_NO = "page_no";
  public final static String _LINE_PER_PAGE = "line_per_page";
  public final static String _COLUMN = "column";
  public final static String _ASC = "asc";

  public final static String _TOTAL_LINE = "total_line";

  // for SESSION
  public final static String _REAL_MON_DATA = "realMonRespData";
  /**
   * Session attribute names, one per monitor screen, under which a response body is cached between
   * page requests; two screens sharing a key would overwrite each other's cached result.
   */
  public final static String _VIRTUAL_MON_DATA = "virtualMonRespData";
  public final static String _USER_MON_DATA = "userMonRespData";
  public final static String _WBS_MON_DATA = "wbsMonRespData";
  public final static String _PIP_DATA = "pipRespData";
  public final static String _IP_TBL_DATA = "ipTblRespData";
  public final static String _VCALL_DATA = "vcallRespData";
  public final static String _UIP_DATA = "uipRespData";
  public final static String _WLAN_USER_DATA = "wlanUserRespData";
  public final static String _WBS_DATA = "wbsRespData";
  public final static String _PHN_DATA = "phnRespData";
  public final static String _MGI_GRP_DATA = "mgiGrpRespData";
  public final static String _MGI_MMB_DATA = "mgiMmbRespData";
  public final static String _MGI_USR_DATA = "mgiUsrRespData";
  public final static String _VOIP_LINE_DATA = "voipLineRespData";
  public final static String _PHN_DSP_DATA = "phnDspRespData";
  public final static String _WLAN_CONF_DATA = "wlanSysRespData";
  public final static String _SIP_OPT_DATA = "sipOptRespData";
  public final static String _H323_GW_DATA = "h323GwRespData";
  public final static String _GK_CONF_DATA = "gkConfRespData";
  public final static String _SIP_SYS_DATA = "sipSysRespData";
  public final static String _SIP_SERV_DATA = "sipServRespData";
  
  /**
   * TL1 command codes wrapped in CommandCode; the command name also becomes the MSG.NAME header of
   * the outgoing request map.
   */
  public final static String _GET_EXTEND_PORT = "RTRV-EXT-PORT";
  public final static String _GET_TRUNK_PORT = "RTRV-TRK-PORT";
  public final static String _GET_MGICH_PORT = "RTRV-MGI-PORT";
  public final static String _GET_VIRTUAL_PORT = "RTRV-VIRTL-PORT";
  
  public final static String _GET_IPPHONE_USER = "RTRV-IP-USER";
  public final static String _GET_SIPPHONE_USER = "RTRV-SIP-USER";
  public final static String _GET_WIPPHONE_USER = "RTRV-WIP-USER";
  
  /**
   * Command sent by WipPhoneAction.search to fetch the WBS status rows.
   */
  public final static String _GET_WBS_STS = "RTRV-WBS-STS";
    
  /**
   * Item names attached to command data blocks as key and value pairs.
   */
  public final static String _INDEX_NO = "INDEX_NO";
  public final static String _LINE_SECTION = "SECTION";
  public final static String _TEL_NO = "TEL_NO";
  
  public final static String _CABINET_NO = "CABINET_NO";
  public final static String _SLOT_NO = "SLOT_NO";
  public final static String _PORT_NO = "PORT_NO";
  
  public final static String _CALL_TYPE = "CALL_TYPE";
  
  public final static String _CALL_INDEX = "CALL_INDEX";
  public final static String _ACCESS_CODE = "ACCESS_CODE";
  public final static String _CODE_LENGTH = "CODE_LENGTH";
  public final static String _DELETE_LENGTH = "DELETE_LENGTH";
  
  /**
   * Item key for the optional WBS type filter; search adds it only when the wbstype request
   * parameter is not "-".
   */
  public final static String _WBS_TYPE = "WBS_TYPE";
  
  public final static String _IP_INDEX = "IP_INDEX";


}
