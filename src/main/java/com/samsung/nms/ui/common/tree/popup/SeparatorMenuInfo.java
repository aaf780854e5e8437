/*
 * Separator entry. PopupInfo adds the separator itself, so no component is returned.
 */
package com.samsung.nms.ui.common.tree.popup;

public class SeparatorMenuInfo extends MenuInfo {
    public SeparatorMenuInfo() {
        menuType = MenuInfo.SEPARATOR;
    }

    public Object getComponent() {
        return null;
    }
}
