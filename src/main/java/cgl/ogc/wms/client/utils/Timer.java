/*
 * Measures wall-clock milliseconds between start() and stop(), then reports them as
 * minutes:seconds or as a labeled line written to a PrintWriter or appended to a file.
 */
package cgl.ogc.wms.client.utils;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.DecimalFormat;

/**time measure class
 *
 */

public class Timer {
  public Timer() {

      df = new DecimalFormat("00.##");
    }

    public Timer(String job) {
        jobname=job;
        df = new DecimalFormat("00.##");
  }

  private String jobname;
  DecimalFormat df;

  private long time_begin=0;

  private long time_end=0;


  long time_current() {

    return System.currentTimeMillis();  //********current machine time in java
  }

  public void start(){
    time_begin=time_current();
  }

  public void stop(){
    time_end=time_current();
  }

  /**
   * If stop() is never called after start(), time_end is still 0 and the span is negative.
   */
  public double value(){    //time span of start and stop
    return (time_end-time_begin);
  }

  /** return minutes:seconds format */
  public String toString() {
    // For 125500 ms, vt is 125.5, mins is 2 and secs is 5.5, which the "00.##" pattern formats as
    // "02:05.5".
    double vt = value()/1000.0;
    double mins = Math.floor(vt/60.0);
    double secs = vt - (mins*60.0);
    return df.format(mins)+":"+df.format(secs);
  }

  public void print(PrintWriter fw) {
        fw.println("["+jobname+"]"+" takes time : "+value());
  }

  /**
   write timer to .. file
 * @param filename - filename to write to.
 */

public void printToFile(String filename) {
    	PrintWriter pw = null;
		try {
			// Opens in append mode with autoflush; any exception is swallowed.
			pw = new PrintWriter(new FileWriter(filename, true), true);
	    	print(pw);
		} catch (Exception e) {
		}
  }

public static void main(String[] args) {
	Timer t = new Timer("dummy class");
	t.start();
	for(int i=0;i<9999999;i++);
	t.stop();
	("job has been executed for  " + t.value() + " seconds").toString();
	try {
		PrintWriter pr = new PrintWriter(new FileWriter("C:\\performance.txt"), true);
		t.print(pr);
	} catch(Exception e) {
		System.out.println(e);
	}
  }

}
