/*
 * Declares an empty public class with no fields or methods.
 */
package com.renlator.tutorial.apexad;

public class IdAdmobConfig {
}
