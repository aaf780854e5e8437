/*
 * JUnit 3 test case that builds request maps and hands them to handleMessage on dis_sched and
 * add_sched. Each test passes only if a non-null AbstractList comes back. Each test creates its
 * own handler and map, so the tests share no state.
 */
package com.samsung.nms.mf.nms.v1;

import java.util.AbstractList;
import java.util.Hashtable;
import java.util.Map;

import junit.framework.TestCase;

public class Test_handler extends TestCase
{

    /* (non-Javadoc)
     * @see junit.framework.TestCase#setUp()
     */
    protected void setUp() throws Exception
    {
        super.setUp();
    }
    
    /* (non-Javadoc)
     * @see junit.framework.TestCase#tearDown()
     */
    protected void tearDown() throws Exception
    {
        super.tearDown();
    }
    
    /**
     * @param name name of the test case
     */
    public Test_handler(String name)
    {
        super(name);
    }
    
    /**
     * Sends an empty Hashtable. Exceptions are printed and swallowed, so a failing handler leaves
     * response null and makes assertNotNull fail.
     */
    public void test_dis_sched()
    {
        dis_sched handler = new dis_sched();
        AbstractList response = null;
        try 
        {
            Map map = new Hashtable();

            response = handler.handleMessage(map);
        }
        catch (Exception e) 
        {
            e.printStackTrace();
        }
        System.out.println("dis response="+response);
        assertNotNull(response);
    }
    
    public void test_add_sched()
    {
        Map message = new Hashtable();
        Map body = new Hashtable();
        String first    = "2005-3-31 17:32:00";
        String period   = "10s";
        String type     = "DB";
        String input    = "test-run-seconds:t::::p;";
        String who      = "test";

        body.put("first",  first );
        body.put("period", period);
        body.put("type",   type  );
        body.put("input",  input );
        body.put("who",    who   );
        
        // The raw command repeats the BODY values, so both describe the same schedule. With these
        // values it reads add-sched:::::start="2005-3-31
        // 17:32:00",period=10s,input="test-run-seconds:t::::p;";
        message.put("INPUT.MSG", "add-sched:::::start=\"" 
                                 + first
                                 + "\",period="
                                 + period
                                 + ",input=\""
                                 + input
                                 + "\";"
                    );
        message.put("BODY", body );
        
        add_sched handler = new add_sched();
        AbstractList response = null;
        try 
        {
            // As in the other test, an exception leaves response null, so the assertion below
            // reports it.
            response = handler.handleMessage(message);
        }
        catch (Exception e) 
        {
            e.printStackTrace();
        }
        assertNotNull(response);
    }
}
