package com.samsung.nms.ui.tl1;

import java.util.AbstractList;

/**
 * ResponseMessageView
 * , which shows incoming aslynchronus Response Message to
 * user using GUI component.
 */
public interface ResponseMessageView
{
  /**
   * register
   */
  public void register(Mediator media);

  /**
   * run when user clicked
   */
  public void action(AbstractList messages);
}
