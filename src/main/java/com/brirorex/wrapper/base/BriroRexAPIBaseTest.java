package com.brirorex.wrapper.base;

import com.brirorex.base.APIBaseTest;

/**
 * Wrapper APIBaseTest class. It extends only one framework base test
 * class in its inheritance.
 */
abstract public class BriroRexAPIBaseTest extends APIBaseTest {

}
