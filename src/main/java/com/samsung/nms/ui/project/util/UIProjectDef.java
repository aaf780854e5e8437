/*
 * Holds the shared string constants of the project UI: request parameter and form property names,
 * paging keys, command strings, per-table keys and table field names. MyServletUtil reads the
 * parameter, SNMP and paging names to build message maps and page tables. The remaining groups
 * follow fixed naming patterns that tie a command, a table key and its field names to one suffix.
 */
package com.samsung.nms.ui.project.util;

/**
 * Each field is implicitly public static final. Values, not constant names, are what reach
 * requests and maps, so two constants with equal values are interchangeable at run time.
 */
public interface UIProjectDef {
	
	/**
	 * Parameter and form property names that setMsgHeader copies into NE.DN, NE.TYPE and
	 * NE.VERSION.
	 */
	public static final String P_DN = "dn";
	public static final String P_NETYPE = "netype";
	public static final String P_NEVERSION = "neversion";
	/**
	 * setMsgHeader does not read this key; NE.NAME there is derived from P_TARGET by taking its
	 * last slash-separated part.
	 */
	public static final String P_NENAME = "nename";
	public static final String P_TARGET = "target";
	/**
	 * Shares the value "timeout" with SNMP_TIMEOUT, so one parameter feeds both the header TIMEOUT
	 * (minus 3000) and the SNMP body TIMEOUT (minus 5000).
	 */
	public static final String P_TIMEOUT = "timeout";
	
	public static final String P_CMD = "command";
	public static final String P_LEVEL1ID = "level1";
	public static final String P_LEVEL2ID = "level2";
	public static final String P_LEVEL3ID = "level3";
	
	/**
	 * setSnmpInfo needs snmpver and snmpport to parse as integers in a request, or to be Integer
	 * properties in a form; snmpcomm and snmpip are copied as strings.
	 */
	public static final String SNMP_VER  = "snmpver";
	public static final String SNMP_COMM = "snmpcomm";
	public static final String SNMP_IP 	 = "snmpip";
	public static final String SNMP_PORT = "snmpport";
	/**
	 * Changing either this value or P_TIMEOUT moves the two timeouts onto separate parameters.
	 */
	public static final String SNMP_TIMEOUT = "timeout";
	
	public static final String FG_UPDATE = "update";
	
	/**
	 * Used both as request parameter names and as Hashtable keys by getPageInfo; the
	 * getColumnValues variants read PAGE_NO and LINE_PER_PAGE back from that table.
	 */
	public static final String PAGE_NO = "page_no";
	public static final String LINE_PER_PAGE = "line_per_page";
	/**
	 * Sort key and direction; getPageInfo defaults them to an empty string and "true".
	 */
	public static final String COLUMN = "column";
	public static final String ASC = "asc";
	/**
	 * getColumnValues(Vector[], ...) takes the total line count as an int argument, not from a
	 * table under this key.
	 */
	public static final String TOTAL_LINE = "total_line"; 

	public static final String VALUE = "value";
	public static final String NAME = "name";
	public static final String RESP_DATA = "resp_data";

	public static final String RESULT = "result";
	public static final String REASON = "reason";
	
    /**
     * Dotted value, unlike the lowercase words and hyphenated commands around it.
     */
    public static final String MF_CM_BLOCK                    ="mf.cm";
    
    /**
     * Every CMD_GET_ value is RTRV- plus the constant's suffix with underscores turned into
     * hyphens, e.g. CMD_GET_OSPF_AREA is RTRV-OSPF-AREA.
     */
    public static final String CMD_GET_CIDR_RTE               ="RTRV-CIDR-RTE";
    public static final String CMD_GET_RIP_GLB                ="RTRV-RIP-GLB";
    public static final String CMD_GET_RIP_IFCNF              ="RTRV-RIP-IFCNF";
    public static final String CMD_GET_RIP_IFSTA              ="RTRV-RIP-IFSTA";
    public static final String CMD_GET_RIP_PEER               ="RTRV-RIP-PEER";
    public static final String CMD_GET_OSPF_AAGGR             ="RTRV-OSPF-AAGGR";
    /**
     * Each CMD_SET_ pairs with the CMD_GET_ of the same suffix and differs only in starting with
     * CHG-; eight suffixes have such a pair.
     */
    public static final String CMD_SET_OSPF_AAGGR             ="CHG-OSPF-AAGGR";
    public static final String CMD_GET_OSPF_AREA              ="RTRV-OSPF-AREA";
    public static final String CMD_SET_OSPF_AREA              ="CHG-OSPF-AREA";
    public static final String CMD_GET_OSPF_ARNG              ="RTRV-OSPF-ARNG";
    public static final String CMD_SET_OSPF_ARNG              ="CHG-OSPF-ARNG";
    public static final String CMD_GET_OSPF_ELSDB             ="RTRV-OSPF-ELSDB";
    public static final String CMD_GET_OSPF_GENR              ="RTRV-OSPF-GENR";
    public static final String CMD_SET_OSPF_GENR              ="CHG-OSPF-GENR";
    public static final String CMD_GET_OSPF_HOST              ="RTRV-OSPF-HOST";
    public static final String CMD_SET_OSPF_HOST              ="CHG-OSPF-HOST";
    public static final String CMD_GET_OSPF_IF                ="RTRV-OSPF-IF";
    public static final String CMD_GET_OSPF_IFMR              ="RTRV-OSPF-IFMR";
    public static final String CMD_GET_OSPF_LSDB              ="RTRV-OSPF-LSDB";
    public static final String CMD_GET_OSPF_NBR               ="RTRV-OSPF-NBR";
    public static final String CMD_GET_OSPF_STBA              ="RTRV-OSPF-STBA";
    public static final String CMD_SET_OSPF_STBA              ="CHG-OSPF-STBA";
    public static final String CMD_GET_OSPF_VIF               ="RTRV-OSPF-VIF";
    public static final String CMD_GET_OSPF_VNBR              ="RTRV-OSPF-VNBR";
    public static final String CMD_GET_BGP_PEER               ="RTRV-BGP-PEER";
    public static final String CMD_SET_BGP_PEER               ="CHG-BGP-PEER";
    public static final String CMD_GET_BGP4_PATH              ="RTRV-BGP4-PATH";
    public static final String CMD_GET_DVMRP_IF               ="RTRV-DVMRP-IF";
    public static final String CMD_GET_DVMRP_INF              ="RTRV-DVMRP-INF";
    public static final String CMD_GET_DVMRP_NBR              ="RTRV-DVMRP-NBR";
    public static final String CMD_GET_DVMRP_PRUNE            ="RTRV-DVMRP-PRUNE";
    public static final String CMD_GET_DVMRP_RNHOP            ="RTRV-DVMRP-RNHOP";
    public static final String CMD_GET_DVMRP_ROUTE            ="RTRV-DVMRP-ROUTE";
    public static final String CMD_GET_PIM_CARP               ="RTRV-PIM-CARP";
    public static final String CMD_GET_PIM_CMPT               ="RTRV-PIM-CMPT";
    public static final String CMD_GET_PIM_IF                 ="RTRV-PIM-IF";
    public static final String CMD_GET_PIM_IPMRNHOP           ="RTRV-PIM-IPMRNHOP";
    public static final String CMD_GET_PIM_IPRTE              ="RTRV-PIM-IPRTE";
    public static final String CMD_GET_PIM_NBR                ="RTRV-PIM-NBR";
    public static final String CMD_GET_PIM_RPSET              ="RTRV-PIM-RPSET";
    /**
     * FR_CIRC has both commands, FR_DLCMI only the RTRV- one.
     */
    public static final String CMD_GET_FR_CIRC                ="RTRV-FR-CIRC";
    public static final String CMD_SET_FR_CIRC                ="CHG-FR-CIRC";
    public static final String CMD_GET_FR_DLCMI               ="RTRV-FR-DLCMI";

    // Set Table
    public static final String _BGP_PEER_SET                   ="CHG-BGPPEERPORT-INF";
    /**
     * These change commands have another shape: the object name is run together and followed by
     * -INF, and the value need not follow the name, as with _BGP_PEER_SET holding
     * CHG-BGPPEERPORT-INF.
     */
    public static final String _IP_CIDR_ROUTER_SET             ="CHG-IPCIDRROUTER-INF";
    public static final String _IP_RIP2_IF_STAT_SET            ="CHG-RIP2IFSTAT-INF";
    public static final String _IP_RIP2_IF_CONF_SET            ="CHG-RIP2IFCONF-INF";
    /**
     * The OSPF values drop the IP_ part of the constant name, e.g. _IP_OSPF_IF_SET is
     * CHG-OSPFIF-INF.
     */
    public static final String _IP_OSPF_IF_SET                 ="CHG-OSPFIF-INF";
    public static final String _IP_OSPF_IF_METRIC_SET          ="CHG-OSPFIFMETRIC-INF";
    public static final String _IP_OSPF_VIRT_IF_SET            ="CHG-OSPFVIRTIF-INF";    
    public static final String _IP_OSPF_NBR_SET                ="CHG-OSPFNBR-INF";
    public static final String _DVMRP_IF_SET                   ="CHG-DVMRPIF-INF";
    public static final String _PIM_IF_SET                     ="CHG-PIMIF-INF";
    public static final String _PIM_CAND_RP_SET                ="CHG-PIMCANDRP-INF";   	
    public static final String _PIM_COMP_SET                   ="CHG-PIMCOMP-INF";
    /**
     * The name splits DL and CMI, while the value joins them as FRDLCMI.
     */
    public static final String _FR_DL_CMI_SET                  ="CHG-FRDLCMI-INF";
    
    
    /**
     * One camelCase key for each of the 35 CMD_GET_ suffixes, named with the same suffix, e.g.
     * SSKEY_CIDR_RTE pairs with CMD_GET_CIDR_RTE.
     */
    public static final String SSKEY_CIDR_RTE      = "ipCidrRoute";
    public static final String SSKEY_RIP_GLB       = "rip2Global";
    public static final String SSKEY_RIP_IFCNF     = "rip2IfConf";
    public static final String SSKEY_RIP_IFSTA     = "rip2IfStat";
    public static final String SSKEY_RIP_PEER      = "rip2Peer";
    /**
     * Several OSPF values are prefixes of others, e.g. ospfArea of ospfAreaAggregate and
     * ospfAreaRange, and ospfIf of ospfIfMetric, so compare these keys whole.
     */
    public static final String SSKEY_OSPF_AAGGR    = "ospfAreaAggregate";
    public static final String SSKEY_OSPF_AREA     = "ospfArea";
    public static final String SSKEY_OSPF_ARNG     = "ospfAreaRange";
    public static final String SSKEY_OSPF_ELSDB    = "ospfExtLsdb";
    public static final String SSKEY_OSPF_GENR     = "ospfGeneralGroup";
    public static final String SSKEY_OSPF_HOST     = "ospfHost";
    public static final String SSKEY_OSPF_IF       = "ospfIf";
    public static final String SSKEY_OSPF_IFMR     = "ospfIfMetric"; 
    public static final String SSKEY_OSPF_LSDB     = "ospfLsdb";
    public static final String SSKEY_OSPF_NBR      = "ospfNbr";
    public static final String SSKEY_OSPF_STBA     = "ospfStubArea";
    public static final String SSKEY_OSPF_VIF      = "ospfVirtIf";
    public static final String SSKEY_OSPF_VNBR     = "ospfVirtNbr";
    public static final String SSKEY_BGP_PEER      = "bgpPeer";
    public static final String SSKEY_BGP4_PATH     = "bgp4PathAttr";
    public static final String SSKEY_DVMRP_IF      = "dvmrpInterface";
    /**
     * The value dvmrpGeneral does not echo the INF suffix, just as SSKEY_OSPF_GENR holds
     * ospfGeneralGroup.
     */
    public static final String SSKEY_DVMRP_INF     = "dvmrpGeneral";    
    public static final String SSKEY_DVMRP_NBR     = "dvmrpNeighbor";
    public static final String SSKEY_DVMRP_PRUNE   = "dvmrpPrune";
    public static final String SSKEY_DVMRP_RNHOP   = "dvmrpRouteNextHop";
    public static final String SSKEY_DVMRP_ROUTE   = "dvmrpRoute";    
    public static final String SSKEY_PIM_CARP      = "pimCandidateRP";
    public static final String SSKEY_PIM_CMPT      = "pimComponent";
    public static final String SSKEY_PIM_IF        = "pimInterface";
    /**
     * Both PIM route values start with pimIp, and pimIpMRoute is a prefix of pimIpMRouteNextHop.
     */
    public static final String SSKEY_PIM_IPMRNHOP  = "pimIpMRouteNextHop";
    public static final String SSKEY_PIM_IPRTE     = "pimIpMRoute";
    public static final String SSKEY_PIM_NBR       = "pimNeighbor";
    public static final String SSKEY_PIM_RPSET     = "pimRPSet";	
    public static final String SSKEY_FR_CIRC       = "frCircuit";
    public static final String SSKEY_FR_DLCMI      = "frDlcmi";
    
    
    /**
     * Field names within the tables, in the same camelCase; most begin with a table key's text,
     * e.g. ipCidrRouteDest with ipCidrRoute.
     */
    public static final String PL_IP_CIDR_ROUTE_DEST = "ipCidrRouteDest";
    public static final String PL_IP_CIDR_ROUTE_MASK = "ipCidrRouteMask";
    public static final String PL_IP_CIDR_ROUTE_TOS  = "ipCidrRouteTos";
    public static final String PL_IP_CIDR_ROUTE_NEXT_HOP = "ipCidrRouteNextHop";
    public static final String PL_RIP2_IF_CONF_ADDRESS = "rip2IfConfAddress";
    public static final String PL_RIP2_IF_STAT_ADDRESS = "rip2IfStatAddress";
    public static final String PL_RIP2_PEER_ADDRESS = "rip2PeerAddress";
    public static final String PL_RIP2_PEER_DOMAIN = "rip2PeerDomain";
    public static final String PL_OSPF_AREA_AGGREGATE_AREA_ID = "ospfAreaAggregateAreaID";
    public static final String PL_OSPF_AREA_AGGREGATE_LSDB_TYPE = "ospfAreaAggregateLsdbType";
    public static final String PL_OSPF_AREA_AGGREGATE_NET = "ospfAreaAggregateNet";
    public static final String PL_OSPF_AREA_AGGREGATE_MASK = "ospfAreaAggregateMask";
    /**
     * Ends in Id with a lowercase d, while ospfAreaAggregateAreaID above ends in ID; the strings
     * are case-sensitive.
     */
    public static final String PL_OSPF_AREA_ID = "ospfAreaId";
    public static final String PL_OSPF_AREA_RANGE_AREA_ID = "ospfAreaRangeAreaId";
    public static final String PL_OSPF_AREA_RANGE_NET = "ospfAreaRangeNet";
    public static final String PL_OSPF_EXT_LSDB_TYPE = "ospfExtLsdbType";
    public static final String PL_OSPF_EXT_LSDB_LSID = "ospfExtLsdbLsid";
    public static final String PL_OSPF_EXT_LSDB_ROUTER_ID = "ospfExtLsdbRouterId";
    public static final String PL_OSPF_HOST_IP_ADDRESS = "ospfHostIpAddress";
    /**
     * TOS stays upper case in ospfHostTOS, ospfIfMetricTOS and ospfStubTOS.
     */
    public static final String PL_OSPF_HOST_TOS = "ospfHostTOS";
    public static final String PL_OSPF_IF_METRIC_IP_ADDRESS = "ospfIfMetricIpAddress";
    public static final String PL_OSPF_IF_METRIC_ADDRESS_LESS_IF = "ospfIfMetricAddressLessIf";
    public static final String PL_OSPF_IF_METRIC_TOS = "ospfIfMetricTOS";
    public static final String PL_OSPF_IF_IP_ADDRESS = "ospfIfIpAddress";
    /**
     * ospfAddressLessIf begins with no table key's text, unlike the ospfIf fields beside it.
     */
    public static final String PL_OSPF_ADDRESS_LESS_IF = "ospfAddressLessIf";
    public static final String PL_OSPF_LSDB_AREA_ID = "ospfLsdbAreaId";
    public static final String PL_OSPF_LSDB_TYPE = "ospfLsdbType";
    public static final String PL_OSPF_LSDB_LSID = "ospfLsdbLsid";
    public static final String PL_OSPF_LSDB_ROUTER_ID = "ospfLsdbRouterId";
    public static final String PL_OSPF_NBR_IP_ADDR = "ospfNbrIpAddr";
    public static final String PL_OSPF_NBR_ADDRESS_LESS_INDEX = "ospfNbrAddressLessIndex";
    public static final String PL_OSPF_STUB_AREA_ID = "ospfStubAreaId";
    /**
     * ospfStubTOS lacks the Area in ospfStubArea, while ospfStubAreaId keeps it.
     */
    public static final String PL_OSPF_STUB_TOS = "ospfStubTOS";
    public static final String PL_OSPF_VIRT_IF_AREA_ID = "ospfVirtIfAreaId";
    public static final String PL_OSPF_VIRT_IF_NEIGHBOR = "ospfVirtIfNeighbor";
    public static final String PL_OSPF_VIRT_NBR_AREA = "ospfVirtNbrArea";
    public static final String PL_OSPF_VIRT_NBR_RTR_ID = "ospfVirtNbrRtrId";
    public static final String PL_BGP4_PATH_ATTR_PEER = "bgp4PathAttrPeer";
    public static final String PL_BGP_PEER_REMOTE_ADDR = "bgpPeerRemoteAddr";
    public static final String PL_DVMRP_INTERFACE_INDEX = "dvmrpInterfaceIndex";
    /**
     * The value adds If that the name lacks, as PL_PIM_INTERFACE_INDEX holds pimInterfaceIfIndex;
     * search by value when tracing a field.
     */
    public static final String PL_DVMRP_NEIGHBOR_INDEX	= "dvmrpNeighborIfIndex";
    public static final String PL_DVMRP_NEIGHBOR_ADDRESS = "dvmrpNeighborAddress";
    public static final String PL_DVMRP_PRUNE_GROUP	= "dvmrpPruneGroup";
    public static final String PL_DVMRP_PRUNE_SOURCE	= "dvmrpPruneSource";
    public static final String PL_DVMRP_PRUNE_SOURCE_MASK	= "dvmrpPruneSourceMask";
    public static final String PL_DVMRP_ROUTE_NEXT_HOP_SOURCE	= "dvmrpRouteNextHopSource";
    public static final String PL_DVMRP_ROUTE_NEXT_HOP_SOURCE_MASK	= "dvmrpRouteNextHopSourceMask";
    public static final String PL_DVMRP_ROUTE_NEXT_HOP_IF_INDEX	= "dvmrpRouteNextHopIfIndex";
    public static final String PL_DVMRP_ROUTE_SOURCE	= "dvmrpRouteSource";
    public static final String PL_DVMRP_ROUTE_SOURCE_MASK	= "dvmrpRouteSourceMask";
    
    public static final String PL_PIM_CANDIDATE_RP_GROUP_ADDRESS = "pimCandidateRPGroupAddress";
    public static final String PL_PIM_CANDIDATE_RP_GROUP_MASK = "pimCandidateRPGroupMask";
    public static final String PL_PIM_COMPONENT_INDEX = "pimComponentIndex";
    public static final String PL_PIM_INTERFACE_INDEX = "pimInterfaceIfIndex";
    /**
     * These values start with ipMRouteNextHop, without the pimIp of SSKEY_PIM_IPMRNHOP's
     * pimIpMRouteNextHop.
     */
    public static final String PL_PIM_M_ROUTE_NEXT_HOP_GROUP = "ipMRouteNextHopGroup";      
    public static final String PL_PIM_M_ROUTE_NEXT_HOP_SOURCE = "ipMRouteNextHopSource";      
    public static final String PL_PIM_M_ROUTE_NEXT_HOP_SOURCE_MASK = "ipMRouteNextHopSourceMask";
    public static final String PL_PIM_M_ROUTE_NEXT_HOP_IF_INDEX = "ipMRouteNextHopIfIndex";
    public static final String PL_PIM_M_ROUTE_NEXT_HOP_ADDRESS = "ipMRouteNextHopAddress";    
    /**
     * The PL_IP_M_ROUTE_ values start with ipMRoute, whereas SSKEY_PIM_IPRTE holds pimIpMRoute.
     */
    public static final String PL_IP_M_ROUTE_GROUP = "ipMRouteGroup";
    public static final String PL_IP_M_ROUTE_SOURCE = "ipMRouteSource";
    public static final String PL_IP_M_ROUTE_SOURCE_MASK = "ipMRouteSourceMask";
    public static final String PL_PIM_NEIGHBOR_ADDRESS = "pimNeighborAddress";
    public static final String PL_PIM_RP_SET_COMPONENT = "pimRPSetComponent";
    public static final String PL_PIM_RP_SET_GROUP_ADDRESS = "pimRPSetGroupAddress";
    public static final String PL_PIM_RP_SET_GROUP_MASK = "pimRPSetGroupMask";
    public static final String PL_PIM_RP_SET_ADDRESS = "pimRPSetAddress";
    /**
     * These begin with frCircuit and frDlcmi, the values of SSKEY_FR_CIRC and SSKEY_FR_DLCMI.
     */
    public static final String PL_FR_CIRCUIT_IF_INDEX = "frCircuitIfIndex";
    public static final String PL_FR_CIRCUIT_DLCI = "frCircuitDlci";
    public static final String PL_FR_DLCMI_IF_INDEX = "frDlcmiIfIndex";
}
