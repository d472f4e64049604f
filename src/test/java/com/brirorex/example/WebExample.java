package com.brirorex.example;

import com.brirorex.manager.ReportManager;
import com.brirorex.web.Browser;
import com.brirorex.wrapper.base.BriroRexWebBaseTest;
import org.testng.Assert;
import org.testng.annotations.Test;

/**
 * Example web test: the browser is open on the app URL when the test starts.
 */
public class WebExample extends BriroRexWebBaseTest {
    private static final ReportManager logger = new ReportManager(WebExample.class);

    @Test
    public void openHomePage() {
        logger.info("Step 01: Check the home page title");
        Assert.assertFalse(Browser.getDriver().getTitle().isEmpty());
        logger.pass("Home page title : " + Browser.getDriver().getTitle());
    }
}
