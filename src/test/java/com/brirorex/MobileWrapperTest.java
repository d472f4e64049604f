/*
 * Starts the AppiumStandIn process on the Appium URL's port, opens a session through setUpSession,
 * checks the capabilities the session reports and the screenshot, then checks that teardown clears
 * the driver.
 */
package com.brirorex;

import com.brirorex.manager.TestConfigManager;
import com.brirorex.mobile.Mobile;
import com.brirorex.wrapper.base.BriroRexMobileBaseTest;
import org.openqa.selenium.Capabilities;
import org.testng.Assert;
import org.testng.annotations.Test;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Paths;

public class MobileWrapperTest {
    @Test
    public void sessionOpensWithTheSettingsCapabilities() throws Exception {
        // The configured Appium URL must name a port, since the process listens on exactly this
        // one.
        String port = String.valueOf(new URL(TestConfigManager.getTestSettingsMobileAppiumURL()).getPort());
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        // Error output is merged into the stream read below, so a failing start still yields a
        // line to read.
        Process standIn = new ProcessBuilder(java, "stubs/AppiumStandIn.java", port).redirectErrorStream(true).start();
        BriroRexMobileBaseTest test = new BriroRexMobileBaseTest() {};
        try {
            // The stand-in prints a line once it listens.
            new BufferedReader(new InputStreamReader(standIn.getInputStream())).readLine();
            test.setUpSession();
            // The process answers with the capabilities it was sent, so these compare what
            // startSession sent with the settings.
            Capabilities capabilities = Mobile.getDriver().getCapabilities();
            Assert.assertEquals(capabilities.getCapability("appium:deviceName"), TestConfigManager.getTestSettingsMobileDeviceName());
            Assert.assertEquals(capabilities.getCapability("appium:appPackage"), TestConfigManager.getTestSettingsMobileAppPackage());
            Assert.assertEquals(capabilities.getCapability("appium:appActivity"), TestConfigManager.getTestSettingsMobileAppActivity());
            Assert.assertTrue(Runs.isPNG(Mobile.takeScreenshot("App")));
            test.tearDownSession();
            // Holds only when browser teardown is enabled in the settings, since tearDownSession
            // quits only then.
            Assert.assertNull(Mobile.getDriver());
        } finally {
            standIn.destroy();
        }
    }
}
