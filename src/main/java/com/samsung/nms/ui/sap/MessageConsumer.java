package com.samsung.nms.ui.sap;

import java.util.AbstractList;
import java.util.Map;

/**
 * <p>Description: TAP에 SAP콜을 할경우 사용한다.
 * TAP이 구현할 인터페이스로서 Map형태의 메시지를 처리하기 위한것.
 * AsyncSend를 할경우 응답에 대해 처리하기 위함이며,
 * UiSap클래스의 Subscribe에서 호출한 통지메시지를 처리한다.
 * 이것구현은 TAP에서 하지만 서버에서 서버기동시 이에 대해 콜을 해서
 * 통지를 해준다.</p>
 */

public interface MessageConsumer {

	/**
	 * 어플리케이션이 요청한 asyncSend의 응답에 대해 처리하도록 재정의한다.
	 * 세션에 대한 요청도 응답으로 여기에 들어온다.
	 * @param resMsg 요청에 대해 응답된 내용
	 */
	abstract public void handleResponse(AbstractList resMsg) throws Exception;

	/**
	 * 어플리케이션이 subscribe 용으로 넘긴 메시지에 대한 통지이벤트를 처리하도록 재정의한다.
	 * @param noti 통지내용
	 */
	abstract public void handleNotification(Map noti) throws Exception;
}
