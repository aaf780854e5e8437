/*
 * Holds one user account record: login identity, password, name, e-mail, three phone numbers each
 * split into country, city, prefix and suffix parts, department and company, and login and session
 * state with several timestamps kept as text. Both constructors give every field a placeholder, so
 * a fresh object has no null fields. Callers then fill it through the setters or by writing the
 * public fields directly, and read it back through the getters. toString renders every field as a
 * labelled multi-line block, with the password masked.
 */
package com.samsung.nms.db.sm;

public class Sm_T_Users
{
	/**
	 * Builds a record for a known user index. Every other field gets the same placeholder as in
	 * the no-arg constructor. The two constructors repeat the assignment list rather than chaining
	 * through this(...), so a field added to the class must be given its default in both places,
	 * or one path leaves it null or zero.
	 */
	public Sm_T_Users(int user_index)
	{
		// The this. qualifier is needed here because the parameter shadows the field; the
		// unqualified names below can only refer to fields.
		this.user_index 		= user_index;
		login_id 			= "N/A";
		password 			= "N/A";
		// Timestamps are held as plain strings in the "yyyy-MM-dd HH:mm:ss" layout, and
		// "1900-01-01 00:00:00" is the default for a time that has not been set. No parsing or
		// format check happens anywhere in this class.
		last_pwd_update 	= "1900-01-01 00:00:00";
		login_time 			= "1900-01-01 00:00:00";
		// -1 is the placeholder for every int field, so a real value of 0 can be told apart from
		// one never assigned.
		privilege 			= -1;
		create_time 		= "1900-01-01 00:00:00";
		ems_view_type 		= -1;
		last_name 			= "N/A";
		first_name 			= "N/A";
		middle_name 		= "N/A";
		email_addr 			= "N/A";
		// The telephone, cell and pager numbers are each stored as four separate ints. Each part
		// defaults to -1, and nothing in this class combines the parts into one number.
		tel_country_code 	= -1;
		tel_city_code 		= -1;
		tel_prefix 			= -1;
		tel_suffix 			= -1;
		cell_country_code 	= -1;
		cell_city_code 		= -1;
		cell_prefix 		= -1;
		cell_suffix 		= -1;
		pager_country_code 	= -1;
		pager_city_code 	= -1;
		pager_prefix 		= -1;
		pager_suffix 		= -1;
		dept 				= "N/A";
		company 			= "N/A";
		login_state 		= -1;
		cmd_id 				= -1;
		user_status 		= -1;
		session_cnt 		= -1;
		last_login_ip       = "N/A";
		lock_out_time       = "1900-01-01 00:00:00";
		last_login_time     = "1900-01-01 00:00:00";
		last_logout_time    = "1900-01-01 00:00:00";
		description    		= "N/A";
	}
	
	/**
	 * Builds a record with no known user index: user_index also starts at -1, so every field holds
	 * its placeholder until a setter or a direct field write replaces it.
	 */
	public Sm_T_Users()
	{
		// Unlike the other constructor, the index here is the same -1 placeholder used for the
		// other int fields.
		user_index 			= -1;
		login_id 			= "N/A";
		password 			= "N/A";
		last_pwd_update 	= "1900-01-01 00:00:00";
		login_time 			= "1900-01-01 00:00:00";
		privilege 			= -1;
		create_time 		= "1900-01-01 00:00:00";
		ems_view_type 		= -1;
		last_name 			= "N/A";
		first_name 			= "N/A";
		middle_name 		= "N/A";
		email_addr 			= "N/A";
		tel_country_code 	= -1;
		tel_city_code 		= -1;
		tel_prefix 			= -1;
		tel_suffix 			= -1;
		cell_country_code 	= -1;
		cell_city_code 		= -1;
		cell_prefix 		= -1;
		cell_suffix 		= -1;
		pager_country_code 	= -1;
		pager_city_code 	= -1;
		pager_prefix 		= -1;
		pager_suffix 		= -1;
		dept 				= "N/A";
		company 			= "N/A";
		login_state 		= -1;
		cmd_id 				= -1;
		user_status 		= -1;
		session_cnt 		= -1;
		last_login_ip       = "N/A";
		lock_out_time       = "1900-01-01 00:00:00";
		last_login_time     = "1900-01-01 00:00:00";
		last_logout_time    = "1900-01-01 00:00:00";
		description    		= "N/A";
	}
	
	/** 사용자 번호 */
	public int 		user_index;
	/** 사용자 로그인 아이디 */
	public String 	login_id;
	/** 사용자 계정 비밀번호 */
	public String 	password;
	/** 마지막 패스워드 변경 시각(1900-01-01 00:00:00) */
	public String 	last_pwd_update;
	/** Ems Server Login Time */
	public String 	login_time;
	/** 사용자 권한 번호 */
	public int 		privilege;
	/** 사용자 계정 생성일 */
	public String 	create_time;
	/** EMS View Type */
	public int 		ems_view_type;
	/** 사용자 성 */
	public String 	last_name;
	/** 사용자 이름 */
	public String 	first_name;
	/** 사용자 중간 이름 */
	public String 	middle_name;
	/** 이메일 주소 */
	public String 	email_addr;
	/** 사용자 전화 국가 번호 */
	public int 		tel_country_code;
	/** 사용자 전화 지역 번호 */
	public int 		tel_city_code;
	/** 사용자 전화 번호 (국번) */
	public int 		tel_prefix;
	/** 사용자 전화 번호 (마지막 자리) */
	public int 		tel_suffix;
	/** 사용자 핸드폰 국가 번호 */
	public int 		cell_country_code;
	/** 사용자 핸드폰 지역 번호 */
	public int 		cell_city_code;
	/** 사용자 핸드폰 번호 (국번) */
	public int 		cell_prefix;
	/** 사용자 핸드폰 번호 (마지막 자리) */
	public int 		cell_suffix;
	/** 사용자 비퍼 국가 번호 */
	public int 		pager_country_code;
	/** 사용자 비퍼 지역 번호 */
	public int 		pager_city_code;
	/** 사용자 비퍼 전화 번호 (국번) */
	public int 		pager_prefix;
	/** 사용자 비퍼 번호 (마지막 자리) */
	public int 		pager_suffix;
	/** 사용자 담당 */
	public String 	dept;
	/** 사용자 소속 */
	public String 	company;
	/** 사용자 로그인 현재 상태 */
	public int 		login_state;
	/** User Def Cmd Id */
	public int 		cmd_id;
	/** User Status */
	public int 		user_status;
	/** 해당 계정에 대하여 현재 open된 session 수  */
	public int 		session_cnt;
	/** monitor client가 접속한 IP  */
	public String 	last_login_ip;
	/** 계정이 locked된 시각  */
	public String	lock_out_time;
	/** 최근 로그인 수행된 시각  */
	public String	last_login_time;
	/** 최근 로그아웃 수행된 시각  */
	public String	last_logout_time;
	/** 사용자 설명 */
	public String 	description;

	/**
	 * Each setter stores its argument as given, with no range or null check. A null string
	 * therefore replaces the "N/A" default, and any int, negative or not, is accepted.
	 */
	public void setUserIndex(int user_index)
	{
		this.user_index = user_index;
	}
	
	public void setLoginId( String login_id )
	{
		this.login_id = login_id;
	}
	
	/**
	 * The password is stored exactly as passed in; this class neither transforms it nor compares
	 * it.
	 */
	public void setPassword( String password )
	{
		this.password = password;
	}
	
	public void setLastPwdUpdate( String last_pwd_update )
	{
		this.last_pwd_update = last_pwd_update;
	}
	
	public void setLoginTime( String login_time )
	{
		this.login_time = login_time;
	}
	
	public void setPrivilege(int privilege)
	{
		this.privilege = privilege;
	}
	
	public void setCreateTime( String create_time )
	{
		this.create_time = create_time;
	}
	
	public void setEmsViewType(int ems_view_type)
	{
		this.ems_view_type = ems_view_type;
	}
	
	public void setLastName( String last_name )
	{
		this.last_name = last_name;
	}
	
	public void setFirstName( String first_name )
	{
		this.first_name = first_name;
	}
	
	public void setMiddleName( String middle_name )
	{
		this.middle_name = middle_name;
	}
	
	public void setEmailAddr( String email_addr )
	{
		this.email_addr = email_addr;
	}
	
	public void setTelCountryCode( int tel_country_code )
	{
		this.tel_country_code = tel_country_code;
	}
	
	public void setTelCityCode( int tel_city_code )
	{
		this.tel_city_code = tel_city_code;
	}
	
	public void setTelPrefix( int tel_prefix )
	{
		this.tel_prefix = tel_prefix;
	}
	
	public void setTelSuffix( int tel_suffix )
	{
		this.tel_suffix = tel_suffix;
	}
	
	public void setCellCountryCode( int cell_country_code )
	{
		this.cell_country_code = cell_country_code;
	}
	
	public void setCellCityCode( int cell_city_code )
	{
		this.cell_city_code = cell_city_code;
	}
	
	public void setCellPrefix( int cell_prefix )
	{
		this.cell_prefix = cell_prefix;
	}
	
	public void setCellSuffix( int cell_suffix )
	{
		this.cell_suffix = cell_suffix;
	}
	
	/**
	 * Despite its name, this setter writes pager_country_code, and it pairs with
	 * getPagerCountryCode below.
	 */
	public void setPerCountryCode( int pager_country_code )
	{
		this.pager_country_code = pager_country_code;
	}
	
	public void setPagerCityCode( int pager_city_code )
	{
		this.pager_city_code = pager_city_code;
	}
	
	public void setPagerPrefix( int pager_prefix )
	{
		this.pager_prefix = pager_prefix;
	}
	
	public void setPagerSuffix( int pager_suffix )
	{
		this.pager_suffix = pager_suffix;
	}
	
	public void setDept( String dept )
	{
		this.dept = dept;
	}
	
	public void setCompany( String company )
	{
		this.company = company;
	}
	
	/**
	 * login_state, cmd_id and user_status are plain ints whose codes are not interpreted anywhere
	 * in this class; each defaults to -1.
	 */
	public void setLoginState( int login_state )
	{
		this.login_state = login_state;
	}
	
	public void setCmdId( int cmd_id )
	{
		this.cmd_id = cmd_id;
	}
	
	public void setUserStatus( int user_status )
	{
		this.user_status = user_status;
	}
	
	/**
	 * Writes session_cnt; the matching reader is getSessionCnt.
	 */
	public void setSessionCount( int session_cnt )
	{
		this.session_cnt = session_cnt;
	}	
	
	public void setLastLoginIp(String last_login_ip)
	{
		this.last_login_ip = last_login_ip;
	}

	public void setLockOutTime(String lock_out_time)
	{
		this.lock_out_time = lock_out_time;
	}
	
	public void setLastLoginTime(String last_login_time)
	{
		this.last_login_time = last_login_time;
	}

	public void setLastLogoutTime(String last_logout_time)
	{
		this.last_logout_time = last_logout_time;
	}
	
	public void setDescription( String description )
	{
		this.description = description;
	}	
	
	
	/**
	 * Each getter returns the field directly. A field never set returns its constructor
	 * placeholder, such as -1, "N/A" or the 1900 timestamp, rather than null, unless a setter or a
	 * direct write stored null.
	 */
	public int getUserIndex()
	{
		return user_index;
	}
	
	public String getLoginId()
	{
		return login_id;
	}
	
	/**
	 * Returns the stored password string itself; only toString masks it.
	 */
	public String getPassword()
	{
		return password;
	}
	
	public String getLastPwdUpdate()
	{
		return last_pwd_update;
	}
	
	public String getLoginTime()
	{
		return login_time;
	}
	
	public int getPrivilege()
	{
		return privilege;
	}
	
	public String getCreateTime()
	{
		return create_time;
	}
	
	public int getEmsViewType()
	{
		return ems_view_type;
	}
	
	public String getLastName()
	{
		return last_name;
	}
	
	public String getFirstName()
	{
		return first_name;
	}
	
	public String getMiddleName()
	{
		return middle_name;
	}
	
	public String getEmailAddr()
	{
		return email_addr;
	}
	
	public int getTelCountryCode()
	{
		return tel_country_code;
	}
	
	public int getTelCityCode()
	{
		return tel_city_code;
	}
	
	public int getTelPrefix()
	{
		return tel_prefix;
	}
	
	public int getTelSuffix()
	{
		return tel_suffix;
	}
	
	public int getCellCountryCode()
	{
		return cell_country_code;
	}
	
	public int getCellCityCode()
	{
		return cell_city_code;
	}
	
	public int getCellPrefix()
	{
		return cell_prefix;
	}
	
	public int getCellSuffix()
	{
		return cell_suffix;
	}
	
	public int getPagerCountryCode()
	{
		return pager_country_code;
	}
	
	public int getPagerCityCode()
	{
		return pager_city_code;
	}
	
	public int getPagerPrefix()
	{
		return pager_prefix;
	}
	
	public int getPagerSuffix()
	{
		return pager_suffix;
	}
	
	public String getDept()
	{
		return dept;
	}
	
	public String getCompany()
	{
		return company;
	}
	
	public int getLoginState()
	{
		return login_state;
	}
	
	public int getCmdId()
	{
		return cmd_id;
	}
	
	public int getUserStatus()
	{
		return user_status;
	}
	
	/**
	 * Reads session_cnt, which setSessionCount writes; the default of -1 marks a count that was
	 * never assigned.
	 */
	public int getSessionCnt()
	{
		return session_cnt;
	}

	public String getLastLoginIp()
	{
		return last_login_ip;
	}
	
	public String getLockOutTime()
	{
		return lock_out_time;
	}
	
	public String getLastLoginTime()
	{
		return last_login_time;
	}
	
	public String getLastLogoutTime()
	{
		return last_logout_time;
	}
	
	
	public String getDescription()
	{
		return description;
	}
	
	/**
	 * Builds a multi-line dump through the getters, one "label --> value" line per field, framed
	 * by separator lines. Concatenating a null field prints the text "null" rather than throwing.
	 * For example, a new Sm_T_Users(7) prints 7 for user_index, "N/A" for login_id and -1 for
	 * privilege.
	 */
	public String toString()
	{
		// StringBuffer collects the lines so the whole block is built first and returned as one
		// string.
		StringBuffer str = new StringBuffer();
		
		str.append("===============================================\n");
		str.append(" Sm_T_Users\n");
		// The first data row starts with ">>>" instead of spaces, marking where the field list
		// begins.
		str.append(" >>> user_index         -->   " + getUserIndex() + "\n");
		str.append("     login_id           -->   " + getLoginId() + "\n");
		// The password row always prints eight asterisks and never calls getPassword, so neither
		// the value nor its length appears in the output.
		str.append("     password           -->   " + "********" + "\n");
		str.append("     last_pwd_update    -->   " + getLastPwdUpdate() + "\n");
		str.append("     login_time         -->   " + getLoginTime() + "\n");
		str.append("     privilege          -->   " + getPrivilege() + "\n");
		str.append("     create_time        -->   " + getCreateTime() + "\n");
		str.append("     ems_view_type      -->   " + getEmsViewType() + "\n");
		str.append("     last_name          -->   " + getLastName() + "\n");
		str.append("     first_name         -->   " + getFirstName() + "\n");
		str.append("     middle_name        -->   " + getMiddleName() + "\n");
		str.append("     email_addr         -->   " + getEmailAddr() + "\n");
		str.append("     tel_country_code   -->   " + getTelCountryCode() + "\n");
		str.append("     tel_city_code      -->   " + getTelCityCode() + "\n");
		str.append("     tel_prefix         -->   " + getTelPrefix() + "\n");
		str.append("     tel_suffix         -->   " + getTelSuffix() + "\n");
		str.append("     cell_country_code  -->   " + getCellCountryCode() + "\n");
		str.append("     cell_city_code     -->   " + getCellCityCode() + "\n");
		str.append("     cell_prefix        -->   " + getCellPrefix() + "\n");
		str.append("     cell_suffix        -->   " + getCellSuffix() + "\n");
		str.append("     pager_country_code -->   " + getPagerCountryCode() + "\n");
		str.append("     pager_city_code    -->   " + getPagerCityCode() + "\n");
		str.append("     pager_prefix       -->   " + getPagerPrefix() + "\n");
		str.append("     pager_suffix       -->   " + getPagerSuffix() + "\n");
		str.append("     dept               -->   " + getDept() + "\n");
		str.append("     company            -->   " + getCompany() + "\n");
		str.append("     login_state        -->   " + getLoginState() + "\n");
		// From here to the end, the labels use tab characters instead of spaces, so how these rows
		// line up with the rows above depends on the tab width of whatever displays the text.
		str.append("     cmd_id \t        -->   " + getCmdId() + "\n");
		str.append("     user_status \t    -->   " + getUserStatus() + "\n");
		str.append("     session_cnt \t    -->   " + getSessionCnt() + "\n");
		str.append("     last_login_ip \t    -->   " + getLastLoginIp() + "\n");
		str.append("     lock_out_time \t    -->   " + getLockOutTime() + "\n");
		str.append("     last_login_time \t-->   " + getLastLoginTime() + "\n");
		str.append("     last_logout_time \t-->   " + getLastLogoutTime() + "\n");
		// The description row is the last field printed before the closing separator, so a field
		// added to the class must be appended here as well to appear in the dump.
		str.append("     description\t \t-->   " + getDescription() + "\n");
		str.append("===============================================\n");
		
		// Returns the finished block, which ends with a newline after the closing separator line.
		return str.toString();
	}
}
