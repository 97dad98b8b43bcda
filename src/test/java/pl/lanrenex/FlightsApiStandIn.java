/*
 * Runs the flight API stub as a separate Java process and routes the JVM's HTTP through it as a
 * proxy. start() does nothing after its first call and blocks until the stub prints its ready
 * line. calls() returns the lines of stubs/calls.log, or an empty list while that file does not
 * exist.
 */
package pl.lanrenex;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * Starts stubs/FlightsApi.java once, as a process on a free port, and points the JVM's HTTP proxy
 * at it, so the app's fixed URLs reach it.
 */
public class FlightsApiStandIn {

    public static final Path CALLS_LOG = Path.of("stubs", "calls.log");

    private static Process process;

    public static synchronized void start() throws IOException {
        if (process != null) {
            return;
        }
        int port;
        // Binding port 0 gets a free port from the system; the socket closes on leaving the block
        // so the child can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        process = new ProcessBuilder(java, "stubs/FlightsApi.java", Integer.toString(port)).redirectErrorStream(true).start();
        // The hook ends the child process when the test JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        // the compiler may note something first
        BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String line;
        // readLine blocks until the ready line or end of stream; end of stream means the child's
        // output closed before it was ready.
        do {
            line = output.readLine();
        } while (line != null && !line.startsWith("FlightsApi listening"));
        if (line == null) {
            throw new IllegalStateException("stubs/FlightsApi.java did not start");
        }
        // The proxy properties are set only after the ready line, so no request is routed to the
        // port before the stub listens on it.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", Integer.toString(port));
    }

    public static List<String> calls() throws IOException {
        return Files.exists(CALLS_LOG) ? Files.readAllLines(CALLS_LOG) : List.of();
    }
}
