/*
 * Reads a text file into a Vector of lines, splits the first three space-separated fields of each
 * line into a 3-by-n string array, and writes a string to a file.
 */
package cgl.ogc.wms.client.services.pi;

import cgl.ogc.wms.client.utils.Debug;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.StringTokenizer;
import java.util.Vector;

public class PlotPoints
{

	/**
	 * If the file cannot be read the Vector is empty, data[0] has length 0 and no rows print.
	 */
	public static void main(String args[])
	{
		PlotPoints pp = new PlotPoints();
		Vector test = pp.readFromFile("seismicdata.txt");
		if(test != null)
		{
			if(test.size() > 0)
			{
				for(int i = 0; i < test.size(); i++)
				{
					System.out.println("-- " + test.elementAt(i));
				}
			}
		}
		String[][] data = pp.getSeismicInStringArray(test);
		for(int i = 0; i < data[0].length; i++)
		{
			System.out.println("---------- " + i + " -----------");
			System.out.println("-- " + data[0][i]);
			System.out.println("-- " + data[1][i]);
			System.out.println("-- " + data[2][i]);
		}
	}

	/**
	 * Line i "32.5 -117.2 3.1" fills data[0][i], data[1][i] and data[2][i]; extra tokens are
	 * ignored and a line with fewer than three throws NoSuchElementException.
	 */
	public String[][] getSeismicInStringArray(Vector seismic)
	{
		String[][] data = new String[3][seismic.size()];
		for(int i = 0; i < seismic.size(); i++)
		{
			StringTokenizer st = new StringTokenizer(seismic.elementAt(i).toString(), " ");
			data[0][i] = st.nextToken();
			data[1][i] = st.nextToken();
			data[2][i] = st.nextToken();
		}
		return data;
	}

	public Vector readFromFile(String filename)
	{
		Debug.debugMethodBegin();
		Debug.debugSimpleMessage("READ seismic data from file : " + filename);

		Vector result = new Vector();
		try
		{
			FileInputStream fis = new FileInputStream(filename);
			DataInputStream dis = new DataInputStream(fis);
			int i = 0;
			// An IOException returns the lines read so far.
			while (dis.available() != 0)
			{
				result.add(dis.readLine());
			}
			Debug.debugMethodEnd();
			return result;
		}
		catch(IOException ex)
		{
			Debug.debugException(ex, "File can not be accessed...");
			return result;
		}
	}

	public void writeToFile(String data, String filename)
	{
		try
		{
			// Replaces any existing file with data plus a line separator; errors only go to
			// stderr.
			FileOutputStream out = new FileOutputStream(filename);
			PrintStream p = new PrintStream( out );
			p.println (data);
			p.close();
		}
		catch (Exception e)
		{
			System.err.println ("Error writing to file");
		}
	}
}
