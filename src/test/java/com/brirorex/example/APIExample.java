/*
 * Sends GET / to the configured API base URL and expects status 200, logging the step and then a
 * pass.
 */
package com.brirorex.example;

import com.brirorex.manager.ReportManager;
import com.brirorex.wrapper.base.BriroRexAPIBaseTest;
import io.restassured.RestAssured;
import org.testng.annotations.Test;

/**
 * Example API test: requests go to the API base URL.
 */
public class APIExample extends BriroRexAPIBaseTest {
    private static final ReportManager logger = new ReportManager(APIExample.class);

    @Test
    public void getHomePage() {
        logger.info("Step 01: Get the home page");
        // A status other than 200 throws, so the pass below is not logged.
        RestAssured.get("/").then().statusCode(200);
        logger.pass("Home page answered");
    }
}
