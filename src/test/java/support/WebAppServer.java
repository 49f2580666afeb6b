package support;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Properties;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.rules.ExternalResource;

/**
 * Runs the web application from a fresh copy of its folder in an embedded Jetty on
 * http://localhost:8080/wms, the address its settings name, for the tests of one class. user.home
 * is a folder of the copy, with the WS-Context settings in ws_context/.
 */
public class WebAppServer extends ExternalResource {

    public static final String URL = "http://localhost:8080/wms";

    private Server server;
    private File root;
    private final Properties settings = new Properties();
    private String settingsFile;

    /** Changes a setting of the copy's properties file before the web application starts. */
    public WebAppServer set(String file, String key, String value) {
        settingsFile = file;
        settings.setProperty(key, value);
        return this;
    }

    protected void before() throws Throwable {
        root = Files.createTempDirectory("wms").toFile();
        copy(new File("src/main/webapp").toPath(), root.toPath());
        if (settingsFile != null) {
            Properties all = new Properties();
            File file = new File(root, settingsFile);
            try (InputStream in = new FileInputStream(file)) {
                all.load(in);
            }
            all.putAll(settings);
            try (OutputStream out = new FileOutputStream(file)) {
                all.store(out, null);
            }
        }
        // the portal's WS-Context settings, in ~/ws_context of a home of its own
        File home = new File(root, "home/ws_context");
        home.mkdirs();
        Files.copy(new File("run/wsctx_bootstrap.prop").toPath(), new File(home, "wsctx_bootstrap.prop").toPath());
        System.setProperty("user.home", home.getParent());
        server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("127.0.0.1");
        connector.setPort(8080);
        server.addConnector(connector);
        WebAppContext context = new WebAppContext(root.toURI().toString(), "/wms");
        context.setParentLoaderPriority(true);
        context.setThrowUnavailableOnStartupException(true);
        server.setHandler(context);
        server.start();
    }

    protected void after() {
        try {
            server.stop();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The web application's folder (the copy the server runs from). */
    public File folder() {
        return root;
    }

    private static void copy(final Path from, final Path to) throws IOException {
        Files.walkFileTree(from, new SimpleFileVisitor<Path>() {
            public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) throws IOException {
                Files.createDirectories(to.resolve(from.relativize(dir).toString()));
                return FileVisitResult.CONTINUE;
            }

            public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
                Files.copy(file, to.resolve(from.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
                return FileVisitResult.CONTINUE;
            }
        });
    }
}
