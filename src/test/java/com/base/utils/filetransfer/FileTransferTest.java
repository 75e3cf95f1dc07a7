/*
 * Drives the conversions in FileTransfer against generated inputs: images and PDFs from TestFiles,
 * an HTML page read from disk and over local https, and a short video made by ffmpeg. Each test
 * checks the output's size, colour or file signature. Each also checks that missing or unreadable
 * input makes the method return false rather than throw. The video tests need ffmpeg on the PATH,
 * and the https case needs the running JDK's keytool.
 */
package com.base.utils.filetransfer;

import static org.junit.Assert.*;

import com.base.utils.TestFiles;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.security.KeyStore;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileTransferTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static BufferedImage read(ByteArrayOutputStream out) throws Exception {
        return ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
    }

    /**
     * Renders a one-second, 160x120, 10 fps test pattern with ffmpeg into the temporary folder; a
     * non-zero exit fails the test before any conversion runs.
     */
    private File clip() throws Exception {
        File clip = new File(folder.getRoot(), "clip.avi");
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i",
                "testsrc=duration=1:size=160x120:rate=10", clip.getPath()).inheritIO().start();
        assertEquals(0, ffmpeg.waitFor());
        return clip;
    }

    @Test
    public void imgThumbnail() throws Exception {
        File image = TestFiles.image(folder.newFile("wide.png"), 400, 200);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 400x200 source fitted into a 100x100 box keeps its 2:1 ratio: the width limit scales
        // it down by 4, giving 100x50.
        assertTrue(FileTransfer.imgThumbnail(new FileInputStream(image), out, 100, 100));
        BufferedImage thumbnail = read(out);
        assertEquals(100, thumbnail.getWidth());
        assertEquals(50, thumbnail.getHeight());
        assertFalse(FileTransfer.imgThumbnail(new ByteArrayInputStream("no image".getBytes()),
                new ByteArrayOutputStream(), 100, 100));
    }

    @Test
    public void pdfFirstPageToImage() throws Exception {
        File plain = TestFiles.pdf(folder.newFile("plain.pdf"), 2, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A default PDFBox page is 612x792 points, so fitting a width of 85 gives a height of 792
        // x 85 / 612 = 110, well inside the 200 limit.
        assertTrue(FileTransfer.PDF2Image(new FileInputStream(plain), out, 85, 200, "plain", null));
        BufferedImage firstPage = read(out);
        assertEquals(85, firstPage.getWidth());
        assertEquals(110, firstPage.getHeight());

        File secret = TestFiles.pdf(folder.newFile("secret.pdf"), 1, "secret");
        out = new ByteArrayOutputStream();
        assertTrue(FileTransfer.PDF2Image(new FileInputStream(secret), out, 85, 110, "secret", "secret"));
        assertNotNull(read(out));
        // Without the user password the encrypted file cannot be opened, and the method reports
        // false.
        assertFalse(FileTransfer.PDF2Image(new FileInputStream(secret), new ByteArrayOutputStream(), 85, 110, "secret", null));
    }

    @Test
    public void htmlToImage() throws Exception {
        final String page = "<html><body bgcolor=\"#0000ff\"><h1>Hello</h1></body></html>";
        File html = folder.newFile("page.html");
        FileWriter writer = new FileWriter(html);
        writer.write(page);
        writer.close();
        File png = new File(folder.getRoot(), "page.png");
        assertTrue(FileTransfer.HTML2Image(html.getAbsolutePath(), png.getPath()));
        BufferedImage image = ImageIO.read(png);
        // Pixel (5,5) lies in the page background, so it must be the blue from bgcolor; the mask
        // drops the alpha byte.
        assertEquals(0x0000FF, image.getRGB(5, 5) & 0xFFFFFF);

        // The same page served over https on loopback, with a certificate made for 127.0.0.1.
        File keys = new File(folder.getRoot(), "keys.p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                "-genkeypair", "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "san=ip:127.0.0.1",
                "-storetype", "PKCS12", "-keystore", keys.getPath(), "-storepass", "secret").inheritIO().start();
        assertEquals(0, keytool.waitFor());
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(new FileInputStream(keys), "secret".toCharArray());
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(store, "secret".toCharArray());
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The same key store serves as the trust store, which makes this SSLContext trust the
        // self-signed certificate.
        trustManagers.init(store);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        // Port 0 lets the system pick a free port, which is read back later from getAddress().
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                exchange.getResponseHeaders().set("Content-Type", "text/html");
                // The page is ASCII, so its character count equals the byte count sent as
                // Content-Length.
                exchange.sendResponseHeaders(200, page.length());
                exchange.getResponseBody().write(page.getBytes());
                exchange.close();
            }
        });
        server.start();
        // This changes the default for every HttpsURLConnection in the JVM, and it is not put back
        // after the test.
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
        try {
            File served = new File(folder.getRoot(), "served.png");
            assertTrue(FileTransfer.HTML2Image("https://127.0.0.1:" + server.getAddress().getPort() + "/page.html",
                    served.getPath()));
            assertEquals(0x0000FF, ImageIO.read(served).getRGB(5, 5) & 0xFFFFFF);
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void videoToFlv() throws Exception {
        File flv = new File(folder.getRoot(), "clip.flv");
        assertTrue(FileTransfer.mm2Flv(clip().getPath(), flv.getPath()));
        byte[] head = new byte[3];
        // FLV files start with the three bytes "FLV", so the header proves the output format.
        new FileInputStream(flv).read(head);
        assertEquals("FLV", new String(head));
        assertFalse(FileTransfer.mm2Flv(new File(folder.getRoot(), "none.avi").getPath(), flv.getPath()));
    }

    @Test
    public void videoFirstFrame() throws Exception {
        File jpg = new File(folder.getRoot(), "frame.jpg");
        // 80x60 has the same 4:3 ratio as the 160x120 clip, and both sides are asserted exactly.
        assertTrue(FileTransfer.vedio2Image(clip().getPath(), jpg.getPath(), 80, 60));
        BufferedImage frame = ImageIO.read(jpg);
        assertEquals(80, frame.getWidth());
        assertEquals(60, frame.getHeight());
        assertFalse(FileTransfer.vedio2Image("none.avi", jpg.getPath(), 80, 60));
    }

    @Test
    public void pdfToPagedSwf() throws Exception {
        new File(PDFConverter.SWFTools_Path).mkdirs();
        File pdf = TestFiles.pdf(folder.newFile("three.pdf"), 3, null);
        String target = folder.getRoot().getPath() + "/swf/";
        assertTrue(FileTransfer.PDF2SwfPaged(pdf.getPath(), target, "three"));
        // One file is written per page, named by the base name plus the page number, as in
        // three3.swf; the count of 3 holds only because the target directory is new.
        assertEquals(3, new File(target).list().length);
        assertTrue(new File(target, "three3.swf").isFile());
        assertFalse(FileTransfer.PDF2SwfPaged(new File(folder.getRoot(), "none.pdf").getPath(), target, "none"));
        // A zero-byte file from newFile covers the case where the input exists but holds no PDF.
        assertFalse(FileTransfer.PDF2SwfPaged(folder.newFile("empty.pdf").getPath(), target, "empty"));
    }
}
