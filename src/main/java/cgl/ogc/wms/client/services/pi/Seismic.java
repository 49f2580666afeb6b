/*
 * Fetches the content at a URL, either into a String or copied byte for byte into a local file; a
 * third variant returns a short, whitespace-trimmed prefix of the content.
 */
package cgl.ogc.wms.client.services.pi;

import cgl.ogc.wms.client.utils.Debug;

import java.io.DataInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.net.URL;
import java.util.Vector;

public class Seismic{


    public static void main(String[] args) throws Exception{
    }

    /**
     * Reads the whole stream one char at a time with the platform default charset; any IOException
     * returns null.
     */
    public String writeToStringFromLink(String link)
    {
        DataInputStream di = null;

        // <2> now a stream is opened to fetch the file contents
         String seismicdata = null;
        StringBuffer buf = null;
        try{
            URL url = new URL(link);
            di = new DataInputStream(url.openStream());
            InputStreamReader in = new InputStreamReader(di);
            int ch = 0;
            buf = new StringBuffer();
            while( (ch = in.read()) > -1)
            {
                buf.append((char)ch);
            }
                    seismicdata = buf.toString();
        }
        catch(IOException ex){}
        return seismicdata;
    }

    public void writeToFileFromLink(String link, String filename)
    {
        Debug.debugMethodBegin();
        Vector result = new Vector();

        Debug.debugSimpleMessage("Data is written FROM - " + link + " -     TO - " + filename + " -");
        try
        {
            URL url = new URL  (link);
            DataInputStream di = new DataInputStream(url.openStream());
            FileOutputStream fo = new FileOutputStream(filename);
           byte [] b = new byte[1];
           // Copies one byte per read until end of stream, overwriting filename; on an IOException
           // the file may be left partial.
           while(-1 != di.read(b, 0,1))
           {
               fo.write(b,0,1);
           }
           di.close();
           fo.close();
            }
        catch(IOException ex)
        {
            Debug.debugException(ex, "IO EXCEPTION...");
        }
        Debug.debugMethodEnd();
    }


	public String writeToStringFromLink_(String link)
	{
    	StringWriter stw = new StringWriter();
    	URL url = null;
    	Reader reader = null;
    	try
    	{
	    	url = new URL(link);
    		reader = new InputStreamReader(new DataInputStream(url.openStream()));

			int c = -1;
			int cc = -1;
			int count = 0;
			// Reads at most 100 characters, and dropped ones count toward that limit. Chars below
			// 32 are skipped without updating cc, and a space after a space is not written, so
			// "<a>\n  <b>" becomes "<a> <b>".
			while ((c = reader.read()) > -1 && count < 100)
			{
				if (c > 31)
				{
					if (cc != 32 || c != 32)
					{
						stw.write(c);
					}
					cc = c;
				}
				count++;
			}
			reader.close();

			StringBuffer sb = new StringBuffer(stw.toString());
			stw.close();
			String s = sb.toString();
			int idx;
			// Then removes the space in every "> <", turning "<a> <b>" into "<a><b>"; an
			// IOException returns null.
			while ((idx = s.indexOf("> <")) > -1)
			{
				sb.replace(idx, idx+3, "><");
				s = sb.toString();
			}

			return s;
    	}
    	catch (IOException ex)
    	{
    		return null;
    	}
	}
}
