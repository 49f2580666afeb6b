/*
 * Loads a text file of space-separated x, y, value lines into a value grid plus its x and y
 * coordinate lists. The file must list rownum lines for each x value, with y varying fastest.
 * loadFile, called by the three-argument constructor, fills data[xIndex][yIndex], takes columnx
 * from the first field of every rownum-th line and takes columny from the second field of the
 * first rownum lines. getFileData appends parsed lines to a shared list, which is why the loaders
 * reset that list before reading.
 */
package cgl.ogc.wms.client.services.pi;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Vector;

public class FileReadArrayEx {
	
	/**
	 * getFileData appends to this list. loadFile and getdatainmatrix clear it first.
	 */
	private ArrayList arr_FileData = new ArrayList();
	double[] columnx;
	double[] columny;
	double[][] data;
	int colnum;
	int rownum;
	
	
	public FileReadArrayEx(){}
	
	/**
	 * rownum and colnum are set only here. With the no-argument constructor both stay zero, so
	 * getdatainmatrix throws ArithmeticException on the first value it stores.
	 */
	public FileReadArrayEx(String filename, int rnum, int cnum)
	{
		
		rownum = rnum;
		colnum = cnum;
		
		
		loadFile(filename);
		
	}
	
	public double[] getColumnx()
	{
		return columnx;
	}
	
	public double[] getColumny()
	{
		return columny;
	}
	
	public double[][] getData()
	{
		return data;
	}
	
	public double getColnum()
	{
		return colnum;
	}
	
	public double getRownum()
	{
		return rownum;
	}
	
		
	public void loadFile(String filename)
	{
		arr_FileData = new ArrayList();
		
		String[][] test = getFileDataAsArray(filename);
			
		
		Vector v = new Vector();
		Vector tempx = new Vector();
		Vector tempy = new Vector();
		
		columnx= new double[colnum];
		columny= new double[rownum];
		
		for(int i=0;i<test.length;i++)
		{
			v.add(test[i][2]);
			
		}
		
		for(int i =0;i<rownum;i++)
		{
			tempy.add(test[i][1]);
			
		}
		
		System.out.println("4444444444444444444444");
		
		
		for(int steps=0; steps<test.length;)
		{
			tempx.add(test[steps][0]);
			steps = steps + rownum;
		}
		
		
		int rownumber=rownum;
		int columnnumber=colnum;
		
		data=new double[columnnumber][rownumber];
		
		int tmp=0;
		
		for(int i=0; i<v.size(); i++)
			{
				data[i/rownum][i%rownum] =  Double.parseDouble((String)v.elementAt(i)); 
		}
		
		System.out.println("5555555555555555");
		
		for(int i=0; i<tempx.size(); i++)
		{
			columnx[i]=Double.parseDouble((String)tempx.elementAt(i));
			
			
		}
		
		for(int i=0;i<tempy.size();i++)
		{
			columny[i]=Double.parseDouble	((String)tempy.elementAt(i));
			
			
		}
		
	}
	
	public double[][] getdatainmatrix(String filename)
	{
		arr_FileData = new ArrayList();
		
		String[][] test = getFileDataAsArray(filename);
		Vector v = new Vector();
		
		for(int i=0;i<test.length;i++)
		{
			v.add(test[i][2]);
			
		}
		
		int rownumber=rownum;
		int columnnumber=colnum;
		
		// This local matrix shadows the data field, so the result is only returned, and getData
		// still gives what loadFile stored.
		double[][] data=new double[columnnumber][rownumber];
		
		int tmp=0;
				for(int i=0; i<v.size(); i++)
				{
					data[i/rownum][i%rownum] =  Double.parseDouble((String)v.elementAt(i));
			}
		
		return data;
		
		
	}
	
	public ArrayList getFileData(String filePath)
	{
		String sTemp = "";
		try{
			BufferedReader in = new BufferedReader(new FileReader(filePath));
			while((sTemp= in.readLine()) != null)
			{
				// Splitting on a single space means two adjacent spaces give an empty field, which
				// shifts the later columns.
				String[] tempArr = sTemp.split(" ");
				arr_FileData.add(tempArr);
			}
			in.close();
			in = null;
		}catch(Exception e){
			e.printStackTrace();
		}
		return arr_FileData;
	}
	
	public String[][] getFileDataAsArray(String filePath)
	{
		getFileData(filePath);
		String[][] returnArr = new String[arr_FileData.size()][];
		for(int i=0; i<arr_FileData.size(); i++)
		{
			returnArr[i] = (String [])arr_FileData.get(i);
		}
		return returnArr;
	}
	
	

	public static void main(String[] args)
	{
	}
	
}
