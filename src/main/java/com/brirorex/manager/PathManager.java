package com.brirorex.manager;

import java.io.File;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Utility class to provide file paths for test resources and reporting.
 */
public class PathManager {
    /**
     * All relative paths below resolve against the JVM working directory.
     */
    public static final String D_CURRENT = System.getProperty("user.dir");

    public static final String D_TEST_RESOURCES = Paths.get(D_CURRENT, "src", "test", "resources").toString();

    public static final String D_REPORT = "report" + File.separator;
    /**
     * Evaluated once at class load, so every session path in one JVM run shares a single
     * timestamped folder.
     */
    public static final String D_SESSION = D_REPORT + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
    public static final String D_SESSION_DOWNLOADS = Paths.get(D_SESSION, "downloads").toString();
    public static final String D_SESSION_TEST_DATA = Paths.get(D_SESSION, "test_data").toString();
    public static final String D_SESSION_VIDEO = Paths.get(D_SESSION, "video").toString();

    public static final String F_TEST_CONFIG = Paths.get(D_TEST_RESOURCES, "TestConfig.properties").toString();

    /**
     * Returns the path to a CSV file in test resources.
     *
     * @param fileName the name of the CSV file (with or without .csv extension)
     * @return the full path to the CSV file
     */
    public static String getCSVFilePath(String fileName) {
        // Only a lowercase ".csv" suffix is recognised. "orders" and "orders.csv" both map to
        // orders.csv, but "orders.CSV" becomes orders.CSV.csv.
        return Paths.get(D_TEST_RESOURCES, fileName.endsWith(".csv") ? fileName : fileName + ".csv").toString();
    }
}
