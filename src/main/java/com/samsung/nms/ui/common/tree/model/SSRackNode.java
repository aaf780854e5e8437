/*
 * Rack-level tree node that adds a rack shape value and marks itself non-expandable in every
 * constructor; copy defers to RackNode and leaves rackShape and mgwId as they are.
 */
package com.samsung.nms.ui.common.tree.model;

public class SSRackNode extends RackNode {    
	int mgwId = 0;  
	int rackShape = 0;  
	public SSRackNode() {
	    this.initValue();
    }
	
	public SSRackNode(int id) {
		super(id);    
        this.initValue();
	}
	
	public SSRackNode(int id,String alias) {
       super(id,alias); 
       this.initValue();
    }
		
	private void initValue(){   
        this.setExpandable(false);
    }   
	
	public int getRackShape(){
		return rackShape;
	}
	public void setRackShape(int rackshape){
		this.rackShape=rackshape;
	}
	
	public void copy(SSRackNode node){
	    super.copy(node);
	}
}
