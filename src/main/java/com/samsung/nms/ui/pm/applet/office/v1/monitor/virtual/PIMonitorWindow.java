/*
 * Shows performance data for the network element selected in a shared tree as two live
 * table-and-chart views under a condition panel: five-minute data at index 0 and hourly data at
 * index 1. A tree selection listener keeps _svNode current and passes the node to the condition
 * tab. searchButtonClicked checks the selection and then restarts one polling thread per view.
 * Each thread's run loop calls setInitValue, which sends a request hashtable through RmiHelper,
 * converts the reply with getValueFromRecord and getValue, and hands the rows to setInitTableChart
 * on the event dispatch thread. The views share the window's node, user name and condition tab,
 * plus a static keepgoing flag that every loop checks.
 */
package com.samsung.nms.ui.pm.applet.office.v1.monitor.virtual;

import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.data.JCDefaultDataSource;
import com.klg.jclass.table.JCCellStyle;
import com.klg.jclass.table.JCTable;
import com.klg.jclass.table.data.JCVectorDataSource;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.tree.SVTreeSelectListener;
import com.samsung.nms.ui.common.tree.TreeViewerApplet;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.prj.util.CursorUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.AbstractList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class PIMonitorWindow extends JPanel
{
	/**
	 * Number of zero points the chart starts with in makeChart; later data sources are sized to
	 * the table's row count instead.
	 */
	static final int MAX_CHART_VALUE = 200;
	/**
	 * Column 0 holds the slot time string and column 1 the value; displayValue and
	 * setInitTableChart read cells back by these indexes.
	 */
	static final String m_tableTitle[] = {"TIME", "VALUE"};

	boolean DO_THREAD = true;

	String m_title, m_neId, m_neType, m_logicalId, m_column, m_logicalLoc;
	Vector m_table5MinVector = new Vector();
	Vector m_tableHourVector = new Vector();
	/**
	 * jbInit fills both entries, and searchButtonClicked relies on both existing.
	 */
	PIMonitorView m_monitorView[] = new PIMonitorView[2];

	private JApplet _applet;
	private String _userName;
	private SVNode _svNode;
	private ConditionTab conditionTab;
	private boolean isSummary = true;
	private Vector _llocColumnNames;
	/**
	 * Shared by every view of every window; each run sets it true on entry, and a loop keeps
	 * polling only while it stays true and the view's m_thread is still the running thread.
	 */
	public static boolean keepgoing = true;

	/**
	 * Reads the userName parameter, takes the tree's current selection and registers a listener
	 * before building the condition tab and both views; any exception is only printed, leaving the
	 * panel with whatever was added so far.
	 */
	public PIMonitorWindow(JApplet applet)
	{
		System.out.println("Applet Start");
	    try
	    {
			/* Property Applet Param 정보 */
			_applet = applet;
			_userName = _applet.getParameter("userName");

			/* node */
			_svNode = TreeViewerApplet.treePanel.getSelectNode();
			TreeViewerApplet.treePanel.addSVTreeSelectListener( (SVTreeSelectListener)(new StTreeSelectionListener()));
			System.out.println("ST, _svNode = " + _svNode + ", UserName = " + _userName);

			setLayout(new BorderLayout());
			setBackground(Color.white);
			JPanel northPane = new JPanel(new BorderLayout());

			conditionTab = new ConditionTab(this,"service");
			northPane.add(conditionTab, BorderLayout.CENTER);
			add(northPane, BorderLayout.NORTH);
			System.out.println("ADD North");

			this.jbInit();
	    }
		catch(Exception e)
	    {
			e.printStackTrace();
	    }
	}

	/**
	 * Re-reads the tree selection and registers a further listener on each call, in addition to
	 * the one the constructor registered.
	 */
	public void init()
	{
	    _svNode = TreeViewerApplet.treePanel.getSelectNode();

    	System.out.println("_svNode = " + _svNode);

	    TreeViewerApplet.treePanel.addSVTreeSelectListener( (SVTreeSelectListener)(new StTreeSelectionListener()));
	}

	/**
	 * Tree Event를 받기 위함. class
	 */
	class StTreeSelectionListener implements SVTreeSelectListener
	{
		/**
		 * Stores the node, shows its full alias in the condition tab and forwards it through
		 * clickedNeNode; getFullAlias is called directly, so the node must not be null.
		 */
		public void setTreeSelect(SVNode node)
		{
		    _svNode = node;
		    String alias = _svNode.getFullAlias();
    		System.out.println("Alias = " + alias);
			conditionTab.setTargetText(alias);

			clickedNeNode();
		}
	}

	public SVNode getNode()
	{
		return _svNode;
	}

	public String getUserName()
	{
		return _userName;
	}

	public JApplet getApplet()
	{
		return _applet;
	}

	public void clickedNeNode()
	{
		conditionTab.nodeChanged(_svNode);
	}

	/**
	 * Also replaces _svNode with the tree's current selection, so the search uses what the tree
	 * shows now; level 3 returns false, while level 4 or deeper returns true.
	 */
	public boolean isNeSelected()
	{
		_svNode = TreeViewerApplet.treePanel.getSelectNode();
		int nodeCnt = _svNode.getNodeLevel();
		if (nodeCnt < 4)
			return false;
		else
			return true;
	}

	public boolean isServiceTypeSelected()
	{
		// The condition tab reports "-" when no service type is chosen; isCardTypeSelected applies
		// the same test to the lloc value.
		String msn = conditionTab.getMsn();
		if (msn.equals("-"))
			return false;
		else
			return true;
	}

	public boolean isCardTypeSelected()
	{
		String llocInfo = conditionTab.getLlocInfo();
		if (llocInfo.equals("-"))
			return false;
		else
			return true;
	}
	
	/**
	 * Search Button 누를때
	 */
	public void searchButtonClicked()
	{
		System.out.println("searchButtonClicked");

		    // Each early return resets the wait cursor itself because it skips the reset at the
		    // end of the method.
		    CursorUtil.setCursorForWait(_applet, true);
		    try
			{
		        if (!isNeSelected())
		        {
		 		  JOptionPane.showMessageDialog(this, "Please Select NE", "Error", JOptionPane.ERROR_MESSAGE);
		          CursorUtil.setCursorForWait(_applet, false);
		          return;
		        }

		        if (!isServiceTypeSelected())
		        {
		 		  JOptionPane.showMessageDialog(this, "Please Select ServiceType", "Error", JOptionPane.ERROR_MESSAGE);
		          CursorUtil.setCursorForWait(_applet, false);
		          return;
		        }

		        if (!isCardTypeSelected())
		        {
		 		  JOptionPane.showMessageDialog(this, "Please Select CardType", "Error", JOptionPane.ERROR_MESSAGE);
		          CursorUtil.setCursorForWait(_applet, false);
		          return;
		        }

				// Clearing m_thread makes the old thread fail its loop check on its next pass, so
				// it exits even though m_thread is reassigned right after.
				if ( m_monitorView[0].m_thread != null )
					m_monitorView[0].stop();

				if ( m_monitorView[1].m_thread != null )
					m_monitorView[1].stop();

				// Each view gets its own thread, so the five-minute and hourly polls run and sleep
				// independently.
				m_monitorView[0].m_thread = new Thread(m_monitorView[0]);
				m_monitorView[0].m_thread.start();

				m_monitorView[1].m_thread = new Thread(m_monitorView[1]);
				m_monitorView[1].m_thread.start();
			}
			catch (Exception ie)
			{
				ie.printStackTrace();
			}

	    CursorUtil.setCursorForWait(_applet, false);
	}

	private void jbInit() throws Exception
	{
		// The index passed here becomes the view's dateType, which every view method branches on.
		m_monitorView[0] = new PIMonitorView(this,0);
 		Thread.sleep(100);
		m_monitorView[1] = new PIMonitorView(this,1);

		JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
											  m_monitorView[0],
											  m_monitorView[1]);
		splitPane.setOneTouchExpandable(true);
		// Puts the divider 300 pixels down, giving the five-minute view the top area at first.
		splitPane.setDividerLocation(300);

		setBackground(Color.white);
		add(splitPane, BorderLayout.CENTER);
	}

	/**
	 * Pairs a two-column table with a line chart for one period type and is Runnable, so a thread
	 * can poll the server repeatedly and redraw both.
	 */
	static class PIMonitorView extends JPanel implements Runnable
	{
		Color 			chart_bg;

		JPanel 			m_basePanel;
		JPanel 			m_chartPanel;
		JPanel 			m_tablePanel;

		JCChart 		m_chart;
		JCTable 		m_table;
		JLabel 			m_label;
		String			m_tableName;
		JCVectorDataSource 		m_tableModel;
		JCDefaultDataSource 	m_chartModel;

		/**
		 * The thread currently allowed to run this view's loop; run compares itself against it on
		 * each pass.
		 */
		Thread 			m_thread = null;
		/**
		 * 0 selects five-minute data and 1 hourly data; most methods test for 0 and treat any
		 * other value as hourly, while makeLabel and run test both values explicitly.
		 */
		int				m_dateType = -1;

		private final PIMonitorWindow parentWindow;

		public PIMonitorView(PIMonitorWindow parentWindow, int dateType)
		{
			this.parentWindow = parentWindow;
			chart_bg 		= new Color(224,224,197);
			m_thread 		= null;
			m_dateType 		= -1;
			m_basePanel 	= new JPanel();
			m_chartPanel 	= new JPanel();
			m_tablePanel 	= new JPanel();
			m_chart 		= new JCChart(0);
			m_chartModel 	= new JCDefaultDataSource();
			m_table 		= new JCTable();
			m_table.setPopupMenuEnabled(false);
			m_tableModel 	= new JCVectorDataSource();

			setLayout(new BorderLayout());
			m_dateType = dateType;

			// The table panel takes the west edge at 260 pixels wide, and the chart panel fills
			// the rest.
			m_basePanel.setPreferredSize(new Dimension(890,370));
			m_basePanel.setBackground(Color.red);
			m_basePanel.setLayout(new BorderLayout());

			m_tablePanel.setLayout(new BorderLayout());
			m_tablePanel.setPreferredSize(new Dimension(260,10));
			m_tablePanel.add(m_table,BorderLayout.CENTER);
			m_basePanel.add(m_tablePanel,BorderLayout.WEST);

			m_chartPanel.setLayout(new BorderLayout());
			m_chartPanel.setBackground(Color.blue);
			m_basePanel.add(m_chartPanel,BorderLayout.CENTER);

			// makeChart adds the chart's scroll pane into m_chartPanel, so it runs after that
			// panel is set up.
			makeTable();
			makeChart();

			add(m_basePanel,BorderLayout.CENTER);
		}

		void makeLabel()
		{
			m_label = new JLabel();
			m_label.setPreferredSize(new Dimension(10,24));
			// A dateType other than 0 or 1 leaves the label text empty; the label sits at the top
			// of the base panel above table and chart.
			if ( m_dateType == 0 )
			{
				m_label.setText("  5 Minutes Data.");
			}
			else if ( m_dateType == 1 )
			{
				m_label.setText("  Hourly Data.");
			}

			m_label.setOpaque(true);
			m_label.setBackground(new Color(232,234,132));
			m_label.setFont(new Font("Dialog", Font.BOLD, 12));
			m_basePanel.add(m_label,BorderLayout.NORTH);
		}

		void stop( )
		{
			m_thread = null;
		}

		public void run ()
		{
			Thread thread = Thread.currentThread();

			try
			{
				// The DN is read once, so selecting another node does not change what a running
				// loop requests until the search is restarted.
				String strDn = parentWindow._svNode.getFullDn();

				keepgoing = true;//for 5min & HR Thread
				System.out.println("Thread RUN. (" + this + ")");
				System.out.println("m_thread = " + m_thread + "\nthread = " + thread + "\nkeepgoing = " + keepgoing);
				// Each pass refreshes first and then sleeps, so the first refresh happens as soon
				// as the thread starts.
				while ( (m_thread == thread) && keepgoing )
				{
					setInitValue(strDn);
					System.out.println("keeygoing = " + keepgoing);
					Date date 				= new Date();
					long currentTime 		= date.getTime();

					// wait until two minutes (plus two seconds) past the next period boundary
					if ( m_dateType == 0 )
					{
						// With s the seconds into the current five-minute period: s = 200 sleeps
						// 222 s, landing 122 s into the next period; s = 30 sleeps 92 s, reaching
						// 122 s of this period; exactly s = 120 sleeps 300 s, landing 120 s into
						// the next period.
						if(((currentTime/1000)%300) > 120)
							Thread.sleep( ((60*7) - ((currentTime/1000)%300) + 2)*1000 );
						else if(((currentTime/1000)%300) == 120)
							Thread.sleep( ((60*5)  + 0)*1000 );
						else
							Thread.sleep( (120 - ((currentTime/1000)%300) + 2)*1000 );
					}
					else if ( m_dateType == 1 )
					{
						// With s the seconds into the current hour: s = 1000 sleeps 2722 s,
						// reaching 122 s into the next hour; s = 60 sleeps 62 s; s = 120 falls
						// into this else branch and sleeps 2 s.
						if( ((currentTime/1000)%3600) > 120 )
							Thread.sleep( ((60*62) - ((currentTime/1000)%3600) + 2)*1000 );
						else
							Thread.sleep( (120 - (currentTime/1000)%3600 + 2)*1000 );
					}
				}
			}
			catch (InterruptedException e)
			{
				// An interrupt ends the loop; the view stays idle until the next search starts a
				// new thread.
				System.out.println(e.toString());
			}
		}

		/**
		 * Appends one row from the first two elements of P_data, which must therefore hold at
		 * least two entries, then rebuilds the chart from every table row in table order.
		 */
		void displayValue(Object[] P_data)
		{
			Vector vector = new Vector();
			for ( int i = 0; i < 2; i++ )
			{
				vector.add(P_data[i]);
			}
			m_tableModel.addRow(m_tableModel.getNumRows(), "", vector);

			int rows = m_tableModel.getNumRows();
			double[][]  yvalue = new double[1][m_tableModel.getNumRows()];

			for ( int n = 0; n < rows; n++)
			{
				Object obj = m_tableModel.getTableDataItem(n, 1);

				// Only cells whose direct superclass is Number, such as Float, are plotted; any
				// other cell stays at zero.
				if((obj != null) && (obj.getClass().getSuperclass() == Number.class))
					yvalue[0][n] = ((Number)obj).doubleValue();
			}

			 String pointLabels[]=new String[rows];

			 for (int i=0; i<rows; i++)
			 {
			   pointLabels[i] = m_tableModel.getTableDataItem(i, 0).toString();
			 }
			 // A new data source replaces the chart's data on each call, with one point label per
			 // row taken from the time column.
			 m_chartModel = new JCDefaultDataSource(null, yvalue, pointLabels, null, "");

			try
			{
				m_chart.getDataView(0).setDataSource(m_chartModel);
			}
			catch (Exception e)
			{
				e.printStackTrace(System.out);
			}
		}

		void makeChart()
		{
			// These zero points stay until setInitTableChart or displayValue installs a new data
			// source.
			double[][]  yvalue = new double[1][MAX_CHART_VALUE];
			m_chartModel.setData(null,yvalue);
			m_chart.getChartArea().setBackground(Color.white);
			m_chart.getChartArea().setOpaque(true);
			m_chart.setBorder(BorderFactory.createLoweredBevelBorder());
			m_chart.getChartArea().getXAxis(0).setAnnotationMethod(1);
			m_chart.getChartArea().getXAxis(0).setEditable(false);
			m_chart.getChartArea().getXAxis(0).setPlacement(1);
			m_chart.getChartArea().getXAxis(0).setAnnotationMethod(3);
			m_chart.getChartArea().getXAxis(0).setAnnotationRotation(3);
			m_chart.getChartArea().getXAxis(0).setGridVisible(true);
			m_chart.getChartArea().getYAxis(0).setGridVisible(true);
			m_chart.getChartArea().setBorder(BorderFactory.createTitledBorder(""));

			try
			{
				m_chart.getDataView(0).setDataSource(m_chartModel);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			// Applies symbol shape 0 to every series the data view holds at this point.
			List seriesList = m_chart.getDataView(0).getSeries();
			Iterator iter = seriesList.iterator();
			while (iter.hasNext())
			{
				ChartDataViewSeries series = (ChartDataViewSeries)iter.next();
				series.getStyle().setSymbolShape(0);
			}
			m_chartPanel.add(new JScrollPane(m_chart),BorderLayout.CENTER);
		}

		void makeTable()
		{
			// The table starts empty; rows are added only by displayValue and setInitTableChart.
			m_tableModel.setColumnLabels(m_tableTitle);
			m_tableModel.setNumColumns(2);
			m_tableModel.setNumRows(0);

			m_table.setRowLabelDisplay(false);
			m_table.setDataSource(m_tableModel);

			m_table.setResizeEven(false);
			m_table.setResizeInteractive(false);

			JCCellStyle style = new JCCellStyle();

		  	style.setEditable(false);
			style.setTraversable(false);
			style.setHorizontalAlignment(SwingConstants.RIGHT);
			style.setVerticalAlignment(SwingConstants.CENTER);

			style.setBackground(Color.white);
			style.setForeground(Color.black);
			m_table.setCellStyle(-997, 0,style);

			JCCellStyle titleStyle = new JCCellStyle();
			titleStyle.setEditable(false);
			titleStyle.setHorizontalAlignment(SwingConstants.CENTER);
			titleStyle.setTraversable(false);
			titleStyle.setVerticalAlignment(SwingConstants.CENTER);
			titleStyle.setBackground(Color.white);
			titleStyle.setForeground(Color.black);
			m_table.setCellStyle(-1, -998, titleStyle);

			// 132 plus 108 pixels is 240, which fits inside the 260-pixel table panel.
			m_table.setPixelWidth(0,132);
			m_table.setPixelWidth(1,108);
		}

		/**
		 * Runs on the polling thread: it reads the current search conditions, sends one
		 * SearchFullPm request for this view's period and fills table and chart from the reply. An
		 * empty reply or empty records give zero-filled slots, and an exception is printed and
		 * leaves the display as it was.
		 */
		void setInitValue(String strDn)
		{
			System.out.println("searchFullData");

			// The file that locates the server URL is resolved relative to the applet's code base.
			String xmlLocation = parentWindow._applet.getCodeBase() + "../xml/common/";
			AbstractList recvMessage = null;

			parentWindow.conditionTab.setItemRecords(null);
			parentWindow.conditionTab.setItemColumnNames(null);
			// Before each request, null is passed for the condition tab's records and column
			// names, and the window is marked as not summary.
			parentWindow.isSummary = false;

			try
			{
				String msn = parentWindow.conditionTab.getMsn();
				String viewList = parentWindow.conditionTab.getViewList();
				String llocInfo = parentWindow.conditionTab.getLlocInfo();
				Integer type = null;

				// Type 1 is sent for five-minute data and 5 for hourly data, the same codes
				// makeFullData switches on.
				if(m_dateType == 0)
					type = new Integer(1);
				else
					type = new Integer(5);

				PMLib pmlib = new PMLib();
				Date date = pmlib.getCurrentTime(m_dateType);

				String fromTime = parentWindow.getFromTime(m_dateType, date);
				String toTime = parentWindow.getToTime(m_dateType,date);
				String neType = parentWindow._svNode.getNeNode().getNodeType();
				String neVersion = parentWindow._svNode.getNeNode().getVersion();
				// The selection is re-read later on the event dispatch thread, so it affects later
				// uses of _svNode, not the node values already read above.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						parentWindow._svNode = TreeViewerApplet.treePanel.getSelectNode();
					}
				});

				// Zero-valued slots used as the result whenever the reply carries no usable
				// records.
				Object theValue[][] = parentWindow.getInitValue(m_dateType,date);

				Hashtable message = new Hashtable();
				Hashtable bodyHash = new Hashtable();

				bodyHash.put("ServiceType",msn);
				bodyHash.put("ViewList", viewList);
				bodyHash.put("FromTime", fromTime);
				bodyHash.put("ToTime", toTime);
				bodyHash.put("Type", type);
				bodyHash.put("DN", strDn);
				bodyHash.put("UserName", parentWindow._userName);
				bodyHash.put("LLOC", llocInfo);
				bodyHash.put("NE.TYPE", neType);
				bodyHash.put("NE.VERSION", neVersion);

				message.put("NE.TYPE", neType);
				message.put("NE.VERSION", neVersion);
				message.put("NE.NAME", "");
				message.put("MSG.TYPE", "snmp");
				message.put("MSG.NAME", "SearchFullPm");
				message.put("MSG.VERSION", "v1");
				message.put("BODY", bodyHash);

				// These keys go into the same bodyHash already stored under BODY, so they are
				// still part of the message sent below.
				bodyHash.put("neType", neType);
				bodyHash.put("neVersion", neVersion);

				System.out.println("message = " + message);
				recvMessage = RmiHelper.send(RmiHelper.findURL(xmlLocation, "mf.pm"), message);
				if ( recvMessage.size() == 0 )
				{
					System.out.println("The record is null");

					setInitTableChart(m_dateType, date, theValue);
					return;
				}

				Hashtable resMessage = (Hashtable) recvMessage.get(0);
				Hashtable resBody = (Hashtable) resMessage.get("BODY");

				Vector columnName = (Vector) resBody.get("ColumnName");
				Vector records = (Vector) resBody.get("Records");

				Vector columnAliasName = (Vector) resBody.get("ColumnAliasName");
				Vector llocColumnName = (Vector) resBody.get("LlocColumnName");

				Vector llocVectors[] = null;

				// LLOC is used only when it is an array of Vectors; otherwise llocVectors stays
				// null and the combo update below receives null.
				if (resBody.get("LLOC") instanceof Vector[] )
				{
					llocVectors = (Vector[]) resBody.get("LLOC");
					for ( int i = 0; i < llocVectors.length; i++ )
					{
					  System.out.println("llocVector[] = " + llocVectors[i]);
					  // Walks each vector from the end so removeElementAt, which shifts later
					  // items down, never skips an unchecked entry; for [a, "", "0"] indexes 2 and
					  // 1 are removed, leaving [a].
					  for ( int j = llocVectors[i].size()-1; j >= 0; j-- )
					  {
					    String tempStr = (String) llocVectors[i].get(j);
					    if ( tempStr.equals("") || tempStr.startsWith(" ") || tempStr.equals("0") )
				     	{
				     	  llocVectors[i].removeElementAt(j);
				     	}
					  }
					}
				}

				// Written from the polling thread for other code on the window to read.
				parentWindow._llocColumnNames = llocColumnName;

				final Vector[] llocs = llocVectors;
				// The combos are updated on the event dispatch thread; the final copy is needed
				// because the anonymous class captures it.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						parentWindow.conditionTab.setLlocCombo(llocs);
					}
				});

				if (( records == null ) || ( records.size() == 0 ))
				{
					System.out.println("The record is null");

					setInitTableChart(m_dateType, date, theValue);
					return;
				}

				System.out.println("RECORDS = " + records);
				// Uses the one-row-per-record overload; setInitTableChart then matches its labels
				// against its own slot times.
				theValue = getValueFromRecord(records, msn, m_dateType);
				setInitTableChart(m_dateType, date, theValue);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		/**
		 * Always returns 36 five-minute or 24 hourly rows, walking records with a separate cursor
		 * rCnt: a record whose size is not 4 advances the cursor at once, and a match between the
		 * record's label (field 1 plus the suffix) and a row of value advances it again. A slot
		 * with no match takes value's label at the same index with a value of 0, so value needs at
		 * least as many rows as the result.
		 */
		public Object[][] getValueFromRecord(Object value[][], Vector record, String msn, int dateType)
		{
			int row = value.length;
			Object theValue[][];
			if ( dateType == 0 )
				theValue = new Object[36][2];
			else
		  		theValue = new Object[24][2];

			int rCnt = 0;

			for ( int i = 0; i < theValue.length; i++ )
			{
		  		Vector temp = (Vector) record.get(rCnt);

				if (temp.size() != 4)
				  rCnt++;

				if ( dateType == 0 )
					theValue[i][0] = temp.get(1) + ":00";
				else
					theValue[i][0] = temp.get(1) + ":00:00";

		  		for ( int j = 0; j < row; j++ )
		  		{
					if (((String) value[j][0]).compareToIgnoreCase((String) theValue[i][0]) == 0)
			  		{
						theValue[i][1] = getValue(temp, msn, dateType);
						System.out.println(theValue[i][0] + " " + theValue[i][0]);
						rCnt++;
						break;
			  		}
		  		}

				if ( theValue[i][1] == null )
				{
					theValue[i][0] = value[i][0];
					theValue[i][1] = new Float(0);
				}
				System.out.println(theValue[i][0] + " " + theValue[i][0]);
			}
			return theValue;
		}

		/**
		 * Builds one row per record; a record with fewer than 4 fields leaves both cells null, and
		 * setInitTableChart skips null labels. Field 2 plus the suffix must form a yyyy-MM-dd
		 * HH:mm:ss string to match a slot, so it holds the time down to minutes for five-minute
		 * data or down to hours for hourly data.
		 */
		public Object[][] getValueFromRecord(Vector record, String msn, int dateType)
		{
			int row = record.size();
			Object theValue[][];

			theValue = new Object[row][2];
			int rCnt = 0;

			for ( int i = 0; i < row; i++ )
			{
			  	Vector temp = (Vector) record.get(i);
				if ( temp.size() >= 4 )
				{
					if ( dateType == 0 )
						theValue[i][0] = temp.get(2) + ":00";
					else
						theValue[i][0] = temp.get(2) + ":00:00";
					theValue[i][1] = getValue(temp, msn, dateType);
				}
			}
			return theValue;
		}

		/**
		 * timeOffset is the period length in minutes. For msn "CPU" (any case) the value is field
		 * 3 parsed as a float.
		 */
		public Float getValue(Vector data,String msn, int dateType)
		{
			Float value = null;
			int timeOffset;
			if ( dateType == 0 )
				timeOffset = 5;
			else
				timeOffset = 60;

			if ( msn.compareToIgnoreCase("CPU") == 0 )
			{
				value = new Float((String) data.get(3));
			}
			else
			{
				// Other service types combine fields 3, 8 and 12: with p1 = 10, p6 = 30, p10 = 30
				// and five-minute data, ((30 + 30) / 60) * 5 / 10 * 100 = 50, and the same fields
				// give 600 for hourly data. A p1 of 0 gives Infinity or NaN under float division,
				// and an unparsable field throws NumberFormatException up to setInitValue's catch.
				float p1 = Float.parseFloat((String) data.get(3));
				float p6 = Float.parseFloat((String) data.get(8));
				float p10 = Float.parseFloat((String) data.get(12));

				value = new Float(((p6 + p10)/60) * timeOffset / p1 * 100);
			}

			return value;
		}

		/**
		 * Splits on dots and rewrites each token ending in _R (any case) to end in _H plus a dot,
		 * so a_R.b_R becomes a_H.b_H.; other tokens are appended with no dot, so x.y_R becomes
		 * xy_H. Every token needs at least two characters because its last two are examined.
		 */
		public String getHourAttr(String P_s5MinAttr)
		{
			String hourAttr = "";
			StringTokenizer st = new StringTokenizer(P_s5MinAttr, ".");
			while ( st.hasMoreTokens() )
			{
				String temp = st.nextToken();
				if ( temp.substring(temp.length()-2,temp.length()).compareToIgnoreCase("_R") == 0  )
					temp = temp.substring(0,temp.length()-2) + "_H.";
				hourAttr = hourAttr + temp;
			}

			return hourAttr;
		}

		/**
		 * Adds the rows one at a time, rebuilding the chart once per row.
		 */
		void displayValue(Object[][] P_data)
		{
			for ( int i = 0; i < P_data.length; i++ )
			{
				displayValue(P_data[i]);
			}
		}


		void setInitTableChart(int P_dateType,Date date, Object[][] P_data)
		{
			// When called from the polling thread it re-posts itself to the event dispatch thread
			// with final copies of its arguments and returns, so the Swing table and chart are
			// touched only on that thread.
			if ( !SwingUtilities.isEventDispatchThread() )
			{
				final int t = P_dateType;
				final Date d = date;
				final Object[][] p = P_data;
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						setInitTableChart(t, d, p);
					}
				});
				return;
			}
			String[]	dateInfo = null;
			// getDateInfo's slots end at date, while getInitValue's end one period earlier; for
			// 10:00:00 five-minute slots run 07:05:00 to 10:00:00 against zero labels 07:00:00 to
			// 09:55:00, so the newest slot finds no match.
			if(P_dateType == 0)
			{
				dateInfo = parentWindow.getDateInfo(P_dateType,date);
			}
			else
			{
				dateInfo = parentWindow.getDateInfo(P_dateType,date);
			}

			// Rebuilds the table from scratch, newest slot first; each slot takes the first P_data
			// row whose label matches ignoring case, or "0.0" when none does, or "0" when P_data
			// is null.
			m_tableModel.deleteRows(0, m_tableModel.getNumRows());
			for ( int i = dateInfo.length-1; i > -1; i-- )
			{
				int flag = 0;
				Vector vector = new Vector();
				vector.add(dateInfo[i]);
				if ( P_data != null )
				{
  		  		  for ( int j = 0; j < P_data.length; j++ )
					{
						if ( P_data[j][0] != null && (dateInfo[i]).compareToIgnoreCase(P_data[j][0].toString()) == 0 )
						{
							vector.add(P_data[j][1]);

							flag = 1;
			  				break;
						}
					}
					if ( flag != 1 )
					{
						vector.add("0.0");
					}

					m_tableModel.addRow(m_tableModel.getNumRows(), "", vector);
				}
				else
				{
					vector.add("0");
					m_tableModel.addRow(m_tableModel.getNumRows(), "", vector);
				}
			}

			int rows = m_tableModel.getNumRows();
			double[][]  yvalue = new double[1][m_tableModel.getNumRows()];


			for ( int n = 0; n < rows; n++)
			{
			  // Rows are read in reverse so the chart runs oldest to newest from left to right
			  // while the table lists newest first; the "0.0" and "0" strings are not Numbers and
			  // plot as zero.
			  Object obj = m_tableModel.getTableDataItem(rows-n-1, 1);

			  if((obj != null) && (obj.getClass().getSuperclass() == Number.class))
			    yvalue[0][n] = ((Number)obj).doubleValue();
			}

			 String pointLabels[]=new String[rows];

			 for (int i=0; i<rows; i++)
			 {
			   pointLabels[i] = m_tableModel.getTableDataItem(rows-i-1, 0).toString();
			 }

			 m_chartModel = new JCDefaultDataSource(null, yvalue, pointLabels, null, "");

			try
			{
				m_chart.getDataView(0).setDataSource(m_chartModel);
				m_chart.getDataView(0).setAutoLabel(true);
			}
			catch (Exception e)
			{
				e.printStackTrace(System.out);
			}
		}
	}

	/**
	 * Pads records in place so each slot time from fromTime to toTime has a row for every lloc1
	 * combo entry, and for every lloc2 entry when that combo has any. Type 5 gives hourly slots,
	 * type 1 five-minute slots, and any other type hourly. Records must be sorted by slot time
	 * (field 2) and then lloc (field 3), since the scan for a match stops at the first record past
	 * the pair.
	 */
	public void makeFullData(Vector records, Vector[] llocVectors, int type, String fromTime, String toTime, Vector columnNames)
	{
		String timeArray[] = null;
		int checkcnt = 0;
		SimpleDateFormat 	formatter;

		switch ( type )
		{
			case 5:
				timeArray = new String[24];
				checkcnt = Calendar.HOUR;
				formatter = new SimpleDateFormat ("yyyy-MM-dd HH");
				break;
			case 1:
				timeArray = new String[36];
				checkcnt = Calendar.MINUTE;
				formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
				break;
			default:
				timeArray = new String[24];
				checkcnt = Calendar.HOUR;
				formatter = new SimpleDateFormat ("yyyy-MM-dd HH");
				break;
		}
		Calendar cal = Calendar.getInstance();
		Date fromDate = null;

		int arrayIndex = 0;
		try
		{
			fromDate = formatter.parse (fromTime);
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		cal.setTime(fromDate);
		// Stops when a formatted slot equals toTime or the array is full. toTime must use the same
		// format and be reached within 24 (hourly) or 36 (five-minute) steps to be matched.
		while ( arrayIndex < timeArray.length )
		{
			try
			{
				String strTemp = formatter.format(cal.getTime());
				System.out.println("DEBUG::" + strTemp + " " + toTime );
				timeArray[arrayIndex] = strTemp;
				if ( strTemp.equals(toTime) )
					break;
				arrayIndex++;
				if(type == 1)
				{
					// Five-minute slots step by 5 minutes; hourly slots step by one hour and are
					// formatted as yyyy-MM-dd HH.
					cal.add( checkcnt, 5);
				}
				else
				{
					cal.add(checkcnt, 1);
				}
			}
			catch ( Exception e )
			{
				e.printStackTrace();
			}
		}

		for ( int i = 0; i < timeArray.length; i++ )
		{
			if ( timeArray[i] == null )
			  break;

			// Both combos are read again for each slot, and their first entry is skipped.
			JComboBox lloc1Combo = conditionTab.getLloc1Combo();
			JComboBox lloc2Combo = conditionTab.getLloc2Combo();

		  	Vector tempLloc1Vector = new Vector(0);
		  	for ( int j = 1; j < lloc1Combo.getItemCount(); j++ )
		  	{
				tempLloc1Vector.add(lloc1Combo.getItemAt(j));
		  	}

		  	Vector tempLloc2Vector = new Vector(0);
		  	for ( int j = 1; j < lloc2Combo.getItemCount(); j++ )
		  	{
				tempLloc2Vector.add(lloc2Combo.getItemAt(j));
			}

			for ( int j = 0; j < tempLloc1Vector.size(); j++ )
			{
				String lloc = (String) tempLloc1Vector.get(j);
				int prevIndex = j+1;
				if ( prevIndex >= tempLloc1Vector.size() )
					prevIndex = 0;
				String prevLloc = (String) tempLloc1Vector.get(prevIndex);
				boolean bCheckData = false;

				// k survives the loop as the index of the first record that sorts after this slot
				// and lloc, or records.size() when none does, so an inserted row keeps the sort
				// order.
				int k = 0;
				for ( k = 0; k < records.size(); k++ )
				{
					Vector record = (Vector) records.get(k);
					String curCheckTime = (String) record.get(2);
					String curLloc 		= (String) record.get(3);

					if ( (curCheckTime.equals(timeArray[i])) && curLloc.equals(lloc) )
					{
						bCheckData = true;
						break;
					}
					else if 	( (curCheckTime.compareTo(timeArray[i]) > 0) ||
						( (curCheckTime.compareTo(timeArray[i]) == 0) && (curLloc.compareTo(lloc) > 0) ) )
					{
						break;
					}
				}

				if ( !bCheckData )
				{
					// Each missing pair gets zero-filled rows of 0, 1, time, lloc and, when
					// present, the lloc2 value, then "0" up to columnNames.size() fields; with
					// eight column names and lloc2 entries, that is 5 fixed fields plus 3 zeros.
					// All lloc2 rows are inserted at k, so they end up in reverse combo order.
					if ( tempLloc2Vector.size() > 0 )
					{
						for ( int l = 0; l < tempLloc2Vector.size(); l++ )
						{
							Vector tempVector = new Vector(0);
							tempVector.add("0");
							tempVector.add("1");

							tempVector.add(timeArray[i]);
							tempVector.add(lloc);
							tempVector.add(tempLloc2Vector.get(l));

							for ( int m = 5; m < columnNames.size(); m++ )
							{
								tempVector.add("0");
							}

							records.insertElementAt(tempVector, k);
						}
					}
					else
					{
						Vector tempVector = new Vector(0);
						tempVector.add("0");
						tempVector.add("1");
						tempVector.add(timeArray[i]);
						tempVector.add(lloc);
					  	for ( int m = 4; m < columnNames.size(); m++ )
					  	{
							tempVector.add("0");
					  	}
					  	records.insertElementAt(tempVector, k);
					}

				}
			}
		}

		System.out.println("MakeFull records = " + records);
		return;
	}

	/**
	 * Five-minute ranges start three hours before date and keep seconds; hourly ranges start one
	 * day before, cut to the hour. For 10:05:00 five-minute data the range begins at 07:05:00.
	 */
	String getFromTime(int P_dateType,Date date)
	{
	    Date 		today = date;
	    Calendar 	to = Calendar.getInstance();

		to.setTime(today);
	    Calendar from = (Calendar) to.clone();
		if(P_dateType == 0)
		{
			from.add(Calendar.HOUR, -3);
			return get5MinDateTime(from);
		}
		else
		{
			from.add(Calendar.DATE, -1);
			return getHourDateTime(from);
		}
	}

	/**
	 * Five-minute ranges end one second before date, e.g. 10:04:59 for 10:05:00; hourly ranges end
	 * at date's hour.
	 */
	String getToTime(int P_dateType,Date date)
	{
	    Date 		today = date;
	    Calendar 	to = Calendar.getInstance();

		to.setTime(today);
		if(P_dateType == 0)
		{
			to.add(Calendar.SECOND, -1);
			return get5MinDateTime(to);
		}
		else
		{
			return getHourDateTime(to);
		}
	}

	String get5MinDateTime( Calendar cal)
	{
		StringBuffer fromDate = new StringBuffer();
		fromDate.append(cal.get(Calendar.YEAR) + "-");
		// Calendar months count from zero, hence the +1; zero-padding each field yields yyyy-MM-dd
		// HH:mm:ss.
		fromDate.append(get2Integer(cal.get(Calendar.MONTH)+1) + "-");
		fromDate.append(get2Integer(cal.get(Calendar.DATE)) + " ");
		fromDate.append(get2Integer(cal.get(Calendar.HOUR_OF_DAY)) + ":");
		fromDate.append(get2Integer(cal.get(Calendar.MINUTE)) + ":");
		fromDate.append(get2Integer(cal.get(Calendar.SECOND)));

		return fromDate.toString();
	}

	/**
	 * Same layout cut at the hour, yyyy-MM-dd HH, matching the hourly formatter in makeFullData.
	 */
	String getHourDateTime( Calendar cal)
	{
		StringBuffer fromDate = new StringBuffer();
		fromDate.append(cal.get(Calendar.YEAR) + "-");
		fromDate.append(get2Integer(cal.get(Calendar.MONTH)+1) + "-");
		fromDate.append(get2Integer(cal.get(Calendar.DATE)) + " ");
		fromDate.append(get2Integer(cal.get(Calendar.HOUR_OF_DAY)));

		return fromDate.toString();
	}

	/**
	 * Pads values below 10 with one leading zero: 7 becomes 07, and 12 stays 12.
	 */
	public static String get2Integer(int P_iField)
	{
		String result = new String();

		if(P_iField < 10)
		{
			result = "0" + Integer.toString(P_iField);
		}
		else
		{
			result = Integer.toString(P_iField);
		}
		return result;
	}


	/**
	 * Returns slot times oldest first, ending exactly at date: 36 five-minute slots starting 175
	 * minutes earlier, or 24 hourly slots starting 23 hours earlier.
	 */
	String[] getDateInfo(int P_dateType,Date date)
	{
		long lDateTime = date.getTime();
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
		String[] dateInfo = null;
		int		term = 0;
		if(P_dateType == 0)
		{
		    dateInfo = new String[36];
		    term = 5*60*1000;
			lDateTime = lDateTime - (term*35);
		}
		else
		{
		    dateInfo = new String[24];
			term = 1*60*60*1000;
			lDateTime = lDateTime - (term*23);
		}

		for ( int i = 0; i < dateInfo.length; i++ )
		{
		    Date newDate = new Date(lDateTime);
		    dateInfo[i] = formatter.format (newDate);
		    lDateTime = lDateTime + term;
		}

		return dateInfo;
	}

	/**
	 * Builds zero-valued rows spaced like getDateInfo's slots but starting one more period back,
	 * so the last row falls one period before date; Float values let them plot as numbers.
	 */
	Object[][] getInitValue(int P_dateType,Date date)
	{
		long lDateTime = date.getTime();
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
		Object[][] 		theValue = null;
		int		term = 0;
		if(P_dateType == 0)
		{
	  		theValue = new Object[36][2];
		    term = 5*60*1000;
			lDateTime = lDateTime - (term*36);
		}
		else
		{
	  		theValue = new Object[24][2];
			term = 1*60*60*1000;
			lDateTime = lDateTime - (term*24);
		}

		for ( int i = 0; i < theValue.length; i++ )
		{
		    Date newDate = new Date(lDateTime);
		    theValue[i][0] = formatter.format (newDate);
		    theValue[i][1] = new Float(0.0);
		    lDateTime = lDateTime + term;
		}

		return theValue;
	}
}
