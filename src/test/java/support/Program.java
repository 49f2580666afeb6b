package support;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs a command-line program in its own JVM, from a working folder, as a user would, and gives
 * what it printed.
 */
public class Program {

    public static String run(File workingDirectory, Class main, String... args) throws Exception {
        Process process = start(workingDirectory, main, args);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = process.getInputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0;) {
            out.write(buffer, 0, n);
        }
        process.waitFor();
        return out.toString();
    }

    /** Starts the program; its output, errors included, is the process's input stream. */
    public static Process start(File workingDirectory, Class main, String... args) throws Exception {
        List command = new ArrayList(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), main.getName()));
        command.addAll(Arrays.asList(args));
        return new ProcessBuilder(command).directory(workingDirectory).redirectErrorStream(true).start();
    }
}
