/*
 * Builds Swing menu bars, toolbars and node popup menus from XML files under CommonTree's config
 * path. Each element becomes a MenuInfo whose getComponent creates the Swing object. One shared
 * instance caches the loaded XML roots, the built popups and the pooled MenuInfo objects until
 * clear() drops it. A popup lookup falls back through parent keys to "ALL" and merges inherited
 * popups. The target node must be set before components are built, because actions and enable
 * checks read it through getTargetNode.
 */
package com.samsung.nms.ui.common.application.menu;

import com.samsung.nms.ui.common.application.util.SwingUtil;
import com.samsung.nms.ui.common.tree.CommonTree;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.util.ConfigUtil;
import com.samsung.nms.util.MyI18N;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

import org.jdom.Element;

public class MenuFactory {

		private static MenuFactory menuFactory = null;

		private Element popup_root = null, appMenu_root = null;
		private String resourceFile;
		/**
		 * Node the next popup or action is built for; set by getPopupMenu or setTargetNode and
		 * read by MenuInfo.isEnable and the action infos.
		 */
		private SVNode svNode = null;	
		/**
		 * Results of the last findPopupElement search, passed from findPopup to getPopupInfo;
		 * foundNode is null when not even "ALL" matched.
		 */
		private Element foundNode;
		private String foundMenuKey = "";
		private Element action_root = null;
		
		
		MenuKeyGenerator defaultKeyGenerator;
		/**
		 * popupTable maps a menu key to its built PopupInfo. menuInfoPool maps an action key, menu
		 * id or "menu.separator" to a MenuInfo, so every popup, menu and toolbar naming the same
		 * item shares one object.
		 */
		Map popupTable = null, menuInfoPool = null;

		private MenuFactory() {
			defaultKeyGenerator = new MenuKeyGenerator();		
			popupTable = new HashMap();
			menuInfoPool = new HashMap();
		}

		public static MenuFactory getInstance() {
			// Created lazily on first use; after clear() the next call makes a new factory, so the
			// caches and XML roots start empty and the files are loaded again.
			if(menuFactory==null)
				menuFactory = new MenuFactory();
			return menuFactory;
		}
		
		public static boolean isExistInstance() {
		    if (menuFactory == null) return false;
		    else return true;		    
		}
		
		public void clear() {
		    menuFactory = null;
		}
		
		public JPanel getMainMenuBarPanel(String xmlFileName) {
		    final JPanel panel;
		        panel = new JPanel(new BorderLayout(0,0));
		    
		    JMenuBar menuBar = getMenuBar(xmlFileName);
		    if (menuBar == null) return null;

		    JMenu menu = null;
		    String name = null;
		    for (int i = 0; i < menuBar.getMenuCount(); i++) {
		        menu = menuBar.getMenu(i);
		        name = menu.getText();
		        // Each top-level menu title is padded through SwingUtil.addSpaceToText with a
		        // count of 3.
		        menu.setText(SwingUtil.addSpaceToText(name, 3));
		    }
		    
		    menuBar.setOpaque(false);
		    
		    panel.add(menuBar);
		    panel.setOpaque(false);
		    
		    
		    panel.setPreferredSize(new Dimension(600, 23));
		    return panel;
		}
		
		public JMenuBar getMenuBar(String xmlFileName) {
		    // Unlike popup.xml and actionlist.xml, this file is loaded again on every call.
		    Element rootElement = ConfigUtil.loadXml(CommonTree.getInstance().getConfigPath() + xmlFileName);
		    if (rootElement == null) return null;	
		    return buildJMenuBarFromElement(rootElement);
		}
		
		private JMenuBar buildJMenuBarFromElement(Element rootElement) {
		    JMenuBar menuBar = new JMenuBar();
		    menuBar.setBorderPainted(false);

		    List menuList = rootElement.getChildren();
		    Element menuElement = null;
		    MenuInfo menuInfo = null;
		    JMenu menu = null;
		    
		    for (int i = 0; i<menuList.size(); i++) {
		        menuElement = (Element)menuList.get(i);
		        menuInfo = getMenuInfo(menuElement);
		        if (menuInfo != null) {
		            // Every top-level child is cast to JMenu, so each one must be a menu element.
		            menu = (JMenu)menuInfo.getComponent();
		            menuBar.add(menu);
		        }
		    }			
		    return menuBar;
		}
		
		public JPanel getToolBarPanel(String xmlFileName) {
		    return getToolBarPanel(xmlFileName, null);
		}
		public JPanel getToolBarPanel(String xmlFileName, LayoutManager layoutMgr) {
			String filePath = CommonTree.getInstance().getConfigPath() + xmlFileName;
			File file=new File(filePath);
			if (!file.exists()) return null;
			
			Element toolbar_root = ConfigUtil.loadXml(filePath);
			if (toolbar_root == null) return null;

			JToolBar toolBar = new JToolBar();
			toolBar.setFloatable(false);
			toolBar.setOpaque(false);
			toolBar.setRollover(true);
			
			if (layoutMgr != null) toolBar.setLayout(layoutMgr);
			
			List menuList = toolbar_root.getChildren();

			Element menuElement = null;
			MenuInfo menuInfo = null;
			for (int i = 0; i < menuList.size(); i++) {
				menuElement = (Element) menuList.get(i);
				menuInfo = getMenuInfo(menuElement);
				if (menuInfo != null) {
					// Each child's component is cast to JButton, so the file may hold only
					// elements whose MenuInfo yields a button.
					JButton but = (JButton) menuInfo.getComponent();
					but.setFocusable(false);
					toolBar.add(but);
				}
			}

			JPanel panel = new JPanel(new BorderLayout(0,0));
			panel.setOpaque(false);			
			panel.add(toolBar);
			panel.setPreferredSize(toolBar.getPreferredSize());
			panel.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
			return panel;
		}

		public JPopupMenu getPopupMenu(SVNode node) {
			// The node is stored first because the actions and enable checks read it back while
			// the popup is built.
			svNode = node;

			PopupInfo popupInfo = getPopupInfo(defaultKeyGenerator.getMenuKey(node));

			if (popupInfo == null)
				return null;

			return popupInfo.getComponent();
		}
		
		public SVNode getTargetNode() {
			return svNode;
		}
		
		public void setTargetNode(SVNode node) {
		    svNode = node;
		}

		public JPopupMenu getPopupMenu(SVNode node, IMenuKeyGenerator customKeyGenerator) {

			// This overload does not load popup.xml and returns null until an earlier getPopupInfo
			// call has loaded it.
			if (popup_root == null) {
				return null;
			}

			svNode = node;
			PopupInfo popupInfo = getPopupInfo(customKeyGenerator
					.getMenuKey(node));

			if (popupInfo == null)
				return null;

			return popupInfo.getComponent();
		}

		PopupInfo getPopupInfo(String menuKey) {
			
			if (popup_root == null) {
				// popup.xml is loaded once and kept; if loading fails, null is returned and the
				// load is tried again on the next request.
				String filename = CommonTree.getInstance().getConfigPath() + "popup.xml";
				popup_root = ConfigUtil.loadXml(filename);
				if (popup_root == null) {
					return null;
				}
			}

			Element node = null;
			PopupInfo popupInfo = findPopup(menuKey);
			if (popupInfo != null)return popupInfo;
			
			if(foundNode==null)return null;
			
			// The popup is built and cached under the key that matched, which may be an ancestor
			// such as "ALL" rather than the requested key.
			popupInfo = generatePopupInfo(foundMenuKey,
					foundNode);

			return popupInfo;
		}

		private PopupInfo findPopup(String menuKey) {

			PopupInfo popupInfo = (PopupInfo) popupTable.get(menuKey);
			if (popupInfo == null) {
				List popupList = popup_root.getChildren("popup");
				findPopupElement(popupList, menuKey);
				popupInfo = (PopupInfo) popupTable.get(menuKey);
				if(popupInfo==null)
					return null;
				return popupInfo;
			}
			return popupInfo;
		}
		
		// Walks up the dotted key hierarchy until a popup element matches, ending at "ALL".
		void findPopupElement(List popupList, String menuKey) {
			Element node = null;
			for (int i = 0; i < popupList.size(); i++) {
				node = (Element) popupList.get(i);
				if (node.getAttributeValue("key").equals(menuKey)) {
					foundMenuKey = menuKey;
					foundNode = node;
					return;
				}
			}
			
			// Reaching "ALL" with no match ends the walk and clears both found fields, so
			// getPopupInfo returns null.
			if(menuKey.equals("ALL")){
				foundNode = null;
				foundMenuKey = null;
				return;
			}
			menuKey = getParentKey(menuKey);
			findPopupElement(popupList, menuKey);
			
		}
		
		
		/**
		 * Only the text before the first dot is kept, so "A.B.C" gives "A", "A" gives "ALL", and a
		 * key starting with a dot also gives "ALL".
		 */
		private String getParentKey(String key){
			String menuKey="";
			int  dotIndex = key.indexOf('.');
			if (dotIndex > 0)            
			    menuKey = key.substring(0, dotIndex);
			else
			    menuKey = "ALL";
			
			return menuKey;
		}

		PopupInfo generatePopupInfo(String menuKey, Element node) {
			PopupInfo popupInfo = new PopupInfo(menuKey);

			String value = node.getAttributeValue("inherit");
			// No inheritance for "ALL" or when inherit is "" or "no". An absent attribute inherits
			// from the parent key, so "A.B" inherits "A"; any other value is a comma-separated
			// list of keys.
			if(menuKey.equals("ALL")||(value!=null&&(value.equals("")||value.equals("no")))){
			    // inheritance disabled
			}
			else{
				String[] inheritList=null;
				if(value==null){
					inheritList=new String[1];
					inheritList[0] = getParentKey(menuKey);
				}else{
					inheritList=value.split(",");
				}
				PopupInfo inheritPopup=null;
				for(int i=0;i<inheritList.length;i++){
					// Keys below this popup, such as "A.B.x" for "A.B", are skipped, so a popup
					// never inherits from its own descendants.
					if(inheritList[i].startsWith(menuKey+".")){
						continue;
					}
					// Recursion here overwrites foundNode and foundMenuKey; this method already
					// holds its key and node as arguments, so that does not affect it. Parents
					// that are not found are skipped.
					inheritPopup = getPopupInfo(inheritList[i]);
					if (inheritPopup != null) {
						popupInfo.addParentPopup(inheritPopup);
					}
				}
			}
			List menuList = node.getChildren();

			Element menu = null;
			MenuInfo menuInfo = null;
			// Unknown element names, and actions that cannot be resolved, give null and are left
			// out.
			for (int j = 0; j < menuList.size(); j++) {
				menu = (Element) menuList.get(j);
				menuInfo = getMenuInfo(menu);
				if (menuInfo != null) {
					popupInfo.add(menuInfo);
				}
			}

			popupTable.put(menuKey, popupInfo);

			return popupInfo;
		}

		MenuInfo getMenuInfo(Element node) {
			MenuInfo menuInfo = null;
			if (node.getName().equals("menuitem")) {
				menuInfo = getMenuItem(node);
			} else if (node.getName().equals("menu")) {
				menuInfo = getMenu(node);
			} else if (node.getName().equals("separator")) {
				menuInfo = getSeparator();
			}else if (node.getName().equals("tool")) {
			    menuInfo = getToolItem(node);
			}
			return menuInfo;
		}
		
		MenuInfo getSeparator() {
			String refId = "menu.separator";
			MenuInfo menuInfo = (MenuInfo) menuInfoPool.get(refId);
			if (menuInfo != null)
				return menuInfo;
			else {
				menuInfo = new SeparatorMenuInfo();
				menuInfoPool.put(refId, menuInfo);
			}
			return menuInfo;
		}	
		
		MenuInfo getToolItem(Element node) {
			// actionlist.xml is loaded on first use; if it fails to load, the tool is skipped.
			if (action_root == null) {
				action_root = ConfigUtil.loadXml(CommonTree.getInstance().getConfigPath() + "actionlist.xml");
				if (action_root == null) return null;
			}
			
			String image = node.getAttributeValue("image");			
			String id = node.getAttributeValue("action");
			String actionName = node.getAttributeValue("actionname");
						
			// The pool key joins the action id and the action name, so action "open" with
			// actionname "edit" is pooled as "open.edit".
			String key = id;
			if (actionName != null) {
				key = key + "." + actionName;
			}

			MenuInfo action = (MenuInfo) menuInfoPool.get(key);
			if (action == null) {
			    // Tool actions get no enable rule and are shown icon-only. getMenuItem uses the
			    // same pool keys, so whichever method builds an action first fixes these settings
			    // for both.
			    action = getAction(action_root, id, actionName, null, "iconOnly");
			    if (action == null) return null;
			    menuInfoPool.put(key, action);
			}
			ToolInfo toolInfo = new ToolInfo(id, image, action);			
			return toolInfo;
		}

		/**
		 * Climbs parent links to the document root, which holds the refId menu definitions and the
		 * fallback actions.
		 */
		Element getRootElement(Element element) {

			if (!element.isRootElement()) {
				
				return getRootElement((Element) element.getParent());
			}
			return element;
		}

		MenuInfo getMenu(Element node) {

			String refId = node.getAttributeValue("refId");
			String enable = node.getAttributeValue("enable");

			// A menu already built for this refId is returned as is, keeping the enable value it
			// was first built with.
			MenuInfo menuInfo = (MenuInfo) menuInfoPool.get(refId);
			if (menuInfo != null) {
				return menuInfo;
			}

			List itemList = null;
			if (refId != null) {
				// With a refId, the definition is the root-level menu whose id matches, and its
				// name and children are used; if none matches, null is returned.
				itemList = getRootElement(node).getChildren("menu");

				boolean isFound = false;
				for (int i = 0; i < itemList.size(); i++) {
					node = (Element) itemList.get(i);
					if (node.getAttributeValue("id").equals(refId)) {
						isFound = true;
						break;
					}
				}

				if (!isFound)
					return null;
			} else {
				refId = node.getAttributeValue("id");
			}

			SubMenuInfo subMenuInfo = new SubMenuInfo(refId, MyI18N
					.getString(node.getAttributeValue("name")),enable);

			itemList = node.getChildren();
			Element menu = null;
			for (int i = 0; i < itemList.size(); i++) {
				menu = (Element) itemList.get(i);
				menuInfo = getMenuInfo(menu);
				if (menuInfo != null) {
					subMenuInfo.add(menuInfo);
				}
			}

			// Children are built before this put, so nested menus enter the pool before their
			// parent.
			menuInfoPool.put(refId, subMenuInfo);
			return subMenuInfo;
		}
		
		MenuInfo getAction(Element root, String refId, String actionName, String enable, String isIconVisible) {
		    // Only the first action with a matching id is used: a missing type or "class" builds a
		    // JavaActionInfo, "js" builds a JSActionInfo, and any other type yields null.
		    List actionList = root.getChildren("action");
		    Element action = null;
            MenuInfo menuInfo = null;
		    for (int i = 0; i<actionList.size(); i++) {
		        action = (Element)actionList.get(i);
		        if (action.getAttributeValue("id").equals(refId)) {
		            String actionType = action.getAttributeValue("type");
		            if (actionType == null || actionType.equals("class") ) {
		                menuInfo = new JavaActionInfo(refId, action.getAttributeValue("class"), actionName, enable, isIconVisible);
		            }
		            else if (actionType.equals("js")) {
		                String actionURL = action.getAttributeValue("url");
		                String width = action.getAttributeValue("width");
		                String heigth = action.getAttributeValue("height");
		                String condition = action.getAttributeValue("condition");		                
		                String className = action.getAttributeValue("class");
		                menuInfo = buildJSAction(className, refId, actionName, actionURL, width, heigth, condition, enable);
		            }
		            break;
		        }
		    }
		    return menuInfo;
		}

		MenuInfo getMenuItem(Element node) {
			String refId = node.getAttributeValue("action");
			String actionName = node.getAttributeValue("actionname");
			MenuInfo menuInfo;

			String key = refId;
			if (actionName != null) {
				key = key + "." + actionName;
			}

			menuInfo = (MenuInfo) menuInfoPool.get(key);
			if (menuInfo != null) return menuInfo;			

			String enable = node.getAttributeValue("enable");
			String disType = node.getAttributeValue("disType");
			if (disType == null) disType = "textOnly";

			if (action_root == null) {
				action_root = ConfigUtil.loadXml(CommonTree.getInstance().getConfigPath() + "actionlist.xml");
				if (action_root == null) return null;
			}
			
			// actionlist.xml is searched first, then the actions in this element's own file. Only
			// a resolved item is pooled, so a miss is looked up again next time.
			menuInfo = getAction(action_root, refId, actionName, enable, disType);
			if (menuInfo == null) {
			    menuInfo = getAction(getRootElement(node), refId, actionName, enable, disType);
			}
			if (menuInfo != null) menuInfoPool.put(key, menuInfo);			
			return menuInfo;
		}	
		
		MenuInfo buildJSAction(String className, String refId, String actionLabel, String actionURL, String width, String height, String condition, String enable) {

		    if (refId != null) {
		        // Without a URL, the label becomes the translation of the action id and actionname
		        // is dropped. A null id yields no action.
		        if (actionURL == null)
		            actionLabel = MyI18N.getString(refId);
		        return new JSActionInfo(className, refId, actionLabel, actionURL, condition, width, height, enable);
		    }
		    
		    return null;
		}
}
