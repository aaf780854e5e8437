/*
 * Drives client startup in a fixed order: logging and configuration, look and feel, RMI socket
 * factory, login, splash, then tree model, event poller and main frame. Progress goes to
 * registered ILoadingListener objects, here the splash window. An optional custom class named by
 * the customClass property is called before login, after login and after loading. Any failure
 * along the way ends the process.
 */
package com.samsung.nms.ui.common.application.launcher;

import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.application.config.ClientConfig;
import com.samsung.nms.ui.common.application.login.DefaultSplashWindow;
import com.samsung.nms.ui.common.application.login.ILoadingListener;
import com.samsung.nms.ui.common.application.login.LoginWindow;
import com.samsung.nms.ui.common.application.mainframe.CommonMainFrame;
import com.samsung.nms.ui.common.application.tree.AppCommonTree;
import com.samsung.nms.ui.common.application.util.DefaultUITheme;
import com.samsung.nms.ui.common.application.util.ResourceManager;
import com.samsung.nms.ui.common.tree.CommonTree;
import com.samsung.nms.ui.sap.UiSap;
import com.samsung.nms.ui.sap.event.EventPoller;
import com.samsung.nms.util.ConfigUtil;
import com.samsung.nms.util.EnvUtil;
import com.samsung.nms.util.LogUtil;
import com.samsung.nms.util.MyI18N;

import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * NMS Client의 실행 주체는 항상 아래의 코드들을 실행한다.
 * 
 */

public class ClientLauncher{
    private static String proc_name;
    private ClientConfig clientConfig;
    private static ClientLauncher launcher = null;
	static Logger log = null;
	private Vector loadingListener = new Vector();
	private CommonMainFrame mainFrame = null;
	
	/**
	 * Returns null until main has created the launcher.
	 */
	public static ClientLauncher getInstance(){
		return launcher;
	}
	
	/**
	 * Client 
	 * 1. Login화면을 demonstrate한다.(이값이 있어야 스플래쉬가 보임)
     * 2. Splash화면을 demonstrate한다.
     * 3. Client를 Load한다.
     * 4. Splash 화면을 Close한다.
     * 5. MainFrame을 보여준다.
     */
    private void start(String[] args){
		// Boolean.getBoolean reads the system property "console", not an argument.
		EnvUtil.setPrintToConsole( Boolean.getBoolean("console") );
		proc_name = System.getProperty("proc.name");
		log = LogUtil.init( proc_name);
		log.info("START " + proc_name);

		// Configuration must load before anything else, since the polling interval and main-frame
		// settings come from it.
		clientConfig =  ClientConfig.getInstance();
		if (clientConfig == null) {
			LogUtil.severe("can't read ClientConfig.xml.. exit");
			System.exit(-1);
		}
    	//로그인 윈도우 기본 스킨 설정
        try{
	        // The Metal theme is set before the look and feel is installed so the login window is
	        // drawn with it.
	        MetalLookAndFeel.setCurrentTheme(new DefaultUITheme());
	        UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
	    }catch(Exception ex){
	        LogUtil.warning(ex);
	        System.exit(-1);
	    }

        //클라이언트가 서버에 접속하기 위해서는 이런 설정이 먼저 되어야 한다 
        RmiHelper.setCustomRMISocketFactory();
        
        //customClass 시스템 속성으로 지정된 커스텀 처리 클래스
        String customClassName= System.getProperty("customClass");
        IClientCustomProcess customProcess =null;
        // The call may yield no object, so each hook below runs only when an instance exists.
        customProcess = (IClientCustomProcess)ConfigUtil.newInstance(customClassName);
        
        //Login윈도우와 Splash윈도우를 열어주기 위해서 객체 생성
        final LoginWindow login = new LoginWindow();
        //SplashWindow를 demonstrate시키기 위해서 쓰인다.
        final DefaultSplashWindow splash = new DefaultSplashWindow();
        // The splash is registered before the first event so it also receives the 0% message.
        this.addLoadingListener(splash);
        
        //Loading start!!
		fireLoadingEvent(MyI18N.getString("message.loading.start"),0);
		if(customProcess != null ) customProcess.preLoginProcess(args);
        
        //Login을 보여준다.
        login.show();
        
        // 로그인 창에서 로그인에 실패할 경우, 클라이언트 프로그램을 종료시킨다.
        if(!login.isOk()){
        	// Exiting here, before the shutdown hook is added, means no logout runs for a
        	// cancelled or failed login.
        	System.exit(0);
        }
        
        login.dispose();
        
        //SplashWidow를 visible시킨다.
        splash.setVisible(true);
        // The hook is added only after a successful login, so any later exit, including the one
        // after a loading failure, triggers logout.
        Runtime.getRuntime().addShutdownHook(new ShutdownHookThread(this));
        if(customProcess != null ) customProcess.postLoginProcess(args);
        boolean isSuccess = loadingClient();
        if ( !isSuccess )
        	System.exit(0);
        if(customProcess != null ) customProcess.postLoadingProcess(args);
        //Loading finish!!
		fireLoadingEvent(MyI18N.getString("message.loading.complete"),100);
        //Loading이 끝났으니 SplashWindow가 불필요하다.
        splash.close();
        
		LogUtil.info("START..COMPLETE");
		// mainFrame is set only by a successful loadingClient, so it is non-null by this point.
		mainFrame.setVisible(true);
    }
    
	/**
	 * 트리 모델, 이벤트 채널, 메인 프레임을 생성한다. 실패하면 false를 반환한다.
	 */
    protected boolean loadingClient(){
		LogUtil.info("LOADING..CLIENT");

		try {
			// Progress runs 0, 20, 50, 60 and 80 here, then 100 after postLoadingProcess.
			fireLoadingEvent(MyI18N.getString("message.loading.treemodel.building"), 20);
			buildTreeModel();
			fireLoadingEvent(MyI18N.getString("message.loading.treemodel.complete"), 50);
			// The tree model is built before the event channel so events have a model to act on.
			buildEventChannel();
			fireLoadingEvent(MyI18N.getString("message.loading.eventChannel.complete"), 60);

			mainFrame = CommonMainFrame.getInstance();
			fireLoadingEvent(MyI18N.getString("message.loading.mainframe.building"), 80);
			return true;
		} catch (Exception e) {
			// Any failure in the three steps returns false, and start then exits.
			e.printStackTrace();
			return false;
		}
    }
	private void buildTreeModel() {
		CommonTree commonTree = AppCommonTree.getInstance();
		commonTree.setConfigPath(ResourceManager.XML_PATH);
		commonTree.initModel();
	}
	
	private void buildEventChannel() {
		//1. getPollingInterval
		int pollingInterval = clientConfig.getPollingInterval(EnvUtil.getLocalIpAddress());
		// Only a configured value of -1 disables polling, since lookup errors fall back to 2000.
		if(pollingInterval==-1){
			LogUtil.info("Event Polling disabled .....");
			return;
		}
		
		//2. singleton genenerate
		EventPoller.getInstance(pollingInterval);
	}
    
    /**
     * Runs on the caller's thread and notifies listeners in registration order.
     */
    public void fireLoadingEvent(String info,int process){
    	for(int i=0;i<loadingListener.size();i++){
        	((ILoadingListener)loadingListener.get(i)).processing(info,process);
        }
    }
    public void addLoadingListener(ILoadingListener listener){
    	loadingListener.add(listener);
    }   	
    
    public static void main(final String[] args){
        // The static field is assigned before start so getInstance works during startup.
        launcher = new ClientLauncher();
        launcher.start(args);
    }
    
    /**
     * Client 비저상 종료시 Logout 별도 구현안할수 있게.
     */
    static class  ShutdownHookThread extends Thread {
		private final ClientLauncher clientLauncher;

		public ShutdownHookThread(ClientLauncher clientLauncher) {
			this.clientLauncher = clientLauncher;
		}

		/**
		 * Runs during JVM shutdown, including System.exit calls made after login.
		 */
		public void run() {
			LogUtil.info("ShutdownHook running...logout");
			UiSap.logout();
		}
	}
}
