package com.brirorex.base;

import com.brirorex.manager.TestConfigManager;
import com.brirorex.web.Browser;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeMethod;

/**
 * Framework base test for web tests: a browser is opened on the application URL before each test.
 */
abstract public class WebBaseTest extends BaseTest {
    @BeforeMethod
    public void setUpBrowser() {
        Browser.startBrowser();
    }

    @AfterMethod(alwaysRun = true)
    public void tearDownBrowser() {
        if (TestConfigManager.isTestSettingsBrowserTearDownEnabled()) Browser.quitBrowser();
    }
}
