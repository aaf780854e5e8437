/*
 * Status and result holder: result, errcode and reason carry outcome, count holds a row count, and
 * the typed FRV_ fields hold a value of the matching type.
 */
package com.samsung.nms.db.common;

import java.util.AbstractList;
import java.util.Hashtable;
import java.util.Vector;

public class SQLResult {
	public AbstractList	FRV_AbstractList;
	public Hashtable	FRV_hash;
	public int			errcode;
	public int			result;				// 처리여부값
	public String		reason;
	public int			count;				// 조회 row count
	public int[]		ServerTime_IntArray;
	public String		ServerTime_String;
	public int			FRV_int;
	public int[]		FRV_intArray;
	public String		FRV_string;
	public long			FRV_long;
	public boolean		FRV_boolean;
	public double       FRV_double;
	public float        FRV_float;
	
	/**
	 * Starting values: empty list and hashtable, a six-element zero ServerTime_IntArray,
	 * FRV_boolean true, other numbers 0, other references null.
	 */
	public SQLResult () {
		FRV_AbstractList = new Vector();
		FRV_hash		= new Hashtable();
		errcode = 0;
		result  = 0;
		reason  = null;
		count   = 0;
		ServerTime_IntArray	= new int[6];
		ServerTime_String		= null;
		FRV_int			= 0;
		FRV_intArray	= null;
		FRV_string	    = null;
		FRV_long		= 0;
		FRV_boolean		= true;
		FRV_double          = 0.0D;
		FRV_float        = 0;
	}	
}
