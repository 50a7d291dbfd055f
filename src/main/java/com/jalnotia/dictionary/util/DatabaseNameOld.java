/*
 * Holds the "-v2" names under the same keys as DatabaseName.AV and VA.
 */
package com.jalnotia.dictionary.util;

public class DatabaseNameOld {

    public static final String AV = "en-vi-v2";

    public static final String VA = "vi-en-v2";
}
