/*
 * Carries one snapshot of database space figures for the result page: size, usage and four
 * threshold levels for both data and index space, plus the polling interval. It is filled by
 * DbmSpaceAction.getSpaceData and exposed through plain getters and setters. Every field starts at
 * -1, which is also the value left when the database row lacks that column.
 */
package com.samsung.nms.ui.common.gm.dbspace;

public class DbmSpaceData
{
    /**
     * Sizes and usage are long because getSpaceData reads them from Long columns; thresholds and
     * the interval are int, matching its Integer reads.
     */
    private long dataSize = -1;
    private long dataUsage = -1;
    private int dataThresholdCr = -1;
    private int dataThresholdMj = -1;
    private int dataThresholdMn = -1;
    private int dataThresholdWr = -1;

    private long indexSize = -1;
    private long indexUsage = -1;
    private int indexThresholdCr = -1;
    private int indexThresholdMj = -1;
    private int indexThresholdMn = -1;
    private int indexThresholdWr = -1;

    /**
     * Filled only from the data-space row (resource type 6); the index row's interval is not read.
     */
    private int iInterval = -1;

    public DbmSpaceData() {}

    public void setDataSize(long i)
    {
        dataSize = i;
    }

    public void setDataUsage(long i)
    {
	dataUsage = i;		
    }

    public void setDataThresholdCr(int i)
    {
	dataThresholdCr = i;		
    }

    public void setDataThresholdMj(int i)
    {
	dataThresholdMj = i;		
    }

    public void setDataThresholdMn(int i)
    {
	dataThresholdMn = i;		
    }

    public void setDataThresholdWr(int i)
    {
	dataThresholdWr = i;		
    }


    public void setIndexSize(long i)
    {
 	indexSize = i;		
    }

    public void setIndexUsage(long i)
    {
	indexUsage = i;		
    }

    public void setIndexThresholdCr(int i)
    {
	indexThresholdCr = i;		
    }

    public void setIndexThresholdMj(int i)
    {
	indexThresholdMj = i;		
    }

    public void setIndexThresholdMn(int i)
    {
	indexThresholdMn = i;		
    }

    public void setIndexThresholdWr(int i)
    {
	indexThresholdWr = i;		
    }

    public void setInterval(int i)
    {
        iInterval = i;
    }



    public long getDataSize()
    {
        return dataSize;
    }

    public long getDataUsage()
    {
	return dataUsage;		
    }

    public int getDataThresholdCr()
    {
	return dataThresholdCr;		
    }

    public int getDataThresholdMj()
    {
	return dataThresholdMj;		
    }

    public int getDataThresholdMn()
    {
	return dataThresholdMn;		
    }

    public int getDataThresholdWr()
    {
	return dataThresholdWr;		
    }

    public long getIndexSize()
    {
	return indexSize;		
    }

    public long getIndexUsage()
    {
	return indexUsage;		
    }

    public int getIndexThresholdCr()
    {
	return indexThresholdCr;		
    }

    public int getIndexThresholdMj()
    {
	return indexThresholdMj;		
    }

    public int getIndexThresholdMn()
    {
	return indexThresholdMn;		
    }

    public int getIndexThresholdWr()
    {
	return indexThresholdWr;		
    }

    public int getInterval()
    {
	return iInterval;
    }
}
