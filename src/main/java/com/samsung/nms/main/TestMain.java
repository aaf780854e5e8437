/*
 * JUnit 3 test that runs MyMain.main for a single "launcher" object with console output off. The
 * license check, registry creation and launcher startup all run in the test JVM.
 */
package com.samsung.nms.main;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class TestMain extends TestCase {

	/**
	 * @param name
	 */
	public TestMain (String name)
	{
		super (name);
	}

	public static Test suite ()
	{
		TestSuite a_suite;

		a_suite = new TestSuite ( TestMain.class );
		return a_suite;
	} 

	public static void main (String [] args)
	{
		TestRunner.run (suite ());
	} 

	public void testMain ()
	{
		try
		{
			System.setProperty("proc.name", "launcher");
			System.setProperty("console", "false");
			System.setProperty("nms.home", "d:/ClearCaseView/dev_view/cp/platform");
			System.setProperty("remoteObjects", "launcher");
			// main catches its own exceptions and may call System.exit, so the catch below sees
			// only exceptions thrown before or outside that handling.
			MyMain.main(null);
		}
		catch (Exception e) 
		{
			fail( " Exception ....");
			e.printStackTrace();
		}
	} 
}
