/*
 * Reads the tree configuration XML into one shared instance and answers UI settings from it. init
 * loads the file, creates the IPC helpers and the named tree conditions by reflection, then reads
 * the debug level, large-model flag, node-move permission, alias keys and the sort and search
 * lists. Many getters after that read attributes from the kept root element on demand and fall
 * back to fixed defaults when an element or attribute is missing. getTreeInfo turns a named
 * condition into a fresh tree model plus selection model. Classes named in the XML are created
 * through newInstance, which yields null instead of throwing.
 */
package com.samsung.nms.ui.common.tree;

import com.samsung.nms.command.CommandUtil;
import com.samsung.nms.ui.common.tree.model.ITypicalAlarmFilter;
import com.samsung.nms.ui.common.tree.model.IpcHelper;
import com.samsung.nms.ui.common.tree.model.SVLeafCondition;
import com.samsung.nms.ui.common.tree.model.SVModelCondition;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.common.tree.model.SVTreeModel;
import com.samsung.nms.ui.common.tree.model.TreeComparator;
import com.samsung.nms.ui.common.tree.model.TypeConstants;
import com.samsung.nms.ui.common.tree.popup.IMenuKeyGenerator;
import com.samsung.nms.util.MyI18N;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeCellRenderer;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * Topology for Tree Mapper configurations
 * 
 */

public class TopoMapper {
    /**
     * Root element of the parsed configuration; it stays null when the file cannot be read, and
     * init then skips every setting that reads it.
     */
    Element root = null;
    /**
     * Shared instance; getInstance creates it on first use, and clear sets it back to null so the
     * next getInstance builds a new one.
     */
    private static TopoMapper topoMapper = null;
    /**
     * Maps a subtype name from the ipchelper element to its helper; it is static, so it is shared,
     * and null until initIpcHelper runs.
     */
    private static HashMap ipcMap;
    /**
     * Helper of the first subtype element, returned for subnet types that have no entry of their
     * own.
     */
    private IpcHelper defaultSubIpcHelper = null;
    private TreeComparator treeComparator = null;
    private IMenuKeyGenerator keyGenerator = null;
    private String xmlFilePath = "";
    /**
     * These four keys start as raw names and setTreeConditionKey replaces them with their
     * localized aliases, so they compare equal to the alias-translated sort and search entries.
     */
    String ID = "ID";
    String IP = "IP";
    String NAME = "Name";
    String SYSALIAS = "SYS_ALIAS";
    /**
     * Used when the tree element has no sortList or searchList attribute; the list getters then
     * rewrite these same arrays' entries to aliases.
     */
    String defaultSortList[] = {"Name", "ID", "IP"};
    String defaultSearchList[] = {"IP", "Name"};
    /**
     * Cached alias-translated lists, null until first requested.
     */
    String sortList[] = null;
    String searchList[] = null;
    private ITypicalAlarmFilter typicalAlarmFilter = null;
    private int debugLevel = 0;
    /**
     * Stays -1 until setEventPollingClientId stores an id.
     */
    private Integer eventPollingClientId = new Integer(-1);
    /**
     * Named TreeCondition objects built from treemodel/condition elements; a later condition with
     * the same name replaces the earlier one.
     */
    private Hashtable conditionPool = new Hashtable();
    private boolean isLargeModel = false;
    /**
     * Defaults to 10, which getTreeKeyStr maps to "ID".
     */
    private int treeSortKey = 10;
    private boolean isSupportedTreeNodeMove = false;
    
    private TopoMapper() {
        // The config path is joined directly to the file name, so it has to end with a separator.
        xmlFilePath = CommonTree.getInstance().getConfigPath() + "Topo_Config.xml";
    }
    
    public void init(){
        // Loading runs before setDebugLevel, so the debug print inside loadXml cannot fire on this
        // first load.
        load(xmlFilePath);
        if(root != null){
            setDebugLevel();
            setLargeModel();
            setSupportedTreeNodeMove();
            setTreeConditionKey();
            // These two calls are made for their side effect of filling the sortList and
            // searchList caches; getTreeComparator() reads sortList[0] and depends on it.
            getTreeSortList();
            getTreeSearchList();
        }
    }
    
    private TopoMapper(String xmlFile) {
        xmlFilePath = xmlFile;
    }
    
    /**
     * Only creates the instance; nothing is read until init is called.
     */
    public static TopoMapper getInstance() {
        if (topoMapper == null) {
            topoMapper = new TopoMapper();
        } 
        return topoMapper;
    }
    
    /**
     * Drops the shared instance and the IPC map so the next getInstance starts fresh; a caller
     * still holding this object keeps its other fields.
     */
    public void clear() {
        root = null;
        topoMapper = null;
        ipcMap = null;
    }
    
    /**
     * The path is used only when no instance exists yet; otherwise the argument is ignored and the
     * existing instance, with its own path, is returned.
     */
    public static TopoMapper getInstance(String xmlFile) {
        if (topoMapper == null) {
            topoMapper = new TopoMapper(xmlFile);
        } 
        return topoMapper;
    }
    
    public void load(String xmlFile) {
        try {
            
            // A null root skips helper and condition setup; exceptions from those steps, such as a
            // missing treemodel element, are printed and leave root set, and IPC helpers are
            // already built because they come first.
            root = loadXml(xmlFile);
            if(root != null){
                initIpcHelper();
                buildTreeInfoModel();
            }
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }  
    }
    
    /**
     * Static, yet it calls getInstance for the debug flag, so it creates the shared instance if
     * none exists; any read or parse failure prints the path and returns null.
     */
    public static Element loadXml(String xmlFile) {
        try{
            if (getInstance().isDebug()){
                System.out.println("XML URL : " + xmlFile);
            }
            SAXBuilder builder = new SAXBuilder(false);
            // do not resolve external entities or DTDs
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Document doc = null;
            // Paths starting with "http" are fetched as URLs; everything else is read as a local
            // file.
            if (xmlFile.startsWith("http")) {
                doc = builder.build(new URL(xmlFile));                
            }
            else {
                doc = builder.build(new File(xmlFile));
            }
            return doc.getRootElement();
        }
        catch (Exception ex) {
            System.out.println(" Can't read xml file : " + xmlFile );
            return null;
        }
    }
    
    /**
     * <treemodel> <condition name="..." className="..." disLevel="..."
     *      selMode="..." selFilter="..." leafCondition="..."/> </treemodel> 
     */
    public void buildTreeInfoModel() {
        // A missing treemodel element throws here before any condition is added, and load catches
        // it.
        Element ipchelper = root.getChild("treemodel");
        List nodeList = ipchelper.getChildren("condition");
        
        String value = null;
        String name = null;
        int selMode = 0;
        SVModelCondition cond = null;
        SVLeafCondition leafCond = null;
        TreeSelectionFilter selFilter = null;
        TreeCondition condition = null;
        
        for ( int i = 0; i < nodeList.size(); i++ ) {
            // One new TreeCondition per element; a null name makes Hashtable.put throw, which ends
            // the loop and is caught by load.
            condition = new TreeCondition();            
            Element node = (Element)nodeList.get( i );
            name = node.getAttributeValue("name");
            condition.setName(name);
                       
            value = node.getAttributeValue("className");
            // A missing or unloadable class name stores a null model condition, because
            // newInstance returns null on failure.
            cond = (SVModelCondition)newInstance(value);
            condition.setModelCondition(cond);
            
            value = node.getAttributeValue("disLevel"); 
            condition.setDisLevel(TypeConstants.getLevelFromStr(value));
            
            
            value = node.getAttributeValue("selMode");
            // Example: selMode="CHECKED" gives 16, which getTreeInfo turns into a
            // CheckTreeSelectionModel; a missing attribute gives 1.
            selMode = getSelectionModeFromStr(value);
            condition.setSelectionMode(selMode);           
            
            value = node.getAttributeValue("selFilter");
            selFilter = getSelectionFilter(value);
            condition.setSelectionFilter(selFilter);      
            
            value = node.getAttributeValue("leafCondition");
            // Optional; without the attribute the leaf condition stays null.
            if ( value != null ) {
                leafCond = (SVLeafCondition)newInstance(value);
                condition.setLeafCondition(leafCond);            
            }
            conditionPool.put(name, condition);
        }
    }
    
    public TreeInfo getTreeInfo(SVNode rootNode, String condition) {
        return getTreeInfo(rootNode, condition, true);
    }

    public TreeInfo getTreeInfo(SVNode rootNode, String conditionName, boolean isInitSelect) {
        // Unknown names are logged through CommonTree.printDebug and yield null, so callers have
        // to handle a null TreeInfo.
        TreeCondition condition = (TreeCondition)conditionPool.get(conditionName);
        if(condition  == null ){
        	CommonTree.printDebug("tree condition is not exist.. : "+conditionName);
        	return null;
        }
        
        // Each call builds a new SVTreeModel, so trees made from the same condition do not share a
        // model.
        SVTreeModel treeModel = new SVTreeModel(rootNode, condition.getModelCondition(),
                condition.getDisLevel(), condition.getLeafCondition());

        int selMode = condition.getSelectionMode();
        DefaultTreeSelectionModel tsm = null;
        // 16 is the CHECKED value from getSelectionModeFromStr; 1, 2 and 4 equal Swing's single,
        // contiguous and discontiguous TreeSelectionModel constants and go straight to
        // setSelectionMode.
        if (selMode != 16) {
            tsm = new DefaultTreeSelectionModel();
            tsm.setSelectionMode(selMode);
        } else {
            tsm = new CheckTreeSelectionModel(treeModel);
        }
        
        // The listener and expand-path vectors start empty.
        TreeInfo treeInfo = new TreeInfo(new Vector(), new Vector(), treeModel, tsm, condition.getSelectionFilter());
        return treeInfo;
    }
    
    TreeSelectionFilter getSelectionFilter(String value) {
        // A null attribute gives no filter; otherwise the class is created by name and can still
        // be null if creation fails.
        TreeSelectionFilter selFilter = null; 
        if ( value != null ) {
            selFilter = (TreeSelectionFilter)newInstance(value);
        }
        return selFilter;
    }
    
    /**
     * "SINGLE", "CONTIGUOUS", "DISCONTIGUOUS", "CHECKED"; anything else is single selection
     */
    int getSelectionModeFromStr(String selMode) {
        // Matching is case-sensitive, so "checked" falls through to single selection (1).
        if ( selMode == null ) {
            return 1;
        }
        
        if ( selMode.equals("SINGLE") ) {
            return 1;
        } else if ( selMode.equals("CONTIGUOUS") ) {
            return 2;
        }
        
        else if ( selMode.equals("DISCONTIGUOUS") ) {
            return 4;
        }
        
        else if ( selMode.equals("CHECKED") ) {
            return 16;
        }
        else {
            return 1;
        }
    }
    
    Object newInstance(String className) {
        return newInstance(className, null);
    }

    Object newInstance(String className, String args[]) {
        try {
            if (args != null) {
                return null;
            }
            
            // Loads by fully qualified name and calls the public no-argument constructor; any
            // failure, including a null name, prints the trace and returns null.
            Class userClass = Class.forName(className);
            return userClass.newInstance();            
        } catch ( Exception e ) {
            e.printStackTrace();
            return null;
        }
    }
    
    public IpcHelper getDefaultSubIpcHelper() {
        return defaultSubIpcHelper;
    }
    
    public IpcHelper getSubIpcHelper(String subnetType) {
        // Requires initIpcHelper to have filled ipcMap; an unknown or null subnet type falls back
        // to the first subtype's helper, which is null when no subtype is configured.
        IpcHelper ipcHelper = (IpcHelper)ipcMap.get(subnetType);
        if ( ipcHelper == null ) {
            return defaultSubIpcHelper;
        }
        return ipcHelper;
    }
    
    void initIpcHelper() {
        try {
            // Replaced on every call, so a reload drops the helpers of the previous file.
            ipcMap = new HashMap();
            Element ipchelper = root.getChild("ipchelper");
            Element node = ipchelper.getChild("main");
            String value = node.getAttributeValue("className");
            // Created before the subtypes but handed to CommonTree only after the loop, so a
            // failure inside the loop leaves CommonTree without this main helper.
            IpcHelper ipcHelper = (IpcHelper)newInstance(value);
            
            List nodeList = ipchelper.getChildren("subtype");
            String name = null;
            Object subInstance = null;
            
            for ( int i = 0; i < nodeList.size(); i++ ) {
                node = (Element)nodeList.get(i);
                name = node.getAttributeValue("name");
                value = node.getAttributeValue("className");
                subInstance = newInstance(value);
                
                // The first subtype element in document order becomes the default for
                // getSubIpcHelper.
                if (i == 0) {
                    defaultSubIpcHelper = (IpcHelper)subInstance;
                }
                // Stored without a cast; a class that is not an IpcHelper fails only when
                // getSubIpcHelper casts it, and a repeated name replaces the earlier helper.
                ipcMap.put(name, subInstance);
            }
            
            CommonTree.getInstance().setIpcHelper(ipcHelper);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        
    }    
    
    /***
     * <polling> <default interval="2000" /> <ipinfo address="..." interval="2000" /> </polling>
     * The interval of the matching ipinfo is used, otherwise the default one.
     */
    public int getPollingInterval(String clientIP) {
        // 2000 stays when the polling element or its default is missing or the interval is not a
        // number; a matching entry without an interval gives null, which throws on equals and also
        // returns 2000.
        int pollingValue = 2000;
        try {
            Element node = root.getChild("polling");
            List nodeList = node.getChildren("ipinfo");
            
            Element ipNode = null;
            String address = "";
            String interval = "";
            for (int i = 0; i < nodeList.size(); i++) {
                ipNode = (Element)nodeList.get(i);
                address = ipNode.getAttributeValue("address");
                // Exact string comparison in which the first match wins; an entry without an
                // address throws here, which ends the search and returns 2000.
                if (address.equals(clientIP)) {
                    interval = ipNode.getAttributeValue("interval");
                    break;
                }
            }
            // An empty string here means no entry matched, so the default element's interval is
            // used.
            if (interval.equals("")) {
                Element defaultNode = node.getChild("default");
                interval = defaultNode.getAttributeValue("interval");
            }
            
            pollingValue = Integer.parseInt(interval);
        }
        catch (Exception e) {
        }
        
        return pollingValue;
    }
    
    /**
     * <rmi proxymode="true" /> 
     */
    public boolean getRmiMode() {
        boolean rmiMode = false;
        try {
            Element node = root.getChild("rmi");
            String value = node.getAttributeValue("proxymode");
            // Only the exact value "true" enables proxy mode; a missing rmi element is caught and
            // gives false.
            if ( (value != null) && value.equals("true")) {
                rmiMode = true;
            }
        }
        catch (Exception e) {            
        }            
        return rmiMode;
    }
    
    /**
     * <!-- Session timeout --> 
     * <session timeout="30000" />
     */
    public int getSubsSessionTimeout() {
        int timeout = 30000;
        try {
            Element node = root.getChild("session");
            String value = node.getAttributeValue("timeout");
            // A missing element or a non-numeric value keeps 30000.
            if (value != null) {
            	timeout = Integer.parseInt(value);
            }
        }
        catch (Exception e) {            
        }        
        return timeout;
    }
    
    /*
     * <tree rootAlias="EMS" />
     */
    public String getRootAlias() {
        String value = "EMS";
        // Needs a loaded root; a missing tree element or rootAlias attribute returns "EMS".
        Element node = root.getChild("tree");
        if (node == null) {
            return value;
        }
        String tmpValue = node.getAttributeValue("rootAlias");
        if (tmpValue == null) {
            return value;
        }
        value = tmpValue;        
        return value;
    }
    
    
    /***
     * <tree conditionPanel="sort" /> 
     */
    public int getConditionPanel() {
        int cond = 1;
        Element node = root.getChild("tree");
        if (node == null) {
            return cond;
        }
        
        try {
            // Example: conditionPanel="sort" gives 3, "search" 2 and "none" 4; a missing attribute
            // throws on equals and, like any other value, leaves 1.
            if (node.getAttributeValue("conditionPanel").equals("search")){
                cond = 2;
            }
            else if (node.getAttributeValue("conditionPanel").equals("sort")){
                cond = 3;
            }
            else if (node.getAttributeValue("conditionPanel").equals("none")){
                cond = 4;
            }
        }
        catch (Exception e) {
        }
        
        return cond;
    }
    
    public DetailNodeInfoPanel getTreeDetailNodeInfoPanel()
    {
    	DetailNodeInfoPanel detailNodeInfoPanel = null;
    	try {
    	    Element node = root.getChild("tree");
    		String value = node.getAttributeValue("detailNodeInfoPanel");
    		// There are three outcomes: no attribute gives the default panel, "none" or empty
    		// gives null for no panel, and anything else is a class name; a missing tree element
    		// is caught and returns null.
    		if ( value == null ) 
    		{
    			detailNodeInfoPanel = new DetailNodeInfoPanel();
    		} else 
    		{
    	 		if (value.equals("none") || value.equals("")) 
    	 		{
    	 			detailNodeInfoPanel = null;
    	 		}
    	 		else 
    	 		{
    	 			detailNodeInfoPanel = (DetailNodeInfoPanel)newInstance(value);
    	 		}
    		}
    	}
    	catch(Exception e) {    		
    		e.printStackTrace();
    		
    	}    	
    	return detailNodeInfoPanel;
    }

    

    public IMenuKeyGenerator getMenuKeyGenerator() {
        return keyGenerator;
    }
    
    public void initMenuKeyGenerator() {
        // init does not call this, so getMenuKeyGenerator returns null until it runs; resetting
        // first means a reload without popup/genKeyClass clears the earlier generator.
        keyGenerator = null;     
        Element node = root.getChild("popup");
        if ( node != null ) {
            try {
                String value = node.getAttributeValue("genKeyClass");
                if ( value != null ) {
                    keyGenerator = (IMenuKeyGenerator)newInstance(value);
                }
            } catch ( Exception e ) {
                e.printStackTrace();
            }
        }
    }
    
    /***
     * <tree  sortList="Name,ID,IP"/>
     */
    public String[] getTreeSortList() {
        // Computed once; later calls return the cached array.
        if ( sortList == null ) {
            Element node = root.getChild("tree");
            String list = node.getAttributeValue("sortList");
            if ( list != null ) {
                // Entries are not trimmed, so "Name, ID" yields " ID", and the alias lookup then
                // uses the key with the leading space.
                sortList = list.split(",");            
            } else {
                sortList = defaultSortList;
            }
            for ( int i = 0; i < sortList.length; i++ ) {
                // Each entry becomes its alias, e.g. "ID" becomes the text of
                // tree.conditionkey.ID, or stays "ID" when none is defined.
                sortList[i] = getAliasString(sortList[i]);
            }
        }
        
        return sortList;
    }
    
    
    /***
     * <tree  searchList="IP,Name"/>
     */
    public String[] getTreeSearchList() {
        // Same caching and alias translation as getTreeSortList, defaulting to IP then Name.
        if ( searchList == null ) {
            Element node = root.getChild("tree");
            String list = node.getAttributeValue("searchList");
            if ( list != null ) {
                searchList = list.split(",");            
            } else {
                searchList = defaultSearchList;
            }
            for ( int i = 0; i < searchList.length; i++ ) {
                searchList[i] = getAliasString(searchList[i]);
            }
        }
        
        return searchList;
    }

    
    public TreeComparator getTreeComparator() {
        // The comparator is shared: the int and String overloads change its field for every
        // holder.
        if ( treeComparator == null ) {
            treeComparator = new TreeComparator();
            
            // Picks the field from the first sort entry, using the codes of getTreeKeyStr (10 ID,
            // 2 IP, 11 Name); any other entry leaves the comparator's own default.
            if (sortList[0].equals(ID)){
                treeComparator.setCondField(10);
            }
            else if (sortList[0].equals(IP)){
                treeComparator.setCondField(2);
            }
            else if (sortList[0].equals(NAME)){
                treeComparator.setCondField(11);
            }
        }
        return treeComparator;
    }
    public TreeComparator getTreeComparator(int cond){
        if ( treeComparator == null ) {
            treeComparator = new TreeComparator();
        }
        // Overwrites the field on the shared comparator, so the sort order changes for everyone
        // using it.
        treeComparator.setCondField(cond);
        return treeComparator;
    }
    
    public TreeComparator getTreeComparator(String cond) {
        if ( treeComparator == null ) {
            treeComparator = new TreeComparator();
        }
        // cond has to be an alias-translated key; other values leave the current field unchanged.
        if (cond.equals(ID)){
            treeComparator.setCondField(10);
        }
        else if (cond.equals(IP)){
            treeComparator.setCondField(2);
        }
        else if (cond.equals(NAME)){
            treeComparator.setCondField(11);
        }
        return treeComparator;
    }
    
    public int getTreeSearchKey(String cond) {
        // Example: getTreeSearchKey(IP) gives 2; ID has no search key and, like any unknown
        // string, gives -1.
        int searchKey = -1;
        if (cond.equals(IP)){
            searchKey = 2;
        }
        else if (cond.equals(NAME)){
            searchKey = 11;
        }
        else if(cond.equals(SYSALIAS)){
        	searchKey = 12;
        }
        
        return searchKey;
    }
    
	public String getTreeKeyStr(int key) {
		// Maps the key codes back to raw names, not aliases; codes other than 10, 2, 11 and 12
		// give "None".
		switch (key) {
		case 10:
			return "ID";
		case 2:
			return "IP";
		case 11:
			return "Name";
		case 12:
			return "SYS_ALIAS";
		}
		return "None";
	}
	
    private void setTreeConditionKey() {
        // Rebinds the keys to their aliases so comparisons against the alias-translated lists
        // match.
        ID = getAliasString("ID");
        IP = getAliasString("IP");
        NAME = getAliasString("Name");
        SYSALIAS = getAliasString("SYS_ALIAS");
    }
    public String getAliasString(String keyStr) {
	    // Example: keyStr "IP" looks up tree.conditionkey.IP, and a null or empty result returns
	    // "IP" itself.
	    String aliasKey = MyI18N.getString( "tree.conditionkey." + keyStr);
	    if (aliasKey == null || "".equals(aliasKey) ) {
	    	aliasKey = keyStr;
	    }
	    return aliasKey;
    }
	
	
    /**
     * Falls back to SVTreeRenderer when no renderer is configured or it cannot be created.
     */
    public TreeCellRenderer getTreeRenderer() {
        TreeCellRenderer treeRenderer;
        try {
            Element node = root.getChild("tree");
            String value = node.getAttributeValue("renderer");
            if ( value != null ) {
                // A class that is not a TreeCellRenderer throws on the cast and is caught, which
                // also gives SVTreeRenderer.
                treeRenderer = (TreeCellRenderer)newInstance(value);
                if ( treeRenderer == null ) {
                    treeRenderer = new SVTreeRenderer();
                }
            } else {
                treeRenderer = new SVTreeRenderer();
            }
        }catch (Exception e) {
            treeRenderer = new SVTreeRenderer();
        }
        
        return treeRenderer; 
    }
    
    public ITypicalAlarmFilter getTypicalAlarmFilter() {
        // Cached only once it is non-null, so without a configured filter every call reads the
        // Alarm element again and returns null.
        if ( typicalAlarmFilter == null ) {
            try {
	            Element node = root.getChild("Alarm");
		        String value = node.getAttributeValue("typicalAlarmFilter");
		        if ( value != null ) {
		            typicalAlarmFilter = (ITypicalAlarmFilter)newInstance(value);
		        }            
            } catch ( Exception e ) {
            }
        }
        return typicalAlarmFilter;
    }
    
    /**
     * <treemodel isLargeModel="true" initBuildLevel="Root"> </treemodel>
     */
    public int getInitBuildModelLevel() {
        // Default level used when the treemodel element or initBuildLevel attribute is missing;
        // otherwise TypeConstants converts the name.
        int level = 4;
        try {
            Element node = root.getChild("treemodel");
            String value = node.getAttributeValue("initBuildLevel");
            if (value != null) {
                level = TypeConstants.getLevelFromStr(value);
            }
        } catch (Exception e) {
        }
        return level;
    }
    
    /***
     *  True when the configured debug level is at least the given level.
     */
    public boolean isDebug(int level) {
        if (debugLevel >= level) {
            return true;
        }
        return false;
    }
    
    private void setDebugLevel() {
        try {
            // Read from the root element itself; a non-numeric value is caught and keeps the
            // previous level.
            String value = root.getAttributeValue("debug");
            
            if (value != null) {
                debugLevel = Integer.parseInt(value);                
            } else {
                debugLevel = 0;
            }
        } catch (Exception e) {
        }
    }
    
    private void setLargeModel() {
        try {
            Element node = root.getChild("treemodel");
            String value = node.getAttributeValue("isLargeModel");
            // Only ever switches the flag on; a missing element or any other value leaves it as it
            // was.
            if ( "true".equals(value) ) {
                isLargeModel = true;
            }
        } catch (Exception e) {
        }
    }

    
    public boolean isDebug() {
        return debugLevel > 0;
    }
    
    public Integer getEventPollingClientId() {
        return eventPollingClientId;
    }
    
    public void setEventPollingClientId(Integer eventPollingClientId) {
        this.eventPollingClientId = eventPollingClientId;
    }
    
    public TreeCondition getTreeCondition(String name ) {
        return (TreeCondition)conditionPool.get(name);
    }
    
    public boolean isLargeModel() {
        return isLargeModel;
    }

    public void setTreeSortKey(int cond) {
        this.treeSortKey = cond;
    }
    
    public int getTreeSortKey() {
        return treeSortKey;
    }
    public void setSupportedTreeNodeMove() {
        try {
            int privilege = 0;
	        try{
	            // An unparsable privilege falls back to 0 before the access check.
	            privilege = Integer.parseInt(CommonTree.getInstance().getUserPrivilege());
	        }catch(Exception e){}
	        // Moving is enabled only when this login may run CutNode and the tree element says
	        // isSupportedTreeNodeMove="true"; any exception leaves the flag unchanged.
	        boolean canCut = CommandUtil.isAccessible(CommonTree.getInstance().getConfigPath(),CommonTree.getInstance().getLoginId(),privilege, "CutNode");
	        if(canCut){
	            Element node = root.getChild("tree");
	            String support = node.getAttributeValue("isSupportedTreeNodeMove");
	            if (support != null) {
	                if("true".equals(support)){
	                    isSupportedTreeNodeMove = true;
	                }
	            }
	        }
        } catch (Exception e) {
        }
    }
    public boolean isSupportedTreeNodeMove() {
        return isSupportedTreeNodeMove;
    }
}
