/*
 * Base names of the bundled databases; FileHelper.isFile appends ".db" to a name like these to
 * find the file.
 */
package com.jalnotia.dictionary.util;

public class DatabaseName {

	public static final String AV = "en-vi";
	
	public static final String VA = "vi-en";

	public static final String AA = "en-en-v1";
	
	public static final String Lesson = "baihochay";
	
	public static final String Idiom = "idioms";

	public static final String VocTest = "voc_dictionary";

	public static final String VocGre = "vocabulary_gregmat";
}
