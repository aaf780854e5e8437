/*
 * Lazily creates the process-wide factory that turns popup.xml into popup menus for tree nodes.
 * getPopupMenu loads popup.xml once, derives a menu key from the node and resolves it through
 * findPopup. findPopup walks the key's prefixes down to ALL until a popup element matches.
 * generatePopupInfo then builds and caches a PopupInfo for the matched key, linking inherited
 * popups and converting each child element into a menu entry; actions missing from popup.xml are
 * looked up in actionlist.xml. The target node field is shared with the action classes, which read
 * it when components are built and set it when they run.
 */
package com.samsung.nms.ui.common.tree.popup;

import com.samsung.nms.ui.common.tree.CommonTree;
import com.samsung.nms.ui.common.tree.TopoMapper;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.util.MyI18N;

import java.util.HashMap;
import java.util.List;

import javax.swing.JPopupMenu;

import org.jdom.Element;

public class NodePopupFactory
{
    private static NodePopupFactory popupFactory = null;

    MenuKeyGenerator defaultKeyGenerator;
    /**
     * Cache of built PopupInfo objects, keyed by the key that actually matched; only
     * generatePopupInfo fills it.
     */
    HashMap popupTable;

    /**
     * Both parsed roots are loaded on first use. A failed load leaves a root null, so the next
     * call tries loading again.
     */
    private Element popup_root = null;
    private Element action_root = null;
    private SVNode svNode;
    /**
     * Output of findPopupElement: the matched element and its key, or both null when not even ALL
     * matched.
     */
    private Element foundNode;
    private String foundMenuKey = "";
    /**
     * True while a real popup owns the target. setTargetNodeFromOther replaces the target only
     * while this is false.
     */
    private boolean isRealPopup = false;

	// get instance method (singleton)
	public static NodePopupFactory getInstance() {
		if (popupFactory == null) {
			popupFactory = new NodePopupFactory();
		}
		return popupFactory;
	}

	public static boolean isExistInstance() {
		if (popupFactory == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Drops only the static reference, so the next getInstance builds a fresh factory with empty
	 * caches; this object itself keeps its state.
	 */
	public void clear() {
		popupFactory = null;
	}

	private NodePopupFactory()
    {
        defaultKeyGenerator = new MenuKeyGenerator();
        popupTable = new HashMap();
    }

    public JPopupMenu getPopupMenu(SVNode node)
    {
		return getPopupMenu(node, null);
    }

	public JPopupMenu getPopupMenu(SVNode node, IMenuKeyGenerator customKeyGenerator) {
		if (popup_root == null) {
			popup_root = TopoMapper.loadXml(CommonTree.getInstance().getConfigPath() + "popup.xml");
		}
		if (popup_root == null)
			return null;

		// The target is recorded before the lookup so menu components built from this menu read
		// this node.
		svNode = node;
		if (customKeyGenerator == null) {
			customKeyGenerator = defaultKeyGenerator;
		}

		PopupInfo popupInfo = getPopupInfo(customKeyGenerator.getMenuKey(node));
		if (popupInfo == null) {
			return null;
		} else {
			return popupInfo.getComponent();
		}
	}

    public SVNode getTargetNode() {
        return svNode;
    }

	public void setRealPopup(boolean isRealPopup) {
		this.isRealPopup = isRealPopup;
	}

    public void setTargetNode(SVNode node) {
        svNode = node;
		// A non-null target marks a real popup, which blocks setTargetNodeFromOther until the
		// target is set back to null.
		if (node != null) {
			this.isRealPopup = true;
		}
		else {
			this.isRealPopup = false;
		}
    }

	public void setTargetNodeFromOther(SVNode node) {
		if (this.isRealPopup == false) {
			svNode = node;
 		}
	}


    /**
     * When findPopup misses, findPopupElement has left foundNode and foundMenuKey at the nearest
     * matching ancestor key, and that info is built. For example, key "A.B" with only an "A"
     * element builds info and caches it under "A".
     */
    PopupInfo getPopupInfo(String menuKey)
    {
        PopupInfo popupInfo = findPopup(menuKey);
        if (popupInfo != null)
        {
            return popupInfo;
        }
        else
        {
            if (foundNode == null) return null;
        }

        popupInfo = generatePopupInfo(foundMenuKey, foundNode);

        return popupInfo;
    }

    /**
     * A cache hit happens only for a key that was itself built before; otherwise the popup
     * elements are searched.
     */
    private PopupInfo findPopup(String menuKey)
    {
        PopupInfo popupInfo = (PopupInfo)popupTable.get(menuKey);
        if (popupInfo == null)
        {
            List popupList = popup_root.getChildren("popup");
            findPopupElement(popupList, menuKey);

            popupInfo = (PopupInfo)popupTable.get(menuKey);
            if(popupInfo==null) 
                return null;
            else
                return popupInfo;
        }
        else {
            return popupInfo;
        }
    }

    /**
     * Recursive prefix walk: it compares every popup element's key with menuKey, then retries with
     * the parent key. ALL is the last key tried, after which both found fields are null. For
     * example, "L.T.x" tries "L.T.x", then "L", then "ALL".
     */
    void findPopupElement(List popupList, String menuKey)
    {
        Element node = null;
        for (int i = 0; i < popupList.size(); i++)
        {
            node = (Element)popupList.get(i);
            if (node.getAttributeValue("key").equals(menuKey))
            {
                foundMenuKey = menuKey;
                foundNode = node;
                return;
            }
        }
        if (menuKey.equals("ALL"))
        {
            foundNode = null;
            foundMenuKey = null;
            return;
        }
        menuKey = getParentKey(menuKey);
        findPopupElement(popupList, menuKey);
    }

    /**
     * Cuts at the first dot, so any dotted key's parent is its first segment. A key with no dot,
     * or with a dot at index 0, maps to ALL.
     */
    private String getParentKey(String key)
    {
        String menuKey = "";
        int dotIndex = key.indexOf('.');
        if (dotIndex > 0)
        {
            menuKey = key.substring(0, dotIndex);
        }
        else
        {
            menuKey = "ALL";
        }
        return menuKey;
    }

    /**
     * With no inherit attribute, the popup inherits its parent key. A comma list names the keys to
     * inherit, and "" or "no" turns inheritance off. ALL never inherits. Inherited keys that start
     * with this key plus a dot are skipped.
     */
    PopupInfo generatePopupInfo(String menuKey, Element node)
    {
        PopupInfo popupInfo = new PopupInfo(menuKey);

        String value = node.getAttributeValue("inherit");
        if (!menuKey.equals("ALL") && (value == null || (!value.equals("") && !value.equals("no")))) {
            String[] inheritList = null;
            if (value == null) {
                inheritList = new String[1];
                inheritList[0] = getParentKey(menuKey);
            }
            else {
                inheritList = value.split(",");
            }

            PopupInfo inheritPopup = null;
            for (int i = 0; i < inheritList.length; i++)
            {
                if(!inheritList[i].startsWith(menuKey+"."))
                {
                    // Resolving an inherited key may build and cache that popup first. Its entries
                    // come before this popup's own entries in the menu.
                    inheritPopup = getPopupInfo(inheritList[i]);
                    if (inheritPopup != null)
                    {
                        popupInfo.addParentPopup(inheritPopup);
                    }
                }
            }
        }
        // Every child element is read. Names other than menuitem, menu and separator give null and
        // are dropped.
        List menuList = node.getChildren();
        Element menu = null;
        MenuInfo menuInfo = null;
        for (int j = 0; j < menuList.size(); j++)
        {
            menu = (Element)menuList.get(j);
            menuInfo = getMenuInfo(menu);
            if (menuInfo != null) popupInfo.add(menuInfo);
        }

        // The result is cached under the matched key, not under the key originally requested.
        popupTable.put(menuKey, popupInfo);

        return popupInfo;
    }

    MenuInfo getMenuInfo(Element node)
    {
        if (node.getName().equals("menuitem"))
            return getMenuItem(node);
        else if (node.getName().equals("menu"))
            return getMenu(node);
		else if (node.getName().equals("separator"))
		    return new SeparatorMenuInfo();
        else
            return null;
    }

    /**
     * A refId makes this entry a copy of the top-level menu element with that id, while the enable
     * attribute stays the referencing element's own. An unknown refId drops the entry.
     */
    MenuInfo getMenu(Element node) {
        String refId = node.getAttributeValue("refId");
        String enable = node.getAttributeValue("enable");
        List itemList = null;

        if (refId != null) {
            itemList = popup_root.getChildren("menu");
            boolean isFound = false;
            for (int i = 0; i < itemList.size(); i++) {
                node = (Element) itemList.get(i);
                if (node.getAttributeValue("id").equals(refId)) {
                    isFound = true;
                    break;
                }
            }
            if (!isFound) {
                return null;
            }
        }

        String id = node.getAttributeValue("id");
    	String name = node.getAttributeValue("name");
        SubMenuInfo subMenuInfo = new SubMenuInfo(id, name, enable);

        // Children are converted recursively, so nested menu elements become nested submenus.
        itemList = node.getChildren();

        Element menu = null;
        MenuInfo menuInfo = null;
        for (int i = 0; i < itemList.size(); i++) {
            menu = (Element) itemList.get(i);
            menuInfo = getMenuInfo(menu);
            if (menuInfo != null) {
                subMenuInfo.add(menuInfo);
            }
        }

        return subMenuInfo;
    }

    /**
     * Only the first action with a matching id is used. A match whose type is neither class nor js
     * gives null, and so does no match at all.
     */
    MenuInfo getAction(Element root, String refId, String actionName, String enable) {
        List actionList = root.getChildren("action");
        Element action = null;

        MenuInfo menuInfo = null;
        for (int i = 0; i < actionList.size(); i++) {
            action = (Element) actionList.get(i);
            if (action.getAttributeValue("id").equals(refId)) {
                String actionType = action.getAttributeValue("type");
                // A missing type attribute counts as a Java class action.
                if (actionType == null || actionType.equals("class")) {
                    menuInfo = new JavaActionInfo(refId, action.getAttributeValue("class"), actionName, enable);
                } else if (actionType.equals("js")) {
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

    /**
     * Action elements in popup.xml take precedence. actionlist.xml is loaded lazily and consulted
     * only when popup.xml has no match.
     */
    MenuInfo getMenuItem(Element node) {
        String refId = node.getAttributeValue("action");
		String actionName = node.getAttributeValue("actionname");
		String enable = node.getAttributeValue("enable");

        MenuInfo menuInfo = getAction(popup_root, refId, actionName, enable);
        if(menuInfo==null) {
            if(action_root==null) {
                action_root = TopoMapper.loadXml(CommonTree.getInstance().getConfigPath() + "actionlist.xml");
                if(action_root == null) return null;
            }

            menuInfo = getAction(action_root, refId, actionName, enable);
        }

        return menuInfo;
    }

    /**
     * Without a URL, the label becomes the localized string for the action id, replacing any
     * actionname. A null id gives no entry.
     */
    MenuInfo buildJSAction(String className, String refId, String actionLabel, String actionURL, String width, String height, String condition, String enable)
    {
        if (refId != null)
        {
            if (actionURL == null)
                actionLabel = MyI18N.getString(refId);

            return new JSActionInfo(className, refId, actionLabel, actionURL, condition, width, height, enable);
        }

        return null;
    }
}
