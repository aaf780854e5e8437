/*
 * Caches one ConnectionPool connection in a static field on the first getConnection call;
 * getConnectionStatus returns it without fetching, null before then.
 */
package com.samsung.nms.db.common;

import java.sql.Connection;

public class FMConnWraper
{
	private static Connection conn = null;

	public FMConnWraper()
	{
	}

	public static Connection getConnection()
	{
		if (conn == null)
		{
			// DB 접속을 위한 접속 시도
			conn = ConnectionPool.getConnection();
		}
		
		return conn;
	}
	
	public static Connection getConnectionStatus()
	{
		return conn;
	}
}
