/*
 * Holds one named tree setup read from a treemodel condition element: model condition, display
 * level, selection mode, optional selection filter and optional leaf condition. TopoMapper fills
 * it once through the setters, and getTreeInfo reads it to build a tree model and a selection
 * model.
 */
package com.samsung.nms.ui.common.tree;

import com.samsung.nms.ui.common.tree.model.SVLeafCondition;
import com.samsung.nms.ui.common.tree.model.SVModelCondition;

/**
 * Saved Tree Condition 
 */

public class TreeCondition {

    private TreeSelectionFilter selectionFilter;
    
    /**
     * Values 1, 2 or 4 go to a Swing selection model; 16 selects CheckTreeSelectionModel.
     */
    private int selectionMode;
    
    private int disLevel;
    
    private SVModelCondition modelCondition;
    
    private SVLeafCondition leafCondition;
    
    /**
     * Key under which the condition is stored in TopoMapper's pool.
     */
    private String name;
    
    public void setName( String name ) {
        this.name = name;
    }
    
    public void setModelCondition( SVModelCondition cond ) {
        this.modelCondition = cond;
    }
    
    public void setDisLevel( int level ) {
        this.disLevel = level;
    }
    
    public void setSelectionMode(int selMode) {
        this.selectionMode = selMode;
    }
    
    public void setSelectionFilter(TreeSelectionFilter selFilter) {
        this.selectionFilter = selFilter;
    }
    
    public int getDisLevel() {
        return disLevel;
    }
    
    public SVModelCondition getModelCondition() {
        return modelCondition;
    }
    
    public String getName() {
        return name;
    }

    public TreeSelectionFilter getSelectionFilter() {
        return selectionFilter;
    }
    
    public int getSelectionMode() {
        return selectionMode;
    }
    
    public void setLeafCondition(SVLeafCondition leafCond) {
        leafCondition = leafCond;
    }
    
    public SVLeafCondition getLeafCondition() {
        return leafCondition;
    }    
}
