/*
 * Loads ClientConfig.xml once into a static JDOM root and builds settings objects from it.
 * getInstance must succeed before any other method is called, because every method reads
 * configRoot. ApplicationInfo is built on first request and cached. Main-frame settings and the
 * component map are rebuilt from the "mainframe" element on every call. getPollingInterval looks
 * up a per-client interval under "polling" and falls back to a default entry and then to 2000.
 */
package com.samsung.nms.ui.common.application.config;

import com.samsung.nms.ui.common.application.util.ResourceManager;
import com.samsung.nms.util.ConfigUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

public class ClientConfig {
	
	
	private static ClientConfig clientConfig=null;
	private static Element configRoot = null;
	private static ApplicationInfo applicationInfo = null;
	
	private ClientConfig(){
		
	}
	
	/**
	 * Resetting both statics makes the next getInstance reread the XML file.
	 */
	public void clear(){
		clientConfig=null;
		configRoot=null;
	}
	
	public static ClientConfig getInstance(){
		if(clientConfig == null){
			clientConfig = new ClientConfig();
			configRoot = ConfigUtil.loadXml(new StringBuffer().append(ResourceManager.XML_PATH).append("ClientConfig.xml").toString());
			if(configRoot==null){
				// Dropping the instance after a failed load makes getInstance return null, which
				// ClientLauncher treats as fatal, and lets a later call try the load again.
				clientConfig=null; 
			}
		}
		return clientConfig;
	}
	
	public ApplicationInfo getApplicationInfo(){
		if(applicationInfo == null){
			applicationInfo = new ApplicationInfo();
			// Fields come from the root element itself, not from a child element.
			ConfigUtil.setObjectFromElement(applicationInfo, configRoot);
		}
		return applicationInfo;
	}
	
	
	public MainFrameInfo getMainFrameInfo(){
		MainFrameInfo mainFrameInfo = new MainFrameInfo();
		Element mainFrameElement = configRoot.getChild("mainframe");
		ConfigUtil.setObjectFromElement(mainFrameInfo, mainFrameElement);	
		return mainFrameInfo;		
	}
	
	public Map getMainFrameComponentInfo(){
		Element mainFrameElement = configRoot.getChild("mainframe");
		List children = mainFrameElement.getChildren();
		
		Element child = null;
		Map map = new HashMap();
		ComponentInfo info = null;
		for(int i =0; i<children.size();i++){
			child = (Element)children.get(i);
			info = new ComponentInfo();			
			ConfigUtil.setObjectFromElement(info, child);
			// Children sharing an id overwrite each other, so the last one in document order wins.
			map.put(info.getId(),info);
		}
		
		return map;
	}
	
	public int getPollingInterval(String clientIP){
		int pollingValue = 2000;
		try{
			Element node = configRoot.getChild("polling");
			List nodeList = null;
			Element ipNode = null;
			String address = "";
			String interval = "";
			nodeList = node.getChildren("ipinfo");
			for(int i=0; i<nodeList.size(); i++){
				ipNode = (Element)nodeList.get(i);
				address = ipNode.getAttributeValue("address");
				// A matching ipinfo element without an address attribute makes this throw, which
				// ends in the 2000 fallback.
				if(address.equals(clientIP)){
					interval = ipNode.getAttributeValue("interval");
					break;
				}
			}
			// interval is still empty when no address matched, so the default element supplies it;
			// for example, a client IP with no ipinfo entry gets the default's interval.
			if(interval.equals("")){
				Element defaultNode = node.getChild("default");
				interval = defaultNode.getAttributeValue("interval");
			}
			// A missing polling or default element, or non-numeric text, throws and is caught, so
			// the result is 2000.
			pollingValue = Integer.parseInt(interval);
		}catch(Exception e){
			
		}
		return pollingValue;
	}
}
