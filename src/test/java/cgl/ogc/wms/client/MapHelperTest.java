package cgl.ogc.wms.client;

import static org.junit.Assert.assertArrayEquals;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class MapHelperTest {

    @Test
    public void mapTitlesAndLayerNamesComeFromTheCachedCapabilities() throws Exception {
        MapHelper mh = new MapHelper();
        mh.capability = new String(Files.readAllBytes(Paths.get("001_cgl/src/main/webapp/sample_wms_capabilities.xml")), "UTF-8");
        // no WMS client is needed while the capabilities are cached
        assertArrayEquals(new String[] {"California", "World", "Energy"}, mh.getMapNames(new MapBean(), null));
        assertArrayEquals(new String[] {"World:Base", "World:Tsunami", "World:Seismic"},
                mh.getCapaLayers("World", new MapBean(), null));
        assertArrayEquals(new String[] {"California:Country_Boundaries", "California:Rivers", "California:Faults",
                "California:States", "California:Cities"}, mh.getCapaLayers("California", new MapBean(), null));
    }
}
