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

		// The Class object is loaded on the first suite() call and cached in the static field.
		a_suite = new TestSuite ( testMainClass == null
				? testMainClass = loadClass("com.samsung.nms.main.TestMain")
				: testMainClass);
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
			// The properties are set first because main reads them. main may call System.exit,
			// which ends the test JVM instead of failing the test.
			MyMain.main(null);
		}
		catch (Exception e) 
		{
			fail( " Exception ....");
			e.printStackTrace();
		}
	} 

	static Class testMainClass;

	static Class loadClass (String className)
	{
		try
		{
			return Class.forName(className); 
		}
		catch (ClassNotFoundException exception)
		{
			// Turns the checked exception into an Error, so suite() needs no throws clause.
			throw new NoClassDefFoundError(exception.getMessage());
		} 
	} 
}
