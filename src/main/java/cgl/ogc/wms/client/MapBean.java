/*
 * Holds the state of one map view for the WMS client as plain fields with getters and setters: the
 * selected layers, image size, bounding box, time and magnitude filters, output format and related
 * values. RequestCreator reads the bean to build GetMap and GetFeatureInfo requests, and MapHelper
 * passes it along when fetching capabilities. Only the two bounding-box setters do any work: they
 * parse four coordinates and clamp them to the longitude and latitude range before storing a
 * comma-separated string.
 */
package cgl.ogc.wms.client;

import java.awt.image.BufferedImage;
import java.util.StringTokenizer;
import java.util.Vector;

public class MapBean {
  /**
   * Null until setSelectedlayers or an explicit MapBean() call assigns it. The request builders
   * read it through getSelectedlayers and call toString on each element to get a layer name.
   */
  private Vector selectedlayers;
  private String filename;
  WMSClient wc;

  private String mapName;
  /**
   * Kept as text and parsed with Integer.parseInt when the GetMap image size is set, so only plain
   * integer strings such as "400" work.
   */
  private String mapwidth ;
  private String mapheigth;
  private String bbox;
  private String bboxLeft;
  private String bboxTop;
  private String feature;
  private int mouseX;
  private int mouseY;
  private byte[] mapObject;
  private String monthfrom;
  private String dayfrom;
  private String yearfrom;
  private String monthto;
  private String dayto;
  private String yearto;
  /**
   * Copied into GetMap and GetFeatureInfo requests only when it is neither null nor empty.
   */
  private String time;
  private String magnitudeto;
  /**
   * When not null, parsed as a double and sent as the GetMap elevation value.
   */
  private String magnitudefrom;
  private String yearest;
  private String dayest;
  private String monthest;
  private String binsize;
  private String timestemps;
  private long timeMillis;
  private Vector ftrnames;
  /**
   * Passed unchanged as the image format of the GetMap request.
   */
  private String getMapFormat;
  private BufferedImage buffImg;
  private String iesrecall;
  private String twindow;
  private String[] machinelist;
  private String prjpath;

  // Declared as a method, not a constructor: only runs when called explicitly.
  public void MapBean () {
      new WMSClient();
      // Gives selectedlayers an empty Vector, so the request builders can loop over it without a
      // setSelectedlayers call.
      this.selectedlayers = new Vector();
  }

  public Vector getSelectedlayers() {
    return selectedlayers;
  }
  public void setSelectedlayers(Vector layer) {
      this.selectedlayers = layer;
  }

    public String getMapName() {
        return mapName;
    }

    public void setMapName( String mapName ) {
        this.mapName = mapName;
    }

    public String getMapwidth() {
        return mapwidth;
    }

    public void setMapwidth( String mapwidth ) {
        this.mapwidth = mapwidth;
    }

    public String getMapheigth() {
        return mapheigth;
    }

    public void setMapheigth( String mapheigth ) {
      this.mapheigth = mapheigth;
    }

    public String getBbox() {
        return bbox;
    }

  public void setBbox( String bbox ) {

      // Expects "minx,miny,maxx,maxy". Only the first four tokens are read, so there must be at
      // least four or nextToken throws NoSuchElementException, and each one must parse as a
      // double.
      StringTokenizer st = new StringTokenizer( bbox, "," );
      String tbbox = "";
          String minx_, miny_;
      String maxx_, maxy_;
      double minx=0, miny=0, maxx=0, maxy=0;
                 minx_=st.nextToken();
                 miny_=st.nextToken();
                 maxx_=st.nextToken();
                 maxy_=st.nextToken();
                 minx=Double.parseDouble(minx_);
                 miny=Double.parseDouble(miny_);
                 maxx=Double.parseDouble(maxx_);
                 maxy=Double.parseDouble(maxy_);
                 // Each bound is clamped on one side only: a min is raised to the lower limit and
                 // a max is lowered to the upper limit. A minx above 180 passes through unchanged.
                 if (minx<-180){
                   minx_="-180.00";
                 }
                 if (miny<-90){
                   miny_="-90.00";
                 }
                 if (maxx>180){
                   maxx_="180.00";
                 }
                 if (maxy>90){
                   maxy_="90.00";
                 }
                // Tokens that were in range keep their original text. For example,
                // "-200,-45,30,95" is stored as "-180.00,-45,30,90.00".
                tbbox = minx_ + "," + miny_ + "," + maxx_ + "," + maxy_;
      this.bbox = tbbox;
  }
  public void setBboxJS( String bbox ) {

      // Takes two space-separated corners, "minx,miny maxx,maxy", and stores them in the same
      // comma form that setBbox produces.
      StringTokenizer st = new StringTokenizer( bbox, " " );
          String tbbox = "";
          String first=st.nextToken();
          String second=st.nextToken();
          StringTokenizer st1=new StringTokenizer(first, ",");
          StringTokenizer st2=new StringTokenizer(second, ",");
          String minx_, miny_;
          String maxx_, maxy_;
          double minx=0, miny=0, maxx=0, maxy=0;
                // The x and y of the first corner become the minimums, and those of the second
                // corner become the maximums. The corners are not reordered.
                minx_=st1.nextToken();
                miny_=st1.nextToken();
                maxx_=st2.nextToken();
                maxy_=st2.nextToken();
                minx=Double.parseDouble(minx_);
                miny=Double.parseDouble(miny_);
                maxx=Double.parseDouble(maxx_);
                maxy=Double.parseDouble(maxy_);
                if (minx<-180){
                  minx_="-180.00";
                }
                if (miny<-90){
                  miny_="-90.00";
                }
                if (maxx>180){
                  maxx_="180.00";
                }
                if (maxy>90){
                  maxy_="90.00";
                }

               // For example, "-190,10 20,100" becomes "-180.00,10,20,90.00".
               tbbox = minx_ + "," + miny_ + "," + maxx_ + "," + maxy_;
     this.bbox = tbbox;

  }

    public String getFeature() {
        return this.feature;
    }

    public void setFeature( String ftr ) {
        this.feature = ftr;
    }

    public int getMouseX() {
        return mouseX;
    }

    public void setMouseX( int mouseX ) {
        this.mouseX = mouseX;
    }

    public int getMouseY() {
        return mouseY;
    }

    public void setMouseY( int mouseY ) {
        this.mouseY = mouseY;
    }

    public byte[] getMapObject() {
        return mapObject;
    }

    public void setMapObject( byte[] mapObject ) {
        this.mapObject = mapObject;
    }

    public String getMonthfrom() {
        return monthfrom;
    }

    public void setMonthfrom( String monthFrom ) {
        this.monthfrom = monthFrom;
    }

    public String getDayfrom() {
        return dayfrom;
    }

    public void setDayfrom( String dayFrom ) {
        this.dayfrom = dayFrom;
    }

    public String getYearfrom() {
        return yearfrom;
    }

    public void setYearfrom( String yearFrom ) {
        this.yearfrom = yearFrom;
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
  public String getTime() {
    return time;
  }

  public void setTime(String time) {
    this.time = time;
  }
  public String getMagnitudeto() {
    return magnitudeto;
  }
  public void setMagnitudeto(String magnitudeto) {
    this.magnitudeto = magnitudeto;
  }
  public String getMagnitudefrom() {
    return magnitudefrom;
  }
  public void setMagnitudefrom(String magnitudefrom) {
    this.magnitudefrom = magnitudefrom;
  }
  public String getYearest() {
    return yearest;
  }
  public void setYearest(String yearest) {
    this.yearest = yearest;
  }
  public String getDayest() {
    return dayest;
  }
  public void setDayest(String dayest) {
    this.dayest = dayest;
  }
  public String getMonthest() {
    return monthest;
  }
  public void setMonthest(String monthest) {
    this.monthest = monthest;
  }
  public String getBinsize() {
    return binsize;
  }
  public void setBinsize(String binsize) {
    this.binsize = binsize;
  }
  public String getTimestemps() {
    return timestemps;
  }
  public void setTimestemps(String timestemps) {
    this.timestemps = timestemps;
  }
  public long getTimeMillis() {
    return timeMillis;
  }
  public void setTimeMillis(long timeMillis) {
    this.timeMillis = timeMillis;
  }
  public Vector getFtrnames() {
    return ftrnames;
  }
  public void setFtrnames(Vector ftrnames) {
    this.ftrnames = ftrnames;
  }
  public String getGetMapFormat() {
    return getMapFormat;
  }
  public void setGetMapFormat(String getMapFormat) {
    this.getMapFormat = getMapFormat;
  }

      public void setBuffImg(BufferedImage im){
                  this.buffImg=im;
      }
      public void setIesrecall(String iesrecall){
                  this.iesrecall=iesrecall;
      }
      public void setTwindow(String twindow){
          this.twindow=twindow;
      }
  public void setMachinelist(String[] ml){
          this.machinelist=ml;
  }
  public void setPrjpath(String path){
              this.prjpath = path;
  }
  public BufferedImage getBuffImg(){
          return buffImg;
  }
  public String getIesrecall(){
          return iesrecall;
  }
  public String getTwindow(){
          return twindow;
  }
  public String[] getMachinelist(){
          return machinelist;
  }
  public String getPrjpath(){
          return prjpath;

  }

}
