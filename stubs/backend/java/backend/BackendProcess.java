// Part of the backend stand-in (the real backend can't be had): starts it in its own JVM for tests and runs.
package backend;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;

/**
 * Starts {@link Backend} in a separate JVM (netty stays out of Robolectric's class loader) on free ports, once per JVM,
 * and points the app at it: evrorel.basePath, evrorel.chatUrl, evrorel.uploadUrl. The backend's output (its "MAIL"/"SMS"
 * lines carry the verification codes it sends) is copied to the file named by evrorel.backendLog.
 */
public final class BackendProcess {
    private BackendProcess() { }

    public static synchronized void start() throws IOException {
        if (System.getProperty("evrorel.backendLog") != null) return;
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), Backend.class.getName(), "0", "0")
                .redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
        BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8));
        Path log = Files.createTempFile("backend", ".log");
        String line;
        while ((line = in.readLine()) != null && !line.startsWith("BACKEND ")) Files.writeString(log, line + "\n", StandardOpenOption.APPEND);
        if (line == null) throw new IOException("backend did not start; see " + log);
        String rest = line.replaceAll(".*rest=(\\d+).*", "$1"), chat = line.replaceAll(".*chat=(\\d+).*", "$1");
        System.setProperty("evrorel.basePath", "http://127.0.0.1:" + rest + "/bkend_services/api");
        System.setProperty("evrorel.uploadUrl", "http://127.0.0.1:" + rest + "/app_bkend_services/api/uploadFileChat");
        System.setProperty("evrorel.chatUrl", "http://127.0.0.1:" + chat + "/");
        System.setProperty("evrorel.backendLog", log.toString());
        Thread drain = new Thread(() -> {
            try (Writer w = Files.newBufferedWriter(log, StandardOpenOption.APPEND)) {
                for (String l; (l = in.readLine()) != null; w.flush()) w.write(l + "\n");
            } catch (IOException ignored) { }
        });
        drain.setDaemon(true);
        drain.start();
    }
}
