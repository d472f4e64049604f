/*
 * Runs sample classes through TestNG with ReportListener and searches the text of the Extent HTML
 * and PDF reports they leave.
 */
package com.brirorex;

import org.testng.Assert;
import org.testng.annotations.Test;

public class ReportListenerTest {
    @Test
    public void runWritesExtentAndPDFReports() throws Exception {
        Runs.run(true, ReportSample.class);
        String html = Runs.extentHtml();
        // The expected texts include data from the test data file and the layout the report is
        // expected to show, such as Step 01: Open the page shown as Step 01 :  Open the page.
        for (String entry : new String[]{"passingTest", "failingTest", "skippedTest", "Step 00 : Test Data",
                "Step 00: {\"user\": \"demo\"}", "Step 01 :  Open the page", "Page opened", "Title matches",
                "Step 02 :  Check the title", "Steps all done : ", "Step 01 :  Submit the form", "Form rejected", "No data"}) {
            Assert.assertTrue(html.contains(entry), entry);
        }
        Assert.assertFalse(html.contains("Waiting for data"));
        String pdf = Runs.pdfText();
        // Each of the three tests is one third of the total, shown as 33, with the total as 100.
        for (String entry : new String[]{"TC-001 - Test : passingTest", "Description : A test that passes\nStatus : PASS",
                "TC-002 - Test : failingTest", "Description :A test that fails\nStatus : FAIL",
                "TC-003 - Test : skippedTest", "Description :A test that is skipped\nStatus : SKIP",
                "Total 3 100", "Pass 1 33", "Fail 1 33", "Skip 1 33"}) {
            Assert.assertTrue(pdf.contains(entry), entry);
        }
    }

    @Test
    public void parallelTestsKeepTheirOwnSteps() throws Exception {
        Runs.run(true, ParallelSample.class);
        // Each piece after a test-item marker is one test, so a step and its detail must land in
        // the same test.
        for (String test : Runs.extentHtml().split("<li class=\"test-item\"")) {
            for (String name : new String[]{"Alpha", "Beta"}) {
                if (test.contains(name + " step")) Assert.assertTrue(test.contains(name + " detail"), name);
            }
        }
        Assert.assertTrue(Runs.pdfText().contains("Pass 2 100"));
    }

    @Test
    public void emptyRunCountsZeroInPDF() throws Exception {
        Runs.run(true, EmptySample.class);
        Assert.assertTrue(Runs.pdfText().contains("Total 0 100"));
    }
}
