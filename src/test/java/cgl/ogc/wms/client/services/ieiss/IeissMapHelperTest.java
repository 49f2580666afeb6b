package cgl.ogc.wms.client.services.ieiss;

import static org.junit.Assert.assertTrue;

import cgl.ogc.wms.client.MapBean;
import cgl.ogc.wms.client.MapHelper;
import cgl.ogc.wms.client.RequestCreator;
import cgl.ogc.wms.client.StartUp;
import cgl.ogc.wms.client.WMSClient;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.junit.ClassRule;
import org.junit.Test;

import support.WebAppServer;

/** The IEISS overlay: a run, its status over the broker, the WFS-L features over the broker. */
public class IeissMapHelperTest {

    @ClassRule
    public static WebAppServer server = new WebAppServer();

    @Test(timeout = 60000)
    public void theInfrastructureOfTheRunIsDrawnOverTheMap() throws Exception {
        MapBean mb = new MapBean();
        mb.setSelectedlayers(new Vector(Arrays.asList("California:States")));
        mb.setBbox("-124.85,32.26,-113.56,42.75");
        mb.setMapwidth("400");
        mb.setMapheigth("300");
        mb.setGetMapFormat("image/jpeg");
        WMSClient wc = new WMSClient();
        wc.setService_address(WebAppServer.URL + "/services/WMSServices");
        long t = System.currentTimeMillis();
        String map = StartUp.APPLPATH + "images/dynamic/mymap_" + t;
        FileOutputStream out = new FileOutputStream(map);
        out.write(wc.getMap(new RequestCreator().createGetMapRequest(mb)));
        out.close();
        mb.setMapName("mymap_" + t);
        mb.setBuffImg(new MapHelper().createBuffImg(map));
        System.setProperty("timemillis", "" + t);

        long start = System.currentTimeMillis();
        new IeissMapHelper().runIESS(mb);
        // the run's status went from EISS_STARTED to EISS_COMPLETED before the features were asked for
        assertTrue(System.currentTimeMillis() - start > 1500);

        BufferedImage overlay = ImageIO.read(new File(StartUp.APPLPATH + "images/dynamic/ieiss_" + t));
        // Diablo Canyon (-120.85,35.21) and the Line 300 pipeline's vertex (-119.0,35.4)
        Color plant = new Color(overlay.getRGB(141, 215));
        assertTrue(plant.toString(), plant.getRed() < 80 && plant.getGreen() > 180 && plant.getBlue() > 180);
        int red = 0;
        for (int x = 206; x <= 208; x++) {
            for (int y = 209; y <= 211; y++) {
                red = Math.max(red, new Color(overlay.getRGB(x, y)).getRed());
            }
        }
        // the thin white line keeps its red through JPEG; the green map has little
        assertTrue("" + red, red > 120);
    }
}
