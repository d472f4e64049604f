package com.brirorex.base;

import com.brirorex.manager.TestConfigManager;
import com.brirorex.mobile.Mobile;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeMethod;

/**
 * Framework base test for mobile tests: an Appium session is opened before each test.
 */
abstract public class MobileBaseTest extends BaseTest {
    @BeforeMethod
    public void setUpSession() {
        Mobile.startSession();
    }

    @AfterMethod(alwaysRun = true)
    public void tearDownSession() {
        if (TestConfigManager.isTestSettingsBrowserTearDownEnabled()) Mobile.quitSession();
    }
}
