package com.samsung.nms.ui.common.application.login;

/**
 * ClientLauncher에서 데이터를 받아 로딩 화면을 형성하는 인터페이스
 * 
 */
public interface ILoadingListener {
	/**
	 * percentage runs from 0 to 100 as sent by ClientLauncher; processingInfo is a localized
	 * message.
	 */
	void processing(String processingInfo, int percentage);
}
