package com.samsung.nms.schedule;

/**
 * <pre>
 * Kinds of schedule duration
 * </pre>
 * 
 */
public interface ScheduleDuration
{
    /**
     * Kinds returned by MyTimerTask.getDuration; the numbers serve only as tags.
     */
    static final int ONCE    = 1;
    static final int PERIOD  = 2;
    static final int FOREVER = 3;
}
