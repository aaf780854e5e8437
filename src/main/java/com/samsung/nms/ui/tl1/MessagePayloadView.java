package com.samsung.nms.ui.tl1;

import com.samsung.nms.message.tl1.MessagePayload;

/**
 * GUI Part for Message Payload
 */
public interface MessagePayloadView
{

  /**
   * Register a mediator instance
   */
  public void register(Mediator media);

  /**
   * Change of action/parameter should be reflected
   * to payload view.
   */
  public void action(String actionName) throws Exception;

  /**
   * Returns the payload built from the current model.
   */
  public MessagePayload getMessagePayload();

}
