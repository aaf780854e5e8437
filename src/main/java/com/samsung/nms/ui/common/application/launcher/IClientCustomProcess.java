package com.samsung.nms.ui.common.application.launcher;

/**
 * 클라이언트 시작시에 Customize하게 실행 할 수 있는 코드들을 정의
 * 
 */
public interface IClientCustomProcess {
    /**
     * Called after the 0% loading message and before the login window opens.
     */
    public void preLoginProcess(String[] args);
    public void postLoginProcess(String[] args);
    /**
     * Called only after loading succeeds, before the 100% message.
     */
    public void postLoadingProcess(String[] args);
}
