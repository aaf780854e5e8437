package com.samsung.nms.schedule;

/**
 * Plain holder for a named task and its input message text. Nothing here parses or checks the
 * text.
 */
public class ScheduleTask implements Comparable
{
    public static final String TYPE = "type";

    public static final String NAME = "name";

    public static final String INPUT = "input";

    public static final String ESTIMATED_TIME = "estimated_time";

    /**
     * task type
     */
    private String type;

    /**
     * task name
     */
    private String name;

    /**
     * TL1 input message
     */
    private String inputMessage;

    private String estimatedTime;

    /**
     * Get name
     * 
     * @return task name
     */
    public String getName()
    {
        return name;
    }

    /**
     * 
     * @param name
     *            task name
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * 
     * @return TL1 input message
     */
    public String getInputMessage()
    {
        return inputMessage;
    }

    /**
     * 
     * @param inputMessage
     *            TL1 input message
     * @throws Exception
     */
    public void setInputMessage(String inputMessage) throws Exception
    {
        // Stores the text as given; the declared exception is never thrown here.
        this.inputMessage = inputMessage;
    }

    /**
     * toString
     * 
     * @return string of all contents of this object
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("[ Schedule Task ]\n");
        sb.append("  TYPE  : " + type + "\n");
        sb.append("  NAME  : " + name + "\n");
        sb.append("  INPUT : " + inputMessage + "\n");
        sb.append("  ESTIMATED TIME : " + estimatedTime + "\n");
        return sb.toString();
    }

    /**
     * @return Returns the type.
     */
    public String getType()
    {
        return type;
    }

    /**
     * @param type
     *            The type to set.
     */
    public void setType(String type)
    {
        this.type = type;
    }

    /**
     * compare
     * 
     * @return int
     */
    public int compareTo(Object o)
    {
        // The operands are swapped, so sorting gives descending order by type, then by name. For
        // example, types "B" and "A" sort as "B", "A". Estimated time and input are not compared,
        // and type and name must be non-null.
        ScheduleTask cmpTask = (ScheduleTask) o;

        int result = cmpTask.getType().compareTo(getType());
        if (result == 0)
        {
            result = cmpTask.getName().compareTo(getName());
        }
        return result;
    }

    /**
     * @return Returns the estimatedTime.
     */
    public String getEstimatedTime()
    {
        return estimatedTime;
    }

    /**
     * @param estimatedTime
     *            The estimatedTime to set.
     */
    public void setEstimatedTime(String estimatedTime)
    {
        this.estimatedTime = estimatedTime;
    }
}
