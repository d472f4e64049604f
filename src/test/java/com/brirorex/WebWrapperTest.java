/*
 * Serves a page on the web app URL's port, then checks that setUpBrowser opens it, that teardown
 * clears the driver, and that in a report run numbered steps carry a screenshot while a bare step
 * does not.
 */
package com.brirorex;

import com.brirorex.manager.TestConfigManager;
import com.brirorex.web.Browser;
import com.brirorex.wrapper.base.BriroRexWebBaseTest;
import com.sun.net.httpserver.HttpServer;
import org.testng.Assert;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class WebWrapperTest {
    private HttpServer app;

    @BeforeClass
    public void serveApp() throws Exception {
        // The context / answers every path on the server.
        app = Runs.serve(TestConfigManager.getTestSettingsWebAppURL(), "/", "<html><head><title>BriroRex Home</title></head><body>Home</body></html>");
    }

    @AfterClass(alwaysRun = true)
    public void stopApp() {
        app.stop(0);
    }

    @Test
    public void browserOpensTheAppURL() throws Exception {
        BriroRexWebBaseTest test = new BriroRexWebBaseTest() {};
        try {
            test.setUpBrowser();
            Assert.assertEquals(Browser.getDriver().getTitle(), "BriroRex Home");
            Assert.assertTrue(Runs.isPNG(Browser.takeScreenshot("Home")));
        } finally {
            test.tearDownBrowser();
        }
        // Holds only when browser teardown is enabled in the settings.
        Assert.assertNull(Browser.getDriver());
    }

    @Test
    public void numberedStepsCarryScreenshots() throws Exception {
        Runs.run(true, WebStepSample.class);
        String html = Runs.extentHtml();
        int numbered = html.indexOf("Step 01 :  Open the home page");
        int bare = html.indexOf("Step :  Read the title");
        Assert.assertTrue(numbered >= 0 && bare > numbered);
        // The screenshot data URI must lie between the numbered step and the bare one, and none
        // may follow the bare one.
        Assert.assertTrue(html.substring(numbered, bare).contains("data:image/png;base64,"));
        Assert.assertFalse(html.substring(bare).contains("data:image/png;base64,"));
    }
}
