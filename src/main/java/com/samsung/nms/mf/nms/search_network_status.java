package com.samsung.nms.mf.nms;

import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.message.manage.GmVLanAllConf;
import com.samsung.nms.mf.netmon.NeListDb;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * mf.gm: the NEs of gm_v_lan with the states the network monitor stored, those under a location
 * (BODY location: level ids, -1 any) or else those with an address containing ip; the reply has
 * one page of them (page_no from 1, line_per_page; all when not given) in BODY and the number
 * found in COUNT.
 */
public class search_network_status implements MyHandler {
    public AbstractList handleMessage(Map request) throws Exception {
        Map body = (Map) request.get("BODY");
        int[] location = (int[]) body.get("location");
        String ip = (String) body.get("ip");
        Vector found = new Vector();
        Vector nes = NeListDb.getNEList();
        for (int i = 0; i < nes.size(); i++) {
            GmVLanAllConf ne = (GmVLanAllConf) nes.get(i);
            int[] ids = { ne.getLevel1Id(), ne.getLevel2Id(), ne.getLevel3Id() };
            boolean match = true;
            if (location != null) {
                for (int l = 0; l < location.length && l < ids.length; l++)
                    match &= location[l] == -1 || location[l] == ids[l];
            } else if (ip != null) {
                match = ne.getIpAddr1().indexOf(ip) >= 0 || ne.getIpAddr2().indexOf(ip) >= 0;
            }
            if (match)
                found.add(ne);
        }
        int lines = parse((String) body.get("line_per_page"), found.size());
        int from = Math.min((parse((String) body.get("page_no"), 1) - 1) * lines, found.size());
        request.put("BODY", new Vector(found.subList(Math.max(from, 0), Math.min(from + lines, found.size()))));
        request.put("COUNT", new Integer(found.size()));
        request.put("RESULT", found.size() > 0 ? "OK" : "message.db.nodata");
        Vector response = new Vector(1);
        response.add(request);
        return response;
    }

    private static int parse(String value, int otherwise) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return otherwise;
        }
    }

    public void onMessage(Map request) {
    }
}
