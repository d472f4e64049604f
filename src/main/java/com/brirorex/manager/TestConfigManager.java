/*
 * Reads TestConfig.properties from the test resources folder into a static map on the first
 * lookup, and answers every later lookup from that map. Each public getter wraps one key: boolean
 * getters compare the raw value case-insensitively with a fixed word, and some string getters trim
 * the value. For a key absent from the file, the plain string getters return null, while the
 * comparing, trimming and parsing getters throw NullPointerException.
 */
package com.brirorex.manager;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;

/**
 * Manages test configuration properties.
 * <p>
 * This class loads and provides access to properties defined in the TestConfig.properties file,
 * which contains settings for web, mobile, and API testing, as well as reporting and data sources.
 * Properties are loaded on first access, and a synchronized method guards the loading.
 * A private constructor enforces static utility usage.
 */
public class TestConfigManager {
    private static final ReportManager logger = new ReportManager(TestConfigManager.class);
    /**
     * Empty means not loaded yet. It is replaced by a new map once the file has been read, and it
     * is only accessed under the class lock.
     */
    private static Map<String, String> configMap = new HashMap<>();

    private TestConfigManager() {
        // DO NOT INSTANTIATE
    }

    /**
     * Retrieves a configuration property from TestConfig.properties.
     * <p>
     * Loads the properties file on the first call and caches it for subsequent calls.
     * Synchronized so that concurrent callers do not load the file at the same time.
     *
     * @param key the property key to retrieve (e.g., "test.data.source")
     * @return the property value, or null if the key is not found
     * @throws RuntimeException if the properties file cannot be loaded
     */
    public synchronized static String getConfigProperty(String key) {
        // Loading happens whenever the map is empty, so a file with no entries is read again on
        // every lookup.
        if (configMap.isEmpty()) {
            Properties properties = new Properties();
            // The path resolves against user.dir through PathManager; a missing or unreadable file
            // fails the lookup with a RuntimeException wrapping the IOException.
            try (InputStream in = Files.newInputStream(Paths.get(PathManager.F_TEST_CONFIG))) {
                // Properties.load drops leading spaces from values but keeps trailing ones. That
                // is why some getters trim, and why a value such as true with a trailing space
                // makes the boolean getters return false.
                properties.load(in);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }

            // Keys and values are converted to strings; Properties keys are unique, so toMap meets
            // no duplicates.
            configMap = new HashMap<>(properties.entrySet().stream()
                    .collect(Collectors.toMap(
                            e -> e.getKey().toString(),
                            e -> e.getValue().toString()
                    )));
            // Logged after configMap is filled, because logger.debug reads the log level through
            // this same method. The class lock is reentrant, so that nested lookup finds the map
            // loaded instead of loading again.
            logger.debug("Loaded TestConfig properties from : " + PathManager.F_TEST_CONFIG);
        }
        return configMap.get(key);
    }

    /**
     * Matching ignores case, so CSV and csv both count; csv and xlsx are the two sources checked
     * here.
     */
    public static boolean isTestDataSourceCSV() {
        return getConfigProperty("test.data.source").equalsIgnoreCase("csv");
    }

    public static boolean isTestDataSourceExcel() {
        return getConfigProperty("test.data.source").equalsIgnoreCase("xlsx");
    }

    public static String getTestDataCSVSuiteFile() {
        return getConfigProperty("test.data.csv.suite.file");
    }

    public static String getTestDataXLSXWorkbook() {
        return getConfigProperty("test.data.xlsx.workbook");
    }

    public static String getTestDataXLSXWorkbookSuiteSheet() {
        return getConfigProperty("test.data.xlsx.workbook.suite.sheet");
    }

    /**
     * Only the word true, in any case, enables a flag; any other value, such as yes or 1, disables
     * it.
     */
    public static boolean isTestSettingsRetryFailedEnabled() {
        return getConfigProperty("settings.test.retry.failed").equalsIgnoreCase("true");
    }

    /**
     * Surrounding spaces are trimmed, so " 3 " gives 3; a value that is not a number throws
     * NumberFormatException.
     */
    public static int getTestSettingsRetryLimit() {
        return Integer.parseInt(getConfigProperty("settings.test.retry.limit").trim());
    }

    public static boolean isTestSettingsRecordVideoEnabled() {
        return getConfigProperty("settings.test.record.video").equalsIgnoreCase("true");
    }

    public static boolean isTestSettingsExtendReportXML() {
        return getConfigProperty("settings.test.extend.xml").equalsIgnoreCase("true");
    }

    public static boolean isTestSettingsExtendReportOffline() {
        return getConfigProperty("settings.test.extend.report.offline").equalsIgnoreCase("true");
    }

    /**
     * Read by ReportManager on every log call; the value info lets info messages into the report.
     */
    public static String getTestSettingsExtendReportLogLevel() {
        return getConfigProperty("settings.test.extend.report.log.level").trim();
    }

    public static boolean isTestSettingsExtendReportStepScreenshot() {
        return getConfigProperty("settings.test.extend.report.step.screenshot").equalsIgnoreCase("true");
    }

    public static String getTestSettingsExtendReportStepScreenshotResolution() {
        return getConfigProperty("settings.test.extend.report.step.screenshot.resolution").trim();
    }

    public static String getTestSettingsExtendReportEnvironment() {
        return getConfigProperty("settings.test.extend.report.environment").trim();
    }

    /**
     * Checked by PDFReportManager.createReport to decide whether a PDF report is written at all.
     */
    public static boolean isTestSettingsPDFReportEnabled() {
        return getConfigProperty("settings.test.pdf.report").equalsIgnoreCase("true");
    }

    /**
     * The title printed centered at the top of the PDF report.
     */
    public static String getTestSettingsPDFReportTitle() {
        return getConfigProperty("settings.test.pdf.report.title").trim();
    }

    public static String getTestSettingsWebBrowser() {
        return getConfigProperty("settings.web.browser");
    }

    public static boolean isTestSettingsBrowserTearDownEnabled() {
        return getConfigProperty("settings.web.browser.teardown").equalsIgnoreCase("true");
    }

    public static boolean isTestSettingsBrowserDownloadLatest() {
        return getConfigProperty("settings.web.browser.download.latest").equalsIgnoreCase("true");
    }

    public static String getTestSettingsBrowserChromeDriverPath() {
        return getConfigProperty("settings.web.browser.chrome.driver.path");
    }

    public static String getTestSettingsMobileAppiumURL() {
        return getConfigProperty("settings.mobile.appium.url");
    }

    public static boolean isTestSettingsMobileAppiumLogsEnabled() {
        return getConfigProperty("settings.mobile.appium.logs").equalsIgnoreCase("true");
    }

    public static String getTestSettingsMobileDeviceType() {
        return getConfigProperty("settings.mobile.device.type");
    }

    public static String getTestSettingsMobileBrowserStackAppURL() {
        return getConfigProperty("settings.mobile.browserstack.app.url");
    }

    public static String getTestSettingsMobileBrowserStackProject() {
        return getConfigProperty("settings.mobile.browserstack.project");
    }

    public static String getTestSettingsMobileBrowserStackBuild() {
        return getConfigProperty("settings.mobile.browserstack.build");
    }

    public static String getTestSettingsMobilePlatform() {
        return getConfigProperty("settings.mobile.device.platform");
    }

    public static String getTestSettingsMobileVersion() {
        return getConfigProperty("settings.mobile.device.version");
    }

    public static String getTestSettingsMobileDeviceName() {
        return getConfigProperty("settings.mobile.device.name");
    }

    public static String getTestSettingsWebAppURL() {
        return getConfigProperty("settings.web.app.url");
    }

    public static String getSettingsApplicationLanguage() {
        return getConfigProperty("settings.web.app.language");
    }

    public static String getTestSettingsAPIBaseURL() {
        return getConfigProperty("settings.api.base.url");
    }

    public static String getTestSettingsMobileAppLanguage() {
        return getConfigProperty("settings.mobile.app.language");
    }

    public static String getTestSettingsMobileAppPackage() {
        return getConfigProperty("settings.mobile.app.package");
    }

    public static String getTestSettingsMobileAppActivity() {
        return getConfigProperty("settings.mobile.app.activity");
    }
}
