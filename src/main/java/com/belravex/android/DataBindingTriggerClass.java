package com.belravex.android;

/**
 * Declares an empty public class with no fields or methods.
 */
public class DataBindingTriggerClass {
}
