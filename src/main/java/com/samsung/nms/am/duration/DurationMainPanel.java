/*
 * Shows a ranked list of alarm durations as a chart above a table, in a vertical split pane, below
 * a condition panel supplied by the parent. update takes a response keyed by database column name.
 * It fills the table model and the one-column chart model that feeds the chart, and builds rank
 * labels and HTML tooltips for each point. The caller's columns are extended with two zero-width
 * columns, NE_TYPE and NE_VERSION, that hold detail data. A double-click on a row opens or
 * refreshes a DurationDetailDialog for this panel, and clearWindow empties both models.
 */
package com.samsung.nms.am.duration;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCAxisTitle;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.data.JCChartSwingDataSource;
import com.samsung.nms.message.manage.AmMsg;
import com.samsung.nms.swing.JCBaseChart;
import com.samsung.nms.util.MyI18N;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class DurationMainPanel extends JPanel {
	// data
	public int[] colWidths;
	public String[] colNames;		
	private AbstractList chartType; 
	public String[] dbColNames;
	
	private List chartXLabel = null;
	private JTable table = null;
	private JCBaseChart chart = null;
	
	public DefaultTableModel chartModel = null;
	public DefaultTableModel tableModel = null;
	public Frame parentFrame = null;
	
	public String[] limitValues;
	public DurationInterface parentPanel;
	public DurationDetailDialog detailDialog = null;
	
	public DurationMainPanel durationMain = null;
	public final Color labelBackgroundColor = new Color(239, 242, 247);

	
public DurationMainPanel(DurationInterface parentPanel, 
			int[] colWidths, String[] colNames, AbstractList chartType, String[] dbColNames,
			String[] limitValues) {
			
		this.parentPanel = parentPanel;
		this.limitValues = limitValues;
		
		// The arrays get two extra slots for the hidden columns. colNames and dbColNames must be
		// at least as long as colWidths, or the copy loop throws ArrayIndexOutOfBoundsException.
		this.colWidths = new int[colWidths.length + 2];
		this.colNames  = new String[colWidths.length + 2];
		this.dbColNames= new String[colWidths.length + 2];
		
		for(int i = 0; i < colWidths.length; i++) {
			this.colWidths[i] = colWidths[i];
			this.colNames[i] = colNames[i];
			this.dbColNames[i] = dbColNames[i];		
		}	
		
		// hidden columns holding alarm detail info
		this.colWidths[colWidths.length] = 0;
		this.colNames[colWidths.length] = "NE_TYPE";
		this.dbColNames[colWidths.length] = "NE_TYPE";
		this.colWidths[colWidths.length + 1] = 0;
		this.colNames[colWidths.length + 1] = "NE_VERSION";
		this.dbColNames[colWidths.length + 1] = "NE_VERSION";
		
		this.chartType = chartType;
		
		durationMain = this;
		// The panel is not yet inside a window here, so this finds no Frame ancestor and
		// JOptionPane falls back to its shared root frame.
		parentFrame = JOptionPane.getFrameForComponent(this);
		
		initGUI();	
	}
	
	/**
	 * parentPanel must already be set, because the condition panel comes from it.
	 */
	void initGUI() {
		setBackground(Color.WHITE);
		setLayout(new BorderLayout(0, 5));
		add(parentPanel.createConditionPanel(), BorderLayout.NORTH);
		add(createResultPanel(), BorderLayout.CENTER);
	}

	/**
	 * Relies on createResultPanel having built both models and the chart, which the constructor
	 * does.
	 */
	public void clearWindow() {
		chartModel.setRowCount(0);
		chart.getLegend().setVisible(false);
		tableModel.setRowCount(0);
	}

	JPanel createResultPanel() {
		JPanel panel = new JPanel(new BorderLayout(0, 0));
			
		chart = new JCBaseChart(9);
		chart.setBackground(Color.WHITE);
		
		chart.addChartType(chartType);
		
		JCAxis Xaxis = chart.getDataView(0).getXAxis();
		Xaxis.setAnnotationMethod(3);
		Xaxis.setTitle(new JCAxisTitle(MyI18N.getString("fm.rank")));

		JCAxis Yaxis = chart.getDataView(0).getYAxis();	
		Yaxis.setMaxIsDefault(true);
		Yaxis.setMinIsDefault(true);		
		Yaxis.setTitle(new JCAxisTitle(MyI18N.getString("fm.time")
		+ "(Sec.)"));

		// Starts with no point labels; update replaces them with the rank labels.
		chart.getDataView(0).setPointLabels(new ArrayList());		
		
		// One column, so the chart shows a single series: the duration of each row.
		chartModel = new DefaultTableModel(0, 1);

		JCChartSwingDataSource ds = new JCChartSwingDataSource(chartModel);
		chart.getDataView(0).setDataSource(ds);

		JPanel chartPanel = new JPanel(new BorderLayout());
		chartPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 15));
		chartPanel.add(chart, BorderLayout.CENTER);
		
		//table
		table = new JTable();
		table.getTableHeader().setBackground(new Color(239, 242, 247));
		table.getTableHeader().setReorderingAllowed(false);

		// Has one column per entry of colNames, including the two hidden ones, and refuses all
		// cell edits.
		tableModel = new MyDefaultTableModel(this, 0, colNames.length);
		tableModel.setColumnIdentifiers(colNames);
		table.setModel(tableModel);
		setTableColumnRenderer();
		table.addMouseListener(new MouseMoveListener(this));
		
		JScrollPane scrollPane = new JScrollPane(table);
		scrollPane.setBorder(BorderFactory.createEmptyBorder());
		scrollPane.getViewport().setBackground(Color.WHITE);			
		
			//Split Pane
		JSplitPane pane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		pane.setBackground(Color.WHITE);
		pane.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		pane.setDividerLocation(230);		
		pane.setOneTouchExpandable(true);
		pane.setTopComponent(chartPanel);
		pane.setBottomComponent(scrollPane);
		
		panel.add(pane, BorderLayout.CENTER);
			
		return panel;
	}
	
	static class MouseMoveListener extends MouseAdapter {
		private final DurationMainPanel owner;
		MouseMoveListener(DurationMainPanel owner) {
			this.owner = owner;
		}
		public void mouseClicked(MouseEvent e){				
			// Opens only when the parent allows event detail and the click is a double-click. The
			// first time it creates the dialog around this panel; later it calls update on the
			// same dialog. It then runs the dialog on the event thread.
			if(owner.parentPanel.getEventDetail() && e.getClickCount() == 2 && owner.tableModel.getRowCount() >= owner.table.getSelectedRow()){
			    if(owner.detailDialog == null) {
			        owner.detailDialog = new DurationDetailDialog(owner.durationMain);
			    } else {
			        owner.detailDialog.update();
			    }
			    SwingUtilities.invokeLater(owner.detailDialog);
			}
		}		
	}
	
	void setTableColumnRenderer() {
		TableColumn column = null;
		// The "fm.no" column gets a grey, centred renderer and a width of 20. The width check
		// below can replace that 20: a width of 0 locks a column to zero, any positive width
		// becomes the preferred width, and a negative width leaves the default.
		for (int i = 0; i < tableModel.getColumnCount(); i++) {
			column = table.getColumnModel().getColumn(i);
				
			if( colNames[i].equals(MyI18N.getString("fm.no")) ){
				column.setPreferredWidth(20);
				DefaultTableCellRenderer headerRenderer = new DefaultTableCellRenderer();
				headerRenderer.setHorizontalAlignment(JLabel.CENTER);
				headerRenderer.setBackground(new Color(221, 221, 223));
				column.setCellRenderer(headerRenderer);
			} else {
				DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
				renderer.setHorizontalAlignment(JLabel.CENTER);
				column.setCellRenderer(renderer);
			}
			if (colWidths[i] == 0) {
				column.setMinWidth(colWidths[i]);
				column.setMaxWidth(colWidths[i]);
				column.setPreferredWidth(colWidths[i]);
				column.setResizable(false);
			} else if (colWidths[i] > 0) {
				column.setPreferredWidth(colWidths[i]);
			};
		}
	}
		
	/**
	 * A null response is ignored. Column 0 is not read from the response but filled with ranks
	 * 1..n. n is the size of column 1's vector, so each other column's vector must hold at least n
	 * entries; a missing key leaves a null vector and the fill loop throws.
	 */
	public void update(Hashtable response) {
		if(response == null) {        	
		    return;
		}
		
		// Batching holds back chart repaints until all values and tooltips are in place.
		chart.setBatched(true);		
		
		Vector[] columnValues = new Vector[colNames.length];
		for(int col = 1; col < colNames.length; col++) {
			columnValues[col] = (Vector) response.get(dbColNames[col]);
		}

		columnValues[0] = new Vector();
		chartXLabel = new ArrayList();
		
		String num = "";
		// Only ranks 1 to 3 get "st", "nd" and "rd"; every higher rank gets "th", for example 4
		// gives "4th".
		for(int rank=1; rank<=columnValues[1].size(); rank++){
			columnValues[0].add(rank + "");
			if(rank == 1) {
				num = "st";
			} else if(rank == 2) {
				num = "nd";
			} else if(rank == 3) {
				num = "rd";
			} else {
				num = "th";
			}
			chartXLabel.add(rank + num);
		}

		tableModel.setRowCount(columnValues[1].size());
		chartModel.setRowCount(columnValues[1].size());
		
		// The listeners, including the JTable's, are taken off so each setValueAt below fires no
		// event. They are put back after the fill, and updateUI then redraws the table once.
		TableModelListener[] tableModelListener = tableModel.getTableModelListeners();
		
		for(int a = 0; a < tableModelListener.length; a++) {
			tableModel.removeTableModelListener(tableModelListener[a]);
		}
		
		int temp = 0;
		String tempString = "";
		
		for(int i = 0; i < columnValues.length; i++) {
			// Severity and group arrive as Integer codes and are shown as text from the AmMsg
			// arrays, so each code must be a valid index.
			if(colNames[i].equals(MyI18N.getString("fm.severity"))) {
				for(int j = 0; j < columnValues[1].size(); j++) {
					temp = ((Integer)columnValues[i].get(j)).intValue();
					tableModel.setValueAt(AmMsg.severity[temp], j, i);
				}
			} else if(colNames[i].equals(MyI18N.getString("fm.group"))) {
				for(int j = 0; j < columnValues[1].size(); j++) {
					temp = ((Integer)columnValues[i].get(j)).intValue();
					tableModel.setValueAt(AmMsg.group[temp], j, i);
				}
			} else if(colNames[i].equals(MyI18N.getString("fm.duration_time"))) {
				// Duration is the only value written to both models; chart column 0 is the plotted
				// series.
				for(int j = 0; j < columnValues[1].size(); j++) {
					tableModel.setValueAt(columnValues[i].get(j), j, i);
					chartModel.setValueAt(columnValues[i].get(j), j, 0);
				}
			} else if(colNames[i].equals("NE_TYPE") || colNames[i].equals("NE_VERSION")) {
				for(int j = 0; j < columnValues[1].size(); j++) {
					// A null type or version is stored as the text "null", not as a null cell.
					tempString = (columnValues[i].get(j) == null ? "null" : (String)columnValues[i].get(j));
					tableModel.setValueAt(tempString, j, i);

				}
			} else if(colNames[i].equals("NE_TYPE")) {
				for(int j = 0; j < columnValues[1].size(); j++) {
					tableModel.setValueAt(columnValues[i].get(j), j, i);

				}                    
			} else if(colNames[i].equals("NE_VERSION")) {
				for(int j = 0; j < columnValues[1].size(); j++) {
					tableModel.setValueAt(columnValues[i].get(j), j, i);

				}                    
			} else {
				for(int j = 0; j < columnValues[1].size(); j++) {
					tableModel.setValueAt(columnValues[i].get(j), j, i);
				}
			}
		}
		
		chart.getDataView(0).getSeries(0).setLabel("Alarm Duration");
		chart.getDataView(0).setPointLabels(chartXLabel);
		
		chart.getLegend().setVisible(true);
				
		// One tooltip per chart row. Its duration is the chart value read as whole seconds, and
		// its location is the text in table column 2.
		String[][] toolTip = new String[chartModel.getRowCount()][chartModel.getColumnCount()];
		String timeToolTip = "";
		for(int i = 0; i < chartModel.getRowCount(); i++) {
			timeToolTip = getTimeTooltipStr(chartModel.getValueAt(i, 0).toString());
			toolTip[i][0] = convertHTML((String)chartXLabel.get(i), timeToolTip, (String)tableModel.getValueAt(i, 2));
		}
		
		chart.setToolTip(toolTip);
		
		// Repaints the chart once, after the labels, legend and tooltips are set.
		chart.setBatched(false);
		for(int i = 0; i < tableModelListener.length; i++) {
			tableModel.addTableModelListener(tableModelListener[i]);
		}
			
		table.updateUI();
	}
	
	/**
	 * Text before the first "/" is dropped. A line break starts before every third segment after
	 * the first. For example, "x/a/b/c/d" gives "&nbsp;/a/b/c<p>&nbsp;/d".
	 */
	private String convertHTML(String order, String duration, String location) {
	    // order is the rank label, for example "2nd", and duration is the hh:mm:ss text.
	    String html = "<html><body><center>[" + order + "]</center>"
	    + "&nbsp;Duration : " + duration + "<p>";
	    
	    String value = "&nbsp;";
	    String[] splitValue = location.split("/");
	    for(int i=1; i<splitValue.length; i++) {
	        if(i > 1 && i%3 == 1) {
	            value += "<p>&nbsp;";
	        }
	        value += "/" + splitValue[i];
	    }
	    
	    html += value + "</body></html>";
	    return html;
	}
	
	/**
	 * Parses whole seconds and formats them as hh:mm:ss with each part padded to two digits. For
	 * example "3725" gives "01:02:05". Hours are not wrapped at 24, so "90000" gives "25:00:00".
	 * Text that is not a number throws NumberFormatException.
	 */
	public String getTimeTooltipStr(String seconds) {
		long time = Long.parseLong(seconds);
		String timeToolTip = "";
			// hour
		timeToolTip += time/60/60 < 10 ? "0"+time/60/60+":" : time/60/60+":";
		
			// minutes
		timeToolTip += time%3600/60 < 10 ? "0"+time%3600/60+":" : time%3600/60+":";
		
			// seconds
		timeToolTip += time%3600%60 < 10 ? "0"+time%3600%60 : time%3600%60 + "";
		
		return timeToolTip;
	}	
	
	static class MyDefaultTableModel extends DefaultTableModel {
		private final DurationMainPanel owner;

		public MyDefaultTableModel(DurationMainPanel owner, int row, int column) {
			super(row, column);
			this.owner = owner;
		}
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	}
	
	public JCChart getChart() {
        return chart;
    	}
    	
	public JTable getTable() {
        return table;
    	}

	/**
	 * Returns the frame found during construction; it is not looked up again.
	 */
	public Frame getParentFrame() {
	        return parentFrame;
	}    	
}
