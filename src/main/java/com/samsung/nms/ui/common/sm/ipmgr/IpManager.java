package com.samsung.nms.ui.common.sm.ipmgr;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.ui.common.sm.lib.LogoutProcessor;
import com.samsung.nms.ui.common.sm.lib.MessageHelper;

import java.util.Hashtable;
import java.util.Vector;

/**
 * IP Manager Bean.
 * IP여부를 확인, 추가, 삭제, 수정한다.
 */
public class IpManager extends MessageHelper {
	
	/**
	 * IP를 추가한다.
	 * @param ipaddress		추가할 IP Address
	 * @param count			허용할 세션 개수 (1 미만이면 해당 세션을 정리한다)
	 * @return 추가했을 때 true, 실패 시 false
	 */
	public boolean add(String ipaddress, int count) {
		SQLResult sqlResult = null;
		
		// IP의 개수를 얻는다.
		int total = this.getTotalCount(IpConstants.ALL);
		
		// IP의 개수가 0일 경우 행을 추가한다.
		if (total == 0) {
			sqlResult = DbSm.insIp(ipaddress, count);
		} else { // 하나 이상일 경우
			// 등록 된 IP들을 불러온다.
			Vector sortKey = new Vector();
			int sortDirection = 101;
			sqlResult = DbSm.getIp(1, total, IpConstants.ALL, sortKey, sortDirection);
			
			Vector data = (Vector) sqlResult.FRV_hash.get("IP");
			if (data == null) {
				data = new Vector();
			}
			
			// 만일 등록하려는 IP가 이미 등록되어 있을 경우
			if (data.contains(ipaddress)) {
				this.setMessageKey("letter.message.existip");
				return false;
			} else { // 와일드카드 IP의 세션 개수가 올바른지 확인한다.
				if (ipaddress.indexOf("*") > -1) {
					if (this.isValidateCount(ipaddress, count) == false) {
						this.setMessageKey("letter.message.wrongcount");
						return false;
					}
				}
			}
			
			// 추가한다.
			sqlResult = DbSm.insIp(ipaddress, count);
		}
		
		// Client가 removed될 경우, Workspace를 정리한다.
		if (count < 1) {
			if (m_closeWindow == true) {
				// DB에서 해당하는 세션을 얻는다.
				Vector sessions = this.getWorkings(ipaddress);
				// String Array로 변환
				String[] array = this.toArray(sessions);
				// 해당하는 세션을 Clear시킨다.
				LogoutProcessor processor = new LogoutProcessor(m_path);
				processor.process(array, true);
			}
		}
		
 		if (sqlResult.result == DbCommon.DB_SUCC) {
    		return true;
    	} else {
    		return false;
    	}
	}
	
	/**
	 * IP를 수정한다.
	 * @param ipaddress		수정할 IP Address
	 * @param count			허용할 세션 개수 (1 미만이면 해당 세션을 정리한다)
	 * @return 수정했을 때 true, 실패 시 false
	 */
	public boolean modify(String ipaddress, int count) {
		SQLResult sqlResult = null;
		
		// IP의 개수를 얻는다.
		int total = this.getTotalCount(IpConstants.ALL);
		
		// IP의 개수가 0일 경우 수정할 수 없다.
		if (total == 0) {
			this.setMessageKey("letter.message.notexistip");
			return false;
		} else if (total > 0) { // 하나 이상일 경우
			// 등록 된 IP들을 불러온다.
			Vector sortKey = new Vector();
			int sortDirection = 101;
			sqlResult = DbSm.getIp(1, total, IpConstants.ALL, sortKey, sortDirection);
			
			Vector data = (Vector) sqlResult.FRV_hash.get("IP");
			if (data == null) {
				data = new Vector();
			}
			
			// 만일 수정하려는 IP가 존재하지 않을 경우
			if (data.contains(ipaddress) == false) {
				this.setMessageKey("letter.message.notexistip");
				return false;
			} else { // 와일드카드 IP의 세션 개수가 올바른지 확인한다.
				if (ipaddress.indexOf("*") > -1) {
					if (this.isValidateCount(ipaddress, count) == false) {
						this.setMessageKey("letter.message.wrongcount");
						return false;
					}
				}
			}
		}
		
		// 수정한다.
		sqlResult = DbSm.updIp(ipaddress, count);
		
		// Client가 removed될 경우, Workspace를 정리한다.
		if (count < 1) {
			if (m_closeWindow == true) {
				// DB에서 해당하는 세션을 얻는다.
				Vector sessions = this.getWorkings(ipaddress);
				// String Array로 변환
				String[] array = this.toArray(sessions);
				// 해당하는 세션을 Clear시킨다.
				LogoutProcessor processor = new LogoutProcessor(m_path);
				processor.process(array, true);
			}
		}
 		
		if (sqlResult.result == DbCommon.DB_SUCC) {
			return true;
    	} else {
    		return false;
    	}
	}
	
	/**
	 * IP를 삭제한다.
	 * @param ipaddress		삭제할 IP Address
	 * @return 삭제했을 때 true, 실패 시 false
	 */
	public boolean remove(String ipaddress) {
		SQLResult sqlResult = null;
		
		// IP의 개수를 얻는다.
		int total = this.getTotalCount(IpConstants.ALL);
		
		// IP의 개수가 0일 경우 삭제할 수 없다.
		if (total == 0) {
			this.setMessageKey("letter.message.notexistip");
			return false;
		} else if (total > 0) { // 하나 이상일 경우
			// 등록 된 IP들을 불러온다.
			Vector sortKey = new Vector();
			int sortDirection = 101;
			sqlResult = DbSm.getIp(1, total, IpConstants.ALL, sortKey, sortDirection);
			
			Vector data = (Vector) sqlResult.FRV_hash.get("IP");
			if (data == null) {
				data = new Vector();
			}
			
			// 만일 삭제하려는 IP가 존재하지 않을 경우
			if (data.contains(ipaddress) == false) {
				this.setMessageKey("letter.message.notexistip");
				return false;
			}
		}
		
		// 삭제한다.
		sqlResult = DbSm.delIp(ipaddress);
		
 		if (sqlResult.result == DbCommon.DB_SUCC) {
			return true;
    	} else {
    		return false;
    	}
	}
	
	/**
	 * IP의 개수를 구해서 반환한다.
	 * @param type		ALL(-1):ALL, ALLOWED(1):허가된 IP, DENIED(2):거부된 IP
	 * @return IP의 개수
	 */
	public int getTotalCount(int type) {
		int total = 0;
		SQLResult sqlResult;
		
 		sqlResult = DbSm.getIpCount(type);
    	
    	if ( sqlResult.result == DbCommon.DB_SUCC ) {
			Vector data = (Vector) sqlResult.FRV_hash.get("COUNT");
			String number = data.get(0).toString();
			total = parseInt(number);
		}
		
		return total;
	}

	/**
	 * 해당 IP에서 로그인 된 Session ID를 Vector로 반환한다.
	 *
	 * @param network		조사할 IP Address
	 * @return 모든 세션 ID가 담긴 Vector.
	 */	
	public Vector getWorkings(String network) {
        	Vector data = new Vector();
        	
        	SQLResult sqlResult = DbSm.getCurrentLoginLog();
        	String value = "";
        	String compare = "";
        	
        	String[] parents = this.getParentNetwork(network);
        	boolean isRange = false;
        	if (sqlResult.result == DbCommon.DB_SUCC) {
			Vector lloc = (Vector) sqlResult.FRV_hash.get("LLOC");
			Vector session = (Vector) sqlResult.FRV_hash.get("SESSION_ID");

			if (network.indexOf("*") >= 0) {
				isRange = true;
				compare = network.substring(0, network.indexOf("*"));
			}
			
			for (int x = 0; x < lloc.size(); x++) {
				value = lloc.get(x) + "";

				if (isRange == true) {
					if (value.startsWith(compare)) {
						data.add(session.get(x) + "");
					}
				} else {
					if (value.equals(network) == true) {
						data.add(session.get(x) + "");
					}
				}
			}


		}
		
System.out.println("");		
System.out.println("===================================");
System.out.println("Current logined sessions: " + data);
System.out.println("===================================");
		return data;
	}
	
	/**
	 * Context Path를 지정한다.
	 * @param path		Web Application의 Context Path
	 */
	public void setContextPath(String path) {
		m_path = path;
	}

	/**
	 * Vector안의 컬렉션의 String에 대하여 String 배열을 반환한다.
	 *
	 * @param vector			변환할 Vector 객체
	 * @return String형식 배열.
	 */
	public String[] toArray(Vector vector) {

		if (vector == null) {
			vector = new Vector();
		}
        	String[] array = new String[vector.size()];

        	for (int x = 0; x < vector.size(); x++) {
            		array[x] = new String(vector.get(x).toString());
        	}

        	return array;
    }
	
	///////////////////// Validate Check for wildcards /////////////////////////////////////
	/**
	 * ipaddress에 대한 count가 유효한지 확인한다.
	 * 
	 * @param ipaddress 추가, 수정할 IP Address
	 * @param count 허용할 세션 개수
	 * @return 유효할 시 true, 아닐 시 false
	 */
	public boolean isValidateCount(String ipaddress, int count) {
		Vector ips = new Vector();
		Vector sessions = new Vector();
		Vector sortKey = new Vector();		
		String compare = "";
		String number = "999";
		String[] parents = this.getParentNetwork(ipaddress);
		
		int total = this.getTotalCount(IpConstants.ALL);
		int sortDirection = 102;
		boolean isValidate = true;
		
		SQLResult sqlResult = 
			DbSm.getIp(1, total, IpConstants.ALL, sortKey, sortDirection);
		
		if (sqlResult.result != DbCommon.DB_SUCC) {
			return false;
		}

		// Max, Min값을 구한다.
		int[] minmax = this.getMinMaxCount(ipaddress, sqlResult.FRV_hash, count);

System.out.println("");		
System.out.println("Count = " + count);
System.out.println("Max = " + minmax[0]);
System.out.println("Min = " + minmax[1]);
	
		// 값을 확인한다.
		if (count > minmax[0] || count < minmax[1]) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * 최대값과 최소값을 구해서 int[2]로 반환한다.
	 * @param ipaddress 추가할 IP값
	 * @param hash DB에서 검색한 값
	 * @param count 추가할 값
	 * @return 최대값과 최소값
	 */
	private int[] getMinMaxCount(String ipaddress, Hashtable hash, int count) {
		Vector ips = (Vector) hash.get("IP");
		Vector sessions = (Vector) hash.get("SESSION_CNT");
		String compare = "";
		String number = "";
		
		String[] supernet = this.getParentNetwork(ipaddress);
		int length = supernet.length;
		
		Vector parents = new Vector();
		for (int x = 0; x < supernet.length; x++) {
			parents.add(supernet[x]);
		}
		
		String min = "";
		String max = "";
		String parentnet = "";
		boolean isCompare = false;
		
		int ipIndex = 0;
		int compareIndex = 0;
		
		for (int x = 0; x < ips.size(); x++) {
			compare = ips.get(x) + "";
System.out.println("====================================");		
System.out.println("compare = " + compare);
System.out.println("ipaddress = " + ipaddress);

			ipIndex = ipaddress.indexOf("*");
			compareIndex = compare.indexOf("*");

			if (compare.indexOf("*") > -1) {
				// 부모 IP인지 검사한다.
				isCompare = parents.contains(compare);
				if (isCompare == true) {
					if (compareIndex < ipIndex) {
						max = sessions.get(x) + "";
					} else {
						min = sessions.get(x) + "";
					}
				}
				
				if (ipIndex < compareIndex) {
					String[] reparent = this.getParentNetwork(compare);
					Vector temp = new Vector();
					
					for (int m = 0; m < reparent.length; m++) {
						temp.add(reparent[m]);
					}
					
					isCompare = temp.contains(ipaddress);
					if (isCompare == true) {
						min = sessions.get(x) + "";
					}
				}
System.out.println("ipIndex = " + ipIndex);
System.out.println("compareIndex = " + compareIndex);
			}
		}
		
		int[] array = new int[2];
		array[0] = this.parseInt(max);
		array[1] = this.parseInt(min);
		
		if (array[0] < 0) {
			array[0] = Integer.MAX_VALUE;
		}
		if (array[1] < 0) {
			array[1] = Integer.MIN_VALUE;
		}
System.out.println("max = " + max + "    number" + array[0]);		
System.out.println("min = " + min + "    number" + array[1]);
		return array;
	}
	
	/**
	 * IP Address의 와일드 카드에 해당하는 상위 네트워크 리스트를 구한다.
	 * @param ipaddress 입력 IP
	 * @return 상위 3단계의 네트워크와 "*.*.*.*"로 이루어진 리스트
	 */
	private String[] getParentNetwork(String ipaddress) {
		String text[] = ipaddress.split("\\.");
		
		String[] supernet = {"*.*.*.*", 
							 "*.*.*.*",
							 "*.*.*.*",
							 "*.*.*.*"};   
		if (text != null && text.length > 1) {
			supernet[0] = 
							text[0] + "." +
						   	text[1] + "." + 
						   	text[2] + "." + 
						   	"*";
			supernet[1] = 
							text[0] + "." +
						 	text[1] + "." + 
						 	"*" + "." +
						 	"*";
			supernet[2] = 
							text[0] + "." + 
						   	"*" + "." + 	
						   	"*" + "." +
						   	"*";
					
		}
		
		return supernet;
	}
	
	/**
	 * 값을 숫자로 변환하다.
	 * @param value	변환할 값
	 * @return		변환된 숫자
	 */
	private int parseInt(String value) {
		int number = 0;
		try {
			number = Integer.parseInt(value);
		} catch (Exception e) {
			number = -1;
		}
		
		return number;
	}

	///////////////////////////////////////////////////////////////////////////////
	
	/* 명령을 할 때, 해당하는 세션의 접속을 끊어버릴 것 인지 */
	private boolean m_closeWindow = true;
	/* Web Application의 Context Path */
	private String m_path = "";
}
