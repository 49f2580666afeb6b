/*
 * Reads a properties file and copies five service addresses from it into Java system properties,
 * returning the loaded file contents.
 */
package cgl.axis.services.client;

import java.io.FileInputStream;
import java.util.Properties;

public class BootStrap {
	public static Properties load(String file_name) {
		Properties config = new Properties();
		try (FileInputStream in = new FileInputStream(file_name)) {
			config.load(in);
		} catch (Exception e) {
			System.out.println("Error loading samples property file\n" + e);
		}

		// A value already set as a system property, for example with -D, wins over the file; other
		// keys, including wsctxRespondWSDL, stay only in the returned Properties.
		if (System.getProperty("wsctxWSDL")==null && config.getProperty("wsctxWSDL")!=null) {
			System.setProperty("wsctxWSDL", config.getProperty("wsctxWSDL"));
		}

		if (System.getProperty("publishWSDL")==null && config.getProperty("publishWSDL")!=null ) {
			System.setProperty("publishWSDL", config.getProperty("publishWSDL"));
		}

		if (System.getProperty("inquiryWSDL")==null && config.getProperty("inquiryWSDL")!=null) {
			System.setProperty("inquiryWSDL", config.getProperty("inquiryWSDL"));
		}

		if (System.getProperty("extensionWSDL")==null && config.getProperty("extensionWSDL")!=null) {
			System.setProperty("extensionWSDL", config.getProperty("extensionWSDL"));
		}

		if (System.getProperty("securityWSDL")==null && config.getProperty("securityWSDL")!=null) {
			System.setProperty("securityWSDL", config.getProperty("securityWSDL"));
		}

		return config;
	}
}
