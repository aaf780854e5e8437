/*
 * Helpers for a configuration web UI that work on response maps in which "COLUMN_NAME" holds a
 * Vector of column keys and each key maps to a Vector with one value per row. sort and
 * convert_illegalString rewrite those column vectors in place, keeping every column row-aligned.
 * getUnquotedBlock, getCommentBlock, convertError and errorCase read the TL1 response fields
 * "TL1UnquotedBlock", "TL1CommentBlock", "REASON" and "RESULT" to decide whether a reply failed
 * and what message to show. The addPayload family reads named properties from a Struts
 * DynaActionForm and appends each non-empty one to a MessagePayload as a DataBlock, quoting it
 * differently per variant. convertDisplayName swaps raw column keys for HTML header labels, and
 * handleTimeOut stores a millisecond TIMEOUT in a request map.
 */
package com.samsung.nms.ui.cm.CmCommon;

import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.ui.prj.tag.TableBean;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.struts.action.DynaActionForm;

/*
*This class is CMS Common Interface
************************************************************/

public class CmUtils
{
	/**
	 * Removes only the "trkgroup" attribute; every other session attribute is kept, and its name
	 * is printed to standard output.
	 */
	public void clearSessionInformation(HttpSession ss)
	{
		HttpSession session=ss;
		String temp;

		session.removeAttribute("trkgroup");
		System.out.println("Session was cleared");
		for(Enumeration e1=session.getAttributeNames();e1.hasMoreElements();)
		{
			temp=(String)e1.nextElement();
			System.out.println("session data="+temp);
		}		
	}

	/**
	 * Returns 1 only when row i should come after row j, and 0 otherwise, including on a full tie.
	 * It compares the first level columns in COLUMN_NAME order, and a tie in one column moves on
	 * to the next. The type is chosen from row i's value, and row j's value is cast to that same
	 * type.
	 */
	int compare(Map data,int i, int j, int level)
	{
		Vector v_columnName;
		Vector v_temp;
		Object temp1,temp2;
		v_columnName=(Vector)data.get("COLUMN_NAME");
		for(int count=0;count<level;count++)
		{
			// Looks up the per-row vector of the count-th key column; level must not exceed the
			// number of column names.
			v_temp=(Vector)data.get(v_columnName.get(count));
			temp1=v_temp.get(i);
			temp2=v_temp.get(j);
			if(temp1 instanceof Integer)
			{		
				Integer t1=(Integer)temp1;
				Integer t2=(Integer)temp2;
				if(t1.intValue()>t2.intValue())
				{
					return 1;
				}
				else if(t1.intValue()<t2.intValue())
				{
					return 0;
				}
			}
			else if(temp1 instanceof byte[])
			{
				// The bytes are decoded with the platform default charset, then compared char by
				// char, the same way as the String branch.
				int t;
				String t3=new String((byte[])temp1);
				String t4=new String((byte[])temp2);
				
				if(t3.length()<t4.length())
				{
					t=t3.length();					
				}
				else
				{
					t=t4.length();
				}

				for(int count2=0;count2<t;count2++)
				{
					if(t3.charAt(count2)>t4.charAt(count2))
					{
						return 1;
					}
					else if(t3.charAt(count2)<t4.charAt(count2))
					{
						return 0;
					}
				}	
				// When one value is a prefix of the other, the longer one sorts after. For
				// example, "abc" against "ab" returns 1, while "ab" against "abc" returns 0.
				if(t3.length()>t4.length())
				{
					return 1;
				}
				else if(t3.length()<t4.length())
				{
					return 0;
				}
			}
			else if(temp1 instanceof java.lang.String)
			{
				int t;
				String t3=(String)temp1;
				String t4=(String)temp2;
				
				if(t3.length()<t4.length())
				{
					t=t3.length();					
				}
				else
				{
					t=t4.length();
				}

				for(int count2=0;count2<t;count2++)
				{
					if(t3.charAt(count2)>t4.charAt(count2))
					{
						return 1;
					}
					else if(t3.charAt(count2)<t4.charAt(count2))
					{
						return 0;
					}
				}	
				if(t3.length()>t4.length())
				{
					return 1;
				}
				else if(t3.length()<t4.length())
				{
					return 0;
				}
			}
			else
			{
				// An unrecognised type settles nothing for this column, so the loop falls through
				// to the next key column.
				System.out.println("unKnown Type for cpm:sort");
			}
		}
		return 0;
	}

	/**
	 * Sorts rows ascending in place with an O(n²) exchange sort, swapping each out-of-order pair
	 * (i, j) with i<j. For example, an Integer key column [3,1,2] at level 1 becomes [1,3,2] after
	 * i=0, j=1, and then [1,2,3] after i=1, j=2. Every column vector must be at least as long as
	 * ROW_INDEX.
	 */
	public void sort(Map data,int level)
	{
		Vector v_columnName;
		Vector v_index;
		Vector v_temp;
		Object temp,temp1;
		v_columnName=(Vector)data.get("COLUMN_NAME");
		v_index=(Vector)data.get("ROW_INDEX");
		for(int t=0;t<v_columnName.size();t++)
		{
			System.out.println("columnname="+v_columnName.get(t));
		}
		for(int i=0;i<v_index.size()-1;i++)
		{			
			for(int j=i+1;j<v_index.size();j++)
			{
				// compare reads the current positions, so each test sees the swaps that came
				// before it.
				if(compare(data,i,j,level)==1)
				{		
					// The ROW_INDEX entries and every column are swapped together, which keeps
					// each row's values and its index in step.
					temp1=v_index.get(i);
					v_index.set(i,v_index.get(j));
					v_index.set(j,temp1);					
					for(int k=0;k<v_columnName.size();k++)
					{
						v_temp=(Vector)data.get(v_columnName.get(k));
						temp=v_temp.get(i);			
						v_temp.set(i,v_temp.get(j));
						v_temp.set(j,temp);
					}
				}
			}
		}		
	}

	/**
	 * Replaces placeholder values with "-" in place. An Integer -1 becomes the String "-", a
	 * byte[] "*" becomes the bytes of "-", and a String "*" becomes "-". A column key with no data
	 * vector is skipped. An Integer column that has been converted here then mixes Integer and
	 * String values, which compare casts by row i's type.
	 */
	public void convert_illegalString(Map data)
	{
		Vector v_columnName;
		Vector v_index;
		Vector v_temp;
		Object temp;
		v_columnName=(Vector)data.get("COLUMN_NAME");
		v_index=(Vector)data.get("ROW_INDEX");
		for(int count=0;count<v_columnName.size();count++)
		{
			v_temp=(Vector)data.get(v_columnName.get(count));
			if(v_temp!=null)
			{
				for(int count2=0;count2<v_temp.size();count2++)
				{
					temp=v_temp.get(count2);
					if(temp instanceof Integer)
					{
						Integer temp1=(Integer)temp;
						System.out.println("Integer="+temp1.intValue());
						if(temp1.intValue()==-1)
						{
							System.out.println(v_columnName.get(count)+"is Integer -1");
							String temp2;
							temp2=new String("-");
							StringBuffer temp3=new StringBuffer();
							temp3.append(temp2);
							v_temp.set(count2,temp3.toString());
						}
					}
					else if(temp instanceof byte[])
					{
						String temp1=new String((byte[])temp);
						System.out.println("byte[]="+temp1);
						if(temp1.equals("*"))
						{
							System.out.println(v_columnName.get(count)+"is byte[]*");
							String temp2;
							temp2=new String("-");
							v_temp.set(count2,temp2.getBytes());					
						}
					}
					else if(temp instanceof String)
					{
						String temp1=(String)temp;
						System.out.println("String="+temp1);
						if(temp1.equals("*"))
						{
							System.out.println(v_columnName.get(count)+"is String*");
							String temp2;
							temp2=new String("-");
							v_temp.set(count2,temp2);					
						}
					}
					else
					{
						System.out.println("Unkwn type");
					}							
				}
			}
		}
		
	}
	
	/**
	 * Delegates to addPayloadStrings, so every listed form property must hold a String array.
	 */
	public static void addPayload(DynaActionForm g_form, MessagePayload m_Payload,Vector Parameters) throws Exception{
		System.out.println("CmUtils.addPayload() called...");
		addPayloadStrings(g_form, m_Payload,Parameters);
	}

	public static void addPayloadIp(DynaActionForm g_form, MessagePayload m_Payload,Vector Parameters) throws Exception{
		for(int count=0;count<Parameters.size();count++)
		{
			String temp=(String)Parameters.get(count);
			String m_Params = (String)PropertyUtils.getSimpleProperty(g_form, temp);
			if (m_Params != null && m_Params.length() != 0){	
				m_Params = "" + "\"" + m_Params  + "\"" ;				
				m_Payload.addDataBlock(new DataBlock(new Item(temp, m_Params)));
			}						
		}
	}
	
	/**
	 * Reads each listed property as a String[], joins its elements with '&' and wraps the result
	 * in double quotes. For example, {"MON","TUE"} becomes "MON&TUE". A null or zero-length array
	 * adds nothing.
	 */
	public static void addPayloadStrings(DynaActionForm g_form, MessagePayload m_Payload,Vector Parameters) throws Exception{
		for(int count=0;count<Parameters.size();count++)
		{
			String temp=(String)Parameters.get(count);
			String[] m_Params = (String[])PropertyUtils.getSimpleProperty(g_form, temp);
			System.out.println("m_Params = " + m_Params);
			if (m_Params != null && m_Params.length != 0){
				String DAYS ="";
				for (int i =0;i<m_Params.length;i++){
					if (i == 0){	
						DAYS = DAYS + m_Params[i];
					}else{
						DAYS = DAYS + "&" + m_Params[i];
					}	
				}	
				// An array such as {""} joins to an empty string and is skipped, but {"",""} gives
				// "&" and is still sent.
				if (!DAYS.equals("")){	
					DAYS = "" + "\"" + DAYS  + "\"" ;				
						m_Payload.addDataBlock(new DataBlock(new Item(temp, DAYS)));
				}
			}						
		}
	}
	
	/**
	 * Sends each non-empty String property in quoted hex form. For example, FF is sent as "H'FF"
	 * with the quotes included.
	 */
	public static void addPayloadHex(DynaActionForm g_form, MessagePayload m_Payload,Vector Parameters) throws Exception{
		for(int count=0;count<Parameters.size();count++)
		{
			String temp=(String)Parameters.get(count);
			String m_Params = (String)PropertyUtils.getSimpleProperty(g_form, temp);
			if (m_Params != null && m_Params.length() != 0){
				m_Params = "" + "\"H'" + m_Params  + "\"" ;
				m_Payload.addDataBlock(new DataBlock(new Item(temp, m_Params)));
			}
		}
	}

	/**
	 * Single-property overload with the same H' quoting and the same skipping of null or empty
	 * values.
	 */
	public static void addPayloadHex(String temp,DynaActionForm g_form, MessagePayload m_Payload) throws Exception{
		String m_Params = (String)PropertyUtils.getSimpleProperty(g_form, temp);
		if (m_Params != null && m_Params.length() != 0){
			m_Params = "" + "\"H'" + m_Params  + "\"" ;
			m_Payload.addDataBlock(new DataBlock(new Item(temp, m_Params)));
		}
	}
	
	/**
	 * Rebuilds the bean's column-name list in the same order, swapping known keys for labels that
	 * use &nbsp; so an HTML header keeps them on one line. Unknown keys are copied unchanged. Only
	 * the "TRUNK" and "ROUTE" categories change the bean, and a null category throws on equals.
	 */
	public static void convertDisplayName(TableBean tableBean,String category) throws Exception{
		if(category.equals("TRUNK")){
			Vector result= new Vector();
			Vector temp=tableBean.getColumnNames();
			for(int count=0;count<temp.size();count++){
				if(temp.get(count).equals("TRK"))
				{
					result.add("Trunk&nbsp;ID");
				}						
				else if(temp.get(count).equals("LN_STS"))
				{		
					result.add("Status");
				}	
				else if(temp.get(count).equals("LBLK_STS"))	
				{
					result.add("Blk&nbsp;Sts(Local)");
				} 
				else if(temp.get(count).equals("RBLK_STS"))
				{
					result.add("Blk&nbsp;Sts(Remote)");
				}
				else if(temp.get(count).equals("RTE")){
					result.add("Route&nbsp;ID");
				}
				else if(temp.get(count).equals("RTE_NAME")){
					result.add("Route&nbsp;Name");
				}				
				else if(temp.get(count).equals("SIG_TYPE")){
					result.add("Type");
				}	
				else if(temp.get(count).equals("RTE_CLASS")){
					result.add("Route&nbsp;Class");
				}
				else if(temp.get(count).equals("NI")){
					result.add("NI");
				}
				else if(temp.get(count).equals("ISUP_TRACE")){
					result.add("ISUP&nbsp;Trace");
				}
				else if(temp.get(count).equals("PPORT")){
					result.add("P&nbsp;Port");
				}
				else if(temp.get(count).equals("CALL_TRACE")){
					result.add("Call&nbsp;Trace");
				}
				else if(temp.get(count).equals("CPORT")){
					result.add("C&nbsp;Port");
				}
				else if(temp.get(count).equals("CHA")){
					result.add("Charging");
				}
				else if(temp.get(count).equals("REASON"))
				{
					result.add("Reason");
				}		
				else
				{
					result.add(temp.get(count));
				}
			}//end for loop
			// The bean gets the new list only after every column has been mapped.
			tableBean.setColumnNames(result);
		}//end if
		else if(category.equals("ROUTE")){
			Vector result= new Vector();
			Vector temp=tableBean.getColumnNames();
			for(int count=0;count<temp.size();count++){
				// Several raw spellings map to the same label in ROUTE, such as RTE_NAME and NAME,
				// "SIG TYPE" and SIG_TYPE, and CLASS and RTE_CLASS.
				if(temp.get(count).equals("RTE")){
					result.add("Route&nbsp;ID");
				}		
				else if(temp.get(count).equals("NAME")){
					result.add("Name");
				}			
				else if(temp.get(count).equals("RTE_NAME")){
					result.add("Name");
				}	
				else if(temp.get(count).equals("SIG_TYPE")){
					result.add("Type");
				}
				else if(temp.get(count).equals("SIG TYPE")){
					result.add("Type");
				}
				else if(temp.get(count).equals("DBID")){
					result.add("DB&nbsp;ID");
				}
				else if(temp.get(count).equals("RTE_CLASS")){
					result.add("Class");
				}	
				else if(temp.get(count).equals("CLASS")){
					result.add("Class");
				}	
				else if(temp.get(count).equals("IP_ADDR")){
					result.add("IP");
				}
				else if(temp.get(count).equals("RTE_CHA")){
					result.add("Charging");
				}	
				else if(temp.get(count).equals("CGNUM_REQ")){
					result.add("CGN");
				}	
				else if(temp.get(count).equals("SPCNO_GROUP")){
					result.add("SGN");
				}
				else if(temp.get(count).equals("TRAF_TYPE")){
					result.add("Traf");
				}
				else if(temp.get(count).equals("ODN_GRP_NO")){
					result.add("OGN");
				}
				else if(temp.get(count).equals("COT_CHK")){
					result.add("CCT");
				}
				else if(temp.get(count).equals("INST_DGT")){
					result.add("ID");
				}	
				else if(temp.get(count).equals("OOS_ALM_LMT")){
					result.add("Alm&nbsp;Limit");
				}	
				else if(temp.get(count).equals("OOS ALM STS")){
					result.add("Alm&nbsp;Status");
				}	
				else if(temp.get(count).equals("ISUP_TRACE")){
					result.add("ISUP&nbsp;Trace");
				}
				else if(temp.get(count).equals("HUNTING_MTH")){
					result.add("Hunt&nbsp;MTH");
				}
				else if(temp.get(count).equals("HUNTING_PTR")){
					result.add("Hunt&nbsp;PTR");
				}		
				else if(temp.get(count).equals("EQUIP_CNTR")){
					result.add("Equip");
				}
				else if(temp.get(count).equals("MBLK_CNTR")){
					result.add("M&nbsp;Blk");
				}
				else if(temp.get(count).equals("FBLK_CNTR")){
					result.add("F&nbsp;Blk");
				}		
				else if(temp.get(count).equals("BUSY_CNTR")){
					result.add("Busy");
				}		
				else if(temp.get(count).equals("IDLE_CNTR")){
					result.add("Idle");
				}
				else if(temp.get(count).equals("PTRC_REG_CNT")){
					result.add("PTC&nbsp;Reg");
				}		
				else if(temp.get(count).equals("PTRC_CUR_CNT")){
					result.add("PTC&nbsp;Cnt");
				}
				else if(temp.get(count).equals("VIR_CGN_PTR")){
					result.add("VCGN&nbsp;Ptr");
				}
				else if(temp.get(count).equals("VIR_CGN_USE")){
					result.add("VCGN&nbsp;Use");
				}	
				else if(temp.get(count).equals("NCHA_SST_STS")){
					result.add("NCHG&nbsp;Sst");
				}	
				else if(temp.get(count).equals("NCHA_OUT_STS")){
					result.add("NCHG&nbsp;Out");
				}
				else if(temp.get(count).equals("NCHA_RST_STS")){
					result.add("NCHG&nbsp;Rst");
				}
				else if(temp.get(count).equals("RC_OUT_STS")){
					result.add("RC&nbsp;Out");
				}	
				else if(temp.get(count).equals("RC_RST_STS")){
					result.add("RC&nbsp;Rst");
				}
				else if(temp.get(count).equals("RC_SST_STS")){
					result.add("RC&nbsp;Sst");
				}
				else if(temp.get(count).equals("CGNO_OUT_STS")){
					result.add("CGNO&nbsp;Out");
				}
				else if(temp.get(count).equals("CGNO_RST_STS")){
					result.add("CGNO&nbsp;Rst");
				}
				else if(temp.get(count).equals("NP_DUTY")){
					result.add("NP&nbsp;Duty");
				}
				else if(temp.get(count).equals("CGN_CHK")){
					result.add("CGN&nbsp;Check");
				}
				else if(temp.get(count).equals("SIP_TRACE")){
					result.add("SIP&nbsp;Trace");
				}
				else if(temp.get(count).equals("SIP_PTYPE")){
					result.add("SIP&nbsp;Type");
				}					
				else
				{					
					result.add(temp.get(count));
				}
			}//end for loop
			tableBean.setColumnNames(result);
		}
	}//end method
	
	/**
	 * formParameters and realParameters are parallel lists: the form property at position k is
	 * sent, unquoted, under the name at position k. realParameters must be at least as long as
	 * formParameters.
	 */
	public static void addPayload(DynaActionForm g_form, MessagePayload m_Payload,Vector formParameters,Vector realParameters) throws Exception{
		for(int count=0;count<formParameters.size();count++){
			String temp=(String)formParameters.get(count);
			String parameterName=(String)realParameters.get(count);
			String m_Params = (String)PropertyUtils.getSimpleProperty(g_form, temp);
			if (m_Params != null && m_Params.length() != 0){
				m_Payload.addDataBlock(new DataBlock(new Item(parameterName, m_Params)));
			}
		}
	}
	
	/**
	 * With unquotedBlock null and exactly one REASON, that reason is returned. With no REASON, or
	 * several, and a null commentBlock, "Known Error" is returned. In every other case
	 * commentBlock is returned, which can be null when unquotedBlock is non-null. For example,
	 * REASON [a,b] with commentBlock "x" returns "x".
	 */
	public static String convertError(String Category,String unquotedBlock,String commentBlock,Map resBody)
	{
		if(unquotedBlock==null)
		{
			unquotedBlock = new StringBuffer().append(Category).append(" Error").toString();	
			Vector reasonVector=(Vector)resBody.get("REASON");

			if(reasonVector!=null)
			{
				if(reasonVector.size()==1)
				{
					return (String)reasonVector.get(0);
				}
				else
				{
					if(commentBlock==null)
					{	
						return new String("Known Error");
					}									
				}
			}
			else
			{
				if(commentBlock==null)
				{
					return new String("Known Error");	
				}				
			}			
		}
		return commentBlock;
	}//end function
	
	public static void displayError(String errorMsg)
	{
		System.out.println("/*************CM Error Message  ********************************");
		System.out.println(errorMsg);
		System.out.println("****************************************************/");
	}//end function
	
	/**
	 * Falls back to category plus " Error", for example "TRUNK Error", when the block is absent or
	 * empty.
	 */
	public static String getUnquotedBlock(String category, Map resBody){
		String result=(String)resBody.get("TL1UnquotedBlock");
		if(result==null || result.length()==0){
			result = new StringBuffer().append(category).append(" Error").toString();				
		}
		return result;		
	}//end method
	
	/**
	 * Prefers the TL1 comment block, then the first REASON entry; it returns null when both are
	 * missing or empty.
	 */
	public static String getCommentBlock(String category,Map resBody)
	{
		String result=(String)resBody.get("TL1CommentBlock");

		if(result==null || result.length()==0)
		{
			Vector REASONVector=(Vector)resBody.get("REASON");	
			if(REASONVector==null || REASONVector.size()==0)
			{						
				return null;
			}
			else
			{					
				return (String)REASONVector.get(0);
			}			
		}	
		return result;
	}
	
	/**
	 * Does something only when COLUMN_NAME exists. It then drops the "RESULT" key from the column
	 * list and its data vector from the map.
	 */
	public static void removeResult(Map resBody)
	{	
		Vector tempVector=(Vector)resBody.get("COLUMN_NAME");
		if(tempVector!=null){
			tempVector.remove("RESULT");
			resBody.remove("RESULT");		
		}
	}
	
	public static void removeField(Map resBody,String name)
	{	
		Vector tempVector=(Vector)resBody.get("COLUMN_NAME");
		if(tempVector!=null){
			// Vector.remove(Object) removes only the first matching key, so a duplicated column
			// name leaves its other copies in the list.
			tempVector.remove(name);
			resBody.remove(name);		
		}
	}
	
	/**
	 * Returns 1 for a failed reply and 0 otherwise. Only the presence of REASON or
	 * TL1UnquotedBlock is checked, so an empty REASON vector still counts as an error.
	 */
	public static int errorCase(Map resBody){
		Vector resultVector=(Vector)resBody.get("RESULT");
		String resultString;
		if(resBody.get("REASON")!=null)
		{
			return 1;
		}
		if((String)resBody.get("TL1UnquotedBlock")!=null)
		{
			return 1;	
		}
		if(resultVector!=null)
		{
			// A RESULT vector that is present but empty throws here, because get(0) needs at least
			// one element.
			resultString=(String)resultVector.get(0);
			if(resultString.equals("NOK"))
			{					
				return 1;
			}			
		}
		return 0;	
	}//end method

	/**
	 * Converts the form's "timeOut" value from seconds to milliseconds; for example, "30" gives
	 * 30000. An empty value defaults to 90000 (90 s). A null value, or one that is not numeric,
	 * throws.
	 */
	public static void handleTimeOut(HashMap msg,DynaActionForm g_form) throws Exception{		
		String timeOut=(String)PropertyUtils.getSimpleProperty(g_form,"timeOut");
		System.out.println("timeOut="+timeOut);
		
		if(timeOut.length()==0)
		{
			msg.put("TIMEOUT", new Integer(90000));
		}
		else
		{
			// The multiplication is done in int, so values above 2147483 seconds overflow and
			// wrap.
			msg.put("TIMEOUT",new Integer(Integer.parseInt(timeOut)*1000));	
		}
	}//end method
}
