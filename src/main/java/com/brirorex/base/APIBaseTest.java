package com.brirorex.base;

import com.brirorex.manager.TestConfigManager;
import io.restassured.RestAssured;
import org.testng.annotations.BeforeClass;

/**
 * Framework base test for API tests: REST Assured requests go to the API base URL.
 */
abstract public class APIBaseTest extends BaseTest {
    @BeforeClass
    public void setUpBaseURI() {
        RestAssured.baseURI = TestConfigManager.getTestSettingsAPIBaseURL();
    }
}
