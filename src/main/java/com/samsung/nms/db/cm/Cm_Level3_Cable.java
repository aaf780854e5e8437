/*
 * Holds one cable-device record as a flat bag of public fields, where -1 and "N/A" mean a value
 * was never set. It can be filled in two ways. The long positional constructor passes eleven
 * shared attributes to Common_Head and assigns the rest here. The no-argument constructor keeps
 * every default, and the caller then fills it through the setters or by writing the public fields.
 * No method validates, converts or cross-checks anything. toString renders a readable dump of part
 * of the record, masks both community strings, and then appends the superclass's own dump.
 */
package com.samsung.nms.db.cm;

/**
 * Only the attributes specific to this record live here; the eleven values handed to super in the
 * full constructor are kept by Common_Head, so look there for admin_state, oper_state, version,
 * coordinates and the reserve pair.
 */
public class Cm_Level3_Cable extends Common_Head
{
	/**
	 * Every int field starts at -1 as an "unset" sentinel, so a record built with the no-argument
	 * constructor reports -1 until a setter or direct write replaces it; code reading these fields
	 * must treat -1 as absent rather than as a real measurement.
	 */
	public int		level1_id			= -1;
	public int		level2_id			= -1;
	public int		level3_id			= -1;
	/**
	 * String fields start at "N/A" for the same reason; a null passed in later replaces this
	 * default, and toString then prints the word null instead of N/A.
	 */
	public String	protocol_type		= "N/A";
	public int		avail_state			= -1;
	public String	ip_addr_1			= "N/A";
	public String	ip_addr_2			= "N/A";
	public int		ping_state_1		= -1;
	public int		ping_state_2		= -1;
	public int		dual_state			= -1;
	public int		switch_over			= -1;

	/**
	 * From here down to mode, the fields describe the device itself and its attached set-top, card
	 * and stream figures; all are plain ints or strings with no units or ranges enforced by this
	 * class.
	 */
	public int		id					= -1;
	public int		area_id				= -1;
	public String	vendor				= "N/A";
	public String	model				= "N/A";
	public int		ds_link_id			= -1;
	public int		us_link_id			= -1;
	public String	mac_addr			= "N/A";
	public int		timing_offset		= -1;
	public int		snr					= -1;
	public int		modulation			= -1;
	public String	itrnt_addr			= "N/A";
	public int		rx_power			= -1;
	public int		tx_power			= -1;
	public String	sw_filename			= "N/A";
	public String	sw_version			= "N/A";
	public int		stb_type			= -1;
	public String	stb_id				= "N/A";
	public String	pod_id				= "N/A";
	public String	smart_card_id		= "N/A";
	public String	stb_ip_addr			= "N/A";
	public String	pod_ip_addr			= "N/A";
	public String	serial_num			= "N/A";
	public String	stb_mac_addr		= "N/A";
	public String	pod_mac_addr		= "N/A";
	public int		stb_frequency		= -1;
	public int		stb_modulation		= -1;
	public int		stb_power_level		= -1;
	public int		stb_snr				= -1;
	public String	stb_ber				= "N/A";
	public int		curr_channel		= -1;
	public int		bit_stream_err		= -1;
	public int		channel_chng_speed	= -1;
	public int		channel_rtime		= -1;
	public String	audio_format		= "N/A";
	public int		audio_sync			= -1;
	public int		audio_sample_rate	= -1;
	public int		reboot_cnt			= -1;
	public int		reset_cnt			= -1;
	public int		demux_reinit_cnt	= -1;
	public String	podcp_certificate	= "N/A";
	public int		mode				= -1;

	/**
	 * Software, firmware and hardware identifiers, stored as given; version strings are never
	 * parsed or compared here.
	 */
	public String	stb_sw_version		= "N/A";
	public String	mw_version			= "N/A";
	public String	card_bios_ver		= "N/A";
	public String	card_cas_ver		= "N/A";
	public String	nv_stored_file		= "N/A";
	public String	code_loader_ver		= "N/A";
	public int		hw_type_code		= -1;
	public int		cpu_revision		= -1;
	public String	emergency_img		= "N/A";
	public int		video_out			= -1;
	public int		ch_view_flag		= -1;
	public int		error_code			= -1;

	/**
	 * SNMP access settings for the device; retry_cnt, timeout, snmp_port and snmp_version are kept
	 * as raw ints, with no check that a port fits 1 to 65535 or that a version is known.
	 */
	public int		chmon_state			= -1;
	public int		snmp_admin_state	= -1;
	public int		snmp_conn_state		= -1;
	public String	mib_name			= "N/A";
	public int		retry_cnt			= -1;
	public int		timeout				= -1;
	public int		snmp_port			= -1;
	public int		snmp_version		= -1;
	/**
	 * Both community strings are held as plain text and returned as-is by their getters; only
	 * toString hides them.
	 */
	public String	get_community		= "N/A";
	public String	set_community		= "N/A";
	public String	snmp_reserve_str	= "N/A";

	/**
	 * Arguments are purely positional and many neighbouring ones share the type int, so swapping
	 * two of them compiles silently and stores values in the wrong fields. The parameter order
	 * also differs from the field order; for example avail_state comes between oper_state and
	 * version. Callers must match this exact list.
	 */
	public Cm_Level3_Cable(
			int level1_id, int level2_id, int level3_id, 
			String ems_alias, String sys_alias, String type, String protocol_type, 
			int admin_state, int oper_state, int avail_state, String version, 
			int xcoord, int ycoord, String location_info,
			String ip_addr_1, String ip_addr_2, int ping_state_1, int ping_state_2, 
			int dual_state, int switch_over, int reserve_int, String reserve_str,
			int id, int area_id, String vendor, String model, 
			int ds_link_id, int us_link_id,	String mac_addr, int timing_offset, 
			int snr, int modulation, String itrnt_addr,
			int rx_power, int tx_power,	String sw_filename, String sw_version,
			int stb_type, String stb_id, String pod_id, String smart_card_id,
			String stb_ip_addr, String pod_ip_addr, String serial_num,
			String stb_mac_addr, String pod_mac_addr, int stb_frequency, int stb_modulation,
			int stb_power_level, int stb_snr, String stb_ber, int curr_channel,
			int bit_stream_err, int channel_chng_speed, int channel_rtime, String audio_format,
			int audio_sync, int audio_sample_rate, int reboot_cnt, int reset_cnt,
			int demux_reinit_cnt, String podcp_certificate, int mode, String stb_sw_version,
			String mw_version, String card_bios_ver, String card_cas_ver, String nv_stored_file,
			String code_loader_ver,	int hw_type_code, int cpu_revision, String emergency_img,
			int video_out, int ch_view_flag, int error_code, 
			int chmon_state, int snmp_admin_state, int snmp_conn_state, String mib_name,
			int retry_cnt, int timeout, int snmp_port, int snmp_version, 
			String get_community, String set_community, String snmp_reserve_str
			)
	{
		// The call to super must come first in Java; it takes eleven of the arguments in its own
		// order (aliases, type, admin and oper state, version, x and y, location, reserve int and
		// string), while avail_state, although passed beside them, is stored in this class.
		super( ems_alias, sys_alias, type, admin_state, oper_state, version,
				xcoord, ycoord, location_info, reserve_int, reserve_str);
		
		// Each remaining argument overwrites its field's default with no check, so a caller
		// passing -1 or "N/A" gets a record that looks unset, and a null string stays null.
		this.level1_id = level1_id;
		this.level2_id = level2_id;
		this.level3_id = level3_id;
		this.protocol_type = protocol_type;
		this.avail_state = avail_state;
		this.ip_addr_1 = ip_addr_1;
		this.ip_addr_2 = ip_addr_2;
		this.ping_state_1 = ping_state_1;
		this.ping_state_2 = ping_state_2;
		this.dual_state = dual_state;
		this.switch_over = switch_over;
		this.id = id;
		this.area_id = area_id;
		this.vendor = vendor;
		this.model = model;
		this.ds_link_id = ds_link_id;
		this.us_link_id = us_link_id;
		this.mac_addr = mac_addr;
		this.timing_offset = timing_offset;
		this.snr = snr;
		this.modulation = modulation;
		this.itrnt_addr = itrnt_addr;
		this.rx_power = rx_power;
		this.tx_power = tx_power;
		this.sw_filename = sw_filename;
		this.sw_version = sw_version;
		this.stb_type = stb_type;
		this.stb_id = stb_id;
		this.pod_id = pod_id;
		this.smart_card_id = smart_card_id;
		this.stb_ip_addr = stb_ip_addr;
		this.pod_ip_addr = pod_ip_addr;
		this.serial_num = serial_num;
		this.stb_mac_addr = stb_mac_addr;
		this.pod_mac_addr = pod_mac_addr;
		this.stb_frequency = stb_frequency;
		this.stb_modulation = stb_modulation;
		this.stb_power_level = stb_power_level;
		this.stb_snr = stb_snr;
		this.stb_ber = stb_ber;
		this.curr_channel = curr_channel;
		this.bit_stream_err = bit_stream_err;
		this.channel_chng_speed = channel_chng_speed;
		this.channel_rtime = channel_rtime;
		this.audio_format = audio_format;
		this.audio_sync = audio_sync;
		this.audio_sample_rate = audio_sample_rate;
		this.reboot_cnt = reboot_cnt;
		this.reset_cnt = reset_cnt;
		this.demux_reinit_cnt = demux_reinit_cnt;
		this.podcp_certificate = podcp_certificate;
		this.mode = mode;
		this.stb_sw_version = stb_sw_version;
		this.mw_version = mw_version;
		this.card_bios_ver = card_bios_ver;
		this.card_cas_ver = card_cas_ver;
		this.nv_stored_file = nv_stored_file;
		this.code_loader_ver = code_loader_ver;
		this.hw_type_code = hw_type_code;
		this.cpu_revision = cpu_revision;
		this.emergency_img = emergency_img;
		this.video_out = video_out;
		this.ch_view_flag = ch_view_flag;
		this.error_code = error_code;
		this.chmon_state = chmon_state;
		this.snmp_admin_state = snmp_admin_state;
		this.snmp_conn_state = snmp_conn_state;
		this.mib_name = mib_name;
		this.retry_cnt = retry_cnt;
		this.timeout = timeout;
		this.snmp_port = snmp_port;
		this.snmp_version = snmp_version;
		this.get_community = get_community;
		this.set_community = set_community;
		this.snmp_reserve_str = snmp_reserve_str;
	}

	/**
	 * Leaves every field at its declared default; field initializers run right after super
	 * returns, so all of them read -1 or "N/A" until set.
	 */
	public Cm_Level3_Cable()
	{
		super();
	}

	/**
	 * Each setter assigns its field with no validation or side effect; because the fields are
	 * public, a direct write has exactly the same effect as calling the setter.
	 */
	public void setLevel1Id(int level1_id)
	{
		this.level1_id=level1_id;
	}
	
	public void setLevel2Id(int level2_id)
	{
		this.level2_id=level2_id;
	}
	
	public void setLevel3Id(int level3_id)
	{
		this.level3_id=level3_id;
	}
	
	public void setProtocolType(String protocol_type)
	{
		this.protocol_type=protocol_type;
	}
	
	public void setAvailState(int avail_state)
	{
		this.avail_state=avail_state;
	}	
	
	public void setIpAddr1(String ip_addr_1)
	{
		this.ip_addr_1=ip_addr_1;
	}	
	
	public void setIpAddr2(String ip_addr_2)
	{
		this.ip_addr_2=ip_addr_2;
	}	
	
	public void setPingState1(int ping_state_1)
	{
		this.ping_state_1=ping_state_1;
	}	
	public void setPingState2(int ping_state_2)
	{
		this.ping_state_2=ping_state_2;
	}	
	
	public void setDualState(int dual_state)
	{
		this.dual_state=dual_state;
	}	
	
	public void setSwitchOver(int switch_over)
	{
		this.switch_over=switch_over;
	}	
	
	/**
	 * Sets id alone; nothing here keeps it in step with level1_id, level2_id or level3_id, so
	 * callers that need them to agree must set each one.
	 */
	public void setId(int id)
	{
		this.id=id;
	}	
	
	public void setAreaId(int area_id)
	{
		this.area_id=area_id;
	}	
	
	public void setVendor(String vendor)
	{
		this.vendor=vendor;
	}	
	
	public void setModel(String model)
	{
		this.model=model;
	}	
	
	public void setDsLinkId(int ds_link_id)
	{
		this.ds_link_id=ds_link_id;
	}	
	
	public void setUsLinkId(int us_link_id)
	{
		this.us_link_id=us_link_id;
	}	
	
	public void setMacAddr(String mac_addr)
	{
		this.mac_addr=mac_addr;
	}	
	
	public void setTimingOffset(int timing_offset)
	{
		this.timing_offset=timing_offset;
	}	
	
	public void setSnr(int snr)
	{
		this.snr=snr;
	}	
	
	public void setModulation(int modulation)
	{
		this.modulation=modulation;
	}	
	
	public void setItrntAddr(String itrnt_addr)
	{
		this.itrnt_addr=itrnt_addr;
	}
		
	
	public void setRxPower(int rx_power)
	{
		this.rx_power=rx_power;
	}	
	
	public void setTxPower(int tx_power)
	{
		this.tx_power=tx_power;
	}	
		
	public void setSwFilename(String sw_filename)
	{
		this.sw_filename=sw_filename;
	}	
	
	public void setSwVersion(String sw_version)
	{
		this.sw_version=sw_version;
	}	
	
	public void setStbType(int stb_type)
	{
		this.stb_type=stb_type;
	}	

	public void setStbId(String stb_id)
	{
		this.stb_id=stb_id;
	}	
	
	public void setPodId(String pod_id)
	{
		this.pod_id=pod_id;
	}	
	
	public void setSmartCardId(String smart_card_id)
	{
		this.smart_card_id=smart_card_id;
	}	
	
	public void setStbIpAddr(String stb_ip_addr)
	{
		this.stb_ip_addr=stb_ip_addr;
	}	
	
	public void setPodIpAddr(String pod_ip_addr)
	{
		this.pod_ip_addr=pod_ip_addr;
	}	
		
	public void setSerialNum(String serial_num)
	{
		this.serial_num=serial_num;
	}	
	
	public void setStbMacAddr(String stb_mac_addr)
	{
		this.stb_mac_addr=stb_mac_addr;
	}	
		
		public void setPodMacAddr(String pod_mac_addr)
	{
		this.pod_mac_addr=pod_mac_addr;
	}	
	
	/**
	 * This setter writes stb_frequency even though its name drops the stb prefix; its matching
	 * getter is getStbFrequency, so a search for either name finds only one half of the pair.
	 */
	public void setFrequency(int stb_frequency)
	{
		this.stb_frequency=stb_frequency;
	}	
	
	public void setStbModulation(int stb_modulation)
	{
		this.stb_modulation=stb_modulation;
	}	
		
	public void setStbPowerLevel(int stb_power_level)
	{
		this.stb_power_level=stb_power_level;
	}	
			
	public void setStbSnr(int stb_snr)
	{
		this.stb_snr=stb_snr;
	}	
			
	public void setStbBer(String stb_ber)
	{
		this.stb_ber=stb_ber;
	}
		
	public void setCurrChannel(int curr_channel)
	{
		this.curr_channel=curr_channel;
	}	
	
	public void setBitStreamErr(int bit_stream_err)
	{
		this.bit_stream_err=bit_stream_err;
	}	
	
	public void setChannelChngSpeed(int channel_chng_speed)
	{
		this.channel_chng_speed=channel_chng_speed;
	}	
	
	public void setChannelRtime(int channel_rtime)
	{
		this.channel_rtime=channel_rtime;
	}	
		
	public void setAudioFormat(String audio_format)
	{
		this.audio_format=audio_format;
	}	
		
	public void setAudioSync(int audio_sync)
	{
		this.audio_sync=audio_sync;
	}	
		
	public void setAudioSampleRate(int audio_sample_rate)
	{
		this.audio_sample_rate=audio_sample_rate;
	}		
	public void setRebootCnt(int reboot_cnt)
	{
		this.reboot_cnt=reboot_cnt;
	}		
	public void setResetCnt(int reset_cnt)
	{
		this.reset_cnt=reset_cnt;
	}		
		
	public void setDemuxReinitCnt(int demux_reinit_cnt)
	{
		this.demux_reinit_cnt=demux_reinit_cnt;
	}	
	/**
	 * Stores the certificate value exactly as given; no format or length is checked.
	 */
	public void setPodcpCertificate(String podcp_certificate)
	{
		this.podcp_certificate=podcp_certificate;
	}
	
	public void setMode(int mode)
	{
		this.mode=mode;
	}
		
	public void setStbSwVersion(String stb_sw_version)
	{
		this.stb_sw_version=stb_sw_version;
	}		
	
	public void setMwVersion(String mw_version)
	{
		this.mw_version=mw_version;
	}		
	
		
	public void setCardBiosVer(String card_bios_ver)
	{
		this.card_bios_ver=card_bios_ver;
	}		
	
	public void setCardCasVer(String card_cas_ver)
	{
		this.card_cas_ver=card_cas_ver;
	}		
	
	public void setNvStoredFile(String nv_stored_file)
	{
		this.nv_stored_file=nv_stored_file;
	}		
	
	public void setCodeLoaderVer(String code_loader_ver)
	{
		this.code_loader_ver=code_loader_ver;
	}	
		
	public void setHwTypeCode(int hw_type_code)
	{
		this.hw_type_code=hw_type_code;
	}		
	
	public void setCpuRevision(int cpu_revision)
	{
		this.cpu_revision=cpu_revision;
	}		
	
	public void setEmergencyImg(String emergency_img)
	{
		this.emergency_img=emergency_img;
	}		
	
	public void setVideoOut(int video_out)
	{
		this.video_out=video_out;
	}
	
			
	public void setChViewFlag(int ch_view_flag)
	{
		this.ch_view_flag=ch_view_flag;
	}		
	
	public void setErrorCode(int error_code)
	{
		this.error_code=error_code;
	}		

	public void setChmonState(int chmon_state)
	{
		this.chmon_state=chmon_state;
	}		
	
	public void setSnmpAdminState(int snmp_admin_state)
	{
		this.snmp_admin_state=snmp_admin_state;
	}	
	
	public void setSnmpConnState(int snmp_conn_state)
	{
		this.snmp_conn_state=snmp_conn_state;
	}		
	
	public void setMibName(String mib_name)
	{
		this.mib_name=mib_name;
	}	
	
	public void setRetryCnt(int retry_cnt)
	{
		this.retry_cnt=retry_cnt;
	}		
	
	public void setTimeout(int timeout)
	{
		this.timeout=timeout;
	}		
	
	public void setSnmpPort(int snmp_port)
	{
		this.snmp_port=snmp_port;
	}		
	
	public void setSnmpVersion(int snmp_version)
	{
		this.snmp_version=snmp_version;
	}		
	
	/**
	 * Replaces the stored community text; toString still prints six asterisks whatever the value,
	 * so a dump cannot confirm that a change took effect.
	 */
	public void setGetCommunity(String get_community)
	{
		this.get_community=get_community;
	}	
		
	public void setSetCommunity(String set_community)
	{
		this.set_community=set_community;
	}	
		
	public void setSnmpReserveStr(String snmp_reserve_str)
	{
		this.snmp_reserve_str=snmp_reserve_str;
	}

	/**
	 * Getters return the current field value directly; a result of -1 or "N/A" means the field is
	 * still at its default unless a caller stored that value on purpose.
	 */
	public int getLevel1Id()
	{
		return this.level1_id;
	}

	public int getLevel2Id()
	{
		return this.level2_id;
	}

	public int getLevel3Id()
	{
		return this.level3_id;
	}

	public String getProtocolType()
	{
		return this.protocol_type;
	}

	public int getAvailState()
	{
		return this.avail_state;
	}

	public String getIpAddr1()
	{
		return this.ip_addr_1;
	}

	public String getIpAddr2()
	{
		return this.ip_addr_2;
	}

	public int getPingState1()
	{
		return this.ping_state_1;
	}

	public int getPingState2()
	{
		return this.ping_state_2;
	}

	public int getDualState()
	{
		return this.dual_state;
	}

	public int getSwitchOver()
	{
		return this.switch_over;
	}

	public int getId()
	{
		return this.id;
	}

	public int getAreaId()
	{
		return this.area_id;
	}

	public String getVendor()
	{
		return this.vendor;
	}

	public String getModel()
	{
		return this.model;
	}

	public int getDsLinkId()
	{
		return this.ds_link_id;
	}

	public int getUsLinkId()
	{
		return this.us_link_id;
	}

	public String getMacAddr()
	{
		return this.mac_addr;
	}

	public int getTimingOffset()
	{
		return this.timing_offset;
	}

	public int getSnr()
	{
		return this.snr;
	}

	public int getModulation()
	{
		return this.modulation;
	}

	public String getItrntAddr()
	{
		return this.itrnt_addr;
	}

	public int getRxPower()
	{
		return this.rx_power;
	}

	public int getTxPower()
	{
		return this.tx_power;
	}

	public String getSwFilename()
	{
		return this.sw_filename;
	}

	public String getSwVersion()
	{
		return this.sw_version;
	}

	public int getStbType()
	{
		return this.stb_type;
	}

	public String getStbId()
	{
		return this.stb_id;
	}

	public String getPodId()
	{
		return this.pod_id;
	}

	public String getSmartCardId()
	{
		return this.smart_card_id;
	}

	public String getStbIpAddr()
	{
		return this.stb_ip_addr;
	}

	public String getPodIpAddr()
	{
		return this.pod_ip_addr;
	}

	public String getSerialNum()
	{
		return this.serial_num;
	}

	public String getStbMacAddr()
	{
		return this.stb_mac_addr;
	}

	public String getPodMacAddr()
	{
		return this.pod_mac_addr;
	}

	/**
	 * Pairs with setFrequency, not with a setStbFrequency method.
	 */
	public int getStbFrequency()
	{
		return this.stb_frequency;
	}

	public int getStbModulation()
	{
		return this.stb_modulation;
	}

	public int getStbPowerLevel()
	{
		return this.stb_power_level;
	}

	public int getStbSnr()
	{
		return this.stb_snr;
	}

	public String getStbBer()
	{
		return this.stb_ber;
	}

	public int getCurrChannel()
	{
		return this.curr_channel;
	}

	public int getBitStreamErr()
	{
		return this.bit_stream_err;
	}

	public int getChannelChngSpeed()
	{
		return this.channel_chng_speed;
	}

	public int getChannelRtime()
	{
		return this.channel_rtime;
	}

	public String getAudioFormat()
	{
		return this.audio_format;
	}

	public int getAudioSync()
	{
		return this.audio_sync;
	}

	public int getAudioSampleRate()
	{
		return this.audio_sample_rate;
	}

	public int getRebootCnt()
	{
		return this.reboot_cnt;
	}

	public int getResetCnt()
	{
		return this.reset_cnt;
	}

	public int getDemuxReinitCnt()
	{
		return this.demux_reinit_cnt;
	}
	
	public String getPodcpCertificate()
	{
		return this.podcp_certificate;
	}
	
	public int getMode()
	{
		return this.mode;
	}

	public String getStbSwVersion()
	{
		return this.stb_sw_version;
	}

	public String getMwVersion()
	{
		return this.mw_version;
	}

	public String getCardBiosVer()
	{
		return this.card_bios_ver;
	}

	public String getCardCasVer()
	{
		return this.card_cas_ver;
	}

	public String getNvStoredFile()
	{
		return this.nv_stored_file;
	}

	public String getCodeLoaderVer()
	{
		return this.code_loader_ver;
	}

	public int getHwTypeCode()
	{
		return this.hw_type_code;
	}

	public int getCpuRevision()
	{
		return this.cpu_revision;
	}

	public String getEmergencyImg()
	{
		return this.emergency_img;
	}

	public int getVideoOut()
	{
		return this.video_out;
	}

	public int getChViewFlag()
	{
		return this.ch_view_flag;
	}

	public int getErrorCode()
	{
		return this.error_code;
	}

	public int getChmonState()
	{
		return this.chmon_state;
	}	
	public int getSnmpAdminState()
	{
		return this.snmp_admin_state;
	}
	public int getSnmpConnState()
	{
		return this.snmp_conn_state;
	}	
	public String getMibName()
	{
		return this.mib_name;
	}
	public int getRetryCnt()
	{
		return this.retry_cnt;
	}	
	public int getTimeout()
	{
		return this.timeout;
	}	
	public int getSnmpPort()
	{
		return this.snmp_port;
	}	
	public int getSnmpVersion()
	{
		return this.snmp_version;
	}	
	/**
	 * Returns the real community string, unlike toString, so callers that log this value directly
	 * expose what the dump hides.
	 */
	public String getGetCommunity()
	{
		return this.get_community;
	}
	public String getSetCommunity()
	{
		return this.set_community;
	}
	public String getSnmpReserveStr()
	{
		return this.snmp_reserve_str;
	}

	/**
	 * Builds a multi-line dump framed by rule lines. The heading comes first, then this class's
	 * fields in a fixed order, then the text of super.toString, then the closing rule. Each value
	 * is read through its getter, so an override of a getter in a subclass changes what is printed
	 * here.
	 */
	public String toString()
	{
		// A single buffer collects every line, so the dump is built in one pass and converted to a
		// String once at the end.
		StringBuffer str = new StringBuffer();		
		
		str.append("===============================================\n");
		str.append(" Cm_Level3_Cable\n");
		
		// The ">>>" marker flags the first field line; later lines are indented to align under it,
		// and every label is padded to the same width so the arrows line up.
		str.append(" >>> level1_id          -->   "+this.getLevel1Id()+"\n");
		str.append("     level2_id          -->   "+this.getLevel2Id()+"\n");
		str.append("     level3_id          -->   "+this.getLevel3Id()+"\n");
		str.append("     protocol_type      -->   "+this.getProtocolType()+"\n");
		str.append("     avail_state        -->   "+this.getAvailState()+"\n");
		str.append("     ip_addr_1          -->   "+this.getIpAddr1()+"\n");
		str.append("     ip_addr_2          -->   "+this.getIpAddr2()+"\n");
		str.append("     ping_state_1       -->   "+this.getPingState1()+"\n");
		str.append("     ping_state_2       -->   "+this.getPingState2()+"\n");
		str.append("     dual_state         -->   "+this.getDualState()+"\n");
		str.append("     switch_over        -->   "+this.getSwitchOver()+"\n");
		str.append("     id                 -->   "+this.getId()+"\n");
		str.append("     area_id            -->   "+this.getAreaId()+"\n");
		str.append("     vendor             -->   "+this.getVendor()+"\n");
		str.append("     model              -->   "+this.getModel()+"\n");
		str.append("     ds_link_id         -->   "+this.getDsLinkId()+"\n");
		str.append("     us_link_id         -->   "+this.getUsLinkId()+"\n");
		str.append("     mac_addr           -->   "+this.getMacAddr()+"\n");
		str.append("     timing_offset      -->   "+this.getTimingOffset()+"\n");
		str.append("     snr                -->   "+this.getSnr()+"\n");
		str.append("     modulation         -->   "+this.getModulation()+"\n");
		str.append("     itrnt_addr         -->   "+this.getItrntAddr()+"\n");
		str.append("     rx_power           -->   "+this.getRxPower()+"\n");
		str.append("     tx_power           -->   "+this.getTxPower()+"\n");
		str.append("     sw_filename        -->   "+this.getSwFilename()+"\n");
		str.append("     sw_version         -->   "+this.getSwVersion()+"\n");
		// The dump jumps from stb_type straight to the SNMP settings, so the set-top, card, audio,
		// counter and firmware fields from stb_id through chmon_state never appear; a new field
		// shows up here only if a line is added for it.
		str.append("     stb_type           -->   "+this.getStbType()+"\n");
		str.append("     snmp_admin_state   -->   "+this.getSnmpAdminState()+"\n");
		str.append("     snmp_conn_state    -->   "+this.getSnmpConnState()+"\n");
		str.append("     mib_name           -->   "+this.getMibName()+"\n");
		str.append("     retry_cnt          -->   "+this.getRetryCnt()+"\n");
		str.append("     timeout            -->   "+this.getTimeout()+"\n");
		str.append("     snmp_port          -->   "+this.getSnmpPort()+"\n");
		str.append("     snmp_version       -->   "+this.getSnmpVersion()+"\n");
		// Both community strings print as a fixed six asterisks whatever the stored value, even
		// when it is the "N/A" default or null, so neither the length nor the presence of a secret
		// can be read from the dump.
		str.append("     get_community      -->   "+"******"+"\n");
		str.append("     set_community      -->   "+"******"+"\n");
		str.append("     snmp_reserve_str   -->   "+this.getSnmpReserveStr()+"\n");

		// The superclass text is inserted before the closing rule, so the shared attributes appear
		// inside the same frame, below this class's fields.
		str.append(super.toString());
		str.append("===============================================\n");


		// The result always ends with a newline after the closing rule, so successive records
		// concatenated into a log stay on separate lines.
		return str.toString();
	}
}
