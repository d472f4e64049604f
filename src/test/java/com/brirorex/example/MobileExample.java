package com.brirorex.example;

import com.brirorex.manager.ReportManager;
import com.brirorex.wrapper.base.BriroRexMobileBaseTest;
import org.testng.annotations.Test;

/**
 * Example mobile test: the Appium session is open on the app when the test starts.
 */
public class MobileExample extends BriroRexMobileBaseTest {
    private static final ReportManager logger = new ReportManager(MobileExample.class);

    @Test
    public void launchApp() {
        logger.info("Step 01: Launch the app");
        logger.addScreenshot("App launched");
    }
}
