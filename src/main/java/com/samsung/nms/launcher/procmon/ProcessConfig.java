/*
 * Singleton that reads nms.home/data/xml/System.xml and turns it into one java command line per
 * task. init parses the file into m_root and builds the shared jar list from lib and lib/tool. It
 * then copies each property element into the system properties and builds a TaskInfo per java
 * element, keyed by task name. The retry limit and ignore-down interval are read lazily from
 * system properties, so values set by the property step reach them. A separate table keeps
 * per-task subscription lists.
 */
package com.samsung.nms.launcher.procmon;

import com.samsung.nms.util.EnvUtil;
import com.samsung.nms.util.LogUtil;
import com.samsung.nms.util.PatternFileNameFilter;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * 1. Nms.home/data/xml/System.xml을 load해서 Element루트를 만든다 <br>
 * 2. System.xml에 property태그들에 대해 값들을 셋팅한다 <br>
 * 3. Nms.home/lib를 스캔해서, jar, zip리스트를 make, 모든 task 실행사에 참조 .classpath로 붙여준다 <br>
 * 4. System.xml을  rood element를 돌면서, 실행시킬 task의 클래스패스, jvm옵션, 어플리케이션명, 실행 인자들을 구성한다 <br>
 * : ExecTable , TaskInfo 
 */
public class ProcessConfig {
	/**
	 * Fallback retry limit, used when max.retry is missing or is not an integer.
	 */
	public final static int DEF_MAX_RETRY_COUNT	=	5	;
	private static ProcessConfig m_instance		=	null	;

	/**
	 * Maps task name to TaskInfo; a later java element with the same taskname overwrites the
	 * earlier one.
	 */
	private Hashtable m_execTable	=	null	;
	/**
	 * Names of forked tasks other than "launcher", in file order.
	 */
	private Vector m_runProcList	=	null	;

	private Element m_root ;
	/**
	 * -1 means not read yet; getMaxRetryCount caches its first result here.
	 */
	private int  m_maxRetryCount = -1;
	private String path_separator = null;
	private String commonLibs = null;

	/**
	 * Maps task name to a Vector of SubscribeInfo entries.
	 */
	private Hashtable subsTable = null;

	/**
	 * Synchronized so that concurrent first calls create a single instance. Because the
	 * constructor runs the full init, the first call throws IllegalStateException if System.xml
	 * cannot be loaded.
	 */
	public static synchronized ProcessConfig getInstance()	{
		if ( m_instance == null ) {
			m_instance = new ProcessConfig()	;
		}
		return m_instance	;
	}

	private ProcessConfig(){
		init()	;
	}

	/**
	 * The steps must run in this order: getExecStr appends commonLibs and splits entries with
	 * path_separator, so both must be set before initExecTable. Calling init again rebuilds every
	 * table and resets the retry cache, but ignoreDownInterval keeps its cached value.
	 */
	public void init(){
		m_maxRetryCount = -1;
		m_execTable 	=	new Hashtable()	;
		subsTable 		= 	new Hashtable();
		m_runProcList	=	new Vector()	;

		path_separator = System.getProperty("path.separator");

		loadXml()	;

		//1.
		commonLibs = getCommonLibList()	;
		//2.
		setProperty()	;
		//3.
		initExecTable()	;
	}

	public void loadXml(){
		try{
			// Non-validating parse. A load failure is logged and thrown as IllegalStateException.
			SAXBuilder builder	=	new SAXBuilder(false)	;
			Document doc	=	builder.build(new File(System.getProperty("nms.home")+"/data/xml/System.xml")) 	;
			m_root	=	doc.getRootElement() 	;
		}catch(Exception ex){
			LogUtil.warning(ex)	;
			throw new IllegalStateException("cannot load " + System.getProperty("nms.home") + "/data/xml/System.xml", ex)	;
		}
	}

	public void setProperty(){
		// Each property value goes through EnvUtil.getProperty before it is set; if two elements
		// share a name, the later one wins.
		List properties	=	m_root.getChildren("property")	;
		Iterator i	=	properties.iterator()	;
		while(i.hasNext()){
			Element property	=	(Element)i.next()	;
			String name	=	property.getAttributeValue("name")	;
			String value	=	EnvUtil.getProperty(property.getAttributeValue("value"))	;
			System.setProperty(name , value )	;
		}
	}



	public int getMaxRetryCount(){
		//xml에서 들고온다. max.retry property
		if(m_maxRetryCount == -1) {
			// 만약 세팅이 없거나 , 오류일 경우 default value는 5로 설정
			m_maxRetryCount = DEF_MAX_RETRY_COUNT;
			try {
				String maxRetryStr = System.getProperty("max.retry");
				// For example, max.retry=3 gives 3, while a value such as "three" makes parseInt
				// throw and leaves the default 5.
				if (maxRetryStr != null)
					m_maxRetryCount = Integer.parseInt(maxRetryStr);
			} catch (Exception e) {}

		}
		return m_maxRetryCount;
	}

	/**
	 * 10 minutes in milliseconds, which is 600000.
	 */
	public static final int DEF_IGNORE_DOWN_INTERVAL = 10*60*1000;
	private		int ignoreDownInterval			= -1;
	//IgnoreDown 설정값을 들고온다.(minute단위 -> ms단위로 변경)
	public int getIgnoreDownInterval(){

		if(ignoreDownInterval == -1) {
			// 만약 세팅이 없거나 , 오류일 경우 default value는 10분로 설정
			ignoreDownInterval = DEF_IGNORE_DOWN_INTERVAL;
			try {
				String ignoreDownIntervalStr = System.getProperty("ignoreDownInterval"); // minute
				// The property is in minutes: ignoreDownInterval=3 gives 3*60*1000 = 180000 ms,
				// and a non-numeric value leaves 600000.
				if (ignoreDownIntervalStr != null)
					ignoreDownInterval = Integer.parseInt(ignoreDownIntervalStr)*60*1000;


			} catch (Exception e) {}
		}
		return ignoreDownInterval;
	}


	/**
	 * Returns the internal Vector itself, so a caller's changes alter the configuration's list.
	 */
	public Vector getRunProcList(){
		return m_runProcList	;
	}

	/**
	 * Maps each classpath/path name to its value, then builds one TaskInfo per java element. Each
	 * element is handled in its own try, so a bad task is logged and skipped without stopping the
	 * rest. For example, a missing fork attribute makes getAttribute return null, which throws
	 * NullPointerException.
	 */
	public void initExecTable(){
		String execStr	= ""	;
		HashMap pathList	=	new HashMap()	;
		Element classpath = m_root.getChild("classpath");
		
		//path Jar::path
		if (classpath != null) {
			List paths = classpath.getChildren("path") ;
			for (int i= 0 ; i<paths.size(); i ++) {
				Element element = (Element) paths.get(i); 
				
				String name = element.getAttributeValue("name");
				String value = EnvUtil.getProperty(element.getAttributeValue("value")) ;
				pathList.put(name, value) ;
			}
		}else {
			// With no classpath section, pathList stays empty and no class/jar reference in any
			// task resolves.
			System.out.println("classpath : " + classpath);
		}
		
		List tasks	=	m_root.getChildren("java")	;

		Vector remoteObjs = null;
		for(int i=0; i < tasks.size() ; i ++ ) {
			try {
				Element element	=	(Element)tasks.get(i)	;
				String name	=	element.getAttributeValue("taskname")	;
				boolean isFork	=	element.getAttribute("fork").getBooleanValue()	;

				// A fresh Vector per task, so each TaskInfo owns its own list of remote object
				// names.
				remoteObjs = new Vector();

				execStr	=	getExecStr(pathList, element,remoteObjs) ;

				if ( execStr != null){
					// The launcher still gets an exec table entry but is kept out of the run list.
					if ( isFork && !"launcher".equals(name)){
						m_runProcList.add(name)	;
					}
					//taskname, java에 해당되는 taskinfo는  m_execTable에 key를 taskname으로 하여 저장한다.
					m_execTable.put(name, new TaskInfo(name , execStr , isFork,  remoteObjs) );
				}
			}catch(Exception ex){
				LogUtil.warning(ex)	;
			}
		}
	}

	/**
	 * taskname에 해당되는 taskInfo가 없을 경우, null	;
	 * @param taskname
	 * @return TaskInfo
	 */
	public TaskInfo getTaskInfo(String taskname){
		return (TaskInfo)m_execTable.get(taskname)	;
	}
	public String getTaskExecStr(String taskname){
		TaskInfo tif = (TaskInfo)m_execTable.get(taskname);
		if(tif != null){
			return tif.execStr;
		}
		return null;
	}

	public String getCommonLibList(){
		StringBuffer jars = new StringBuffer();  
		File libDir =  new File(System.getProperty("nms.home") + "/lib");  //여기서 jar와  각 task미션에 해당되는 jar들을 가져와서  뒷단에 classpath에  붙여준다.

		jars = getFileList(libDir, jars, ".*\\.jar");
		libDir = new File(System.getProperty("nms.home")+"/lib/tool");
		jars = getFileList(libDir, jars, ".*\\.jar");
		jars = getFileList(libDir, jars, ".*\\.zip");
		return jars.toString();
	}

	private StringBuffer getFileList(File libDir, StringBuffer jars, String filterStr){
		FilenameFilter filter 		= new PatternFileNameFilter(filterStr);
		String[] list 						= libDir.list(filter);//list of directory jar and zip...
		if (list == null) return jars;	// no such directory (lib/tool is optional)
		Arrays.sort(list);//sorting

		// The separator here is always "/", whatever the platform's file separator.
		String parentPath 			= libDir.getAbsolutePath()+"/";
		for(int i = 0; i< list.length; i ++){
			jars.append(parentPath);
			jars.append(list[i]);
			jars.append(path_separator);
		}
		return jars;
	}

	/**
	 * Builds "java" followed by -Dproc.name, -Dnms.home, jvmargs properties, -DremoteObjects,
	 * -Xms/-Xmx, jvmopts, -server, the -classpath value, the main class and the args. The remote
	 * object names are also added to remoteObjs as a side effect. Returns null when the element
	 * has no taskname, and initExecTable then skips that task.
	 */
	private String getExecStr(HashMap pathList , Element jv,Vector remoteObjs){
		StringBuffer buffer	=	new StringBuffer()	;
		buffer.append("java ")	;
		String taskname	= jv.getAttributeValue("taskname");
		if ( taskname != null){
			buffer.append("-Dproc.name=").append(taskname).append(' ')	;

			//1. set system property
			buffer.append("-Dnms.home=").append(System.getProperty("nms.home")).append(" ");

			//jvmargs
			Element jvmargs = jv.getChild("jvmargs");
			if ( jvmargs != null){
				List values = jvmargs.getChildren("property");
				if(values != null){
					Element value = null; String name = null; String v = null; String property = null;
					for(int i = 0 ; i < values.size(); i ++){
						value = (Element)values.get(i);
						name = value.getAttributeValue("name");
						v = value.getAttributeValue("value");
						
						property = "-D" + name + "=" + v;
						// The whole "-Dname=value" text, not only the value, goes through
						// EnvUtil.getProperty.
						property = EnvUtil.getProperty(property);
						
						buffer.append(property);
						buffer.append(" ");
					}
				}
			}

			//remoteobject
			List objs = jv.getChildren("remoteobject");
			buffer.append("-DremoteObjects=");
			Element obj = null; String objName = null;
			// Remote objects named A and B give -DremoteObjects=A,B; with none, the task name
			// itself is used both in the option and in remoteObjs.
			if ( objs != null && objs.size() != 0 ){

				obj = (Element)objs.get(0);
				objName = obj.getAttributeValue("name");
				buffer.append(objName);
				remoteObjs.add(objName);

				for(int i = 1 ; i < objs.size(); i++){
					obj = (Element)objs.get(i);
					objName = obj.getAttributeValue("name");
					buffer.append(",");
					buffer.append(objName);
					remoteObjs.add(objName);
				}
			}else{
				buffer.append(taskname);
				remoteObjs.add(taskname);
			}
			buffer.append(" ");

			//memory : memory
			Element mem = jv.getChild("memory");
			if ( mem != null){
				String min = mem.getAttributeValue("min");
				if (min != null) buffer.append("-Xms" + min + " ");

				String max = mem.getAttributeValue("max");
				if (max != null) buffer.append("-Xmx" + max + " ");
			}

			//jvmopts : jvmopt
			Element jvmopts = jv.getChild("jvmopts");
			if ( jvmopts != null){
				String value = jvmopts.getAttributeValue("value");
				if(value != null) buffer.append(" " + value + " ");
			}

			//add common options
			buffer.append("-server ");

			//class : jar path
			Element cls	= jv.getChild("class") ;
			buffer.append("-classpath ");
			
			if ( cls != null ){
				List jars = cls.getChildren("jar");
				if(jars != null && jars.size() > 0 ){
					for(int i =0 ; i < jars.size(); i ++){
						Element jarname = (Element)jars.get(i);

						String cp = jarname.getAttributeValue("name");
						// The jar name is looked up in pathList, the map built from the classpath
						// section.
						String path = (String)pathList.get(cp);
						if ( path == null ) { LogUtil.info("ProcessMonitor jar path null :" + cp); }

						buffer.append(path).append(path_separator);
					}
				}
			}

			//commonlibs
			if (commonLibs !=null) { buffer.append(commonLibs);}

			//add config path
			buffer.append(System.getProperty("nms.home") + "/data/properties");
			// data/properties is the last classpath entry, with no separator after it, and a space
			// then ends the classpath.
			buffer.append(" ");

			//application : classname
			Element app = jv.getChild("application");
			// This default main class is used only when there is no application element.
			String cname = "com.samsung.nms.main.MyMain";
			if(app != null){
				cname = app.getAttributeValue("classname");
			}
			buffer.append(cname);

			//args : task args
			List args = jv.getChildren("arg");
			if (args != null ){
				for (int i = 0 ; i < args.size(); i ++){
					Element argname = (Element)args.get(i);
					String argvalue = argname.getAttributeValue("value");
					// Each arg value goes through EnvUtil.getProperty and is prefixed with one
					// space.
					buffer.append(" " + EnvUtil.getProperty(argvalue));	
				}
			}

			String execStr = buffer.toString();
			LogUtil.info("taskName : " + taskname + ":" + execStr)	;		
			return execStr ;
		}else{
			LogUtil.severe("taskname is null......skip...")	;			
		}
		
		return null	;
	}
	
	/**
	 * Removes the task only from the exec table; the run list and subscriptions stay unchanged. A
	 * missing task is reported in the returned string, not thrown.
	 */
	public String removeExecProc(String taskname){
		if ( m_execTable.get(taskname) == null ) 
			return "proc notfound " + taskname ;
		else{
			m_execTable.remove(taskname)	;
			return "OK"	;
		}
	}
	
	public Object[] getTaskInfos(){
		// An array copy of the TaskInfo entries in the Hashtable's iteration order, which does not
		// follow file order.
		return m_execTable.values().toArray();
	}

	/**
	 * Entries are matched with SubscribeInfo.equals. On a match, only the stored entry's
	 * subscribeId is updated in place. Otherwise the entry is appended, and the Vector is put back
	 * so that a newly created list enters the table.
	 */
	public void addSubsList(String taskName, SubscribeInfo info){

		Vector subsInfos = (Vector)subsTable.get(taskName);

		if(subsInfos == null) subsInfos = new Vector();

		SubscribeInfo subsInfo = null;
		for(int i = 0; i < subsInfos.size(); i++){
			subsInfo = (SubscribeInfo)subsInfos.get(i);
			//같은 subscribe가 이미 있는 경우, subscribeId만 갱신한다.
			if(subsInfo.equals(info)){
				LogUtil.info("same subsInfo.....update...");
				subsInfo.setSubscribeId(info.getSubscribeId());
				return;
			}
		}

		LogUtil.info("new subsInfo.......append ");
		subsInfos.add(info);
		subsTable.put(taskName, subsInfos);
	}

	public Vector getSubsList(String taskName){

		// Returns null for a task that never had a subscription added.
		return (Vector)subsTable.get(taskName);
	}


}
