/*
 * Gives ReportListenerTest a log with numbered steps, a pass label and a JSON step, a failure and
 * a skip.
 */
package com.brirorex;

import com.brirorex.manager.ReportManager;
import org.testng.Assert;
import org.testng.SkipException;
import org.testng.annotations.Test;

/**
 * Run by ReportListenerTest through TestNG: a passing, a failing and a skipped test.
 */
public class ReportSample {
    private static final ReportManager logger = new ReportManager(ReportSample.class);

    @Test
    public void passingTest() {
        logger.info("Step 00: {\"user\": \"demo\"}");
        logger.info("Step 01: Open the page");
        logger.info("Page opened");
        logger.addPassLabel("Title matches");
        logger.pass("Step 02: Check the title");
        logger.info("Steps all done");
    }

    @Test
    public void failingTest() {
        logger.info("Step 01: Submit the form");
        Assert.fail("Form rejected");
    }

    @Test
    public void skippedTest() {
        // Logged before any step; ReportListenerTest expects it to be missing from the HTML.
        logger.info("Waiting for data");
        logger.info("Step 01: Wait for data");
        // The message No data is expected in the report of the skip.
        throw new SkipException("No data");
    }
}
