/*
 * Returns the host name from the first line of nms.home/data/properties/hostname when that file
 * exists, otherwise from the first line returned for the hostname command, and from InetAddress
 * when both give nothing. The result is cached in a static field.
 */
package com.samsung.nms.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.InetAddress;
import java.util.Vector;

public class HostInfo {
  
  static String hostName = "";
  
  public static String getHostName(){
    
    // Once non-empty the cached value is reused; check and assignment are unsynchronized, so
    // concurrent first calls may each resolve it.
    if("".equals(hostName)) {
      
      BufferedReader br = null;
      String fileName = System.getProperty("nms.home") + "/data/properties/hostname";
      File file = new File(fileName);
      if(file.exists()) {
        try {
          br = new BufferedReader(new FileReader(file));
          hostName = br.readLine();
        } catch (Exception e) {
          LogUtil.warning(e); 
        } finally {
          if(br != null) {
            try{
              br.close();
            } catch(Exception e){
              
            }
          }
        }
      } else {
        try{
          Vector lines = Platform.exec("hostname");
          hostName = (String)lines.get(0);
        } catch (Exception e){
          LogUtil.warning(e);
        }
      }
      
      // an empty hostname file yields null
      if(hostName == null || "".equals(hostName)) {
        // Set first so "localhost" remains if the lookup throws.
        hostName = "localhost";
        try {
          hostName = InetAddress.getLocalHost().getHostName();
        } catch (Exception e2) {
          LogUtil.warning(e2);
        }
      }  
    }    
        
    return hostName;
  }
}
