package com.brirorex;

import com.brirorex.manager.ReportManager;
import com.brirorex.wrapper.base.BriroRexWebBaseTest;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

/**
 * Run by WebWrapperTest through TestNG: a numbered and a bare step logged with the browser open.
 */
public class WebStepSample {
    private static final ReportManager logger = new ReportManager(WebStepSample.class);
    private final BriroRexWebBaseTest web = new BriroRexWebBaseTest() {};

    @BeforeMethod
    public void setUp() {
        web.setUpBrowser();
    }

    @AfterMethod(alwaysRun = true)
    public void tearDown() {
        web.tearDownBrowser();
    }

    @Test
    public void logStepsWithBrowser() {
        logger.info("Step 01: Open the home page");
        logger.info("Step: Read the title");
    }
}
