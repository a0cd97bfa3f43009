/*
 * Subclasses FileProvider without changes, giving the app its own provider class.
 */
package com.evrorel.utils;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
