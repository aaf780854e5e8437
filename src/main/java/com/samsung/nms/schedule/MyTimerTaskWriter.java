/*
 * Serializes the container's tasks into a JDOM document and writes it to a file. The document has
 * four header comments, a schedule root, and one task element per task in sorted order. Each
 * element's attributes use the names the container's reader looks up, and the input message is the
 * element's text. The result is pretty-printed, first to standard output and then to the file.
 */
package com.samsung.nms.schedule;

import java.io.FileOutputStream;
import java.io.IOException;

import org.jdom.Comment;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Text;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * <pre>
 * This class writes MyTimerTaskContainer into xml file.
 * </pre>
 * 
 */
public class MyTimerTaskWriter
{
    /**
     * write container into xml file
     * 
     * @param cont
     *            Container to be written
     * @param filename
     *            xml filename
     */
    public static synchronized void write(MyTimerTaskContainer cont, String filename) throws Exception
    {
        Document doc = new Document();

        MyTimerTask[] taskArray = cont.toArray();

        // These top-level comments sit outside the root, so the reader, which walks only the
        // root's children, ignores them.
        Comment comment1 = new Comment("period= 1M | 7d | 24h | 60m | 60s |");
        Comment comment2 = new Comment("if period,end are present, execute for specific period");
        Comment comment3 = new Comment("if end is present, execute forever");
        Comment comment4 = new Comment("if period,end are all absent, execute just one time");

        // appending head comments        
        doc.addContent(comment1);
        doc.addContent(comment2);
        doc.addContent(comment3);
        doc.addContent(comment4);

        Element root = new Element("schedule");
        // Tasks come from cont.toArray(), so the file lists them sorted by type, then input text.
        for (int i = 0; i < taskArray.length; i++)
        {
            fillTask(root, taskArray[i]);
        }
        doc.setRootElement(root);

        XMLOutputter outp = new XMLOutputter();
        Format format = Format.getPrettyFormat();
        outp.setFormat(format);
        try
        {
            // The document is printed to standard output before the file is written. IOException
            // is printed and then reaches the caller, as do other exceptions.
            outp.output(doc, System.out);
            FileOutputStream output = new FileOutputStream(filename);
            try
            {
                outp.output(doc, output);
            }
            finally
            {
                output.close();
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
            throw e;
        }
    }

    private static void fillTask(Element root, MyTimerTask task)
    {
        Element taskElement = new Element("task");
        
        // The attribute names match the MyTimerTask constants that the container's reader looks
        // up.
        taskElement.setAttribute("id", task.getId().toString());
        taskElement.setAttribute("first", task.getFirstTimeString());
        taskElement.setAttribute("when", task.getWhenString());
        taskElement.setAttribute("who", task.getWho());

        // period and end are written only when non-empty, and the reader turns their absence back
        // into empty values.
        if (task.getPeriod().length() > 0)
        {
            taskElement.setAttribute("period", task.getPeriod());
        }
        if (task.getEndTimeString().length() > 0)
        {
            taskElement.setAttribute("end", task.getEndTimeString());
        }
        taskElement.setAttribute("type", task.getType());

        // The input message text becomes the element's content, which the reader trims and parses
        // again.
        Text inputText = new Text(task.getInputMessage().toString());
        taskElement.addContent(inputText);

        root.addContent(taskElement);
    }
}
