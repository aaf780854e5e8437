/*
 * A JUnit 3 test that only prints the common library list from the ProcessConfig singleton; main
 * runs it with the text runner.
 */
package com.samsung.nms.launcher.procmon;

import junit.framework.TestCase;
import junit.textui.TestRunner;

public class TestProcessMonitor extends TestCase {
	
	public void testGetCommonJarList(){
		String aaa= ProcessConfig.getInstance().getCommonLibList();
		System.out.println("commonJars : " + aaa);
	}
	
	public static void main(String[] args) {
		TestRunner.run(TestProcessMonitor.class);
	}
}
