/*
 * Status bar whose right side shows JVM heap use as a progress bar beside the message area
 * inherited from StatusBar. A java.util.Timer calls MemoryPanel.calculateMemory every 2000 ms from
 * its own thread. That call sets the bar to the used share of the current heap and its text to
 * used and total kilobytes, and it requests System.gc after a fixed number of ticks.
 */
package com.samsung.nms.ui.common.application.swing;

import com.samsung.nms.ui.common.application.util.ResourceManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.SoftBevelBorder;

@SuppressWarnings("serial")
public class MemoryStatusBar extends StatusBar {
    
    public MemoryStatusBar() {
        super();
        try {            
            _buildMemoryPanel();            
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * The fixed 150 by 20 preferred size keeps the memory panel narrow in the east slot that
     * setRightComponent fills.
     */
    protected void _buildMemoryPanel(){
        Border propertyBorder = new CompoundBorder(
                new EmptyBorder(1, 1, 1, 1),
                new SoftBevelBorder(SoftBevelBorder.LOWERED));
        
        
        MemoryPanel progressBarPanel = new MemoryPanel(this);
        progressBarPanel.setBorder(propertyBorder);
        progressBarPanel.setPreferredSize(new Dimension(150, 20));
        
        setRightComponent(progressBarPanel);
    }
    
    static class MemoryPanel extends javax.swing.JPanel {

        private final MemoryStatusBar statusBar;

        public MemoryPanel(final MemoryStatusBar statusBar) {
            
            super();
            this.statusBar = statusBar;
            progressBar = null;
            timer = null;
            count = 0;
            try {
                _initGUI();            
            }catch(Exception ex) {
                ex.printStackTrace();
            }
        }
        
        
        
       /**
        * count reaches 121 after 121 calls, and the next call runs System.gc and restarts the
        * count, so with the 2000 ms period a collection is requested about every 242 seconds.
        */
       public void calculateMemory() {
           if (count > 120 ) {
               System.gc();
               count = 0;
           }
           
           count++;
           
            Runtime runtime = Runtime.getRuntime();
            int  freeMemory = (int)(runtime.freeMemory()/1024);
            int  totalMemory = (int)(runtime.totalMemory()/1024);
            int  usedMemory = totalMemory - freeMemory;            
            DecimalFormat df = new DecimalFormat("###,###");
            
            // Percentages use kilobyte ints: 131072 used of 262144 total gives 100 * 131072 /
            // 262144 = 50.
            progressBar.setValue(100 * usedMemory / totalMemory );
            progressBar.setString( new StringBuffer().append(df.format(usedMemory)).append("Kb / ").append(df.format(totalMemory)).append("Kb").toString() );
            
        }
        
    //-- member    
        JProgressBar progressBar;
        
        Timer timer;
        
        int count;
    //
        protected void _initGUI() {
            this.setLayout(new BorderLayout());            
            
            // Orientation 0 is horizontal; the default 0 to 100 range matches the percentage set
            // in calculateMemory.
            progressBar = new JProgressBar(0);
            progressBar.setBackground(ResourceManager.getColorFromProperty("color.panel.background"));
            progressBar.setStringPainted(true);
            this.add(progressBar, BorderLayout.CENTER);
            
            timer = new Timer();
            // The first run is immediate, then one follows every 2000 ms.
            timer.schedule(new MemoryTask(this), 0, 2000);
        }
        
        static class MemoryTask extends TimerTask {
            
            private final MemoryPanel memoryPanel;
            
            MemoryTask(final MemoryPanel memoryPanel) {
                this.memoryPanel = memoryPanel;
            }

            /* (non-Javadoc)
             * @see java.util.TimerTask#run()
             */
            public void run() {
                memoryPanel.calculateMemory();
            }
        } 
    }

}
