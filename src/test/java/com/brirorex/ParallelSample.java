package com.brirorex;

import com.brirorex.manager.ReportManager;
import org.testng.annotations.DataProvider;
import org.testng.annotations.Test;

import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.TimeUnit;

/**
 * Run by ReportListenerTest through TestNG: two tests on parallel threads, each logging a step and
 * then, once both steps exist, a detail.
 */
public class ParallelSample {
    private static final ReportManager logger = new ReportManager(ParallelSample.class);
    private final CyclicBarrier bothSteps = new CyclicBarrier(2);

    @DataProvider(parallel = true)
    public Object[][] names() {
        return new Object[][]{{"Alpha"}, {"Beta"}};
    }

    @Test(dataProvider = "names")
    public void parallelTest(String name) throws Exception {
        logger.info("Step 01: " + name + " step");
        bothSteps.await(10, TimeUnit.SECONDS);
        logger.info(name + " detail");
    }
}
