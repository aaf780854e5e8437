package com.samsung.nms.mf.OS7x.v1;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.pm.DbPm;
import com.samsung.nms.db.pm.Pm_Data;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.prj.stat.util.db.MakeConditionWithViewList;
import com.samsung.nms.prj.stat.util.db.PmSearchCondition;
import com.samsung.nms.prj.stat.util.db.SearchFullPmFromDb;
import com.samsung.nms.prj.stat.util.db.SearchPmFromDb;
import com.samsung.nms.prj.stat.util.xml.MsnXml;
import com.samsung.nms.prj.stat.util.xml.MsnXmlFactory;

import java.util.AbstractList;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;

/**
 *
 * Search PM Data header에 있는 조건에 따라 DB로 부터 검색을 하고, 검색한 결과를 header에 넣어준다. 이때 검색한 결과를
 * Vector로 만들어 header에 넣어줌.
 */
public class SearchFullPm implements MyHandler {
	/**
	 * SearchFullPm Constructor
	 */
	public SearchFullPm() {
	}

	/**
	 * Logger instance
	 */
	Logger log =  Logger.getLogger(System.getProperty("proc.name"));
	/**
	 * @param message
	 * 
	 */
	public void onMessage(Map message) {
	}

	/**
	 * Search Pm
	 * <p>
	 * MessageWaiter에 의해 메시지를 받아서 처리 할수 있도록 Message를 분석해
	 * MessageWaiter로 return해 주는 메소드
	 * 
	 * @param message
	 * @return AbstractList
	 */
	public AbstractList handleMessage(Map message) {
		// The returned list holds the same message map that came in, and the results are written
		// into its BODY hashtable in place. Nothing is caught here, so a missing BODY or a failing
		// DB search reaches the caller.
		AbstractList response = null;

		// Hashtable 초기화
		Hashtable bodyHash = (Hashtable) message.get("BODY");

		// 서비스 객체에 대한 조건
		String msn = (String) bodyHash.get("ServiceType");
		// 뷰 객체에 대한 조건 --------------------------------------------------------
		String viewList = (String) bodyHash.get("ViewList");

		// --------------------------------------------------------------
		// 기간에 대한 조건
		String fromTime = (String) bodyHash.get("FromTime");
		String toTime = (String) bodyHash.get("ToTime");
		// --------------------------------------------------------------
		// 데이터 타입에 대한 검색 조건
		Integer type = (Integer) bodyHash.get("Type");
		// --------------------------------------------------------------
		// Dn에 대한 조건
		String strDn = (String) bodyHash.get("DN");
		// --------------------------------------------------------------
		// User Name
		String userName = (String) bodyHash.get("UserName");

		// --------------------------------------------------------------
		// 논리 위치 조건
		String lloc = (String) bodyHash.get("LLOC");

		// 장비의 정보 (NE type, NE version)
		String neType = (String) bodyHash.get("NE.TYPE");
		String neVersion = (String) bodyHash.get("NE.VERSION");

		// --------------------------------------------------------------

		// DB 검색 조건 set
		PmSearchCondition pmSearchCondition = new PmSearchCondition();
		pmSearchCondition.setServiceType(msn);
		pmSearchCondition.setViewList(viewList);
		pmSearchCondition.setFromTime(fromTime);
		pmSearchCondition.setToTime(toTime);
		pmSearchCondition.setType(type);
		pmSearchCondition.setStrDn(strDn);
		pmSearchCondition.setLloc(lloc);

		// DB로 부터 데이터 검색
		SearchFullPmFromDb searchFromDb = new SearchFullPmFromDb(pmSearchCondition, userName, log, neType, neVersion);
		// 컬럼 명칭을 가져온다.
		Vector columnName = searchFromDb.getColumnName();
		// 레코드 정보를 가져온다.
		Vector records = searchFromDb.getRecords();
		// 컬럼 ALias Name도 검색한 결과에 포함한다.
		Vector columnAliasName = searchFromDb.getColumnAliasName();
		Vector llocColumnName = searchFromDb.getLlocColumnName();
		// Display log
		log.info("SearchPm, Records size = " + records.size());
		// Add vector into hashtable
		// 논리위치 검색
		Vector[] splitLlocVector = getLogicalLocation(message);
		// getLogicalLocation returns null when ServiceType and ViewList are both "---", when the
		// DB result is not 10000, or on any exception. In that case the request's LLOC filter
		// string is removed so it is not sent back as a result.
		if (splitLlocVector == null) {
			bodyHash.remove("LLOC");
		} else {
			bodyHash.put("LLOC", splitLlocVector);
		}

		// These four keys are always set, even when the LLOC lookup gave nothing.
		bodyHash.put("ColumnName", columnName);
		bodyHash.put("Records", records);
		bodyHash.put("ColumnAliasName", columnAliasName);
		bodyHash.put("LlocColumnName", llocColumnName);
		// The list has one element, the mutated message itself.
		response = new Vector(1);
		response.add(message);
		return response;
	}

	// ----------------------------------------------------------------
	/*
	 * LLOC Position 정보 추출 Report type별로 DB에서 Position을 가져온다.
	 */
	/**
	 * Logical Location을 가져오는 메소드
	 * 
	 * @param message
	 * @return Vector[] : Returns logical location as Vector[]
	 */
	public Vector[] getLogicalLocation(Map message) {
		AbstractList response = null;
		Vector[] splitLlocVector = null; // split LLOC
		try {
			// Vector 초기화
			Vector signalIdVector = new Vector(0);

			// Every exception in this method is caught and logged. A missing LLOC, ServiceType,
			// ViewList or Type key therefore makes it return null instead of failing the caller.
			log.info("GetLogicalInfoFromDB, handleMessage");
			// Hashtable 초기화 : Get Message BODY
			Hashtable bodyHash = (Hashtable) message.get("BODY");

			// ---------------------------------------------------------------------

			// 서비스 객체에 대한 조건
			String msn = (String) bodyHash.get("ServiceType");

			// 뷰 객체에 대한 조건
			String viewList = (String) bodyHash.get("ViewList");

			// 기간에 대한 조건
			String fromTime = (String) bodyHash.get("FromTime");
			String toTime = (String) bodyHash.get("ToTime");

			// 데이터 타입에 대한 검색 조건
			Integer type = (Integer) bodyHash.get("Type");

			// Dn에 대한 조건
			String strDn = (String) bodyHash.get("DN");

			// --------------------------------------
			// User Name
			String userName = (String) bodyHash.get("UserName");

			// LLOC의 value
			String lloc = (String) bodyHash.get("LLOC");
			
			//NE type, NE version
			String neType = (String) bodyHash.get("NE.TYPE");
			String neVersion = (String) bodyHash.get("NE.VERSION");

			// ---------------------------------------------------------------------

			log.info("GetLogicalInfoFromDB, msn = " + msn);
			log.info("GetLogicalInfoFromDB, ViewList = " + viewList);
			log.info("GetLogicalInfoFromDB, UserName = " + userName);
			log.info("GetLogicalInfoFromDB, fromTime = " + fromTime);
			log.info("GetLogicalInfoFromDB, toTime = " + toTime);

			// Resource tree 상의 DN에 대한 filtering 조건을 생성한다
			int[] intDn = SearchPmFromDb.getIntDnFromDn(strDn);
			// Only the first three DN levels are used. A shorter DN leaves the remaining level ids
			// at the Pm_Data defaults.
			Pm_Data pmData = new Pm_Data();
			if (intDn.length >= 1)
				pmData.level1_id = intDn[0];
			if (intDn.length >= 2)
				pmData.level2_id = intDn[1];
			if (intDn.length >= 3)
				pmData.level3_id = intDn[2];

			// LLOC 정보
			if (!lloc.equals("")) {
				// An empty LLOC adds no location filter.
				pmData.setLloc(lloc);
			}

			// Service Type필드가 "---" 가 아닌 경우에는(Resource 노드 클릭 후)
			if (!msn.equals("---")) {
				// A chosen service type gives exactly one msn id, which is the only signal id in
				// the query.
				MsnXml pmMsnXml = MsnXmlFactory.createMsnXml(neType, neVersion);
				// 검색조건에 맞는 msn_id 값 설정
				int msnId = pmMsnXml.getMsnId(msn);

				signalIdVector.add(String.valueOf(msnId));

				// Summary 검색용 type 변환 : 5 이상이면 3을 뺀다
				int nType = type;
				// Summary queries take a shifted type, so 5 becomes 2 and 7 becomes 4, and values
				// below 5 pass unchanged. The view-list branch passes the type without this shift.
				if (nType >= 5) {
					nType -= 3;
				}
				SQLResult sqlResult = DbPm.getPmLogicalLocationInfoSummary(nType, signalIdVector, pmData, fromTime, toTime);
				log.info("GetLogicalInfoFromDB : handleMessage, sqlResult = " + sqlResult.FRV_hash + " Result = " + sqlResult.result);
				// RESULT is stored whatever the outcome, but LLOC is read only when the result is
				// 10000.
				bodyHash.put("RESULT", new Integer(sqlResult.result));
				if (sqlResult.result == DbCommon.DB_SUCC) {
					Vector llocVector = (Vector) sqlResult.FRV_hash.get("LLOC");
					splitLlocVector = splitLloc(llocVector);

					for (int i = 0; i < splitLlocVector[0].size(); i++) {
						String temp = "";
						for (int j = 0; j < splitLlocVector.length; j++) {
							temp = temp + splitLlocVector[j].get(i) + "; ";
						}
					}
					// The split array replaces the request's LLOC string in the body, and
					// handleMessage puts the same array again.
					bodyHash.put("LLOC", splitLlocVector);

				}
				response = new Vector(1);
				response.add(message);

			} else {
				// MakeConditionWithViewList 객체 생성
				if (!viewList.equals("---")) {
					MakeConditionWithViewList makeConditionWithViewList = new MakeConditionWithViewList(viewList, userName, "ss", "v1", log);
					Vector msnId = makeConditionWithViewList.getMsnIdVector();
					// An empty msn id vector throws here and is caught, so the method returns
					// null.
					log.info("msnId = " + msnId.get(0));

					SQLResult sqlResult = DbPm.getPmLogicalLocationInfo(type, msnId, pmData, fromTime, toTime);
					log.info("GetLogicalInfoFromDB : handleMessage, sqlResult = " + sqlResult.FRV_hash);
					bodyHash.put("RESULT", new Integer(sqlResult.result));
					if (sqlResult.result == DbCommon.DB_SUCC) {
						Vector llocVector = (Vector) sqlResult.FRV_hash.get("LLOC");
						splitLlocVector = splitLloc(llocVector);
						bodyHash.put("LLOC", splitLlocVector);
					}

					response = new Vector(1);
					response.add(message);
				}
			}

		} catch (Exception e) {
			// The failure is only logged. The caller then sees null and drops LLOC.
			log.severe(getExceptionMessage(e, e.getStackTrace()));
		}
		return splitLlocVector;

	}


	/**
	 * LLOC를 분리 함
	 * 
	 * @param llocVector
	 * @return Vector[] : 위치별로 분리된 LLOC
	 */
	private Vector[] splitLloc(Vector llocVector) {
		// LLOC 개수 추출
		String temp = (String) llocVector.get(0);
		/*	temp = "120/53/9&128/53/9&136/53/9&144/53/9" 의 경우 split하면 4개로 분리*/
		String[] tempArray = temp.split("&");
		
		// The field count of the first row sets the number of columns. Rows "1/2/3&4/5/6" and
		// "7/8/9&1/2/3" give [{1/2/3, 7/8/9}, {4/5/6, 1/2/3}]: one vector per position, each
		// holding one entry per row in row order.
		Vector[] splitLlocVector = new Vector[tempArray.length];

		for (int i = 0; i < tempArray.length; i++) {
			splitLlocVector[i] = new Vector(0);
		}
		
		String[] strArray;
		String strTemp;
		for(int llocIndex = 0; llocIndex < llocVector.size(); llocIndex++) {
			strTemp = (String)llocVector.get(llocIndex);
			strArray = strTemp.split("&");
			
			// A row with fewer '&' fields than the first throws ArrayIndexOutOfBoundsException,
			// and extra fields are ignored. An empty input vector already throws at get(0).
			for (int i = 0; i < tempArray.length; i++) {
				splitLlocVector[i].add(strArray[i]);
			}
		}
		return splitLlocVector;
	}

	/**
	 * Exception Message 만들기
	 * 
	 * @param e
	 * @param trace
	 * @return String
	 */
	public String getExceptionMessage(Exception e, StackTraceElement[] trace) {
		String msg = "";
		// getMessage() may be null, which prints as "null". Each stack frame follows on its own
		// line.
		msg += e.getClass().getName() + " : " + e.getMessage() + "\n";
		for (int i = 0; i < trace.length; i++) {
			msg += trace[i].toString() + "\n";
		}
		return msg;
	}
}
