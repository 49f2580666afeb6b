/*
 * Supplies ids two ways: getUUID returns a time-based UUID prefixed with "uuid:", and getIntId
 * returns the next value from one shared Random.
 */
package cgl.ogc.wms.client.utils;

import java.util.Random;

import org.doomdark.uuid.UUIDGenerator;

/**
 *  Creates Unique Id's
 *
 */

public class UIDGenerator {

	public static int inNo = 0;
	private static UUIDGenerator uuidGen = UUIDGenerator.getInstance();
	   public static String getUUID() 
	    {
	        String uuid = uuidGen.generateTimeBasedUUID().toString();
	        uuid = "uuid:" + uuid;
	        return uuid;
	 }
	private static int id = 1;
	private static Random r = new Random();
	
	/**
	* Get next identifier.
	* 
	* @return random integer.
	*/
	
	public static synchronized int getIntId() {
		// Values can be negative or repeat, since they are random rather than counted.
		return r.nextInt();
	}
	
	public static void main(String[] args) {
		System.out.println("getUID   : "+getUUID());
	}
	
}
