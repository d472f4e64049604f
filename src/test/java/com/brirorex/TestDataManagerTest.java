/*
 * Looks up test details by TestName in the configured suite data, and an unknown name gives an
 * empty map.
 */
package com.brirorex;

import com.brirorex.manager.TestDataManager;
import org.testng.Assert;
import org.testng.annotations.Test;

import java.util.Map;

public class TestDataManagerTest {
    @Test
    public void detailsComeFromTheSuiteCSVRowOfTheTest() {
        Map<String, String> details = TestDataManager.getTestDetails("passingTest");
        // The passingTest row must hold these values.
        Assert.assertEquals(details.get("TC_ID"), "TC-001");
        Assert.assertEquals(details.get("Business Feature"), "Reporting");
        Assert.assertTrue(TestDataManager.getTestDetails("noSuchTest").isEmpty());
    }
}
