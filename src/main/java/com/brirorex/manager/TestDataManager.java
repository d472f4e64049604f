package com.brirorex.manager;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

import java.io.File;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the test details of the suite from the CSV file or the XLSX workbook named in
 * TestConfig.properties. The first row holds the column names, and the TestName column names the
 * test method of each row.
 */
public class TestDataManager {
    private static final ReportManager logger = new ReportManager(TestDataManager.class);

    private TestDataManager() {
        // DO NOT INSTANTIATE
    }

    /**
     * @param testName the test method name to look up in the TestName column
     * @return the matching row as column name to cell text, or an empty map when no row matches
     */
    public static Map<String, String> getTestDetails(String testName) {
        try {
            if (TestConfigManager.isTestDataSourceCSV()) {
                return getCSVTestDetails(testName);
            } else if (TestConfigManager.isTestDataSourceExcel()) {
                return getXLSXTestDetails(testName);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return new HashMap<>();
    }

    private static Map<String, String> getCSVTestDetails(String testName) throws Exception {
        String file = PathManager.getCSVFilePath(TestConfigManager.getTestDataCSVSuiteFile());
        logger.debug("Reading test details of " + testName + " from : " + file);
        try (Reader reader = Files.newBufferedReader(Paths.get(file));
             CSVParser parser = CSVFormat.DEFAULT.builder().setHeader().setSkipHeaderRecord(true).get().parse(reader)) {
            for (CSVRecord record : parser) {
                if (testName.equals(record.get("TestName"))) return record.toMap();
            }
        }
        return new HashMap<>();
    }

    private static Map<String, String> getXLSXTestDetails(String testName) throws Exception {
        File file = Paths.get(PathManager.D_TEST_RESOURCES, TestConfigManager.getTestDataXLSXWorkbook()).toFile();
        logger.debug("Reading test details of " + testName + " from : " + file);
        DataFormatter formatter = new DataFormatter();
        try (Workbook workbook = WorkbookFactory.create(file, null, true)) {
            Sheet sheet = workbook.getSheet(TestConfigManager.getTestDataXLSXWorkbookSuiteSheet());
            Row header = sheet.getRow(sheet.getFirstRowNum());
            for (Row row : sheet) {
                if (row.getRowNum() == header.getRowNum()) continue;
                Map<String, String> details = new LinkedHashMap<>();
                for (Cell cell : header) {
                    details.put(formatter.formatCellValue(cell), formatter.formatCellValue(row.getCell(cell.getColumnIndex())));
                }
                if (testName.equals(details.get("TestName"))) return details;
            }
        }
        return new HashMap<>();
    }
}
