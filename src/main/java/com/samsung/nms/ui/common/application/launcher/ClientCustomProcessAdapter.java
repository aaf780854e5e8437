/*
 * Implements all three IClientCustomProcess hooks as no-ops, so a custom class can override only
 * the stages it needs.
 */
package com.samsung.nms.ui.common.application.launcher;

/**
 * 클라이언트 시작시에 공통으로 수행해야하는 코드들을 정의한다.
 * 
 */
public class ClientCustomProcessAdapter implements IClientCustomProcess{

    public void preLoginProcess(String[] args) {
        
    }

    public void postLoginProcess(String[] args) {
        
    }

    public void postLoadingProcess(String[] args) {
        
    }

}
