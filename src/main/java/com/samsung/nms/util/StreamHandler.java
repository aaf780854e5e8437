package com.samsung.nms.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * 시스템 명령에 대한 결과를 처리를 위한 StreamHandler 객체</br>
 * 수행된 결과를 Vector 객체에 저장
 */
class StreamHandler extends Thread {

    /**
     * InputStream 객체
     */
    private InputStream inputStream;

    /**
     * 결과가 저장될 Vector 객체
     */
    private Vector lines;

    /**
     * StreamHandler 생성자
     */
    StreamHandler(InputStream is) {
        this(is, true);
    }

    /**
     * StreamHandler 생성자
     * 
     * @param is
     *            InputStream 객체
     * @param isRecord
     *            처리된 결과를 저장할 경우는 true, 저장하지 않을 경우는 false
     */
    StreamHandler(InputStream is, boolean isRecord) {
        inputStream = is;
        if (isRecord) {
            lines = new Vector(20);
        }
        start();
    }

    /**
     * 처리된 결과가 저장된 Vector 객체를 리턴</br>
     * 
     * @return 처리된 결과가 저장된 Vector 객체
     */
    public Vector getLines() {
        return lines;
    }

    /**
     * 실제 수행 메소드
     */
    public void run() {
        BufferedReader buffRd = null;
        try {
            InputStreamReader inpStrd = new InputStreamReader(inputStream);
            buffRd = new BufferedReader(inpStrd);
            String line = null;
            while ((line = buffRd.readLine()) != null) {
                if (lines != null) {
                    lines.add(line);
                }
            }
        } catch (Exception e) {
            LogUtil.warning(e);
        } finally {
            try {
                buffRd.close();
            } catch (Exception e) {
            }
        }
    }

}
