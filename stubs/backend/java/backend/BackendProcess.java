// Part of the backend stand-in (the real backend can't be had): starts it in its own JVM for tests and runs.
package backend;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.concurrent.locks.LockSupport;
import java.util.regex.*;

/**
 * Starts {@link Backend} in a separate JVM (netty stays out of Robolectric's class loader) on free ports, once per JVM,
 * and points the app at it: evrorel.basePath, evrorel.chatUrl, evrorel.uploadUrl, evrorel.mediaUrl. The backend's output (its "MAIL"/"SMS"
 * lines carry the verification codes it sends) goes to the file named by evrorel.backendLog.
 */
public final class BackendProcess {
    private BackendProcess() { }

    public static synchronized void start() throws IOException {
        if (System.getProperty("evrorel.backendLog") != null) return;
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        Path log = Files.createTempFile("backend", ".log");
        // Its output goes straight to the file, so a code it "sent" is there before its answer arrives.
        Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), Backend.class.getName(), "0", "0")
                .redirectErrorStream(true).redirectOutput(log.toFile()).start();
        Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
        String line = null;
        while (line == null && p.isAlive()) {
            Matcher m = Pattern.compile("BACKEND rest=\\d+ chat=\\d+").matcher(new String(Files.readAllBytes(log), StandardCharsets.UTF_8));
            if (m.find()) line = m.group();
            else LockSupport.parkNanos(50_000_000L);
        }
        if (line == null) throw new IOException("backend did not start; see " + log);
        String rest = line.replaceAll(".*rest=(\\d+).*", "$1"), chat = line.replaceAll(".*chat=(\\d+).*", "$1");
        System.setProperty("evrorel.basePath", "http://127.0.0.1:" + rest + "/bkend_services/api");
        System.setProperty("evrorel.uploadUrl", "http://127.0.0.1:" + rest + "/app_bkend_services/api/uploadFileChat");
        System.setProperty("evrorel.chatUrl", "http://127.0.0.1:" + chat + "/");
        System.setProperty("evrorel.mediaUrl", "http://127.0.0.1:" + rest);
        System.setProperty("evrorel.backendLog", log.toString());
    }
}
