/*
 * Carries one channel statistics row (channel number, record time, count and occupancy rate) in
 * public fields that are set by constructors or setters and read back unchanged.
 */
package com.samsung.nms.db.pm;

public class Pm_Channel_Statistics_Info {
	public  int channel;
	public  String record_time;
	public  int count;
	public  int occupate_rate;
	
	/**
	 * Uses -1 for each int and "N/A" for the time to mark a row that is not yet filled.
	 */
	public Pm_Channel_Statistics_Info(){
		channel = -1;
		record_time = "N/A";
		count = -1;
		occupate_rate = -1;
	}	

	public Pm_Channel_Statistics_Info(int channel, String record_time, int count, int occupate_rate){
		this.channel = channel;
		this.record_time = record_time;
		this.count = count;
		this.occupate_rate = occupate_rate;		
	}
	
	public void setChannel(int channel){
		this.channel = channel;
	}
	
	/**
	 * The accessor pair is named RecordTime, so bean tools see the property recordTime while the
	 * field stays record_time.
	 */
	public void setRecordTime(String record_time){
		this.record_time = record_time;
	}
	
	public void setCount(int count){
		this.count = count;
	}
	
	public void setOccupateRate(int occupate_rate){
		this.occupate_rate = occupate_rate;
	}

	public int getChannel(){
		return channel;
	}
	
	public String getRecordTime(){
		return record_time;
	}
	
	public int getCount(){
		return count;
	}
	
	public int getOccupateRate(){
		return occupate_rate;
	}
}
