package com.samsung.nms.ui.common.application.login;

import com.samsung.nms.ui.common.application.util.ResourceManager;
import com.samsung.nms.util.LogUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/**
 * ClientLauncher에서 실제 사용되는 싸플레쉬 윈도우
 * 기본화면(뼈대)는 디폴트 클래스를 사용한다.
 * 즉 processingInfo 하단 progressbar가 나오는 부분)
 * 
 */
public class DefaultSplashWindow extends JWindow implements ILoadingListener{
			
	static Runnable closerRunner = null; 
	static Runnable showRunner = null; ;
	ProgressPanel progressPanel = null;
	
	/**
	 * 배경화면을 만드는 부분, 위치, 사이즈 조절을 하는 부분
	 */
    public DefaultSplashWindow(){
        //ResourceManager로 화면 사이즈를 계산.
        Dimension screenSize = ResourceManager.getScreenSize();
        
        //Icon을 만들고 이 Icon으로 Label을 만든다.
        ImageIcon splashIcon = ResourceManager.getImage("image.login.splash");
        JLabel startL = new JLabel(splashIcon);
        startL.setOpaque(true);
        startL.setBackground(Color.white);
        
        //Contentpane에 add을 하면 destination이 default로 center이다.
        getContentPane().add(startL,BorderLayout.CENTER);
        
        //center뜻을 locatoin절대좌표로 바꾼다고 생각하면 된다.
        int height = splashIcon.getIconHeight();
        int width = splashIcon.getIconWidth();
        // Centers the window by icon size and raises it 50 pixels. For example, a 1920x1080 screen
        // and a 400x300 icon give (760, 340).
        setLocation(screenSize.width/2-width/2, screenSize.height/2-height/2-50);
        
        //윈도우 크기를 image크기에 맞춘다.
        setSize(width,height);
        
        //SplashWindows가 보이지 않도록
        closerRunner = new Runnable(){
            public void run() {
                setVisible(false);
                dispose();
            }
        }; 
        
        // Must come after setSize, because the panel's bounds use the window's final size.
        JPanel progressPanel = buildProgressPanel();
        
        // Added to the layered pane so it draws over the splash image.
        getLayeredPane().add(progressPanel);
    }
    
    /**
	 * ProgressBar가 올라가는 부분을 만드는 부분
	 */
    public JPanel buildProgressPanel() {
		progressPanel = new ProgressPanel();
		
		int width = progressPanel.getPreferredSize().width;
		int height = progressPanel.getPreferredSize().height;
		
		// Centered horizontally, 30 pixels above the bottom. For example, a 400x300 window and a
		// 200x20 panel give (100, 250).
		progressPanel.setBounds((getSize().width-width)/2, getSize().height-height-30, width, height);
		
		return progressPanel;
	}

	/**
	 * 로딩 메시지를 받아 ProgressPanel로 전달하는 부분
	 */
	public void processing(String desc, int percent) {
    	LogUtil.info(desc+":"+percent+"%");
    	// The progressPanel field is set in buildProgressPanel during construction.
    	progressPanel.processing(desc,percent);
    }
    
    
    /**
     * SplashWindow을 보이기 않게 한다. 
     *
     */
    public void close(){
    	try {
			// Blocks until the window is hidden and disposed, so it must not be called from the
			// event dispatch thread.
			SwingUtilities.invokeAndWait(closerRunner);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
