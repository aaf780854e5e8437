/*
 * Struts dispatch action that turns threshold form submissions into calls on ThresholdManager and
 * picks the page to show. search copies paging and filter parameters into a Hashtable, reads one
 * page of rows and a count, and stores both as the request attribute "result". add, modify and
 * remove each build a Pm_T_Threshold_Info_OSM from the DynaActionForm and apply it to one card
 * type, or to all eight in turn for card type 9, then report through addLog. addLog reads
 * m_errorCode and m_messageKey after a failure, so it must get the same manager instance that ran
 * the operations.
 */
package com.samsung.nms.ui.pm.office.v1.threshold;

import com.samsung.nms.db.pm.Pm_T_Threshold_Info_OSM;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.WebLogWriter;
import com.samsung.nms.util.MyI18N;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

public class ThresholdManagerAction extends DispatchAction implements MyMessageKey 
{
	/**
	 * Card type names indexed 0 to 7: form values 1 to 8 select index value minus one, and value 9
	 * makes add loop over all eight; modify and remove keep local arrays with the same contents.
	 */
	static String[] cardType	= { "loopTrunk", "hTrunk", "briTrunk", "tepriTrunk", "mgiCard", "spnetTrunk", "sipTrunk", "h323Trunk" };
	
	public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		ActionForward forward 	= null;
		String type				= request.getParameter("type");

		Enumeration parameters	= request.getParameterNames();
		String paramName		= "";
		Hashtable hash			= new Hashtable();		
		int thresType			= -1;

		// These defaults mean getData always finds every key: page 1, ten lines, an empty column
		// that getData turns into a sort by DN, ascending order, and type -1 for all types.
		hash.put( "page_no", 		"1" );
		hash.put( "line_per_page", 		"10" );
		hash.put( "column", 		"" );
		hash.put( "asc",		"true" );
		hash.put( "type",	"-1" );
		System.out.println( " DEBUG:parameters = " + parameters );
		// Only these five parameter names are copied into the hash; any other request parameter is
		// ignored.
		while( parameters.hasMoreElements() )
		{
			paramName = parameters.nextElement().toString();
			if( paramName.equals( "page_no" ) )
			{
				hash.put( "page_no", request.getParameter( paramName ) );
			}
			else if( paramName.equals( "line_per_page" ) )
			{
				hash.put( "line_per_page", request.getParameter( paramName ) );
			}
			else if( paramName.equals( "asc" ) )
			{
				hash.put( "asc", request.getParameter( paramName ) );
			}
			else if( paramName.equals( "column" ) )
			{
				hash.put( "column", request.getParameter( paramName ) );
			}
			else if( paramName.equals( "type" ) )
			{
				hash.put( "type", request.getParameter( paramName ) );
			}
		}
	
		// The count type comes from the raw parameter, not the hash, so a missing or non-numeric
		// type gives -1, the all-types value; for example type=abc counts every threshold.
		try
		{ 
			thresType = Integer.parseInt( type ); 
		}
		catch( Exception e )
		{
			thresType = -1;
		}
	
		ThresholdManager manager = new ThresholdManager();
	
		Locale locale = (Locale) request.getSession().getAttribute("LOCALE");
		locale = ((locale == null)?(request.getLocale()):locale);

		// getData returns null when its query fails, so data[1] can be null while data[0] still
		// holds a count. The count sent to the page is queried again here for thresType rather
		// than taken from the manager.
		Vector vector[] = manager.getData( hash, locale );
		System.out.println( "[DEBUG] vector = " + vector );
		int totalCount = manager.getTotalCount( thresType );
		Object[] data = new Object[2];
		data[0] = new Integer( totalCount );
		data[1] = vector;

		request.setAttribute( "result", data );
		forward = mapping.findForward( "search" );
	
		return forward;
	}
	

	public ActionForward add( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		String dn = (String) ((DynaActionForm) form).get("dn");
		
		// The DN must split on "/" into at least three parts: "a/b/c" passes while "a/b" is
		// rejected. The rejection passes a null manager, so addLog reports an empty message and
		// logs an empty key.
		String []ne_dn = dn.split("/");
		if(ne_dn.length < 3) {
			System.out.println(" Invalid Dn Information ");
			return addLog(mapping, form, request, response, 
					null,  false, "inputtype.create", "CRTE-THR", null );	
		}
		Pm_T_Threshold_Info_OSM thresholdInfo = new Pm_T_Threshold_Info_OSM();
		thresholdInfo.setDn( dn );
		// Cabinet and slot are always -1, so a threshold written here is told apart only by DN,
		// card type, signal type and formula.
		thresholdInfo.setCabinetNo( -1 );
		thresholdInfo.setSlotNo( -1 );
		
		int card_type = -1;
		// A missing card type is stored as "N/A" with card_type -1. Values 1 to 8 pick
		// cardType[value - 1]. Any other value, including 9, first sets cardType[0], which the
		// loop below replaces when the value is 9.
		if( ((DynaActionForm)form).get( "cardtype" ) == null )
		{
			//NA 값을 삽입하여 준다.
			card_type = -1;
			thresholdInfo.setCardType("N/A");
		}
		else
		{
			card_type = ((Integer)((DynaActionForm)form).get( "cardtype")).intValue();
			switch( card_type )
			{
				case 1:	
					thresholdInfo.setCardType( cardType[0] );
					break;
				case 2:	
					thresholdInfo.setCardType( cardType[1] );
					break;
				case 3:

					thresholdInfo.setCardType( cardType[2] );
					break;
				case 4:

					thresholdInfo.setCardType( cardType[3] );
					break;
				case 5:

					thresholdInfo.setCardType( cardType[4] );
					break;
				case 6:
					thresholdInfo.setCardType( cardType[5] );
					break;
				case 7:
					thresholdInfo.setCardType( cardType[6] );
					break;
				case 8:
					thresholdInfo.setCardType( cardType[7] );
					break;
				default:
					thresholdInfo.setCardType( cardType[0] );
					break;
			}
		}

		// Service 1 selects the trunk seizure ratio with signal type 100 and a formula read from
		// the pm-resources bundle. Any other value selects CPU load with signal type 101 and
		// formula "p1". A missing service throws on intValue.
		if( ((Integer)((DynaActionForm)form).get( "service" )).intValue() == 1 )
		{
			thresholdInfo.setThresTitle( "TrunkSeizureRatio" );
			thresholdInfo.setSignalType( 100 );
			thresholdInfo.setThresFormula( MyI18N.getString( "pm-resources", "pm.threshold.trunkCal" ) );
		}
		else
		{
			thresholdInfo.setThresTitle( "CpuLoad" );
			thresholdInfo.setSignalType( 101 );
			thresholdInfo.setThresFormula( "p1" );
		}
		
		// Threshold levels and direction arrive as text and are parsed here. A missing or
		// non-numeric value throws out of the action before any database call.
		thresholdInfo.setThresValue1( Float.parseFloat( (String)((DynaActionForm)form).get( "critical" ) ) );
		thresholdInfo.setThresValue2( Float.parseFloat( (String)((DynaActionForm)form).get( "major" ) ) );
		thresholdInfo.setThresValue3( Float.parseFloat( (String)((DynaActionForm)form).get( "minor" ) ) );
		thresholdInfo.setDirection( Integer.parseInt( (String)((DynaActionForm)form).get( "direction" ) ) );
		thresholdInfo.setCurStatus( 4 );

		ThresholdManager manager = new ThresholdManager();
		
		boolean isSuccess = false;
		// For 9 the set is written as eight rows that differ only in card type. When a row already
		// exists, add returns false, but the loop still goes on to the remaining types.
		if( card_type == 9 )
		{
			//모든 Card Type에 대해 적용한다.
			for( int i=0;i<8;i++)
			{
				// The same object is reused with only the card type changed; isSuccess stays true
				// only if every add succeeds.
				thresholdInfo.setCardType(cardType[i]);
				isSuccess = manager.add( thresholdInfo ) && ( i == 0 || isSuccess );
			}
		}
		else
		{
			isSuccess = manager.add( thresholdInfo );
		}
		
		String parameter = "NE ID: " + thresholdInfo.dn;

		// A failed add is logged and sent to the error page; otherwise the response is the
		// refreshed search list.
		if( !isSuccess )
		{
			return addLog( mapping, form, request, response, 
					manager,  false, "inputtype.create", "CRTE-THR", parameter );
		}
		// search reads paging and filter values from this same request, so any page_no, type or
		// column sent with the add apply. Absent ones fall back to page 1 of ten rows.
		return search(mapping, form, request, response);

	}
	

	public ActionForward modify( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		String[] cardType	= { "loopTrunk", "hTrunk", "briTrunk", "tepriTrunk", "mgiCard", "spnetTrunk", "sipTrunk", "h323Trunk" };
		
		Pm_T_Threshold_Info_OSM thresholdInfo = new Pm_T_Threshold_Info_OSM();
		System.out.println( "ActionForm : " + form );
		thresholdInfo.setDn( (String)((DynaActionForm)form).get( "dn" ) );
		thresholdInfo.setCabinetNo( -1 );
		thresholdInfo.setSlotNo( -1 );
		
		int card_type = -1;
		if( ((DynaActionForm)form).get( "cardtype" ) == null )
		{
			//NA 값을 삽입하여 준다.
			card_type = -1;
			thresholdInfo.setCardType("N/A");
		}
		else
		{
			card_type = ((Integer)((DynaActionForm)form).get( "cardtype")).intValue();
			switch( card_type )
			{
				case 1:	
					thresholdInfo.setCardType( cardType[0] );
					break;
				case 2:	
					thresholdInfo.setCardType( cardType[1] );
					break;
				case 3:

					thresholdInfo.setCardType( cardType[2] );
					break;
				case 4:

					thresholdInfo.setCardType( cardType[3] );
					break;
				case 5:

					thresholdInfo.setCardType( cardType[4] );
					break;
				case 6:
					thresholdInfo.setCardType( cardType[5] );
					break;
				case 7:
					thresholdInfo.setCardType( cardType[6] );
					break;
				case 8:
					thresholdInfo.setCardType( cardType[7] );
					break;
				default:
					thresholdInfo.setCardType( cardType[0] );
					break;
			}
		}

		if( ((Integer)((DynaActionForm)form).get( "service" )).intValue() == 1 )
		{
			thresholdInfo.setThresTitle( "TrunkSeizureRatio" );
			thresholdInfo.setSignalType( 100 );
			thresholdInfo.setThresFormula( "((sum(p6)+sum(p10))/60*5)/sum(p1)*100" );
		}
		else
		{
			thresholdInfo.setThresTitle( "CpuLoad" );
			thresholdInfo.setSignalType( 101 );
			thresholdInfo.setThresFormula( "p1" );
		}
		
		thresholdInfo.setThresValue1( Float.parseFloat( (String)((DynaActionForm)form).get( "critical" ) ) );
		thresholdInfo.setThresValue2( Float.parseFloat( (String)((DynaActionForm)form).get( "major" ) ) );
		thresholdInfo.setThresValue3( Float.parseFloat( (String)((DynaActionForm)form).get( "minor" ) ) );
		thresholdInfo.setDirection( Integer.parseInt( (String)((DynaActionForm)form).get( "direction" ) ) );

		String path = request.getSession().getServletContext().getRealPath("/");

		ThresholdManager manager = new ThresholdManager();
		manager.setContextPath( path );

		boolean isSuccess = false;
		// ThresholdManager.modify rejects a call only when the table holds no thresholds at all.
		// Otherwise each card type goes straight to the database write.
		if( card_type == 9 )
		{
			//모든 Card Type에 대해 적용한다.
			for( int i=0;i<8;i++)
			{
				thresholdInfo.setCardType(cardType[i]);
				// modify is evaluated before the previous result, so every card type is tried even
				// after a failure. isSuccess ends true only if all eight calls succeed.
				isSuccess = manager.modify( thresholdInfo ) && ( i == 0 || isSuccess );
			}
		}
		else
		{
			isSuccess = manager.modify( thresholdInfo );
		}
		
		String parameter = "NE ID: " + thresholdInfo.dn;
		
		//로그를 남기고, 성공/실패에 따른 적절한 페이지를 전송한다.
		 
		 return addLog( mapping, form, request, response, 
				 manager,  isSuccess, "inputtype.set", 
				 "MODIFY-IP", parameter );	
	}
	

	public ActionForward remove( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		String[] cardType	= { "loopTrunk", "hTrunk", "briTrunk", "tepriTrunk", "mgiCard", "spnetTrunk", "sipTrunk", "h323Trunk" };
		
		Pm_T_Threshold_Info_OSM thresholdInfo = new Pm_T_Threshold_Info_OSM();
		System.out.println( "ActionForm : " + form );
		thresholdInfo.setDn( (String)((DynaActionForm)form).get( "dn" ) );
		thresholdInfo.setCabinetNo( -1 );
		thresholdInfo.setSlotNo( -1 );
		
		int card_type = -1;
		if( ((DynaActionForm)form).get( "cardtype" ) == null )
		{
			//NA 값을 삽입하여 준다.
			card_type = -1;
			thresholdInfo.setCardType("N/A");
		}
		else
		{
			card_type = ((Integer)((DynaActionForm)form).get( "cardtype")).intValue();
			switch( card_type )
			{
				case 1:	
					thresholdInfo.setCardType( cardType[0] );
					break;
				case 2:	
					thresholdInfo.setCardType( cardType[1] );
					break;
				case 3:

					thresholdInfo.setCardType( cardType[2] );
					break;
				case 4:

					thresholdInfo.setCardType( cardType[3] );
					break;
				case 5:

					thresholdInfo.setCardType( cardType[4] );
					break;
				case 6:
					thresholdInfo.setCardType( cardType[5] );
					break;
				case 7:
					thresholdInfo.setCardType( cardType[6] );
					break;
				case 8:
					thresholdInfo.setCardType( cardType[7] );
					break;
				default:
					thresholdInfo.setCardType( cardType[0] );
					break;
			}
		}

		if( ((Integer)((DynaActionForm)form).get( "service" )).intValue() == 1 )
		{
			thresholdInfo.setThresTitle( "TrunkSeizureRatio" );
			thresholdInfo.setSignalType( 100 );
			thresholdInfo.setThresFormula( "((sum(p6)+sum(p10))/60*5)/sum(p1)*100" );
		}
		else
		{
			thresholdInfo.setThresTitle( "CpuLoad" );
			thresholdInfo.setSignalType( 101 );
			thresholdInfo.setThresFormula( "p1" );
		}

		ThresholdManager manager = new ThresholdManager();

		boolean isSuccess = false;
		// Each delete matches on DN, cabinet, slot, card type, signal type and formula. The
		// service chosen above must therefore give the stored formula for a row to be removed.
		if( card_type == 9 )
		{
			//모든 Card Type에 대해 적용한다.
			for( int i=0;i<8;i++)
			{
				thresholdInfo.setCardType(cardType[i]);
				// As in modify, remove runs for every card type, and the combined result is true
				// only when all eight deletes succeed.
				isSuccess = manager.remove( thresholdInfo ) && ( i == 0 || isSuccess );
			}
		}
		else
		{
			isSuccess = manager.remove( thresholdInfo );
		}
		
		String parameter = "IP Address: " + thresholdInfo.dn;
		
		//로그를 남기고, 성공/실패에 따른 적절한 페이지를 전송한다.
		 
		 return addLog( mapping, form, request, response, 
				 manager,  isSuccess, "inputtype.delete", 
				 "REMOVE-IP", parameter );	
	 }



	public ActionForward addLog( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response,
					ThresholdManager manager, boolean isSuccess, String inputType, String input, String parameter ) throws Exception
	{
		// On success the log records "OK" as the result and the request is forwarded to "success"
		// with no error attribute set.
		if( isSuccess )
		{
			WebLogWriter.addLog( "menu.sm",  inputType, input, "-1.-1.-1", "OK", parameter, request );
			return mapping.findForward( "success" );
		}
		
		// With a non-zero database error code, the message is shown unlocalized as "(code)reason",
		// e.g. code 5 and reason X give "(5)X". Otherwise the key is looked up in the session
		// LOCALE, or in the request locale when the session has none.
		String messageKey = ( manager == null ) ? "" : manager.m_messageKey;
		String errMessage = "";
		if( manager != null && manager.m_errorCode != 0 )
		{
			errMessage = "(" + manager.m_errorCode + ")" + messageKey;
		}
		else if( manager != null )
		{
			Locale locale = (Locale) request.getSession().getAttribute("LOCALE");
			locale = ((locale == null)?(request.getLocale()):locale);

			errMessage = MyI18N.getString( locale, messageKey );
		}
			
		request.setAttribute( "error message", errMessage );
		// The failure log stores the message key, not the localized text, as its result.
		WebLogWriter.addLog( "menu.sm",  inputType, input, "-1.-1.-1", messageKey, parameter, request );
		return mapping.findForward( "error" );

	}
	

}
