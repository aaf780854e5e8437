/*
 * Two standalone helpers over Vectors of row Vectors, neither reading instance state. makeFullData
 * builds the list of time slots between two timestamps. It then inserts a placeholder row for
 * every (slot, location) pair missing from a record list kept sorted by time, then location.
 * quickSort sorts rows in place by one column, ascending or descending, as text or as int, moving
 * elements only through remove/insert pairs on the same Vector. Both print progress to standard
 * output.
 */
package com.samsung.nms.prj.stat.util.xml;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

public class MyTestClass
{

    public MyTestClass()
    {

    }

    /**
     * Fills gaps in records, which must be sorted by event time (field 0), then location (field
     * 1). For every time slot from fromTime to toTime and every location in llocVectors[0], a row
     * holding just [time, location] is inserted where no row matches, keeping that order.
     */
    public void makeFullData(Vector records, Vector[] llocVectors, int type, String fromTime,
            String toTime)
    {
        String strTemp;

        SimpleDateFormat DF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String[] timeArray = null;

        int calIncType = 0;
        // type picks the step and slot capacity: 5 steps hourly with 25 slots and inputs lacking
        // ":00:00", and 6 steps daily with 32 slots and inputs lacking " 00:00:00".
        switch (type)
        {
            case 5:
                timeArray = new String[25];
                calIncType = Calendar.HOUR;
                fromTime += ":00:00";
                toTime += ":00:00";
                break;
            case 6:
                timeArray = new String[32];
                calIncType = Calendar.DAY_OF_MONTH;
                fromTime += " 00:00:00";
                toTime += " 00:00:00";
                break;
            // Monthly inputs get no suffix, so they must already be full "yyyy-MM-dd HH:mm:ss"
            // timestamps.
            case 7:
                timeArray = new String[13];
                calIncType = Calendar.MONTH;
                break;
            // Any other type steps hourly like 5 but adds no suffix.
            default:
                timeArray = new String[25];
                calIncType = Calendar.HOUR;
        }

        Calendar cal = Calendar.getInstance();
        int arrayIndex = 0;

        Date fromDate = null;

        try
        {
            // A parse failure is only printed; fromDate stays null, and setTime then throws
            // NullPointerException out of the method.
            fromDate = DF.parse(fromTime);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        cal.setTime(fromDate);

        // Slots are formatted back into the input pattern and compared as text with toTime; e.g.
        // hourly from hour 22 to hour 01 of the next day gives four slots: 22, 23, 00 and 01. If
        // toTime is never hit, or the range needs more slots than the array holds, the index
        // overruns, the exception is printed and the loop stops with the slots filled so far.
        while (true)
        {
            try
            {
                strTemp = DF.format(cal.getTime());
                timeArray[arrayIndex] = strTemp;

                if (strTemp.equals(toTime))
                    break;

                arrayIndex++;
                cal.add(calIncType, 1);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                break;
            }
        }

        // Unused array cells stay null, so the first null marks the end of the slots.
        for (int timeIndex = 0; timeIndex < timeArray.length; timeIndex++)
        {
            if (timeArray[timeIndex] == null)
                break;
            // Only the first Vector of llocVectors is read.
            for (int llocIndex = 0; llocIndex < llocVectors[0].size(); llocIndex++)
            {
                // check lloc
                String lloc = (String) llocVectors[0].get(llocIndex);
                int postIndex = llocIndex + 1;
                if (postIndex >= llocVectors[0].size())
                    postIndex = 0;

                String postLloc = (String) llocVectors[0].get(postIndex);

                boolean existTime = false;

                int recordIndex;
                // Scanning restarts at row 0 for each pair and stops at the first match or at the
                // first row that sorts after the pair; recordIndex is then the insert position, or
                // records.size() if no row sorts after.
                for (recordIndex = 0; recordIndex < records.size(); recordIndex++)
                {
                    Vector record = (Vector) records.get(recordIndex);
                    String eventTime = (String) record.get(0);
                    String tempLloc = (String) record.get(1);
                    if (eventTime.equals(timeArray[timeIndex]) && lloc.equals(tempLloc))
                    {
                        existTime = true;
                        break;
                    }

                    // Timestamps in "yyyy-MM-dd HH:mm:ss" form order the same as text and in time,
                    // so string comparison is enough; locations are compared as plain text.
                    if (eventTime.compareTo(timeArray[timeIndex]) > 0
                            || (eventTime.compareTo(timeArray[timeIndex]) == 0 && tempLloc
                                    .compareTo(lloc) > 0))
                        break;
                }

                // Inserting before the first later row keeps records sorted for the next pairs;
                // the new row holds only the two key fields.
                if (existTime == false)
                {
                    Vector tempVector = new Vector(0);
                    tempVector.add(timeArray[timeIndex]);
                    tempVector.add(lloc);
                    records.insertElementAt(tempVector, recordIndex);
                }
            }
        }

        for (int i = 0; i < records.size(); i++)
        {
            System.out.println("After records = " + records.get(i));
        }
    }

    /**
     * Sorts rows data[lo0..hi0], both ends inclusive, in place by column sortColumn. sortDirection
     * 101 means descending, and any other value ascending. With isNum the column is compared as an
     * int via Integer.parseInt, which throws NumberFormatException on non-numeric text.
     */
    public void quickSort(Vector data, int lo0, int hi0, int sortDirection, int sortColumn,
            boolean isNum)
    {
        int lo = lo0;
        int hi = hi0;

        // A range of zero or one row is already sorted.
        if (lo >= hi)
            return;
        else if (lo == hi - 1)
        {
            // Two rows are compared and swapped directly, without a pivot.
            if (isNum == false)
            {
                Vector v1 = (Vector) data.get(lo);
                Vector v2 = (Vector) data.get(hi);
                String compare1 = (String) v1.get(sortColumn);
                String compare2 = (String) v2.get(sortColumn);

                // 101: descending order
                if (sortDirection == 101)
                {
                    if (compare1.compareTo(compare2) < 0)
                    {
                        Vector temp = v1;
                        // Each remove is followed by an insert at the same index, so the Vector
                        // size and all other positions are unchanged; each pair acts as a set at
                        // that index.
                        data.remove(lo);
                        data.insertElementAt(v2, lo);
                        data.remove(hi);
                        data.insertElementAt(temp, hi);
                    }
                }
                else
                {
                    if (compare1.compareTo(compare2) > 0)
                    {
                        Vector temp = v2;
                        data.remove(hi);
                        data.insertElementAt(v1, hi);
                        data.remove(lo);
                        data.insertElementAt(temp, lo);
                    }
                }
            }
            else if (isNum == true)
            {
                Vector v1 = (Vector) data.get(lo);
                Vector v2 = (Vector) data.get(hi);
                int iCompare1 = Integer.parseInt((String) v1.get(sortColumn));
                int iCompare2 = Integer.parseInt((String) v2.get(sortColumn));

                if (sortDirection == 101)
                {
                    if (iCompare1 < iCompare2)
                    {
                        Vector temp = v1;
                        data.remove(lo);
                        data.insertElementAt(v2, lo);
                        data.remove(hi);
                        data.insertElementAt(temp, hi);
                    }
                }
                else
                {
                    if (iCompare1 > iCompare2)
                    {
                        Vector temp = v2;
                        data.remove(hi);
                        data.insertElementAt(v1, hi);
                        data.remove(lo);
                        data.insertElementAt(temp, lo);
                    }
                }
            }
            System.out.println("after sort, data = " + data);
            return;
        }

        Vector hi_row;
        hi_row = (Vector) data.get(hi);
        // The middle row is the pivot; it is swapped into hi, so the partition loop works over
        // lo..hi with the pivot parked at the end.
        Vector pivot_row = (Vector) data.get((lo + hi) / 2);
        String pivot = (String) pivot_row.get(sortColumn);
        data.remove((lo + hi) / 2);
        data.insertElementAt(hi_row, (lo + hi) / 2);
        data.remove(hi);
        data.insertElementAt(pivot_row, hi);

        // Ascending, lo moves right past rows not above the pivot and hi moves left past rows not
        // below it (reversed for 101), and rows found on the wrong sides are swapped. The lo < hi
        // guards stop both at the same index.
        while (lo < hi)
        {
            if (isNum == true)
            {
                Vector v1 = (Vector) data.get(lo);
                int iCompare1 = Integer.parseInt((String) v1.get(sortColumn));
                int nPivot = Integer.parseInt(pivot);

                if (sortDirection == 101)
                {
                    while (iCompare1 >= nPivot && lo < hi)
                    {
                        lo = lo + 1;
                        v1 = (Vector) data.get(lo);
                        iCompare1 = Integer.parseInt((String) v1.get(sortColumn));
                        nPivot = Integer.parseInt(pivot);
                    }
                }
                else
                {
                    while (iCompare1 <= nPivot && lo < hi)
                    {
                        lo = lo + 1;
                        v1 = (Vector) data.get(lo);
                        iCompare1 = Integer.parseInt((String) v1.get(sortColumn));
                        nPivot = Integer.parseInt(pivot);
                    }
                }

                Vector v2 = (Vector) data.get(hi);
                int iCompare2 = Integer.parseInt((String) v2.get(sortColumn));

                if (sortDirection == 101)
                {
                    while (nPivot >= iCompare2 && lo < hi)
                    {
                        hi = hi - 1;
                        v2 = (Vector) data.get(hi);
                        iCompare2 = Integer.parseInt((String) v2.get(sortColumn));
                    }
                }
                else
                {
                    while (nPivot <= iCompare2 && lo < hi)
                    {
                        hi = hi - 1;
                        v2 = (Vector) data.get(hi);
                        iCompare2 = Integer.parseInt((String) v2.get(sortColumn));
                    }
                }
            }
            else
            {
                Vector v1 = (Vector) data.get(lo);
                String iCompare1 = (String) v1.get(sortColumn);

                if (sortDirection == 101)
                {
                    while (iCompare1.compareTo(pivot) >= 0 && lo < hi)
                    {
                        lo = lo + 1;
                        v1 = (Vector) data.get(lo);
                        iCompare1 = (String) v1.get(sortColumn);
                    }
                }
                else
                {
                    while (iCompare1.compareTo(pivot) <= 0 && lo < hi)
                    {
                        lo = lo + 1;
                        v1 = (Vector) data.get(lo);
                        iCompare1 = (String) v1.get(sortColumn);
                    }
                }

                Vector v2 = (Vector) data.get(hi);
                String iCompare2 = (String) v2.get(sortColumn);

                if (sortDirection == 101)
                {
                    while (pivot.compareTo(iCompare2) >= 0 && lo < hi)
                    {
                        hi = hi - 1;
                        v2 = (Vector) data.get(hi);
                        iCompare2 = (String) v2.get(sortColumn);
                    }
                }
                else
                {
                    while (pivot.compareTo(iCompare2) <= 0 && lo < hi)
                    {
                        hi = hi - 1;
                        v2 = (Vector) data.get(hi);
                        iCompare2 = (String) v2.get(sortColumn);
                    }
                }
            }

            if (lo < hi)
            {
                Vector v1 = (Vector) data.get(lo);
                Vector v2 = (Vector) data.get(hi);
                data.remove(hi);
                data.insertElementAt(v1, hi);
                data.remove(lo);
                data.insertElementAt(v2, lo);
            }
        }

        // Moves the row at the meeting point to hi0 and puts the pivot there, its final place.
        // Example with ascending ints [3,1,2]: pivot 1 is parked, giving [3,2,1]; lo stops at 0
        // and hi falls to 0. This step then gives [1,2,3], and the recursive calls leave it
        // unchanged.
        Vector v2 = (Vector) data.get(hi);
        data.remove(hi0);
        data.insertElementAt(v2, hi0);
        data.remove(hi);
        data.insertElementAt(pivot_row, hi);
        // lo equals hi here, so both calls exclude the pivot row.
        quickSort(data, lo0, lo - 1, sortDirection, sortColumn, isNum);
        quickSort(data, hi + 1, hi0, sortDirection, sortColumn, isNum);
    }
}
