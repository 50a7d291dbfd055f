/*
 * Holds app-wide constants: database and schema versions, reminder and request/result codes,
 * intent extra and preference keys, error codes and text separators, grouped into nested static
 * classes. Every nested-class field outside CODE, and the top-level FileType, NameFileVoc and DUR,
 * is not final, so any code can reassign it and all readers then see the new value.
 */
package com.jalnotia.dictionary.util;

public class Contants {

	public static final int VERSION_DATABASE = 1;

	public static final int VERSION_REALM = 12;

	public static final int VERSION_TEST = 1;

    public static String FileType = ".zip";

    public static String NameFileVoc = "voca_test";

    public static int DUR = 500;

    /**
     * The REMINDER_* values are distinct final ints, 1 to 3, so they can serve directly as switch
     * case labels.
     */
    public static final int REMINDER_DEFAULT = 1;

    public static final int REMINDER_FAVORITE = 2;

    public static final int REMINDER_HISTORY = 3;

    public static final int ACTIVITY_DICTIONARY_CODE = 1;

	public static class PackageName {
		public static String TranslateJalnotia = "com.jalnotia.translate";
	}
	
	public static class Def{
		public static int LIMIT_SEARCH = 15;
	}
	public static class TypeVocabulary {
		public static String Type = "TypeVocabulary";
	}

	public static class TypeTest {
		public static String Type = "Type";
		public static String Antonym = "Antonyms";
		public static String Synonym = "Synonyms";
	}

	public static class Path {
		public static String AssetImages = "file:///android_asset/images/";
	}

	public static class ErrorCode {
		/**
		 * Error codes run consecutively from 2222 to 2227, one per failure kind.
		 */
		public static int DB = 2222;
		public static int TEXT_EMPTY = 2223;
		public static int API = 2224;
		public static int NETWORK = 2225;
		public static int NULL = 2226;
		public static int TIMEOUT = 2227;
	}

	public static class CharSplit {
		/**
		 * Cluster and Line are both "/", so splitting on either gives the same pieces.
		 */
		public static String Cluster = "/";
		public static String Line = "/";
		public static String Name = ":";
		public static String A_Word = ",";
	}

	public static class CODE {
		/**
		 * Unlike most nested values these are final, which lets them be used as switch case
		 * labels.
		 */
		public static final int REQUEST_CHANGELANGUAGE = 10;
		public static final int RESULT_CHANGELANGUAGE_OK = 11;
		public static final int RESULT_ADD_LANGUAGE = 12;
		public static final int RESULT_SENT_TO_DETAIL = 13;
		public static final int RESULT_DOWN_LATE = 14;
		public static final int GCM_CODE = 30;
		public static final int RC_OCR_CAPTURE = 31;
	}

	public static class ActivityNameExtra {
		public static String ACTIVITYCODE = "ACTIVITYCODE";;
	}

	public static class NameExtra {
		public static String WORDOBJECT = "WORDOBJECT";
		public static String LANGUAGEID = "LANGUAGEID";
		public static String WORDSUMIT = "WORDSUMIT";
		public static String WORDNAMESUMIT = "WORDNAMESUMIT";
		public static String LESSONID = "LESSONID";
		public static String LESSONNAME = "LESSONNAME";
		public static String IDIOMID = "IDIOMID";
	}

	public static class SharedPreferencesNames {
		public static String FAVORITE = "com.jalnotia.dictionary.FAVORITE";
	}

	public static class LanguageDefault {

		/**
		 * LanguageId holds the same string as NameExtra.LANGUAGEID, so both constants name one
		 * key.
		 */
		public static String LanguageId = "LANGUAGEID";
		public static String LanguageName = "LANGUAGENAME";
		public static String LanguageNameSpinner = "LANGUAGENAMESPINNER";
		public static String FileSize = "FILESIZE";
		public static String IsDownload = "ISDOWNLOAD";
		public static String LanguageTypeNumber = "LANGUAGETYPENUMBER";
	}

	/**
	 * SIZE_* values ascend from 0 to 2, smallest first.
	 */
	public static final int SIZE_SMALL = 0;
	public static final int SIZE_MEDIUM = 1;
	public static final int SIZE_LARGE = 2;

	public static final int TARGET_NODE_NOT_CONNECTED = 4000;

	public static final String BRIDGE_ARG_ERROR_BUNDLE = "error";
}
