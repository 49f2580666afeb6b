package cgl.ogc.wms.services;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Vector;

import org.junit.Test;

public class TimeSeriesTest {

    private static String day(String millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Long.parseLong(millis));
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    @Test
    public void yearPeriodGivesOneIntervalPerYear() {
        Vector intervals = new TimeSeries("1-15-2000/1-15-2003/P1Y").createTimeVector();
        assertEquals(3, intervals.size());
        for (int i = 0; i < 3; i++) {
            assertEquals((2000 + i) + "-1-15", day(((String[]) intervals.get(i))[0]));
        }
    }
}
