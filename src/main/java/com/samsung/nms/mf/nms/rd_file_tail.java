package com.samsung.nms.mf.nms;

import com.samsung.nms.handler.MyHandler;

import java.io.RandomAccessFile;
import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * mf.gm: what a file (FILE) holds from OFFSET on (a negative OFFSET counts back from the end, one
 * past the end starts again from the beginning), at most BUFFERSIZE bytes (negative: all) of which
 * the last DISPLAYSIZE; the reply has them in CONTENTS and the OFFSET to ask from next.
 */
public class rd_file_tail implements MyHandler {
    public AbstractList handleMessage(Map request) throws Exception {
        try (RandomAccessFile file = new RandomAccessFile((String) request.get("FILE"), "r")) {
            long length = file.length();
            long offset = ((Long) request.get("OFFSET")).longValue();
            if (offset < 0)
                offset = Math.max(0, length + offset);
            if (offset > length)
                offset = 0;
            long size = length - offset;
            Long buffer = (Long) request.get("BUFFERSIZE");
            if (buffer != null && buffer.longValue() >= 0)
                size = Math.min(size, buffer.longValue());
            Integer display = (Integer) request.get("DISPLAYSIZE");
            if (display != null && size > display.intValue()) {
                offset += size - display.intValue();
                size = display.intValue();
            }
            byte[] contents = new byte[(int) size];
            file.seek(offset);
            file.readFully(contents);
            request.put("CONTENTS", new String(contents));
            request.put("OFFSET", new Long(offset + size));
        }
        request.put("RESULT", "OK");
        Vector response = new Vector(1);
        response.add(request);
        return response;
    }

    public void onMessage(Map request) {
    }
}
