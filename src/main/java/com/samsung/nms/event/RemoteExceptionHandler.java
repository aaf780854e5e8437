package com.samsung.nms.event;

/**
 * Remote 예외처리 Interface <br><br>
 */
public interface RemoteExceptionHandler {
	
	/**
	 * Remote Exception 처리
	 * 
	 * @param userId String
	 */
	public void handleRemoteException(String userId);
}
