/*
 * Checks that setUpBaseURI of BriroRexAPIBaseTest points REST Assured at the configured API base
 * URL, by serving a body on that URL's port.
 */
package com.brirorex;

import com.brirorex.manager.TestConfigManager;
import com.brirorex.wrapper.base.BriroRexAPIBaseTest;
import com.sun.net.httpserver.HttpServer;
import io.restassured.RestAssured;
import org.testng.Assert;
import org.testng.annotations.Test;

public class APIWrapperTest {
    @Test
    public void requestsGoToTheConfiguredBaseURL() throws Exception {
        HttpServer api = Runs.serve(TestConfigManager.getTestSettingsAPIBaseURL(), "/status", "{\"status\": \"up\"}");
        try {
            new BriroRexAPIBaseTest() {}.setUpBaseURI();
            // The relative path only reaches the local server if the base URI was set.
            Assert.assertEquals(RestAssured.get("/status").asString(), "{\"status\": \"up\"}");
        } finally {
            api.stop(0);
        }
    }
}
