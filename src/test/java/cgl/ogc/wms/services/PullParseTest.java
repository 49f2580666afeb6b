/*
 * Checks that PullParse reads a GML file from disk and returns one entry per geometry, each a list
 * of the geometry tag and its coordinate string, in document order.
 */
package cgl.ogc.wms.services;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PullParseTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void pointsLinesAndRingsAreCollectedByKind() throws Exception {
        // The temporary folder rule deletes the file after the test.
        File gml = folder.newFile("features.xml");
        FileWriter w = new FileWriter(gml);
        // One point written with X and Y elements, one line with three ordinates per position, and
        // one closed ring with two.
        w.write("<wfs:FeatureCollection xmlns:wfs='http://www.opengis.net/wfs' xmlns:gml='http://www.opengis.net/gml'>"
                + "<gml:featureMember><gml:Point><gml:coord><gml:X>-120.5</gml:X><gml:Y>35.2</gml:Y></gml:coord></gml:Point></gml:featureMember>"
                + "<gml:featureMember><gml:LineString><gml:coordinates>-121,36,5 -122,37,6</gml:coordinates></gml:LineString></gml:featureMember>"
                + "<gml:featureMember><gml:LinearRing><gml:coordinates>-119,34 -118,34 -118,35 -119,34</gml:coordinates></gml:LinearRing></gml:featureMember>"
                + "</wfs:FeatureCollection>");
        w.close();

        Vector geoms = new PullParse().getCoordinates(gml.getPath());

        assertEquals(3, geoms.size());
        // The point's X and Y are joined with a comma into the same form the coordinates element
        // uses.
        assertEquals(Arrays.asList("gml:Point", "-120.5,35.2"), geoms.get(0));
        // the third ordinate is dropped
        assertEquals(Arrays.asList("gml:LineString", "-121,36 -122,37 "), geoms.get(1));
        // Positions with two values pass through unchanged, without the trailing space.
        assertEquals(Arrays.asList("gml:LinearRing", "-119,34 -118,34 -118,35 -119,34"), geoms.get(2));
    }
}
