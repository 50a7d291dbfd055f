/*
 * Keeps the app's language code in ReferenceControl, falls back to the device locale when none is
 * stored, and applies the code to the default Locale and the context's resources. Codes are bare
 * language codes except Chinese, which carries -CN or -TW. Valid codes and their display names
 * come from string arrays of "name,code" entries: language_codes_original for checks and stored
 * names, and LanguageCodes for the chooser dialog. On first launch a code comes from an IP-country
 * request or from the device, and it is stored together with its name through setLanguage.
 */
package com.jalnotia.dictionary.awabeapp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.util.UtilFunction;

import java.util.Locale;

public class UtilLanguage {
	/**
	 * Sets both the default Locale and this context's resource configuration. A "-CN" or "-TW"
	 * suffix becomes the Locale's country.
	 */
	public static void updateLanguage(Context ctx) {
		// With the fallback in getLanguageCode, "zh-TW" gives Locale(zh, TW) and "en" gives
		// Locale(en). An empty code splits into one empty part, which gives a Locale with an empty
		// language.
		String[] lang = getLanguageCode(ctx).split("-");
		Locale locale = lang.length > 1 ? new Locale(lang[0], lang[1]) : new Locale(lang[0]);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		ctx.getResources().updateConfiguration(config, ctx.getResources()
				.getDisplayMetrics());
	}
	
	public static void setLanguageCodeFrom(Context context, String langCode){
        ReferenceControl.setLanguageCodeFrom(context, langCode);
    }
    public static void setLanguageCode(Context context, String langCode){
        ReferenceControl.setLanguageCode(context, langCode);
    }
	/**
	 * TextUtils.isEmpty treats null and "" alike, so either stored value falls back to the device
	 * code.
	 */
	public static String getLanguageCode(Context context){
        String result = ReferenceControl.getLanguageCode(context);
        if(TextUtils.isEmpty(result)){
            result = getLanguageCodeDevice();
        }
        return result;
    }
    /**
     * The same fallback applies to the separately stored source-language code.
     */
    public static String getLanguageCodeFrom(Context context){
        String result = ReferenceControl.getLanguageCodeFrom(context);
        if(TextUtils.isEmpty(result)){
            result = getLanguageCodeDevice();
        }
        return result;
    }
    public static boolean isVietnamese(Context context) {
        String lang = getLanguageCode(context);
		return lang != null && lang.equals("vi");
	}
    public static boolean isEnglish(Context context) {
        String lang = getLanguageCode(context);
		return lang != null && lang.equals("en");
	}
	public static boolean isChinese(Context context){
        String lang = getLanguageCode(context);
        // Only the two country forms count: a device set to zh in HK yields a bare "zh" from
        // getLanguageCodeDevice, so this returns false.
        return lang != null && (lang.equals("zh-CN") || lang.equals("zh-TW"));
    }
	/**
	 * Adds the country only to Chinese in TW and CN, so zh/TW gives "zh-TW" and en/CN gives "en".
	 * If the lookup throws, the result is "" or the bare language.
	 */
	public static String getLanguageCodeDevice(){
		String codeCurr = "";
		try {
			codeCurr = java.util.Locale.getDefault().getLanguage();
			codeCurr = getLanguageCode(codeCurr, java.util.Locale.getDefault().getCountry());
		} catch (Exception e) {}
		// Java reports Indonesian with the legacy code "in". It is rewritten to the ISO 639-1 code
		// "id" so that stored and listed codes use one form.
		if(codeCurr.equals("in")){ 
			codeCurr = "id"; 
		}
		Log.d("translate", "java.util.Locale.getDefault().getLanguage() = " + codeCurr);
		return codeCurr;
	}
	/**
	 * The rule of getLanguageCodeDevice: the country is added only to Chinese in TW and CN.
	 */
	static String getLanguageCode(String language, String country){
		return language.equals("zh") && (country.equals("TW") || country.equals("CN")) ? language + "-" + country : language;
	}
	public static String getLanguage(Context context){
		return ReferenceControl.getLanguage(context);
	}
	public static String getLangCodeForDb(Context context) {
		// Drops the hyphen, so "zh-TW" becomes "zhTW" while "en" stays unchanged.
		return getLanguageCode(context).replace("-", "");
	}
	/**
	 * Acts only while no code is stored. When online, the IP-country request decides. When
	 * offline, the device code is used if language_codes_original lists it.
	 */
	public static void setLangCodeFirstOpenApp(final Context context) {
		// Reads ReferenceControl directly, not getLanguageCode, so the device fallback is not
		// mistaken for a stored code.
		if(ReferenceControl.getLanguageCode(context).equals("")){
			if(UtilFunction.isOnline(context)){
				WebserviceMess reqMessage = new WebserviceMess();
				reqMessage.setMessId(DefJalnotiaApp.MESS_ID_GET_IP_COUNTRY);
				JalnotiaAppController controller = new JalnotiaAppController(context, null, reqMessage);
				// The request runs asynchronously, so this method returns before any code is
				// stored.
				controller.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}else{
				setLanguageCodeFirstOpenApp(context, getLanguageCodeDevice());
			}
		}
	}
	/**
	 * Stores the code, and its name, if language_codes_original lists it and no code is stored yet.
	 */
	static void setLanguageCodeFirstOpenApp(Context context, String languageCode) {
		boolean isLanguageExist = isExistLanguageInDef(context, languageCode);
		if(isLanguageExist){
			// Checked again, so a code stored after the caller's own check is not overwritten.
			if(ReferenceControl.getLanguageCode(context).equals("")){
				ReferenceControl.setLanguageCode(context, languageCode);
				setLanguage(context);
			}
		}
	}
	/**
	 * Parses each "name,code" entry of language_codes_original, taking "" as the code when there
	 * is no comma. It stores the name of the entry whose code equals the stored code. If several
	 * entries match, the last one wins; if none match, the stored name is left as it was.
	 */
	public static void setLanguage(Context context){
		final String[] recourseList = context.getResources().getStringArray(
				R.array.language_codes_original);
		String[] language = new String[recourseList.length];
		String[] code = new String[recourseList.length];
		int checkItem = -1;
		for (int i = 0; i < recourseList.length; i++) {
			String[] item = recourseList[i].split(",");
			language[i] = item[0].trim();
			if (item.length <= 1) {
				code[i] = "";
			} else {
				code[i] = item[1].trim();
			}
			if (code[i].equals(ReferenceControl.getLanguageCode(context)) && isExistLanguageInDef(context, code[i])) {
				checkItem = i;
			}
		}
		if (checkItem != -1) {
			ReferenceControl.setLanguage(context, language[checkItem]);
		}
	}

	/**
	 * Uses the same parsing as setLanguage and returns true at the first matching code, so an
	 * empty languageCode matches any entry without a comma.
	 */
	private static boolean isExistLanguageInDef(Context context,
			String languageCode) {
		String[] items = context.getResources().getStringArray(R.array.language_codes_original);
		String[] code = new String[items.length];
		for (int i = 0; i < items.length; i++) {
			String[] item = items[i].split(",");
			if (item.length <= 1) {
				code[i] = "";
			} else {
				code[i] = item[1].trim();
			}

			if (languageCode.equals(code[i])) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Preselects the entry whose code equals the stored code, or none when index stays -1. A pick
	 * stores its code and name, runs onclick, then dismisses the dialog. updateLanguage is not
	 * called here, so this method does not apply the new locale to resources.
	 */
	public static void chooseLanguage(final Context context, final View.OnClickListener onclick, boolean cancelable) {
		AlertDialog.Builder optionLanguage;
		// The Builder constructor that takes a theme exists only from Honeycomb (API 11), so older
		// versions use the default theme.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
			optionLanguage = new AlertDialog.Builder(context);
		}else{
			optionLanguage = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		}
		optionLanguage.setTitle(R.string.choose_language);
		optionLanguage.setCancelable(cancelable);	
		final String[] recourseList = context.getResources().getStringArray(
				R.array.LanguageCodes);
		
		final String[] language = new String[recourseList.length];
		final String[] code = new String[recourseList.length];
		
		String currentLang = ReferenceControl.getLanguageCode(context);
		
		int index = -1;
		for (int i = 0; i < recourseList.length; i++) {
			String[] item = recourseList[i].split(",");
			language[i] = item[0].trim();
			if(item.length == 1){
				code[i] = "";
			}else{
				code[i] = item[1].trim();
			}
			// currentLang is the raw stored value, so when nothing is stored, an entry with an
			// empty code is preselected if one exists.
			if(currentLang.equals(code[i])) index = i;
		}
		
		optionLanguage.setSingleChoiceItems(language, index,
				new DialogInterface.OnClickListener() {
					@SuppressLint("DefaultLocale")
					@Override
					public void onClick(DialogInterface dialog, int pos) {
						ReferenceControl.setLanguageCode(context, code[pos]);
						ReferenceControl.setLanguage(context, language[pos]);
						// The listener gets null as its View, since no view was clicked.
						if(onclick != null) onclick.onClick(null);

						dialog.dismiss();
					}
				}
		);
		
		AlertDialog alertDialog = optionLanguage.create();
		alertDialog.show();
		// Applied after show, so touching outside cancels the dialog when it is cancelable.
		alertDialog.setCanceledOnTouchOutside(cancelable);	
	}
}
