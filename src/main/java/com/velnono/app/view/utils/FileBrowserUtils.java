/*
 * Empty final class declaring no fields, methods or constructors.
 */
package com.velnono.app.view.utils;

public final class FileBrowserUtils {
}
