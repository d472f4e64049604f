/*
 * Without a valid licence, the suite check fails and APIExample's test is skipped, yet it still
 * shows as SKIP in the PDF.
 */
package com.brirorex;

import com.brirorex.example.APIExample;
import com.brirorex.manager.SerialManager;
import org.testng.Assert;
import org.testng.TestListenerAdapter;
import org.testng.annotations.Test;

public class SerialManagerTest {
    @Test
    public void withoutALicenceNoTestOfTheBaseTestsRuns() throws Exception {
        // Precondition: the licence check fails here.
        Assert.assertThrows(SerialManager::validateSerial);
        TestListenerAdapter results = Runs.run(false, APIExample.class);
        // The one failing configuration method is expected to be the licence check.
        Assert.assertEquals(results.getConfigurationFailures().size(), 1);
        Assert.assertEquals(results.getPassedTests().size() + results.getFailedTests().size(), 0);
        // The skipped test is still reported, by the listener that the base tests register.
        String pdf = Runs.pdfText();
        Assert.assertTrue(pdf.contains("TC-103 - Test : getHomePage"));
        Assert.assertTrue(pdf.contains("Description :The home page answers\nStatus : SKIP"));
    }
}
