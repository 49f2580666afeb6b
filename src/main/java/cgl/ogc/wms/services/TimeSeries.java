/*
 * Splits a date range into consecutive time intervals, with helpers that count days and months
 * between two dates. The string constructor parses "M-D-Y/M-D-Y" plus an optional "/period" part
 * into six date-part strings and period. createTimeVector then picks a step size from the period,
 * and the private createTimeVector walks from the from date to the to date with GregorianCalendar.
 * Each interval is a pair of epoch-millisecond strings. The setters can change the dates before
 * the vector is built, but period is set only by that constructor. The day and month counters use
 * only their arguments.
 */
package cgl.ogc.wms.services;

import cgl.ogc.wms.client.utils.Debug;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.Vector;

public class TimeSeries {
    private String monthfrom;
    private String dayfrom;
    private String yearfrom;

    private String monthto;
    private String dayto;
    private String yearto;

    private String period;

    public TimeSeries() {
    }

    /**
     * For "1-30-2000/2-2-2000/P1D" the from parts are 1, 30 and 2000, the to parts are 2, 2 and
     * 2000, and period is P1D. Without a second slash, period stays null. A string with no slash
     * throws StringIndexOutOfBoundsException, and a date with fewer than three dash-separated
     * parts throws NoSuchElementException.
     */
    public TimeSeries(String time) {
        Debug.debugMethodBegin();
        Debug.debugSimpleMessage("Time : " + time);
        String timefrom = time.substring(0, time.indexOf("/"));
        String timeto = time.substring(time.indexOf("/") + 1, time.length());
        String timetotmp = timeto;
        if (timeto.indexOf("/") != -1) {
            timeto = timeto.substring(0, timeto.indexOf("/"));
            period = timetotmp.substring(timetotmp.indexOf("/") + 1, timetotmp.length());
        }
        StringTokenizer st = new StringTokenizer(timefrom, "-");
        monthfrom = st.nextToken();
        dayfrom = st.nextToken();
        yearfrom = st.nextToken();

        st = new StringTokenizer(timeto, "-");
        monthto = st.nextToken();
        dayto = st.nextToken();
        yearto = st.nextToken();
        Debug.debugMethodEnd();
    }

    /**
     * Dispatches on the period prefix, so "P1DT12H" counts as day based. A null period throws
     * NullPointerException. An unknown prefix gives an empty Vector. Each element is a String[2]
     * of from and to epoch milliseconds.
     */
    public Vector createTimeVector() {
        //[0] : from time
        //[1] : to time

        Vector timeintervals = new Vector();

        System.out.println("999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999999");
        System.out.println(period);
        if (period.startsWith("P1D")) {
            timeintervals = createTimeVector_DayBased();
        } else if (period.startsWith("P7D")) {
            timeintervals = createTimeVector_WeekBased();
        } else if (period.startsWith("P1M")) {
            timeintervals = createTimeVector_MonthBased();
        } else if (period.startsWith("P1Y")) {
            timeintervals = createTimeVector_YearBased();
        } else if (period.startsWith("P5Y")) {
            timeintervals = createTimeVector_5YearBased();
        }
        return timeintervals;
    }

    /**
     * One interval per day from the from date up to the to date. For 1-30-2000 to 2-2-2000 that
     * gives Jan 30-31, Jan 31-Feb 1 and Feb 1-2; a last interval may end after the to date.
     */
    public Vector createTimeVector_DayBased() {
        return createTimeVector(Calendar.DAY_OF_MONTH, 1);
    }

    public Vector createTimeVector_WeekBased() {
        return createTimeVector(Calendar.DAY_OF_MONTH, 7);
    }

    public Vector createTimeVector_MonthBased() {
        return createTimeVector(Calendar.MONTH, 1);
    }

    public Vector createTimeVector_YearBased() {
        return createTimeVector(Calendar.YEAR, 1);
    }

    /**
     * Steps from the from date (at midnight) by the given calendar amount while the step starts
     * before the to date; each interval runs from one step to the next.
     */
    private Vector createTimeVector(int field, int amount) {
        Debug.debugMethodBegin();
        Vector timeintervals = new Vector();
        // Month strings are 1-based, hence the minus one. Both calendars sit at local midnight in
        // the default time zone, so the milliseconds depend on that zone.
        Calendar from = new GregorianCalendar(Integer.parseInt(yearfrom), Integer.parseInt(monthfrom) - 1,
                Integer.parseInt(dayfrom));
        Calendar to = new GregorianCalendar(Integer.parseInt(yearto), Integer.parseInt(monthto) - 1,
                Integer.parseInt(dayto));
        // from is changed in place, so each interval starts where the previous one ended; equal
        // from and to dates give an empty Vector.
        while (from.before(to)) {
            String[] times = new String[2];
            times[0] = Long.toString(from.getTimeInMillis());
            // A month step clamps to the end of the month and then keeps that day. Monthly from
            // 1-31-2000 to 4-1-2000 gives Jan 31-Feb 29, Feb 29-Mar 29 and Mar 29-Apr 29.
            from.add(field, amount);
            times[1] = Long.toString(from.getTimeInMillis());
            Debug.debugSimpleMessage("times[0] : " + times[0]);
            Debug.debugSimpleMessage("times[1] : " + times[1]);
            timeintervals.add(times);
        }
        Debug.debugMethodEnd();
        return timeintervals;
    }

    //converting a date to milliseconds
    public String dateInMilliseconds(int year, int month, int day) {
        // convert a given date(year,month,day) into milliseconds

        Calendar cal = new GregorianCalendar();
        // The calendar starts at the current moment and only year, month and day are overwritten,
        // so the returned milliseconds keep the current time of day rather than midnight.
        cal.set(Calendar.YEAR, year);
        // Note that Month value is 0-based. e.g., 0 for January.
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, day);
        return Long.toString(cal.getTime()
                .getTime());
    }

    //calculate date difference between two dates

    public long calculateNumberOfDays(String yearsmall, String monthsmall, String daysmall, String yearbig, String monthbig, String daybig) {
        // Month strings go to Calendar.set unchanged, where 0 is January, and both calendars keep
        // the current time of day. Adding one hour before dividing lets a span shortened by a
        // daylight saving shift still round to whole days: 47 hours counts as 2 days.
        long ONE_HOUR = 60 * 60 * 1000L;

        Calendar earlierDate = new GregorianCalendar();
        Calendar laterDate = new GregorianCalendar();

        earlierDate.set(Integer.parseInt(yearsmall), Integer.parseInt(monthsmall), Integer.parseInt(daysmall));
        laterDate.set(Integer.parseInt(yearbig), Integer.parseInt(monthbig), Integer.parseInt(daybig));

        long duration = laterDate.getTime().getTime() -
                earlierDate.getTime().getTime();

        long nDays = (duration + ONE_HOUR) /
                (24L * ONE_HOUR);

        System.out.println("difference in days: " + nDays);
        // The long result passes through a string and Integer.parseInt, so a count outside the int
        // range throws NumberFormatException.
        return Integer.parseInt(Long.toString(nDays));
    }

    //for calculating number of months
    public int calculateNumberOfMonths(String yearsmall, String monthsmall, String daysmall, String yearbig, String monthbig, String daybig) {
        // Month strings are Calendar month indexes, with 0 for January. One calendar is reused, so
        // date1 must be taken before the second set. Example: ("2002","0","15","2003","2","10")
        // means Jan 15 2002 to Mar 10 2003. The month loop counts 2 to reach March, the day check
        // drops back to 1 because 15 > 10, and the year loop adds 12, giving 13.
        Calendar cal = Calendar.getInstance();
        cal.set(Integer.parseInt(yearsmall), Integer.parseInt(monthsmall), Integer.parseInt(daysmall));
        Date date1 = cal.getTime();
        cal.set(Integer.parseInt(yearbig), Integer.parseInt(monthbig), Integer.parseInt(daybig));
        Date date2 = cal.getTime();

        int months = 0;
        Calendar biggest = Calendar.getInstance();
        biggest.setTime(date2);
        Calendar smallest = Calendar.getInstance();
        smallest.setTime(date1);

        // Steps one month at a time until the months match. This can cross a year boundary, and
        // the year loop below then does not count that year again.
        while (smallest.get(Calendar.MONTH) != biggest.get(Calendar.MONTH)) {
            months++;
            smallest.add(Calendar.MONTH, 1);
        }
        if (smallest.get(Calendar.DATE) > biggest.get(Calendar.DATE)) {
            months--;
            smallest.add(Calendar.MONTH, -1);
        }
        while (smallest.get(Calendar.YEAR) < biggest.get(Calendar.YEAR)) {
            months += 12;
            smallest.add(Calendar.YEAR, 1);
        }

        System.out.println("The difference between " + (new SimpleDateFormat("dd MMMM yyyy")).format(date1) +
                " and " + (new SimpleDateFormat("dd MMMM yyyy")).format(date2));
        System.out.println("is " + months + " months");
        return months;
    }

    public Vector createTimeVector_5YearBased() {
        return createTimeVector(Calendar.YEAR, 5);
    }

    public String getMonthfrom() {
        return monthfrom;
    }

    public void setMonthfrom(String monthfrom) {
        this.monthfrom = monthfrom;
    }

    public String getDayfrom() {
        return dayfrom;
    }

    public void setDayfrom(String dayfrom) {
        this.dayfrom = dayfrom;
    }

    public String getYearfrom() {
        return yearfrom;
    }

    public void setYearfrom(String yearfrom) {
        this.yearfrom = yearfrom;
    }

    public String getMonthto() {
        return monthto;
    }

    public void setMonthto(String monthto) {
        this.monthto = monthto;
    }

    public String getDayto() {
        return dayto;
    }

    public void setDayto(String dayto) {
        this.dayto = dayto;
    }

    public String getYearto() {
        return yearto;
    }

    public void setYearto(String yearto) {
        this.yearto = yearto;
    }

    public String getPeriod() {
        return period;
    }

    /**
     * Exercises only calculateNumberOfDays. The month arguments are Calendar indexes, so the dates
     * are 1 March 2002 and 21 February 2003.
     */
    public static void main(String[] args) {
        TimeSeries timeSeries1 = new TimeSeries();

        System.out.println("--- " + timeSeries1.calculateNumberOfDays("2002", "2", "1", "2003", "1", "21"));
    }
}
