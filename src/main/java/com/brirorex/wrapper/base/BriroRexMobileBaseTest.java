package com.brirorex.wrapper.base;

import com.brirorex.base.MobileBaseTest;

/**
 * Wrapper MobileBaseTest class. It extends only one framework base test
 * class in its inheritance.
 */
abstract public class BriroRexMobileBaseTest extends MobileBaseTest {

}
