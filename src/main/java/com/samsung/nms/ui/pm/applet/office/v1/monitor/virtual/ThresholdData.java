/*
 * Holds one threshold definition: five table names, a threshold name, two float values and a
 * direction code. The names can be changed through setters. The two values and the direction are
 * set only by the constructors.
 */
package com.samsung.nms.ui.pm.applet.office.v1.monitor.virtual;

public class ThresholdData
{
	String m_tableName1;
	String m_tableName2;
	String m_tableName3;
	String m_tableName4;
	String m_tableName5;
	String m_thresName;
	float m_thresValue1;
	float m_thresValue2;
	/**
	 * Read only through getQosDirection; the two-value constructor leaves it 0.
	 */
	int m_qosDirection;
	
	public ThresholdData(String P_tableName1, String P_tableName2, String P_tableName3, 
		String P_tableName4, String P_tableName5, String P_thresName, float value1, float value2, int P_qosDirection)
	{
		m_tableName1	= P_tableName1;
		m_tableName2	= P_tableName2;
		m_tableName3	= P_tableName3;
		m_tableName4	= P_tableName4;
		m_tableName5	= P_tableName5;
		m_thresName	= P_thresName;
		m_thresValue1	= value1;
		m_thresValue2	= value2;
		m_qosDirection	= P_qosDirection;
	}
	
	/**
	 * Values-only form: every name stays null and the direction stays 0, so callers using it must
	 * not rely on names being present.
	 */
	public ThresholdData(float value1, float value2)
	{
		m_thresValue1 = value1;
		m_thresValue2 = value2;
	}
	
	public String getTableName1() { return m_tableName1; }
	public String getTableName2() { return m_tableName2; }
	public String getTableName3() { return m_tableName3; }
	public String getTableName4() { return m_tableName4; }
	public String getTableName5() { return m_tableName5; }
	public void setTableName1(String P_tableName1) { m_tableName1 = P_tableName1; }
	public void setTableName2(String P_tableName2) { m_tableName2 = P_tableName2; }
	public void setTableName3(String P_tableName3) { m_tableName3 = P_tableName3; }
	public void setTableName4(String P_tableName4) { m_tableName4 = P_tableName4; }
	public void setTableName5(String P_tableName5) { m_tableName5 = P_tableName5; }
	public String getThresName() { return m_thresName; }
	public void setThresName(String P_thresName) { m_thresName = P_thresName; }
	public float getThresValue1() { return m_thresValue1; }
	public float getThresValue2() { return m_thresValue2; }
	public int getQosDirection() { return m_qosDirection; }
}
