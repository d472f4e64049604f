package com.brirorex;

import com.brirorex.listener.ReportListener;
import com.brirorex.manager.PathManager;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.sun.net.httpserver.HttpServer;
import org.testng.TestListenerAdapter;
import org.testng.TestNG;

import javax.imageio.ImageIO;
import java.io.ByteArrayInputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

/**
 * Helpers of the tests: TestNG runs of sample classes, the reports they leave, and a local server.
 */
public class Runs {
    /**
     * Runs the classes in TestNG, with the report listener when asked, and returns their results.
     */
    public static TestListenerAdapter run(boolean withReportListener, Class<?>... classes) {
        TestNG testng = new TestNG();
        testng.setUseDefaultListeners(false);
        testng.setTestClasses(classes);
        TestListenerAdapter results = new TestListenerAdapter();
        testng.addListener(results);
        if (withReportListener) testng.addListener(new ReportListener());
        testng.run();
        return results;
    }

    public static String extentHtml() throws Exception {
        return Files.readString(Paths.get(PathManager.D_SESSION, "ExtentReport.html"));
    }

    public static String pdfText() throws Exception {
        PdfReader reader = new PdfReader(Paths.get(PathManager.D_SESSION, "TestReport.pdf").toString());
        StringBuilder text = new StringBuilder();
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(PdfTextExtractor.getTextFromPage(reader, page)).append('\n');
        }
        reader.close();
        return text.toString();
    }

    public static boolean isPNG(String base64) throws Exception {
        return ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(base64))) != null;
    }

    /**
     * Serves the body at the path on the port of the given URL, until the server is stopped.
     */
    public static HttpServer serve(String url, String path, String body) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", new URL(url).getPort()), 0);
        server.createContext(path, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }
}
