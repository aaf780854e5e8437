/*
 * Filters the alarm rows of an incoming message and, for each row that qualifies, mails a
 * plain-text alert to the addresses configured for that row's three level ids and alarm id. The
 * BODY map holds parallel Vectors indexed by row. doIt walks the rows, and checkEmail matches a
 * row against load_init_value.emailSetInfo, filling the emailAddrs and subjects fields that doIt
 * then reads. So checkEmail must run for a row before that row is sent. Send failures are caught
 * and recorded as result 1 in one trouble-ticket row per recipient, and the loop goes on.
 */
package com.samsung.nms.mf;

import com.samsung.nms.db.fm.DbFmOSM;
import com.samsung.nms.mf.fm.load_init_value;
import com.samsung.nms.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class MfFmEmailProcessing {

    /**
     * Rebuilt by each checkEmail call; entry j pairs with subjects entry j because both are
     * appended together for every matching setting row.
     */
    Vector emailAddrs = null;
    Vector subjects = null;

    public MfFmEmailProcessing() {
    }

    /**
     * Every Vector in BODY is read at index i, so each must be at least as long as ALARM_ID.
     */
    public void doIt(Map message) {
        LogUtil.info("Email Process="+message);
        
        Map body = (Map)message.get("BODY");
        // A missing or empty body sends no mail and writes no ticket rows.
        if ( body == null )
	{
		return;
	}
	if ( body.size() == 0 )
	{
		return;
	}

        for ( int i=0; i<((Vector)body.get("ALARM_ID")).size(); i++ )
        {
	        // if display_type is DB no insert, does not send mail
        	int display_type =  ((Integer)((Vector)body.get("DISPLAY_TYPE")).get(i)).intValue();

		// Rows skipped by any of these filters get neither a mail nor a ticket row.
		if ((display_type == -51) || (display_type == 51)) 
		{
			LogUtil.info("DisplayType is DB No Insert !!!");
			continue;
		}
		
        	// if event type is not alarm, does not send mail
        	int event_type =  ((Integer)((Vector)body.get("EVENT_TYPE")).get(i)).intValue();
        	
        	if ( event_type != 1 ) 
		{
			LogUtil.info("EventType isn't Alarm !!!");
			continue;
		}

	        // if severity is Clear(0) or one of 11, 12, 13, no send email
        	int severity =  ((Integer)((Vector)body.get("SEVERITY")).get(i)).intValue();
		if ( (severity == 0) 
		  || (severity == 11) 
		  || (severity == 12) 
		  || (severity == 13) )
		{
			LogUtil.info("Severity is Clear !!!");
			continue;
		}

            	// The three level ids are later passed to Integer.parseInt outside the try block,
            	// so a non-numeric id throws out of doIt and the remaining rows are not handled.
            	String level1_id =((Vector)body.get("LEVEL1_ID")).get(i).toString();
            	String level2_id =((Vector)body.get("LEVEL2_ID")).get(i).toString();
            	String level3_id =((Vector)body.get("LEVEL3_ID")).get(i).toString();
		String alarm_id  =((Vector)body.get("ALARM_ID")).get(i).toString();

	        // Besides deciding, this call replaces emailAddrs and subjects with the recipients for
	        // this row.
	        if (!checkEmail(level1_id,level2_id,level3_id,alarm_id)) 
		{
			LogUtil.info("checkEmail result is false!");
			continue;
		}


		// 0 when the message was built and sent without an exception, 1 otherwise; stored with
		// every ticket row for this alarm.
		int result =0;
		try {
		    Properties props = new Properties();
		    props.put("mail.smtp.host", load_init_value.projectProperties.getProperty("fm.tt.email.host"));
		    Session session = Session.getDefaultInstance(props, null);

		    session.setDebug(true);

		    Message msg = new MimeMessage(session);

		    msg.setHeader("Content-Type", "text/html;charset=euc-kr");
		    msg.saveChanges();

		    msg.setFrom(new InternetAddress(load_init_value.projectProperties.getProperty("fm.tt.email.sendername")));

		    // All matched recipients go into the TO list of one message.
		    InternetAddress[] address = new InternetAddress[emailAddrs.size()];
		    for (int j=0;j<emailAddrs.size();j++)
		    {
			    address[j] = new InternetAddress(emailAddrs.get(j).toString());
		    }
		    msg.setRecipients(Message.RecipientType.TO, address);

		    msg.setSentDate(new Date());

		    // The subject comes from the first matched setting row only.
		    msg.setSubject(subjects.get(0).toString());
		    msg.setText(makeMailMsg(body,i)); 
		    Transport.send(msg);
		} catch (Exception ex) {
			LogUtil.info("Exception : "+ex);
			ex.printStackTrace();
			result = 1;
		}

		// The timestamp is taken after the send attempt and is shared by every ticket row for this
		// alarm.
		Date date = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        	String datetime = new String(formatter.format(date));

		// One ticket row per recipient, written whether or not the send succeeded.
		for (int j=0;j<emailAddrs.size();j++)
		{		
			// DB and Event(Send E-Mail)			
			DbFmOSM.insFmTTroubleTicket( 
							Integer.parseInt(level1_id), 
							Integer.parseInt(level2_id),
							Integer.parseInt(level3_id),
							alarm_id, 
							emailAddrs.get(j).toString(), 
							subjects.get(j).toString(), 
							datetime,
							result);

			LogUtil.info("send Email : To. "+emailAddrs.get(j).toString());
		}

        }
    }

    /**
     * Returns true when at least one settings row equals all four ids by exact string comparison.
     * Each match appends its EMAIL_ADDR and MESSAGE. Example: two rows with ids 1/2/3/A100 and
     * different addresses give emailAddrs of size 2, so doIt sends one mail to both.
     */
    public boolean checkEmail(String level1_id, String level2_id, String level3_id, String alarm_id) 
    {
	Map map = load_init_value.emailSetInfo; 

    	LogUtil.info("emailSetInfo:"+map);

	boolean rst = false;

        // A null settings map returns false before the two fields are reset.
        if ( map == null ) 
	{
		return rst;
	}

	emailAddrs = new Vector();
	subjects = new Vector();
        for ( int i=0; i<((Vector)map.get("ALARM_ID")).size(); i++ )
        {
            if ( ((Vector)map.get("LEVEL1_ID")).get(i).toString().compareTo(level1_id) == 0 && 
            		((Vector)map.get("LEVEL2_ID")).get(i).toString().compareTo(level2_id) == 0 &&
            		((Vector)map.get("LEVEL3_ID")).get(i).toString().compareTo(level3_id) == 0 &&
            		((Vector)map.get("ALARM_ID")).get(i).toString().compareTo(alarm_id) == 0 )
            {

            	emailAddrs.add(((Vector)map.get("EMAIL_ADDR")).get(i).toString());
            	subjects.add(((Vector)map.get("MESSAGE")).get(i).toString());

            	rst = true;
            }
        }

        return rst;
    }

    /**
     * Builds five labelled lines from row i of the body; each listed Vector must hold a non-null
     * entry at i.
     */
    public String makeMailMsg(Map body, int i) 
    {
      String msgText = null;

      msgText = "The alarm occurred in the OfficeServ System.\n\n";
      msgText += "Location : " +  ((Vector)body.get("LOCATION_ALIAS")).get(i).toString() + "\n";
      msgText += "Alarm ID : " +  ((Vector)body.get("ALARM_ID")).get(i).toString() + "\n";
      msgText += "Probable Cause : " +  ((Vector)body.get("PROBCAUSE_STR")).get(i).toString() + "\n";
      msgText += "Alarm Time : " +  ((Vector)body.get("ALARM_TIME")).get(i).toString() + "\n";
      msgText += "Legacy Code : " +  ((Vector)body.get("RESERVE_STR")).get(i).toString() + "\n";

      LogUtil.info("Email message="+msgText);
      return msgText;
    }

}
