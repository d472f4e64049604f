/*
 * Builds a PDF test report with iText. createReport opens the shared static document and writes
 * the title and the date. Each add-result method appends one test's detail block with a colored
 * status. flushReport totals the suite's pass, fail and skip counts, adds a summary table, a bar
 * chart and a pie chart on a new page, and closes the document. The document and writer live in
 * static fields, so calls must come in that order. Test details come from TestDataManager, keyed
 * by the test method name.
 */
package com.brirorex.manager;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.DefaultPieDataset;
import org.testng.ISuite;
import org.testng.ISuiteResult;
import org.testng.ITestContext;
import org.testng.ITestResult;

public class PDFReportManager {
    public static final ReportManager logger = new ReportManager(PDFReportManager.class);
    /**
     * Shared by all methods and set only by createReport, so when PDF reporting is disabled it is
     * never created and the other methods have no document to write to.
     */
    public static Document document;
    /**
     * Kept so addChartToPDF can build chart images against the same writer that writes the file.
     */
    public static  PdfWriter writer;
    public static String reportFileName = "TestReport" + ".pdf";
    /**
     * Resolved once at class load, under the session folder fixed when PathManager loads.
     * FileOutputStream does not create missing folders, so that folder must exist before
     * createReport runs.
     */
    private static final String reportFilePath = PathManager.D_SESSION + File.separator + reportFileName;
    /**
     * Fonts are shared by all sections: bold Helvetica for titles and headers, Times for detail
     * lines, and a color for each status line that marks pass, fail or skip.
     */
    static Font titleBlackFont = FontFactory.getFont(FontFactory.HELVETICA_BOLD, 18, BaseColor.BLACK );
    static Font boldBlueFont = FontFactory.getFont(FontFactory.HELVETICA_BOLD, 14, BaseColor.BLUE );
    static Font boldBlackFont = FontFactory.getFont(FontFactory.HELVETICA_BOLD, 14, BaseColor.BLACK );
    static Font italicSlimFont = FontFactory.getFont( FontFactory.TIMES_ITALIC, 10, BaseColor.BLACK );
    static Font italicFont = FontFactory.getFont( FontFactory.TIMES_ITALIC, 14, BaseColor.BLACK );
    static Font normalFont = FontFactory.getFont( FontFactory.TIMES_ROMAN, 12,  BaseColor.BLACK );
    static Font italicGreenFont = FontFactory.getFont( FontFactory.TIMES_ITALIC, 12,  BaseColor.GREEN );
    static Font italicYellowFont = FontFactory.getFont( FontFactory.TIMES_ITALIC, 12,  BaseColor.YELLOW );
    static Font boldRedFont = FontFactory.getFont(FontFactory.HELVETICA_BOLD, 12, BaseColor.RED );
    /**
     * One instance is reused as a blank-line spacer between sections.
     */
    static Paragraph empty = new Paragraph("\n");

    /**
     * Must run before any other method here. It returns without creating anything when the config
     * flag is off; otherwise it opens the file, writes the configured title centered, a heading
     * and the current time right-aligned. Any failure, including a missing config key or an
     * unwritable path, is rethrown as RuntimeException.
     */
    public static void createReport() {
        try {
            if (!TestConfigManager.isTestSettingsPDFReportEnabled()) return;
            document = new Document();
            writer = PdfWriter.getInstance(document, new FileOutputStream(reportFilePath));
            document.open();

            Paragraph title = new Paragraph(TestConfigManager.getTestSettingsPDFReportTitle(), titleBlackFont);
            title.setAlignment(Element.ALIGN_CENTER); // Center the title
            document.add(title);

            document.add(empty);
            document.add(new Paragraph("Test Execution Summary", boldBlueFont));
            // Uses a 24-hour clock, like the session folder name in PathManager.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Paragraph timestamp = new Paragraph("Date : " + dateFormat.format(new Date()), italicSlimFont);
            timestamp.setAlignment(Element.ALIGN_RIGHT); // Align the date to the right side
            document.add(timestamp);

        }catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Appends five paragraphs for one passed test: id and name, suite type, business feature,
     * description and a green, right-aligned PASS. Being static synchronized, it locks on the
     * class, as the fail and skip variants do, so blocks from concurrent tests do not interleave.
     * Keys missing from the details map print as the text null.
     */
    public static synchronized void addTestPassResult(String testName, ITestResult result) {
        try {
            // Details are looked up by the TestNG method name, not by the displayed testName
            // passed in.
            Map<String, String> testDetails = TestDataManager.getTestDetails(result.getMethod().getMethodName());
            Paragraph para = new Paragraph(testDetails.get("TC_ID") + " - Test : " + testName, boldBlackFont);
            para.setAlignment(Element.ALIGN_LEFT);
            document.add(para);
            para = new Paragraph("Suite Type :" + testDetails.get("SuiteType"), italicFont);
            document.add(para);
            para = new Paragraph("Business Feature : " + testDetails.get("Business Feature"), normalFont);
            document.add(para);
            para = new Paragraph("Description : " + testDetails.get("Description"), italicSlimFont);
            document.add(para);
            para = new Paragraph("Status : PASS", italicGreenFont);
            para.setAlignment(Element.ALIGN_RIGHT); // Align the status to the right side
            document.add(para);
        }catch(Exception e){
            throw new RuntimeException(e);
        }
    }
    /**
     * Same layout as the pass block, with a bold red FAIL status.
     */
    public static synchronized void addTestFailResult(String testName, ITestResult result) {
        try {

            Map<String, String> testDetails = TestDataManager.getTestDetails(result.getMethod().getMethodName());
            Paragraph para = new Paragraph(testDetails.get("TC_ID") + " - Test : " + testName, boldBlackFont);
            para.setAlignment(Element.ALIGN_LEFT);
            document.add(para);
            para = new Paragraph("Suite Type :" + testDetails.get("SuiteType"), italicFont);
            document.add(para);
            para = new Paragraph("Business Feature :" + testDetails.get("Business Feature"), normalFont);
            document.add(para);
            para = new Paragraph("Description :" + testDetails.get("Description"), italicSlimFont);
            document.add(para);
            para = new Paragraph("Status : FAIL", boldRedFont);
            para.setAlignment(Element.ALIGN_RIGHT); // Align the status to the right side
            document.add(para);
        }catch(Exception e){
            throw new RuntimeException(e);
        }
    }
    /**
     * Same layout again, with a yellow italic SKIP status.
     */
    public static synchronized void addTestSkipResult(String testName, ITestResult result) {
        try {
            Map<String, String> testDetails = TestDataManager.getTestDetails(result.getMethod().getMethodName());
            Paragraph para = new Paragraph(testDetails.get("TC_ID") + " - Test : " + testName, boldBlackFont);
            para.setAlignment(Element.ALIGN_LEFT);
            document.add(para);
            para = new Paragraph("Suite Type :" + testDetails.get("SuiteType"), italicFont);
            document.add(para);
            para = new Paragraph("Business Feature :" + testDetails.get("Business Feature"), normalFont);
            document.add(para);
            para = new Paragraph("Description :" + testDetails.get("Description"), italicSlimFont);
            document.add(para);
            para = new Paragraph("Status : SKIP", italicYellowFont);
            para.setAlignment(Element.ALIGN_RIGHT); // Align the status to the right side
            document.add(para);
        }catch(Exception e){
            throw new RuntimeException(e);
        }
    }
    /**
     * Must be the last call, because it closes the document and nothing can be added after that.
     * Counts are summed over every test context of the suite; for example, contexts with 3/1/0 and
     * 4/1/1 pass/fail/skip give 7, 2 and 1.
     */
    public static void flushReport(ISuite suite) {
        int totalPass = 0;
        int totalFail = 0;
        int totalSkip = 0;
        for (String contextName : suite.getResults().keySet()) {
            ITestContext testContext = suite.getResults().get(contextName).getTestContext();
            totalPass += testContext.getPassedTests().size();
            totalFail += testContext.getFailedTests().size();
            totalSkip += testContext.getSkippedTests().size();
        }
        // The summary and charts start on their own page after the per-test blocks.
        document.newPage();
        addPercentageTableToPDF(totalPass,totalFail, totalSkip);
        addChartToPDF(createBarChart(totalPass,totalFail, totalSkip));
        addChartToPDF(createPieChart(totalPass,totalFail, totalSkip));
        document.close();
    }

    /**
     * Slices are inserted fail, skip, pass, which fixes their order in the chart and legend. The
     * three booleans turn on the legend, tooltips and URLs.
     */
    private static JFreeChart createPieChart(int passCount, int failCount, int skipCount) {
        DefaultPieDataset dataset = new DefaultPieDataset();
        dataset.setValue("Fail", failCount);
        dataset.setValue("Skip", skipCount);
        dataset.setValue("Pass", passCount);

        return ChartFactory.createPieChart("Test Status Overview", dataset, true, true, true);
    }

    /**
     * Uses one series named Status with three categories, in the same fail, skip, pass order as
     * the pie chart, drawn as vertical bars.
     */
    private static JFreeChart createBarChart(int passCount, int failCount, int skipCount) {
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();
        dataset.addValue(failCount, "Status", "Fail");
        dataset.addValue(skipCount, "Status", "Skip");
        dataset.addValue(passCount, "Status", "Pass");

        return ChartFactory.createBarChart("Test Status Distribution", "Status", "Count", dataset, PlotOrientation.VERTICAL, true, true, true);
    }
    /**
     * Renders the chart to a 500 by 300 pixel image, embeds it as a JPEG through the shared writer
     * at quality 1.0, the highest, and adds a spacer after it.
     */
    private static void addChartToPDF(JFreeChart chart) {
        BufferedImage bufferedImage = chart.createBufferedImage(500, 300); // Chart width and height in pixels
        try {
            Image chartImage = Image.getInstance(writer, bufferedImage, 1.0f);
            document.add(chartImage);
            document.add(empty);
        } catch (Exception e) {
           throw new RuntimeException(e);
        } 
    }
    /**
     * Writes a three-column table at half the page width: a header row, then Total, Pass, Fail and
     * Skip rows, each with a count and a whole-number percentage. The Total row shows 100 as a
     * fixed value.
     */
    private static void addPercentageTableToPDF(int passCount, int failCount, int skipCount) {
        try {
            PdfPTable table = new PdfPTable(3); // Number of columns in the table
            table.setWidthPercentage(50);

            PdfPCell cell = new PdfPCell(new Phrase("Legend", boldBlueFont));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);

            cell = new PdfPCell(new Phrase("Count", boldBlueFont));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);

            cell = new PdfPCell(new Phrase("Percentage", boldBlueFont));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);

            int total = passCount + failCount + skipCount;
            // A zero total is divided as 1 so the divisions below cannot throw ArithmeticException;
            // every percentage is then 0.
            int divisor = total == 0 ? 1 : total;

            table.addCell("Total");
            table.addCell(String.valueOf(total));
            table.addCell(String.valueOf(100));

            table.addCell("Pass");
            table.addCell(String.valueOf(passCount));
            // Integer division truncates. With 7 pass, 2 fail and 1 skip the total is 10 and the
            // rows read 70, 20 and 10; with 2, 1 and 0 they read 66, 33 and 0, so the shown values
            // can sum to less than 100.
            table.addCell(String.valueOf((passCount*100)/divisor));

            table.addCell("Fail");
            table.addCell(String.valueOf(failCount));
            table.addCell(String.valueOf((failCount*100)/divisor));

            table.addCell("Skip");
            table.addCell(String.valueOf(skipCount));
            table.addCell(String.valueOf((skipCount*100)/divisor));

            document.add(table);
            document.add(empty);

        } catch (DocumentException e) {
            throw new RuntimeException(e);
        }
    }
}
