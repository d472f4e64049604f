package com.brirorex.web;

import com.brirorex.manager.ReportManager;
import com.brirorex.manager.TestConfigManager;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;

/**
 * Holds the browser of the current thread, opened on the application URL from TestConfig.properties.
 */
public class Browser {
    private static final ReportManager logger = new ReportManager(Browser.class);
    private static final ThreadLocal<WebDriver> driver = new ThreadLocal<>();

    private Browser() {
        // DO NOT INSTANTIATE
    }

    /**
     * @return the browser of the current thread, or null when none is open
     */
    public static WebDriver getDriver() {
        return driver.get();
    }

    /**
     * Opens the browser named in the settings and loads the application URL. Unless the latest driver
     * is to be downloaded, the driver at the configured path is used.
     */
    public static void startBrowser() {
        String browser = TestConfigManager.getTestSettingsWebBrowser();
        if (!browser.equalsIgnoreCase("chrome")) {
            throw new RuntimeException("Unsupported browser : " + browser);
        }
        if (!TestConfigManager.isTestSettingsBrowserDownloadLatest()) {
            System.setProperty("webdriver.chrome.driver", TestConfigManager.getTestSettingsBrowserChromeDriverPath());
        }
        driver.set(new ChromeDriver());
        logger.debug("Opening : " + TestConfigManager.getTestSettingsWebAppURL());
        driver.get().get(TestConfigManager.getTestSettingsWebAppURL());
    }

    /**
     * @param title the title of the screenshot, for the log
     * @return the page's screenshot as a Base64 PNG
     */
    public static String takeScreenshot(String title) {
        logger.debug("Taking screenshot : " + title);
        return ((TakesScreenshot) driver.get()).getScreenshotAs(OutputType.BASE64);
    }

    public static void quitBrowser() {
        if (driver.get() != null) {
            driver.get().quit();
            driver.remove();
        }
    }
}
