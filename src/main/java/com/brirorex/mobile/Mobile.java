package com.brirorex.mobile;

import com.brirorex.manager.ReportManager;
import com.brirorex.manager.TestConfigManager;
import io.appium.java_client.AppiumDriver;
import org.openqa.selenium.MutableCapabilities;
import org.openqa.selenium.OutputType;

import java.net.URL;

/**
 * Holds the Appium session of the current thread, opened with the device and app from
 * TestConfig.properties.
 */
public class Mobile {
    private static final ReportManager logger = new ReportManager(Mobile.class);
    private static final ThreadLocal<AppiumDriver> driver = new ThreadLocal<>();

    private Mobile() {
        // DO NOT INSTANTIATE
    }

    /**
     * @return the Appium driver of the current thread, or null when no session is open
     */
    public static AppiumDriver getDriver() {
        return driver.get();
    }

    /**
     * Opens an Appium session at the configured server URL.
     */
    public static void startSession() {
        MutableCapabilities capabilities = new MutableCapabilities();
        capabilities.setCapability("platformName", TestConfigManager.getTestSettingsMobilePlatform());
        capabilities.setCapability("appium:platformVersion", TestConfigManager.getTestSettingsMobileVersion());
        capabilities.setCapability("appium:deviceName", TestConfigManager.getTestSettingsMobileDeviceName());
        capabilities.setCapability("appium:appPackage", TestConfigManager.getTestSettingsMobileAppPackage());
        capabilities.setCapability("appium:appActivity", TestConfigManager.getTestSettingsMobileAppActivity());
        logger.debug("Opening an Appium session at : " + TestConfigManager.getTestSettingsMobileAppiumURL());
        try {
            driver.set(new AppiumDriver(new URL(TestConfigManager.getTestSettingsMobileAppiumURL()), capabilities));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * @param title the title of the screenshot, for the log
     * @return the device's screenshot as a Base64 PNG
     */
    public static String takeScreenshot(String title) {
        logger.debug("Taking screenshot : " + title);
        return driver.get().getScreenshotAs(OutputType.BASE64);
    }

    public static void quitSession() {
        if (driver.get() != null) {
            driver.get().quit();
            driver.remove();
        }
    }
}
