package com.brirorex.base;

import com.brirorex.listener.ReportListener;
import com.brirorex.manager.ReportManager;
import com.brirorex.manager.SerialManager;
import org.testng.annotations.BeforeSuite;
import org.testng.annotations.Listeners;

/**
 * Parent of the framework base tests: it registers the report listener and checks the licence
 * before every suite.
 */
@Listeners(ReportListener.class)
abstract public class BaseTest {
    private static final ReportManager logger = new ReportManager(BaseTest.class);

    @BeforeSuite
    public void validateSerial() throws Exception {
        try {
            SerialManager.validateSerial();
        } catch (Exception e) {
            logger.error("Licence check failed : " + e);
            throw e;
        }
    }
}
