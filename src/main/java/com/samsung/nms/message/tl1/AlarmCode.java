package com.samsung.nms.message.tl1;

/**
 * TL1 의 Alarm Code를 정의한 인터페이스<br>
 *
 */
public interface AlarmCode {
    public static final String CRITICAL="*C";
    public static final String MAJOR="**";
    public static final String MINOR="* ";
    public static final String NON="A ";
}
