/*
 * Exposes the inherited selectColor, selectHighlight and tabAreaBackground fields of the Metal
 * tabbed-pane UI through plain getters and setters that only read or assign, with no repaint.
 */
package com.samsung.nms.ui.cm.map.util;

import java.awt.Color;

import javax.swing.plaf.metal.MetalTabbedPaneUI;

public class SSTabbedPaneUI extends MetalTabbedPaneUI {
    public SSTabbedPaneUI(){
        super();
    }

    public Color getSelectColor(){
        return selectColor;
    }
    public void setSelectColor(Color c){
        selectColor=c;
    }
    public Color getSelectHighlight(){
        return selectHighlight;
    }
    public void setSelectHighlight(Color c){
        selectHighlight=c;
    }
    public Color getTabAreaBackground(){
        return tabAreaBackground;
    }
    public void setTabAreaBackground( Color c){
        tabAreaBackground=c;
    }
}
