/*
 * Builds one Extent HTML report and one PDF report per suite in the session folder: onStart
 * creates both, each test's outcome is recorded on the Extent test held for its thread and, when
 * the PDF setting is on, in the PDF, and onFinish writes them out. The shared report must exist
 * before any test starts, so onStart has to run first.
 */
package com.brirorex.listener;

import com.aventstack.extentreports.ExtentReports;
import com.aventstack.extentreports.ExtentTest;
import com.aventstack.extentreports.reporter.ExtentSparkReporter;
import com.brirorex.manager.PDFReportManager;
import com.brirorex.manager.PathManager;
import com.brirorex.manager.ReportManager;
import com.brirorex.manager.TestConfigManager;
import org.testng.ISuite;
import org.testng.ISuiteListener;
import org.testng.ITestListener;
import org.testng.ITestResult;

import java.io.File;
import java.nio.file.Paths;

/**
 * TestNG listener that writes the Extent HTML report and, when enabled, the PDF summary of a suite
 * into the session folder.
 */
public class ReportListener implements ISuiteListener, ITestListener {
    private static final ReportManager logger = new ReportManager(ReportListener.class);
    /**
     * The Extent test of the test method running on the current thread.
     */
    public static ThreadLocal<ExtentTest> test = new ThreadLocal<>();
    /**
     * Shared by all threads of the suite and replaced at each onStart.
     */
    private static ExtentReports extent;

    @Override
    public void onStart(ISuite suite) {
        // The folder must exist before the Spark reporter and the PDF report are created in it.
        new File(PathManager.D_SESSION).mkdirs();
        extent = new ExtentReports();
        extent.attachReporter(new ExtentSparkReporter(Paths.get(PathManager.D_SESSION, "ExtentReport.html").toString()));
        PDFReportManager.createReport();
        logger.debug("Writing the reports of suite " + suite.getName() + " to : " + PathManager.D_SESSION);
    }

    @Override
    public void onTestStart(ITestResult result) {
        test.set(extent.createTest(result.getMethod().getMethodName()));
        ReportManager.node.remove();
    }

    @Override
    public void onTestSuccess(ITestResult result) {
        test.get().pass("Test passed");
        if (TestConfigManager.isTestSettingsPDFReportEnabled()) {
            PDFReportManager.addTestPassResult(result.getName(), result);
        }
        // Removing the entry lets onTestSkipped tell, for a later test on the same thread, whether
        // that test was ever started.
        test.remove();
    }

    @Override
    public void onTestFailure(ITestResult result) {
        test.get().fail(result.getThrowable());
        if (TestConfigManager.isTestSettingsPDFReportEnabled()) {
            PDFReportManager.addTestFailResult(result.getName(), result);
        }
        test.remove();
    }

    /**
     * A test skipped because its configuration failed was never started, so it is created here.
     */
    @Override
    public void onTestSkipped(ITestResult result) {
        if (test.get() == null) onTestStart(result);
        // A SkipException with the message No data is recorded through its toString, which holds
        // that message; with no throwable the fixed text is used.
        test.get().skip(result.getThrowable() != null ? result.getThrowable().toString() : "Test skipped");
        if (TestConfigManager.isTestSettingsPDFReportEnabled()) {
            PDFReportManager.addTestSkipResult(result.getName(), result);
        }
        test.remove();
    }

    @Override
    public void onFinish(ISuite suite) {
        extent.flush();
        if (TestConfigManager.isTestSettingsPDFReportEnabled()) {
            PDFReportManager.flushReport(suite);
        }
    }
}
