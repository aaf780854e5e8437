/*
 * Singleton holding MyTimerTasks keyed by Integer id. The first getInstance() loads them from the
 * schedule XML file, and write() saves them back through MyTimerTaskWriter. Every put starts a
 * task and every remove stops one, so the map holds the scheduled set. Duplicates are detected
 * with MyTimerTask.equals over all held tasks, and toArray sorts them with compareTo for both that
 * check and writing.
 */
package com.samsung.nms.schedule;

import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <pre>
 * This class keeps the scheduled MyTimerTasks and stores them in an xml file.
 * </pre>
 * 
 */
public class MyTimerTaskContainer
{
    private static final String TASK = "task";

    private static MyTimerTaskContainer instance;

    private Hashtable hash;

    private static boolean debug = false;
    
    /**
     * If nms.home is unset, string concatenation makes the path begin with "null".
     */
    private String nmsHome = System.getProperty("nms.home");
    
    private String filename = nmsHome + "/data/xml/schedule.xml";
    
    /**
     * singleton object
     * 
     * @return the single container
     */
    public static synchronized MyTimerTaskContainer getInstance()
    {
        if (instance == null)
        {
            instance = new MyTimerTaskContainer();
        }
        return instance;
    }

    /**
     * private constructor
     */
    private MyTimerTaskContainer()
    {
        // The map must exist before read(), which puts each loaded task into it.
        hash = new Hashtable();
        read();
    }

    /**
     * read xml file
     */
    private synchronized void read()
    {
        try
        {
            // Any read or parse failure is printed and leaves the container empty or partly
            // filled.
            readXML(filename);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * write xml file
     */
    public synchronized void write()
    {
        try
        {
            MyTimerTaskWriter.write(this, filename);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * put MyTimerTask into the container. if the MyTimerTask's id is null,
     * generate new id
     * 
     * @param task
     *            MyTimerTask to be put into
     */
    public synchronized Integer put(MyTimerTask task)
    {
        Integer id = task.getId();
        if (id == null)
        {
            // Picks the smallest positive id not in use; with ids 1, 2 and 4 taken, the new task
            // gets 3.
            int i = 1;
            while (true)
            {
                id = new Integer(i);
                if (!hash.containsKey(id))
                {
                    break;
                }
                i++;
            }
        }
        // Returns null when an equal task is already held.
        if (!put(id, task))
        {
            return null;
        }
        
        return id;
    }

    /**
     * put MyTimerTask into the container with the key, id.
     * 
     * @param id
     * @param task
     */
    public synchronized boolean put(Integer id, MyTimerTask task)
    {
        // The duplicate check runs before the old task with this id is removed, so replacing a
        // task with an equal one is refused.
        boolean isContained = isContained(task);
        
        if (isContained)
        {
            return false;
        }
        
        // Stops and drops any task already under this id, then starts the new one. The new task is
        // kept even when start() reports it expired.
        remove(id);
        task.setId(id);
        hash.put(id, task);
        boolean running = task.start();
        if (debug)
        {
            System.out.println("id="+id+",running="+running);
        }
        
        return true;
    }
    
    /**
     * check whether an equal task is already in the container
     * 
     * @param task
     * @return true if an equal task exists
     */
    private boolean isContained(MyTimerTask task)
    {
        // Compares against every held task with MyTimerTask.equals, so the cost grows with the
        // number of tasks.
        MyTimerTask[] taskArray = this.toArray();
        for (int i=0; i<taskArray.length; i++)
        {
            boolean isEqual = task.equals(taskArray[i]);
            if (isEqual)
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * get MyTimerTask from the container.
     * 
     * @param id
     * @return
     */
    public synchronized MyTimerTask get(Integer id)
    {
        return (MyTimerTask) hash.get(id);
    }

    /**
     * stop and remove the MyTimerTask with the id
     * 
     * @return false if no task has the id
     */
    public synchronized boolean remove(Integer id)
    {        
        boolean result = true;
        MyTimerTask task = (MyTimerTask) hash.get(id);
        if (task == null)
        {
            result = false;
        }
        else
        {
            // Stopping before removal cancels the task's timer, so a removed task runs no more.
            task.stop();
            hash.remove(id);
        }
        return result;
    }

    /**
     * read xml file and add MyTimerTasks into this container
     */
    private void readXML(String filename) throws Exception
    {
        if (debug)
        {
            System.out.println("readXML="+filename);
        }
        
        Document doc = null;
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Documents with a DOCTYPE are refused, and entity references and XInclude are not
        // expanded.
        dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        dbf.setXIncludeAware(false);
        dbf.setExpandEntityReferences(false);
        DocumentBuilder builder = dbf.newDocumentBuilder();
        doc = builder.parse(filename);

        processScheduleNode(doc.getDocumentElement());
    }

    /**
     * process schedule node
     * 
     * @param scheduleNode
     *            node for schedule
     */
    private void processScheduleNode(Node scheduleNode)
    {
        NodeList nodeList = scheduleNode.getChildNodes();
        Node childNode = null;
        for (int i = 0; i < nodeList.getLength(); i++)
        {
            childNode = nodeList.item(i);
            if (childNode.getNodeType() == Node.ELEMENT_NODE)
            {
                String nodeName = childNode.getNodeName();
                // Only direct task element children of the root are read. A task that fails to
                // build or load is printed, and the rest still load.
                if (nodeName.equals(TASK))
                {
                    try
                    {
                        MyTimerTask task = getMyTimerTask(childNode);
                        // put keeps the id read from the file, so ids survive a save and reload.
                        put(task);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * getMyTimerTask
     * 
     * @param taskNode
     *            task node
     * @return MyTimerTask
     */
    private MyTimerTask getMyTimerTask(Node taskNode)
    {
        MyTimerTask task = new MyTimerTask();

        NamedNodeMap attrs = taskNode.getAttributes();

        // id, first, when, who and type must be present. A missing one throws
        // NullPointerException, which processScheduleNode catches before skipping the task.
        Attr idAttr = (Attr) attrs.getNamedItem(MyTimerTask.ID);
        task.setId(new Integer(idAttr.getNodeValue()));

        Attr firstAttr = (Attr) attrs.getNamedItem(MyTimerTask.FIRST);
        task.setFirstTimeString(firstAttr.getNodeValue());

        Attr endAttr = (Attr) attrs.getNamedItem(MyTimerTask.END);
        // end and period are optional, and absent ones become empty, matching the writer, which
        // omits them when empty.
        if (endAttr != null)
        {
            task.setEndTimeString(endAttr.getNodeValue());
        }
        else
        {
            task.setEndTimeString("");
        }

        Attr periodAttr = (Attr) attrs.getNamedItem(MyTimerTask.PERIOD);
        if (periodAttr != null)
        {
            task.setPeriod(periodAttr.getNodeValue());
        }
        else
        {
            task.setPeriod("");
        }

        Attr whenAttr = (Attr) attrs.getNamedItem(MyTimerTask.WHEN);
        task.setWhenString(whenAttr.getNodeValue());

        Attr whoAttr = (Attr) attrs.getNamedItem(MyTimerTask.WHO);
        task.setWho(whoAttr.getNodeValue());

        Attr typeAttr = (Attr) attrs.getNamedItem(MyTimerTask.TYPE);
        task.setType(typeAttr.getNodeValue());

        NodeList nodeList = taskNode.getChildNodes();
        Node childNode = null;
        for (int i = 0; i < nodeList.getLength(); i++)
        {
            childNode = nodeList.item(i);

            // Each child's trimmed text is parsed as the input message, so a later successful
            // parse overwrites an earlier one.
            String value = childNode.getNodeValue().trim();
            try
            {
                task.setInputMessage(value);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        
        return task;
    }

    /**
     * toString
     * 
     * @return string of all contents of this object
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer(1000);

        int i = 0;
        // Lists tasks in Hashtable order, not sorted, numbered from 0.
        Enumeration e = hash.elements();
        while (e.hasMoreElements())
        {
            sb.append("[" + i + "] " + e.nextElement());
            i++;
        }
        
        return sb.toString();
    }
    
    /**
     * all tasks of this container, sorted
     * 
     * @return sorted array of MyTimerTasks
     */
    public MyTimerTask[] toArray()
    {
        Collection objCollection = hash.values();
        Object[] objArray = objCollection.toArray();
        // Sorted by MyTimerTask.compareTo: type first, then input text.
        Arrays.sort(objArray);

        MyTimerTask[] taskArray = new MyTimerTask[objArray.length];
        for (int i=0; i<objArray.length; i++)
        {
            taskArray[i] = (MyTimerTask)objArray[i];
        }
        
        return taskArray;
    }
}
