/*
 * Declares an empty public class with no fields or methods.
 */
package com.evrorel.view.components;

public class DownLoadUtils {

}
