/*
 * Checks how TimeSeries splits a month-day-year range with an ISO-style period into consecutive
 * intervals, each a pair of millisecond strings, by turning them back into calendar days.
 */
package cgl.ogc.wms.services;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Vector;

import org.junit.Test;

public class TimeSeriesTest {

    /**
     * Uses the default time zone and adds one to the month because Calendar months start at zero.
     */
    private static String day(String millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Long.parseLong(millis));
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    /** The from and to days of every interval. */
    private static String days(String time) {
        StringBuilder s = new StringBuilder();
        // Each element is a two-string array of start and end milliseconds.
        Vector intervals = new TimeSeries(time).createTimeVector();
        for (int i = 0; i < intervals.size(); i++) {
            s.append(day(((String[]) intervals.get(i))[0])).append("/").append(day(((String[]) intervals.get(i))[1])).append(" ");
        }
        return s.toString().trim();
    }

    @Test
    public void yearPeriodGivesOneIntervalPerYear() {
        // Three whole years from 1-15-2000 to 1-15-2003 give three intervals, each ending where
        // the next starts.
        assertEquals("2000-1-15/2001-1-15 2001-1-15/2002-1-15 2002-1-15/2003-1-15", days("1-15-2000/1-15-2003/P1Y"));
    }

    @Test
    public void eachPeriodStepsByItsOwnUnit() {
        // Day steps cross the end of January into February.
        assertEquals("2000-1-30/2000-1-31 2000-1-31/2000-2-1 2000-2-1/2000-2-2", days("1-30-2000/2-2-2000/P1D"));
        // The 2004 leap day is counted: 2-27 plus 7 days is 3-5, and that last interval ends past
        // the 3-3 end date.
        assertEquals("2004-2-20/2004-2-27 2004-2-27/2004-3-5", days("2-20-2004/3-3-2004/P7D"));
        assertEquals("2001-11-1/2001-12-1 2001-12-1/2002-1-1", days("11-1-2001/1-1-2002/P1M"));
        // The last five-year interval runs on to 2000 although the range ends in mid 1999.
        assertEquals("1990-1-1/1995-1-1 1995-1-1/2000-1-1", days("1-1-1990/6-1-1999/P5Y"));
        // A range whose start equals its end gives no interval.
        assertEquals("", days("3-1-2000/3-1-2000/P1D"));
    }
}
