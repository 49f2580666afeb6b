/*
 * Holds a sample string that ignores null updates, and a run loop that sleeps once.
 */
package cgl.ogc.wms.client.utils;

public class TesttimeoutBean {
  private String sample;

  public TesttimeoutBean() {
    sample = "Start value";
  }

  public String getSample() {
    return sample;
  }

  public void setSample(String newValue) {
    if (null != newValue) {
      sample = newValue;
    }
  }

  public boolean tet = true;

  public static void main(String[] args) {
  }

  public void run() {
    while (tet) {
      try {
        Thread.currentThread();
        Thread.sleep(900000L);
      } catch (InterruptedException ex) {
      }
      // Clearing tet after the 900000 ms sleep, even when interrupted, means the loop body runs at
      // most once.
      tet = false;
    }
  }

}
