/*
 * Static constants for icon paths, storage names, result codes and request message ids, plus one
 * mutable list of AppEntry held in a static field.
 */
package com.jalnotia.dictionary.awabeapp;

import java.util.ArrayList;

/**
 * Shared constants and the app list for the jalnotia-app screens and requests.
 */
public class DefJalnotiaApp {

	public static final String TYPE_IMAGE_ICON_APP = ".png";
	
	public static final String SDCARD_FOLDER = "com.jalnotia";
	public static final String SDCARD_JALNOTIA_DB_OLD = "jalnotia_app_v10.db";
	
	public static final String URL_ICON_APP = "http://203.0.113.10/data/app/otherapp/icon/";
	
	public static final int RST_CODE_OK = 200;
	public static final int RST_CODE_FAIL = 1;
	public static final int RST_CODE_CANCEL = 2;
	public static final int RST_CODE_NO_SDCARD = 3;
	public static final int RST_CODE_FAIL_SDCARD = 300;
	
	public static final int NUM_ADS_APP_TO_RATING = 2;
	
	/**
	 * These ids are set on a WebserviceMess to choose the request; UtilLanguage sends
	 * MESS_ID_GET_IP_COUNTRY.
	 */
	public static final int MESS_ID_GET_LIST_APP_JALNOTIA = 0;
	public static final int MESS_ID_HOME_COPY_JALNOTIA_APP_DB = 1;
	public static final int MESS_ID_GET_IP_COUNTRY = 2;
	
	/**
	 * Because it is static, this one list is seen by every caller in the process, and any of them
	 * can change it.
	 */
	public static ArrayList<AppEntry> appList = new ArrayList<AppEntry>();
}
