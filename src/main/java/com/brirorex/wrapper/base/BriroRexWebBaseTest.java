package com.brirorex.wrapper.base;

import com.brirorex.base.WebBaseTest;

/**
 * Wrapper WebBaseTest class. It extends only one framework base test
 * class in its inheritance.
 */
abstract public class BriroRexWebBaseTest extends WebBaseTest {

}
