<%@ page import="cgl.ogc.wms.client.*, cgl.ogc.wms.client.sciplots.PlotClient, cgl.ogc.wms.client.sciplots.WaterMarkImage, cgl.ogc.wms.client.services.ieiss.IeissMapHelper, cgl.ogc.wms.client.services.pi.PiMapHelper, cgl.ogc.wms.client.services.vc.VcMapHelper, cgl.ogc.wms.client.wmsservices.WMSServicesServiceLocator, java.util.*, java.io.*" %>
<jsp:useBean id="mb" class="cgl.ogc.wms.client.MapBean" scope="session"/>
<jsp:useBean id="mh" class="cgl.ogc.wms.client.MapHelper" scope="session"/>
<jsp:useBean id="wc" class="cgl.ogc.wms.client.WMSClient" scope="session"/>
<%
    // A new session starts with the WMS of this web application and a map of California.
    if (wc.getService_address() == null) {
        wc.setService_address(new WMSServicesServiceLocator().getWMSServicesAddress());
        mb.setSelectedlayers(new Vector());
        mb.setMapwidth("400");
        mb.setMapheigth("300");
        mb.setGetMapFormat("image/jpeg");
        mb.setBbox("-124.85,32.26,-113.56,42.75");
        mb.setTime("1-1-1980/1-1-2008");
        mb.setBinsize("0.5");
        mb.setYearfrom("1985"); mb.setMonthfrom("1"); mb.setDayfrom("1");
        mb.setYearest("1995"); mb.setMonthest("1"); mb.setDayest("1");
        mb.setYearto("2008"); mb.setMonthto("1"); mb.setDayto("1");
        mb.setTimestemps("1");
        mb.setTwindow("10");
    }
    String action = request.getParameter("action");
    String[] maps = mh.getMapNames(mb, wc);
    String map = request.getParameter("map") != null ? request.getParameter("map") : maps[0];
    String[] layers = mh.getCapaLayers(map, mb, wc);
    String dynamic = StartUp.APPLPATH + "images/dynamic/";

    if ("getmap".equals(action) || "zoom".equals(action)) {
        String[] chosen = request.getParameterValues("layers");
        mb.setSelectedlayers(new Vector(chosen == null ? new ArrayList() : Arrays.asList(chosen)));
        mb.setBbox(request.getParameter("bbox"));
        mb.setMapwidth(request.getParameter("width"));
        mb.setMapheigth(request.getParameter("height"));
        mb.setTime(request.getParameter("time"));
        String magnitude = request.getParameter("magnitude");
        mb.setMagnitudefrom(magnitude == null || magnitude.equals("") ? null : magnitude);
        if ("zoom".equals(action)) {
            mb.setBbox(mh.getSBox(mb.getBbox(), request.getParameter("x"), request.getParameter("y"),
                    request.getParameter("w"), request.getParameter("h"), mb.getMapwidth(), mb.getMapheigth()));
        }
        byte[] img = wc.getMap(new RequestCreator().createGetMapRequest(mb));
        long t = System.currentTimeMillis();
        FileOutputStream file = new FileOutputStream(dynamic + "mymap_" + t);
        file.write(img);
        file.close();
        mb.setTimeMillis(t);
        mb.setMapName("mymap_" + t);
        mb.setMapObject(img);
        mb.setFeature(null);

        String b = mb.getBbox();
        int w = Integer.parseInt(mb.getMapwidth());
        int h = Integer.parseInt(mb.getMapheigth());
        ScaleBar bar = new ScaleBar();
        bar.createBarKM(mh.getBboxLeft(b), mh.getBboxBottom(b), mh.getBboxRight(b), mh.getBboxTop(b), h, w, dynamic + "km_" + t + ".jpg");
        bar.createBarHrzDgr(mh.getBboxLeft(b), mh.getBboxRight(b), w, dynamic + "hrz_" + t + ".jpg");
        bar.createBarVertDgr(mh.getBboxBottom(b), mh.getBboxTop(b), h, dynamic + "vert_" + t + ".jpg");
        new ScaleBarColor().createBar(160, dynamic + "legend_" + t + ".jpg");
    }
    String overlay = (String) session.getAttribute("overlay");
    if ("getmap".equals(action) || "zoom".equals(action)) {
        overlay = null;
    }
    String vcanswer = null;
%>
<% if ("pi".equals(action) || "vc".equals(action)) { %><jsp:setProperty name="mb" property="*"/><% } %>
<%
    if ("pi".equals(action) && mb.getMapName() != null) {
        new PiMapHelper(mb, StartUp.APPLPATH).plotPiOutput(mb);
        overlay = "images/dynamic/PIout_" + mb.getTimeMillis();
    }
    if ("ieiss".equals(action) && mb.getMapName() != null) {
        mb.setBuffImg(mh.createBuffImg(dynamic + mb.getMapName()));
        System.setProperty("timemillis", "" + mb.getTimeMillis());
        new IeissMapHelper().runIESS(mb);
        overlay = "images/dynamic/ieiss_" + mb.getTimeMillis();
    }
    if ("contour".equals(action) && mb.getMapName() != null) {
        String plot = dynamic + "contour_" + mb.getTimeMillis() + ".jpg";
        new PlotClient().getContourMap(plot);
        new WaterMarkImage().overlayTwoImage("file:///" + plot, "file:///" + dynamic + mb.getMapName());
        overlay = "sample_output.jpeg?" + System.currentTimeMillis();
    }
    if ("vc".equals(action)) {
        vcanswer = new VcMapHelper(StartUp.APPLPATH).runVCCode(mb);
    }
    session.setAttribute("overlay", overlay);
    if ("info".equals(action) && mb.getMapName() != null) {
        mb.setMouseX(Integer.parseInt(request.getParameter("x")));
        mb.setMouseY(Integer.parseInt(request.getParameter("y")));
        mb.setFeature(wc.GetFeatureInfo(new RequestCreator().createGetFeatureInfoRequest(mb, "text/html",
                request.getParameter("x"), request.getParameter("y"))));
    }
%>
<html>
<head><title>Web map portal</title></head>
<body style="font-family: sans-serif; font-size: 13px">
<form id="form" method="post" action="index.jsp">
  <input type="hidden" name="action" value="getmap">
  <input type="hidden" name="x"><input type="hidden" name="y"><input type="hidden" name="w"><input type="hidden" name="h">
  Map:
  <select name="map" onchange="this.form.action.value='choose'; this.form.submit()">
<% for (int i = 0; i < maps.length; i++) { %>
    <option<%= maps[i].equals(map) ? " selected" : "" %>><%= maps[i] %></option>
<% } %>
  </select>
  Layers:
<% for (int i = 0; i < layers.length; i++) { %>
  <label><input type="checkbox" name="layers" value="<%= layers[i] %>"<%= mh.isInSelectedLayer(layers[i], mb.getSelectedlayers()) ? " checked" : "" %>><%= layers[i] %></label>
<% } %>
  <br>
  BBOX <input name="bbox" size="34" value="<%= mb.getBbox() %>">
  Width <input name="width" size="4" value="<%= mb.getMapwidth() %>">
  Height <input name="height" size="4" value="<%= mb.getMapheigth() %>">
  <br>
  Time (M-D-YYYY/M-D-YYYY) <input name="time" size="22" value="<%= mb.getTime() == null ? "" : mb.getTime() %>">
  Magnitude from <input name="magnitude" size="4" value="<%= mb.getMagnitudefrom() == null ? "" : mb.getMagnitudefrom() %>">
  <input type="submit" value="Get map">
</form>
<p>Drag a box on the map to zoom into it; click on the map for the features at that point.</p>
<form method="post" action="index.jsp">
  <input type="hidden" name="action" value="pi">
  PI forecast over the map: bin size <input name="binsize" size="3" value="<%= mb.getBinsize() %>">
  from (Y M D) <input name="yearfrom" size="4" value="<%= mb.getYearfrom() %>"><input name="monthfrom" size="2" value="<%= mb.getMonthfrom() %>"><input name="dayfrom" size="2" value="<%= mb.getDayfrom() %>">
  estimated <input name="yearest" size="4" value="<%= mb.getYearest() %>"><input name="monthest" size="2" value="<%= mb.getMonthest() %>"><input name="dayest" size="2" value="<%= mb.getDayest() %>">
  to <input name="yearto" size="4" value="<%= mb.getYearto() %>"><input name="monthto" size="2" value="<%= mb.getMonthto() %>"><input name="dayto" size="2" value="<%= mb.getDayto() %>">
  time steps <input name="timestemps" size="2" value="<%= mb.getTimestemps() %>">
  <input type="submit" value="PI overlay">
</form>
<form method="post" action="index.jsp">
  <input type="hidden" name="action" value="ieiss">
  IEISS run: the infrastructure it reports drawn over the map <input type="submit" value="IEISS overlay">
</form>
<form method="post" action="index.jsp">
  <input type="hidden" name="action" value="contour">
  SciPlot: a contour plot blended over the map <input type="submit" value="Contour overlay">
</form>
<form method="post" action="index.jsp">
  <input type="hidden" name="action" value="vc">
  VC run for the map's box and dates: time window <input name="twindow" size="3" value="<%= mb.getTwindow() %>">
  machines <select name="machinelist" multiple size="2"><option selected>node1</option><option>node2</option><option>node3</option></select>
  <input type="submit" value="Run VC">
  <% if (vcanswer != null) { %><span id="vc">VC job: <%= vcanswer %></span><% } %>
</form>
<% if (mb.getMapName() != null) { long t = mb.getTimeMillis(); %>
<img id="map" src="<%= overlay != null ? overlay : "images/dynamic/" + mb.getMapName() %>" style="position: absolute; left: 219px; top: 351px; cursor: crosshair"
     width="<%= mb.getMapwidth() %>" height="<%= mb.getMapheigth() %>" draggable="false">
<div id="box" style="position: absolute; border: 1px solid yellow; display: none"></div>
<img src="images/dynamic/vert_<%= t %>.jpg" style="position: absolute; left: 190px; top: 351px">
<img src="images/dynamic/hrz_<%= t %>.jpg" style="position: absolute; left: 199px; top: <%= 353 + Integer.parseInt(mb.getMapheigth()) %>px">
<img src="images/dynamic/km_<%= t %>.jpg" style="position: absolute; left: 199px; top: <%= 375 + Integer.parseInt(mb.getMapheigth()) %>px">
<img src="images/dynamic/legend_<%= t %>.jpg" style="position: absolute; left: 199px; top: <%= 407 + Integer.parseInt(mb.getMapheigth()) %>px">
<div id="info" style="position: absolute; left: <%= 239 + Integer.parseInt(mb.getMapwidth()) %>px; top: 351px">
<%= mb.getFeature() == null ? "" : mb.getFeature() %>
</div>
<script>
  // A drag posts the box's bottom-right page corner and its size; a click posts the pixel.
  var map = document.getElementById('map'), box = document.getElementById('box'), form = document.getElementById('form'), start = null;
  map.onmousedown = function (e) { start = {x: e.pageX, y: e.pageY}; };
  document.onmousemove = function (e) {
    if (!start) return;
    box.style.display = 'block';
    box.style.left = Math.min(start.x, e.pageX) + 'px'; box.style.top = Math.min(start.y, e.pageY) + 'px';
    box.style.width = Math.abs(e.pageX - start.x) + 'px'; box.style.height = Math.abs(e.pageY - start.y) + 'px';
  };
  document.onmouseup = function (e) {
    if (!start) return;
    var s = start; start = null;
    if (Math.abs(e.pageX - s.x) < 3 && Math.abs(e.pageY - s.y) < 3) {
      form.action.value = 'info'; form.x.value = s.x - 219; form.y.value = s.y - 351;
    } else {
      form.action.value = 'zoom'; form.x.value = Math.max(s.x, e.pageX); form.y.value = Math.max(s.y, e.pageY);
      form.w.value = box.style.width; form.h.value = box.style.height;
    }
    form.submit();
  };
</script>
<% } %>
</body>
</html>
