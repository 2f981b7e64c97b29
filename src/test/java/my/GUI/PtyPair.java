package my.GUI;

import java.io.File;
import java.nio.file.Files;

/**
 * Two linked pseudo terminals from socat, a and b, standing for the two ends of a serial cable.
 */
class PtyPair implements AutoCloseable {
    final String a;
    final String b;
    private final Process socat;

    PtyPair() throws Exception {
        String dir = Files.createTempDirectory("pty").toString();
        a = dir + "/A";
        b = dir + "/B";
        socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + a, "pty,raw,echo=0,link=" + b).start();
        for (int i = 0; i < 50 && !(new File(a).exists() && new File(b).exists()); i++)
            Thread.sleep(100);
    }

    @Override
    public void close() {
        socat.destroy();
    }
}
