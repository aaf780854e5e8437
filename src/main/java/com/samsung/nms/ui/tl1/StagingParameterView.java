package com.samsung.nms.ui.tl1;

import com.samsung.nms.message.tl1.StagingParameter;

/**
 * The staging parameter view
 * 
 * @see com.samsung.nms.ui.tl1.AbstractStagingParameterView
 */
public interface StagingParameterView
{
	void register( Mediator mediator );
	/**
	 * Implementations fill their fields from the uri and may throw if that fails.
	 */
	void action( String uri )  throws Exception;
	
	/**
	 * Returns the staging parameter associated with the AID view.
	 * 
	 * @return the staging parameter associated with the AID view.
	 */
	StagingParameter getStagingParameter();
}
