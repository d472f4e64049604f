package com.brirorex;

/**
 * Run by ReportListenerTest through TestNG: a class with no test.
 */
public class EmptySample {
}
