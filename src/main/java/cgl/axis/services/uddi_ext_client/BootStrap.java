/*
 * Reads the named properties file into a Properties object; on any error it prints the exception
 * and returns whatever was loaded, possibly empty.
 */
package cgl.axis.services.uddi_ext_client;

import java.io.FileInputStream;
import java.util.Properties;

public class BootStrap {
  public static Properties load(String file_name) {
	Properties config = new Properties();
	try (FileInputStream in = new FileInputStream(file_name)) {
	  config.load(in);
	}
	catch (Exception e) {
	  System.out.println("Error loading samples property file\n" + e);
	}
	return config;
  }
}
