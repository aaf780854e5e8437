/*
 * Extends the chart component JCChart with a default look and a right-click popup menu. The menu
 * toggles the legend, switches 3D on or off and, once addChartType is called, chooses a chart
 * type. Both constructors run initGUI, which styles data view 0, installs event triggers and
 * registers a PopupListener that builds the fixed menus. Menu actions come back as set3D and
 * setChartType calls, chosen by the clicked item's text. setToolTip attaches one hover label per
 * point and series.
 */
package com.samsung.nms.swing;

import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.JCChartLabelManager;
import com.klg.jclass.chart.JCDataIndex;
import com.klg.jclass.chart.data.JCChartSwingDataSource;
import com.samsung.nms.util.MyI18N;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.AbstractList;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

public class JCBaseChart extends JCChart {

    public static final Double HOLE = new Double(Double.MAX_VALUE);
    public static final Color COLOR_FIRST_SERIES = new Color(45, 160, 210);
    /**
     * A name's index in this array is the int passed to setChartType when its menu item is picked,
     * so reordering entries changes which type each name selects.
     */
    static final String[] CHART_TYPE = { "PLOT", "SCATTER PLOT", "POLAR", "RADAR",
            "FILLED RADAR", "HILO", "HILO OPEN CLOSE", "CANDLE", "AREA", "BAR",
            "STACKING BAR", "PIE", "STACKING AREA" };

    /**
     * Created in initGUI and shared with addChartType, which adds menus to this listener's popup.
     */
    PopupListener popupListener;

    public JCBaseChart(){
    	super();
    	try{
    		initGUI();
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    
    public JCBaseChart(int arg0) {
        super(arg0);
        try {
            initGUI();
        }catch(Exception e){
        	e.printStackTrace() ;
        }
    }

    /**
     * true gives depth 20, elevation 10 and rotation 20; false zeroes all three. The popup's On
     * and Off items call this.
     */
    public void set3D(boolean is3D) {
        if (is3D) {
            set3D(20, 10, 20);
        } else {
            set3D(0, 0, 0);
        }
    }

    public void set3D(int depth, int elevation, int rotation) {

        getChartArea().setDepth(depth);
        getChartArea().setElevation(elevation);
        getChartArea().setRotation(rotation);
    }

    /**
     * Only data view 0 changes, and its first series is given COLOR_FIRST_SERIES again after the
     * type switch.
     */
    public void setChartType(int chartType) {
        getDataView(0).setChartType(chartType);
        getDataView(0).getChartStyle(0).getFillStyle().setColor(COLOR_FIRST_SERIES);
    }

    /**
     * 차트에 tooltip을 추가한다. <br>
     * tooltip은 toolTip[point][series] 순서로 지정한다.
     * 
     * @param toolTip
     *            toolTip 객체
     */
    public void setToolTip(Object[][] toolTip) {
        JCChartLabelManager labelManager = getChartLabelManager();

        JCChartLabel l = null;
        // When the label count already equals points times series, for example 10 labels for a 5
        // by 2 array, each label only gets new text from its own point and series index. Any other
        // count rebuilds all labels. toolTip[0] is read whenever labels exist, so the array must
        // then be non-empty.
        if (labelManager.getChartLabels() != null
                && labelManager.getChartLabels().size() == toolTip.length
                        * toolTip[0].length) {
            for (int i = 0; i < labelManager.getChartLabels().size(); i++) {
                l = labelManager.getChartLabels(i);
                l.setText(toolTip[l.getDataIndex().getPoint()][l.getDataIndex()
                        .getSeriesIndex()].toString());
            }
        } else {
            labelManager.removeAllChartLabels();
            for (int i = 0; i < toolTip.length; i++) {
                for (int j = 0; j < toolTip[i].length; j++) {
                    l = new JCChartLabel();
                    // attach to a data index
                    l.setAttachMethod(3);

                    l.setDataIndex(new JCDataIndex(i, getDataView(0).getSeries(j)));
                    l.setAnchor(10);

                    // Each label is a dwell label tied to point i of series j, so it acts as that
                    // point's tooltip.
                    l.setDwellLabel(true);
                    l.setText(toolTip[i][j].toString());
                    labelManager.addChartLabel(l);

                }
            }
        }

    }

    /**
     * Called by both constructors. The popup listener is created last, and its constructor builds
     * the legend and 3D menus at once.
     */
    void initGUI() {
        getDataView(0).getChartStyle(0).getFillStyle().setColor(COLOR_FIRST_SERIES);

        getDataView(0).setFastUpdate(true);

        setAllowUserChanges(true);

        setTrigger(0, new EventTrigger(2, 1));

        setTrigger(1, new EventTrigger(1, 5));
        setTrigger(2, new EventTrigger(8, 0));

        
        popupListener = new PopupListener(this);
        addMouseListener(popupListener);
    }

    /**
     * 차트 타입을 설정하기 위하여 동적으로 popup 메뉴를 추가하는 경우
     * 아래 메소드를 사용한다.
     * @param chartType 추가할 차트 타입 리스트
     */
    public void addChartType(AbstractList chartType) {
        // Delegates to the popup listener; each call appends another submenu.
        popupListener.addChartType(chartType);
    }

    /** chart 위에서 popup menu를 보여주는 리스너 */
    static class PopupListener extends MouseAdapter implements ActionListener {
        JPopupMenu popupMenu;
        private final JCBaseChart owner;
        public PopupListener(JCBaseChart owner) {
            this.owner = owner;
            popupMenu = null;
            makePopupMenu();
        }

        /**
         * legend보여주는 것을 on/off하고 chart 타입을 변경한다.
         */
        public void actionPerformed(ActionEvent e) {
            // Items are told apart only by their text. The localized legend strings are looked up
            // again on each event, then "On" and "Off", then the CHART_TYPE names; text matching
            // none of them does nothing.
            if (e.getSource() instanceof JMenuItem) {
                if (((JMenuItem) e.getSource()).getText().equals(
                        MyI18N.getString("chart.popup.legend.show"))) {
                    owner.getLegend().setVisible(true);
                } else if (((JMenuItem) e.getSource()).getText().equals(
                        MyI18N.getString("chart.popup.legend.hide"))) {
                    owner.getLegend().setVisible(false);
                }else if(((JMenuItem)e.getSource()).getText().equals("On")){
                    owner.set3D(true) ;
                }else if(((JMenuItem)e.getSource()).getText().equals("Off")){
                    owner.set3D(false) ;
                } else {
                    // The first CHART_TYPE name equal to the item text gives the index passed to
                    // setChartType; for example, "BAR" gives 9.
                    for (int i = 0; i < CHART_TYPE.length; i++) {
                        if (CHART_TYPE[i].equals(((JMenuItem) e.getSource())
                                .getText())) {
                            owner.setChartType(i);
                            return ;
                        }
                    }
                }
            }
        }


        /**
         *  이 메소드는 chart yseries에 데이터가 있고, 오른쪽 버튼을 누를 때 
         *  chart 위에서 popup menu를 보여주는 메소드이다.
         *  
         *  @param e Event
         */
        public void mousePressed(MouseEvent e) {

            // The data source must be a JCChartSwingDataSource, or this cast throws; with no first
            // Y series the menu is not shown.
            if (((JCChartSwingDataSource)owner.getDataView(0).getDataSource()).getYSeries(0)  == null) {
                return;
            }
            
            double x = ((JCChart)e.getSource()).getDrawingArea().getX();
            double y = ((JCChart)e.getSource()).getDrawingArea().getY();
            double width = ((JCChart)e.getSource()).getDrawingArea().getWidth();
            double height = ((JCChart)e.getSource()).getDrawingArea().getHeight();

            // The menu opens only for the right button and only inside the drawing area, edges
            // included; presses outside it are ignored.
            if (e.getButton() == MouseEvent.BUTTON3
                    && e.getX() >= x
                    && e.getX() <= x+width
                    && e.getY() >= y
                    && e.getY() <= y+height) {
                popupMenu.show(e.getComponent(), e.getX(), e.getY());
            }
        }

        /**
         * popup menu를 생성하는 메소드로
         * <li>chart가 생성되면서 뿌려져 있어야 하는 메뉴는 여기서 만든다.
         * <li>동적으로 메뉴를 추가할 경우에는 addChartType 메소드를 이용한다.
         *
         */
        void makePopupMenu() {
            // The menu starts with the legend and 3D submenus; chart-type submenus are appended
            // after these by addChartType.
            popupMenu = new JPopupMenu();

            /** legend를 보여준다. */
            JMenu menu = new JMenu(MyI18N.getString("chart.popup.legend"));
            JMenuItem menuItem = new JMenuItem(MyI18N.getString("chart.popup.legend.show")); 
            menuItem.addActionListener(this);
            menu.add(menuItem);
            menuItem = new JMenuItem(MyI18N.getString("chart.popup.legend.hide"));
            menuItem.addActionListener(this);
            menu.add(menuItem);
            popupMenu.add(menu);

            /** 3D 차트를 보여준다. */
            menu = new JMenu("3D");
            menuItem = new JMenuItem("On");
            menuItem.addActionListener(this);
            menu.add(menuItem);
            menuItem = new JMenuItem("Off");
            menuItem.addActionListener(this);
            menu.add(menuItem);
            popupMenu.add(menu);
        }

        /**
         * 동적으로 popup menu를 추가할때 사용한다.
         * <li>차트 타입을 설정하기 위하여 popup menu를 추가하는 경우 사용한다.
         * @param chartType 추가할 메뉴들
         */
        void addChartType(AbstractList chartType) {
            JMenu menu = new JMenu(MyI18N.getString("chart.popup.charttype"));
            JMenuItem menuItem = null;
            // A null or empty list adds nothing. Otherwise each element's string form becomes an
            // item, "null" for a null element, and only names matching CHART_TYPE change the chart
            // when picked.
            if (chartType != null && chartType.size() > 0) {
                for (int i = 0; i < chartType.size(); i++) {
                    menuItem = new JMenuItem(chartType.get(i) + "");
                    menuItem.addActionListener(this);
                    menu.add(menuItem);
                }
                popupMenu.add(menu);
            }
        }
        
        
    }
    
    /**
     * GUI를 만든다.
     */
    
    static void createAndShowGUI() {
        // Builds the demo for main: one default-styled chart fills a 600 by 400 window, and
        // setSize after pack overrides the packed size.
        JFrame.setDefaultLookAndFeelDecorated(true);

        //Create and set up the window.
        JFrame frame = new JFrame("JCBaseChart Demo");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        //Create and set up the content pane.
        JPanel panel = new JPanel(new BorderLayout());
        panel.setOpaque(true); //content panes must be opaque

        JCBaseChart chart = new JCBaseChart();

        panel.add(chart, BorderLayout.CENTER);
        frame.setContentPane(panel);

        //Display the window.
        frame.pack();
        frame.setSize(new Dimension(600, 400));
        frame.setVisible(true);

    }

    /**
     * main 메소드. unit test용이다.
     * 
     * @param args
     *            main method args
     */
    public static void main(String[] args) {
        // The demo window is built on the event dispatch thread, as Swing requires.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                createAndShowGUI();
            }
        });
    }

}
