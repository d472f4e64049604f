/*
 * Logs messages to log4j and to the console in color, and turns some of them into nodes and
 * entries in the ExtentReports test that ReportListener holds for the current thread. A message
 * whose first four characters read step opens a new step node. Later info and pass messages, and
 * the label, screenshot and code block helpers, write into that node. Whether info messages reach
 * the report depends on the configured log level, which is read on every call.
 */
package com.brirorex.manager;

import com.aventstack.extentreports.ExtentTest;
import com.aventstack.extentreports.markuputils.ExtentColor;
import com.aventstack.extentreports.markuputils.MarkupHelper;
import com.brirorex.listener.ReportListener;
import com.brirorex.mobile.Mobile;
import com.brirorex.web.Browser;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ReportManager {
    private static final Logger log = LogManager.getLogger(ReportManager.class);
    /**
     * ANSI escape codes for bold colored console text; RESET ends the color before the message
     * body.
     */
    final private static String RED = "\033[1;31m";
    final private static String GREEN = "\033[1;32m";
    final private static String YELLOW = "\033[1;33m";
    final private static String CYAN = "\033[1;36m";
    final private static String BLUE = "\033[1;94m";
    final private static String RESET = "\033[0m";
    final private String CLASS_NAME;
    /**
     * Holds the most recently created step node of the test running on the current thread. Later
     * info, pass, label, screenshot and code block calls attach to it. ReportListener clears it when
     * a test starts.
     */
    public static ThreadLocal<ExtentTest> node = new ThreadLocal<>();
    /**
     * The class's simple name is the tag printed in each console line.
     */
    public ReportManager(Class<?> clazz) {
        CLASS_NAME = clazz.getSimpleName();
    }
    public static void updateTestResult() {}
    public static void finalizeTestReport(){
    }
    /**
     * Chooses the report action from the message. Step messages create nodes, info messages are
     * added only at log level info, and pass messages go to the current node. Debug, warn, error
     * and fail messages reach only the console and log4j unless they are step messages.
     */
    private void logMessage(String message, String type, String color){
        String level = "";
        try{
            // If the level cannot be read, for example because the key is missing and trim throws,
            // it falls back to pass, which turns off the info branch below.
            level = TestConfigManager.getTestSettingsExtendReportLogLevel();
        }catch (Exception e){
            level = "pass";
        }

        boolean info = level.equalsIgnoreCase("info");
        System.out.println(color + " [" + new SimpleDateFormat("hh:mm:ss").format(new Date()) + "] " + "- " + type + " - ["
                + CLASS_NAME + "]" + RESET + " " + message);
        // True only when the first four characters, lowercased, equal step; messages shorter than
        // four characters never count.
        boolean isStepLog = message.length() >= 4 && message.substring(0, 4).toLowerCase().contains("step");

        if (ReportListener.test.get() != null && isStepLog) {
            // A step message without a colon, or with nothing after it, gets an empty short message.
            // Text after a second colon is left out of the node name.
            String[] parts = message.split(":");
            // For "Step 01: Open login page" the node is named "Step 01 :  Open login page",
            // keeping the space after the colon.
            String title = parts[0];
            String shortMessage = parts.length > 1 ? parts[1] : "";
            // Keeps node names bounded: a longer short message keeps its first 200 characters plus
            // three dots.
            if(shortMessage.length() > 200) shortMessage = shortMessage.substring(0,200)+"...";
            if(!title.equalsIgnoreCase("step 00")) {
                node.set(ReportListener.test.get().createNode( title + " : " + shortMessage));
                // A screenshot is attached only when a browser driver exists, the config enables
                // step screenshots and the title is more than the bare word step, so "Step: done"
                // gets none.
                if (Browser.getDriver() != null && !title.trim().equalsIgnoreCase("step") && TestConfigManager.isTestSettingsExtendReportStepScreenshot()) {
                    String base64 = Browser.takeScreenshot(title);
                    node.get().pass(MarkupHelper.createLabel(message, ExtentColor.CYAN)).addScreenCaptureFromBase64String(base64);
                }
            }
            else {
                // Step 00 is reserved for test data: the full message goes into a code block under
                // a fixed node name.
                node.set(ReportListener.test.get().createNode("Step 00 : Test Data"));
                node.get().pass(MarkupHelper.createLabel("Step 00 : Test Data", ExtentColor.CYAN));
                addCodeBlock(message);
            }
        } else if (ReportListener.test.get() != null && type.trim().toLowerCase().contains("info") && info) {
            // Info messages starting with test, in any case, are left out of the report, and
            // nothing is written until a step node exists.
            String title = message.length() >= 4 ? message.substring(0, 4).toLowerCase() : message.toLowerCase();
            if (!title.equalsIgnoreCase("test") && node.get()!=null) {
                node.get().info(message);
            }
        }
        else if (ReportListener.test.get() != null && type.trim().toLowerCase().contains("pass") && node.get()!=null) {
            node.get().pass(message);
        }
    }

    public void debug(String message) {
        log.debug(message);
        logMessage(message, "[DEBUG]  ", CYAN);
    }
    public void info(String message) {
        log.info(message);
        logMessage(message, "[INFO]   ", BLUE);
    }
    public void warn(String message) {
        log.warn(message);
        logMessage(message, "[WARNING]", YELLOW);
    }
    public void error(String message) {
        log.error(message);
        logMessage(message, "[ERROR]  ", RED);
    }
    public void pass(String message) {
        log.info(message);
        logMessage(message, "[PASS]   ", GREEN);
    }
    public void fail(String message) {
        log.error(message);
        logMessage(message, "[FAIL]   ", RED);
    }

    /**
     * Prefers the browser driver over the mobile one when both exist. It needs a step node on this
     * thread, since node.get() must not be null.
     */
    public void addScreenshot(String title){
        String base64 = "";
        if(Browser.getDriver()!=null)
            base64 = Browser.takeScreenshot(title);
        else if(Mobile.getDriver()!=null)
            base64 = Mobile.takeScreenshot(title);

        node.get().addScreenCaptureFromBase64String(base64, title);
    }

    /**
     * The label helpers all add an info entry to the current step node and share the requirement
     * that such a node exists.
     */
    public void addLabel(String message, ExtentColor extentColor) {
        node.get().info(MarkupHelper.createLabel(message, extentColor));
    }

    public void addPassLabel(String message) {
        node.get().info(MarkupHelper.createLabel(message, ExtentColor.GREEN));
    }

    public void addFailLabel(String message) {
        node.get().info(MarkupHelper.createLabel(message, ExtentColor.RED));
    }

    public void addSkipLabel(String message) {
        node.get().info(MarkupHelper.createLabel(message, ExtentColor.YELLOW));
    }

    public void addCodeBlock(String code){
        node.get().info(MarkupHelper.createCodeBlock(code));
    }
}
