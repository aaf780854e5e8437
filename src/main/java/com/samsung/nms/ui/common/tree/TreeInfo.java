/*
 * Carries what getTreeInfo builds for one tree: its model, selection model and optional filter,
 * plus listener and expand-path vectors that start empty and are reachable only as package fields.
 */
package com.samsung.nms.ui.common.tree;

import com.samsung.nms.ui.common.tree.model.SVTreeModel;

import java.util.Vector;

import javax.swing.tree.TreeSelectionModel;

public class TreeInfo {
    Vector selectListeners;
    Vector expandPathList;
    SVTreeModel treeModel;
    TreeSelectionModel selModel;
    TreeSelectionFilter selFilter;
    

    public TreeInfo(Vector selectListeners, Vector expandPathList, 
            SVTreeModel treeModel, TreeSelectionModel selModel, 
            TreeSelectionFilter selFilter) {
        this.selectListeners = selectListeners;
        this.expandPathList = expandPathList;
        this.treeModel = treeModel;
        // Either a DefaultTreeSelectionModel or a CheckTreeSelectionModel, depending on the
        // condition's selection mode.
        this.selModel = selModel;
        this.selFilter = selFilter;
    }
    
    public SVTreeModel getTreeModel() {
        return treeModel; 
    }
   
    public TreeSelectionModel getTreeSelectionModel() {
        return selModel;
    }
    
    public TreeSelectionFilter getTreeSelectionFilter() {
        return selFilter;
    }
}
