package com.samsung.nms.db.daemon.listener_daemon;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;
import com.samsung.nms.util.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;

/*
 * Data BroadCasting Daemon Process of NMS.
 * 
 */

public class Listener_Daemon {
    /**
     * Starts at -1. Listener_Thread overwrites it from each poll result, and Client_Thread reads
     * it on each pass from another thread.
     */
    public static int client_id; /* client id of NLD process */

    /**
     * Main Method
     */
    public static void main(String[] args)
    {
	// Single Process Finder of NMS
        String proc_name;
	int ln_d_no;
	
	// Startup stops when any other matching process is counted; a count of -1, from a missing file or
	// an IOException, lets it continue.
	ln_d_no = getLnDProcessCount();
	
	if (ln_d_no >= 1)
		System.exit(0);
	
	proc_name = System.getProperty("proc.name");
	
	// 로그 메시지 시작
	LogUtil.init(proc_name);
	client_id = -1;
	Listener_Daemon ln_d = new Listener_Daemon();
	SQLResult SQLR = new SQLResult();
	SQLR = SingleConnection.connectDb();
	// Turns on debug and trace output for the whole process.
	DbCommon._DB_DEBUG_ = 1; 
	DbCommon._DB_TRACE_ = 1;
	
	SQLR = DbFm_Listener.insClientListForDaemon();
	try {
		ln_d.doThreadJob();
	}
	catch(IOException e) {
	    	DbCommon.debugMsg(e.toString());
	}
	    		 
    }
    // Thread Section
	
	// Job Schedule 
	// Produce a thread-specific current time
	// Partition Scheduling
	// Listener Scheduling
	public  void doThreadJob() 
		throws IOException  {
			
		String current_time = null;
		int active_thread_num = 0;
		/* Start thread (begin calling the Runnable's run method)*/
		
		// Object of Simple Thread (Job)
		// Initialize the Timer of NLD(Data Broad Cast Process)
		Listener_Thread lThread = new Listener_Thread();
		// Initialize the Timer of Partition Job
		Partition_Thread pThread = new Partition_Thread();
		// Initialize the Timer of Delete Client List 
		Client_Thread cThread = new Client_Thread();
		// Initialize the Timer of Check Seq No in Listener table
		Check_Listener_Thread chThread = new Check_Listener_Thread();
		
		Thread listener_thread = new Thread(lThread);
		Thread partition_thread = new Thread(pThread);
		Thread client_thread = new Thread(cThread);
		Thread check_seq_no_thread = new Thread(chThread);
		
		// Daemon threads do not keep the JVM alive; the process stays up while the main thread
		// runs the schedule loops called below.
		listener_thread.setDaemon(true);
		partition_thread.setDaemon(true);
		client_thread.setDaemon(true);
		check_seq_no_thread.setDaemon(true);
		
		// set Thread name (the same Object)
		final String objName = Thread.currentThread().getName();
		// All four threads get the main thread's name, so thread names do not tell their log lines
		// apart.
		listener_thread.setName(objName);
		partition_thread.setName(objName);
		client_thread.setName(objName);
		check_seq_no_thread.setName(objName);

		// Thread Start
		listener_thread.start();
		partition_thread.start();
		client_thread.start();
		check_seq_no_thread.start();
		
		DbCommon.debugMsg("Main");
		// 현재 시각 생성
		current_time = Listener_Daemon.getCurrentTime();
	
			// 스케쥴링 수행
		lThread.doListenerToEvent();
		pThread.doPartitioningJob();
		cThread.doDelAbnormalClient(client_id);
		chThread.doCheckSeqNoInListener();	
	}
	
	/**
	 * 현재 시각 객체를 생성하여 문자열로 반환한다.
	 * 
	 */
	public static String getCurrentTime() {
		// Calendar 값을 이용하기 위해 사용된다.
		String[] weekdays = new DateFormatSymbols().getWeekdays();
		String compare_item = null;
		StringBuffer temp = new StringBuffer();
		
		int month, day, time, minute;
		int week;
		String weekday;
		int second, year;
		GregorianCalendar today = new GregorianCalendar();
		// Calendar.MONTH is zero-based, hence the +1 when it is appended.
		month = today.get(Calendar.MONTH);
		day = today.get(Calendar.DAY_OF_MONTH);
		time = today.get(Calendar.HOUR_OF_DAY);
		minute = today.get(Calendar.MINUTE);
		week = today.get(Calendar.DAY_OF_WEEK);
		weekday = weekdays[today.get(Calendar.DAY_OF_WEEK)];
		
		second = today.get(Calendar.SECOND);
		year = today.get(Calendar.YEAR);
		
		temp.delete(0, temp.length());
		
		// Fields are appended without padding or separators, e.g. month 3, day 5, 09:07,
		// DAY_OF_WEEK 3 give "35973".
		temp.append(month+1);
		temp.append(day);
		temp.append(time);
		temp.append(minute);
		temp.append(week);
		compare_item = temp.toString();
		return compare_item;
	}
	
	
	/**
	 * 현재 시각 객체를 생성하여 포멧 문자열로 반환한다.
	 * 
	 */
	public static String getFormalCurrentTime() {
		// Calendar 값을 이용하기 위해 사용된다.
		String[] weekdays = new DateFormatSymbols().getWeekdays();
		String compare_item = null;
		StringBuffer temp = new StringBuffer();
		
		int month, day, time, minute;
		int week;
		String weekday;
		int second, year;
		GregorianCalendar today = new GregorianCalendar();
		month = today.get(Calendar.MONTH);
		day = today.get(Calendar.DAY_OF_MONTH);
		time = today.get(Calendar.HOUR_OF_DAY);
		minute = today.get(Calendar.MINUTE);
		week = today.get(Calendar.DAY_OF_WEEK);
		weekday = weekdays[today.get(Calendar.DAY_OF_WEEK)];
		
		second = today.get(Calendar.SECOND);
		year = today.get(Calendar.YEAR);
		
		
		// No zero padding is used, so 09:07:04 prints as 9:7:4.
		temp.append("[current time] "+year+"-");
		temp.append(month+1+"-");
		temp.append(day+" ");
		temp.append(time+":");
		temp.append(minute+":");
		temp.append(second);
		
		
		compare_item = temp.toString();
		return compare_item;
	}
	
/**
 * Counts matching lines through a shell pipeline that writes file ln_d_count in the working
 * directory, then reads and deletes it. Returns -1 when the file is absent or an IOException
 * occurs.
 */
public static  int getLnDProcessCount(){
int Ln_D_Count = -1;
try{
	Runtime rtime = Runtime.getRuntime(); // Get the JVM's runtime object. 

	String[] ar = {"sh", "-c", "ps -eo pid,args | grep db_Ln_D | grep -v grep | grep -v \"^ *$PPID \" | wc -l > ln_d_count"};
   
    Process p = rtime.exec(ar);           //  Run the command. 
    
   try
    {
    	p.waitFor();
    }
   catch (InterruptedException i)
   {
		DbCommon.debugMsg("[error] "+i.toString());
   }	    
   File file = new File("ln_d_count");
   if (file.exists()){
	   	   
        FileInputStream fi =new FileInputStream(file);
        BufferedReader br =new BufferedReader(new InputStreamReader(fi));
       
        String str = br.readLine();
        Ln_D_Count = Integer.parseInt(str.trim());
        DbCommon.debugMsg("ln_d_count -> "+Ln_D_Count);
        
        fi.close();
        br.close();
			   
	}else{
		DbCommon.debugMsg("I don't kow where the file is located in");
	}	    		    
    
    // A non-zero exit status is only logged; the count read from the file is still returned.
    if (p.exitValue() != 0) {     	//Check for failure!!
    	DbCommon.debugMsg("exit values was non-zero");
    }
    	
    // The file is deleted whether or not it was read.
    file.delete(); // remove temp file.
    return(Ln_D_Count);
	
    } catch (IOException e) {
	DbCommon.debugMsg("[error] "+e.toString());
	return(Ln_D_Count);
    }
  }
}
