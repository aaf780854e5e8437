/*
 * A schedulable job that sends a parsed TL1 input message through RmiHelper at a first time, and
 * optionally repeats it at a period until an end time. start() creates a new daemon Timer and an
 * inner TimerTask that calls back into run(). run() drops catch-up runs scheduled before start()
 * and monthly runs on the wrong day, calls execute(), and marks the task expired once no further
 * run fits before the end time. A period is a count plus a unit letter; setPeriod normalizes it
 * and getPeriodMillis converts it to milliseconds. The setters must be called before start(),
 * which reads firstTime, period and endTime.
 */
package com.samsung.nms.schedule;

import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.TL1Message;
import com.samsung.nms.message.tl1.parser.TL1Parser;
import com.samsung.nms.protocol.rmi.RmiHelper;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Extends TimerTask only so run() can serve as the timer callback. The task actually handed to the
 * Timer is the inner one in timerTask, and run() reads that task's scheduledExecutionTime.
 */
public class MyTimerTask extends TimerTask implements Comparable
{
    /**
     * Attribute keys; the container's XML reader looks up id, first, end, period, when, who and
     * type by these names.
     */
    public final static String ID = "id";
    public final static String FIRST = "first";
    public final static String END = "end";
    public final static String PERIOD = "period";
    public final static String WHO = "who";
    public final static String WHEN = "when";
    public final static String INPUT = "input";
    public final static String TYPE = "type";
    public final static String DURATION = "duration";
    public final static String LATEST = "latest";
    public final static String IS_EXPIRED = "isExpired";
    public final static String IS_RUNNING = "isRunning";

    /**
     * id for managing MyTimerTasks
     */
    private Integer id;

    private Date firstTime;

    private Date endTime;

    /**
     * Normalized count-plus-unit text such as "10m" or "1M"; empty or shorter than two characters
     * means a one-shot task.
     */
    private String period;

    private String who;

    private Date when;

    private InputMessage inputMessage;

    private String type;

    /**
     * Set by each start(); run() ignores executions scheduled earlier than this.
     */
    private Date startTime;

    /**
     * Set at the beginning of each execute() and sent as REQUEST.TIME.
     */
    private Date latestExecTime;

    /**
     * Holds the thread name from this task's latest start() call. run() copies it into the timer
     * thread's name.
     */
    private String objName;

    private Timer timer;

    /**
     * The TimerTask of the latest start() call. A TimerTask can be scheduled only once, so each
     * start() schedules a new one that calls run().
     */
    private TimerTask timerTask;

    /**
     * Stays true until start() schedules a run, so a task that was never started reports itself
     * expired.
     */
    private boolean isExpired = true;

    /**
     * True only while execute() is sending the message.
     */
    private boolean isRunning = false;

    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Shared by every string getter and setter, so stored and parsed times all use the DATE_FORMAT
     * pattern.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Get id
     * 
     * @return id of this MyTimerTask
     */
    public Integer getId()
    {
        return id;    
    }
    
    /**
     * Set id
     * 
     * @param id
     *            id of this MyTimerTask
     */
    public void setId( Integer id )
    {
        this.id = id;    
    }

    /**
     * Get firstTime
     * 
     * @return first time of this MyTimerTask
     */
    public Date getFirstTime()
    {
        return firstTime;
    }

    /**
     * Get firstTime
     * 
     * @return string representation of first time
     */
    public String getFirstTimeString()
    {
        if (firstTime != null)
        {
            return formatter.format(firstTime);
        }
        else
        {
            return "";
        }
    }

    /**
     * Set firstTime
     * 
     * @return void
     */
    public void setFirstTimeString(String firstTime)
    {
        // The ParsePosition form of parse returns null instead of throwing when the text does not
        // match, so unreadable text leaves firstTime null.
        Date first = formatter.parse(firstTime, new ParsePosition(0));
        this.firstTime = first;
    }

    /**
     * Get endTime
     * 
     * @return end time of this MyTimerTask
     */
    public Date getEndTime()
    {
        return endTime;
    }

    /**
     * Get latestExecTime
     * 
     * @return latest exec time of this MyTimerTask
     */
    public String getLatestExecTimeString()
    {
        if (latestExecTime != null)
        {
            return formatter.format(latestExecTime);
        }
        else
        {
            return "";
        }
    }

    /**
     * Get endTime
     * 
     * @return string representation of end time
     */
    public String getEndTimeString()
    {
        if (endTime != null)
        {
            return formatter.format(endTime);
        }
        else
        {
            return "";
        }
    }

    /**
     * Set endTime
     * 
     * @return void
     */
    public void setEndTimeString(String endTime)
    {
        Date end = null;
        // Null or empty text clears the end time, so a periodic task repeats without limit.
        if (endTime != null && endTime.length() != 0)
        {
            end = formatter.parse(endTime, new ParsePosition(0));
        }
        this.endTime = end;
    }

    /**
     * Get period
     * 
     * @return period for iteration
     */
    public String getPeriod()
    {
        if (period == null)
        {
            return "";
        }
        else
        {
            return period;
        }
    }

    /**
     * Set period
     * 
     * @return void
     */
    public void setPeriod(String period)
    {
        // Each pass moves up at most one unit, so the loop repeats until the text stops changing.
        // For example, "7200s" becomes "120m", then "2h", and stays there because 2 is not a
        // multiple of 24. A non-numeric count throws NumberFormatException.
        if (period != null && period.length() != 0)
        {
            String shrinkedPeriod = getShrinkedPeriod(period);
            while (!shrinkedPeriod.equalsIgnoreCase(period))
            {
                period = shrinkedPeriod;
                shrinkedPeriod = getShrinkedPeriod(period);
            }
            this.period = period;
        }
        else
        {
            this.period = "";
        }
    }

    private String getShrinkedPeriod(String period)
    {
        // The last character is the unit and the rest must parse as a long. The checks below all
        // test the original unit, so each call makes at most one conversion; for example, "48h"
        // becomes "2d".
        String unit = period.substring(period.length() - 1);
        String value = period.substring(0, period.length() - 1);
        long longValue = Long.parseLong(value);

        if (unit.equalsIgnoreCase("s"))
        {
            if (longValue % 60 == 0)
            {
                long minValue = longValue / 60;
                period = minValue + "m";
            }
        }

        if (unit.equalsIgnoreCase("m"))
        {
            if (longValue % 60 == 0)
            {
                long hourValue = longValue / 60;
                period = hourValue + "h";
            }
        }

        if (unit.equalsIgnoreCase("h"))
        {
            if (longValue % 24 == 0)
            {
                long dayValue = longValue / 24;
                period = dayValue + "d";
            }
        }

        return period;
    }

    /**
     * Get when
     * 
     * @return registration time into MyTimerTask container
     */
    public Date getWhen()
    {
        return when;
    }

    /**
     * Get when
     * 
     * @return string representation of registration time
     */
    public String getWhenString()
    {
        if (when != null)
        {
            return formatter.format(when);
        }
        else
        {
            return "";
        }
    }

    /**
     * Set when
     * 
     * @param when
     *            registration time
     */
    public void setWhen(Date when)
    {
        this.when = when;
    }

    /**
     * Set when
     * 
     * @return void
     */
    public void setWhenString(String whenDate)
    {
        Date when = null;
        if (whenDate != null && whenDate.length() != 0)
        {
            when = formatter.parse(whenDate, new ParsePosition(0));
        }
        this.when = when;
    }

    /**
     * Get who
     * 
     * @return id of the requester of this task
     */
    public String getWho()
    {
        return who;
    }

    /**
     * Set who
     * 
     * @param who
     *            id of the requester of this task
     */
    public void setWho(String who)
    {
        this.who = who;
    }

    /**
     * Get inputMessage
     * 
     * @return input message to be executed
     */
    public InputMessage getInputMessage()
    {
        return inputMessage;
    }

    /**
     * Set inputMessage
     * 
     * @param inputMessage
     *            input message to be executed
     */
    public void setInputMessage(InputMessage inputMessage)
    {
        this.inputMessage = inputMessage;
    }

    /**
     * @param inputString
     *            input message to be set
     * @exception Exception
     *            if the input string can't be parsed
     */
    public void setInputMessage(String inputString) throws Exception
    {
        // Only the first parsed message is kept; a parse failure goes back to the caller.
        TL1Message[] messages = TL1Parser.parse(inputString);
        this.inputMessage = (InputMessage) messages[0];
    }

    /**
     * 
     * @return void
     */
    public void run()
    {
        // Gives the timer thread the name captured in start(), because execute() looks up the RMI
        // URL by the current thread's name.
        Thread.currentThread().setName(objName);

        // Taken from the inner timerTask, the one actually scheduled, not from this object.
        long scheduledTimeMillis = timerTask.scheduledExecutionTime();
        Date scheduledTime = new Date(scheduledTimeMillis);
        /* 
         * skip executions scheduled before this task was started
         */
        if (startTime.after(scheduledTime))
        {
            // getRealFirstTimeAtPeriodic can return a boundary that had already passed when
            // start() ran. A fixed-rate timer fires such a run at once, and this return drops it.
            return;
        }

        /* 
         * monthly periods run only on the day of month of the first time
         */
        if (period != null && period.endsWith("M"))
        {
            Calendar firstCal = Calendar.getInstance();
            firstCal.setTime(firstTime);
            int firstDay = firstCal.get(Calendar.DATE);

            Calendar scheduledCal = Calendar.getInstance();
            scheduledCal.setTime(scheduledTime);
            int scheduledDay = scheduledCal.get(Calendar.DATE);

            // getPeriodMillis turns "1M" into one day, so a monthly task fires daily and this
            // check lets through only the day matching firstTime's day of month.
            if (firstDay != scheduledDay)
            {
                return;
            }
        }

        try
        {
            // Exceptions are printed, not thrown, because an exception escaping a TimerTask would
            // end the timer thread and stop later periods.
            execute();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // The next run is computed from the scheduled time, not the clock. With period "10m" and a
        // run scheduled at 10:20:00, the next is 10:30:00; if that is after endTime, the inner
        // task is cancelled and this task is marked expired.
        long nextTime = scheduledTimeMillis;
        if (period != null && period.length() >= 2)
        {
            nextTime += getPeriodMillis(period);
            Date nextScheduleTime = new Date(nextTime);
            if (endTime != null && nextScheduleTime.after(endTime))
            {
                timerTask.cancel();
                isExpired = true;
            }
        }
        else
        {
            // A one-shot task expires after its single run.
            isExpired = true;
        }
    }

    /**
     * execute
     * 
     * @return void
     */
    private void execute() throws Exception
    {
        // Set before the map is built so that REQUEST.TIME carries this run's time.
        latestExecTime = new Date();
        String messageName = inputMessage.getCommandCode().to_String();
        Map message = new HashMap();
        message.put("NE.TYPE", "nms");
        message.put("NE.VERSION", "v1");
        message.put("NE.NAME", inputMessage.getStagingParameter().getTargetId());
        message.put("MSG.TYPE", "tl1");
        message.put("MSG.VERSION", "v1");
        message.put("MSG.NAME", messageName);
        // CTAG uses id, which the container sets before starting the task.
        message.put("CTAG", id.toString());
        message.put("REQUEST.TIME", getLatestExecTimeString());
        message.put("SRC.ID", who);
        message.put("SRC.IP", "127.0.0.1");
        message.put("SRC.PRIVILEGE", new Integer(9));
        message.put("INPUT.MSG", inputMessage.toString());
        message.put("FUNCTION.TYPE", type);
        // isRunning covers only the send. Exceptions before this point, for example from a null
        // inputMessage, go back to run().
        isRunning = true;
        try
        {
            // This is the name run() copied from the thread that called start().
            String objName = Thread.currentThread().getName();
            RmiHelper.send(RmiHelper.findURL(objName), message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        isRunning = false;
    }

    /**
     * start
     * 
     * @return boolean - whether this has been expired or not
     */
    public boolean start()
    {
        // Remembers the caller's thread name so run() can copy it onto the timer thread.
        objName = Thread.currentThread().getName();
        startTime = new Date();
        // Cancelling the old timer keeps a restarted task from running on two timers.
        if (timer != null)
        {
            timer.cancel();
        }
        // A daemon timer, so pending schedules do not keep the JVM alive.
        timer = new Timer(true);
        timerTask = new TimerTask()
        {
            public void run()
            {
                MyTimerTask.this.run();
            }
        };
        if (period != null && period.length() >= 2)
        {
            // A periodic task whose end has already passed is not scheduled, and isExpired keeps
            // its current value.
            if (endTime == null || endTime.after(new Date()))
            {
                Date nextExecutionTime = getRealFirstTimeAtPeriodic();
                // Example: first 10:00:00, period "10m", started 10:25:00. The schedule begins at
                // 10:20:00, which run() skips, so the first real run is 10:30:00, and that time is
                // the one checked against endTime.
                timer.scheduleAtFixedRate(timerTask, nextExecutionTime, getPeriodMillis(period));
                long firstRunMillis = nextExecutionTime.getTime();
                if (startTime.after(nextExecutionTime))
                {
                    firstRunMillis += getPeriodMillis(period);
                }
                Date scheduledDate = new Date(firstRunMillis);
                if (endTime != null && scheduledDate.after(endTime))
                {
                    timerTask.cancel();
                    isExpired = true;
                }
                else
                {
                    isExpired = false;
                }
            }
        }
        else if (firstTime.after(new Date()))
        {
            // A one-shot task is scheduled only while its first time is still ahead; a past first
            // time leaves it unscheduled and expired.
            timer.schedule(timerTask, firstTime);
            isExpired = false;
        }
        else
        {
            isExpired = true;
        }
        return isExpired;
    }

    /**
     * getPeriodMillis
     * 
     * @return period in milliseconds
     */
    public static long getPeriodMillis(String periodString)
    {
        // Text shorter than two characters, such as an empty period, yields 0.
        if (periodString.length() < 2)
        {
            return 0;
        }

        String unit = periodString.substring(periodString.length() - 1);
        String value = periodString.substring(0, periodString.length() - 1);
        long longValue = Long.parseLong(value);

        // Units are case-sensitive here: "10m" gives 600,000 ms and "2d" gives 172,800,000 ms. "M"
        // counts one day per unit, and run() applies the monthly day check. Any other unit letter
        // yields 0.
        long periodMillis = longValue * 1000;
        if (unit.equals("M"))
        {
            periodMillis = periodMillis * 60 * 60 * 24;
        }
        else if (unit.equals("d"))
        {
            periodMillis = periodMillis * 60 * 60 * 24;
        }
        else if (unit.equals("h"))
        {
            periodMillis = periodMillis * 60 * 60;
        }
        else if (unit.equals("m"))
        {
            periodMillis = periodMillis * 60;
        }
        else if (unit.equals("s"))
        {
            // already in seconds
        }
        else
        {
            periodMillis = 0;
        }
        return periodMillis;
    }

    /**
     * getRealFirstTimeAtPeriodic
     * 
     * @return real firstTime at periodic execution
     */
    private Date getRealFirstTimeAtPeriodic()
    {
        // Finds the latest period boundary at or before startTime. For first 10:00:00, period 10m
        // and start 10:25:00, 1,500,000 / 600,000 = 2 whole periods, giving 10:20:00. A start
        // before firstTime uses firstTime itself.
        long elapsedMillis = startTime.getTime() - firstTime.getTime();
        long periodMillis = getPeriodMillis(period);
        long realStartTimeMillis = 0;
        if (elapsedMillis < 0)
        {
            realStartTimeMillis = firstTime.getTime();
        }
        else
        {
            long elapsedCount = elapsedMillis / periodMillis;
            realStartTimeMillis = firstTime.getTime() + periodMillis * elapsedCount;
        }
        return new Date(realStartTimeMillis);
    }

    /**
     * stop
     * 
     * @return void
     */
    public void stop()
    {
        // Cancels the timer and every run scheduled on it; isExpired is left unchanged.
        if (timer != null)
        {
            timer.cancel();
        }
        timer = null;
    }

    /**
     * toString
     * 
     * @return string representation of this object
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("MyTimerTask\n");
        sb.append("  ID     : " + id + "\n");
        sb.append("  EXPIRED: " + isExpired + "\n");
        sb.append("  FIRST  : " + formatter.format(firstTime) + "\n");
        if (endTime != null)
        {
            sb.append("  END    : " + formatter.format(endTime) + "\n");
        }
        else
        {
            sb.append("  END    : " + getEndTimeString() + "\n");
        }
        if (period != null && period.length() != 0)
        {
            sb.append("  PERIOD : " + period + "\n");
        }
        else
        {
            sb.append("  PERIOD : " + getPeriod() + "\n");
        }
        sb.append("  WHO    : " + who + "\n");
        sb.append("  WHEN   : " + getWhenString() + "\n");
        sb.append("  TYPE   : " + type + "\n");
        sb.append("  INPUT  : " + inputMessage + "\n");

        return sb.toString();
    }

    /**
     * isExpired
     * 
     * @return boolean - whether this has been expired or not
     */
    public boolean isExpired()
    {
        return isExpired;
    }

    /**
     * compare
     * 
     * @return int
     */
    public int compareTo(Object o)
    {
        // Orders by type, then by input message text; the container sorts with this in toArray,
        // which also sets the order of the written file.
        MyTimerTask compareTask = (MyTimerTask) o;

        int result = getType().compareTo(compareTask.getType());
        if (result == 0)
        {
            result = getInputMessage().toString().compareTo(compareTask.getInputMessage().toString());
        }
        return result;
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
     * equals
     * 
     * @return boolean
     */
    public boolean equals(Object obj)
    {

        // Equality ignores id, type, who and when. Two tasks match when their input text and their
        // first, period and end strings match, and the container uses this to reject duplicates.
        MyTimerTask task = (MyTimerTask) obj;
        if (task.getInputMessage().toString().equals(getInputMessage().toString())
                && task.getFirstTimeString().equals(getFirstTimeString())
                && task.getPeriod().equals(getPeriod())
                && task.getEndTimeString().equals(getEndTimeString()))
        {
            return true;
        }
        return false;
    }

    /**
     * getDuration
     * 
     * @return int
     */
    public int getDuration()
    {
        // ONCE without a period, FOREVER with a period but no end, PERIOD with both.
        int duration;
        if (period == null || period.length() < 2)
        {
            duration = ScheduleDuration.ONCE;
        }
        else
        {
            if (endTime == null)
            {
                duration = ScheduleDuration.FOREVER;
            }
            else
            {
                duration = ScheduleDuration.PERIOD;
            }
        }
        return duration;
    }

    /**
     * isRunning
     * 
     * @return boolean
     */
    public boolean isRunning()
    {
        return isRunning;
    }
}
