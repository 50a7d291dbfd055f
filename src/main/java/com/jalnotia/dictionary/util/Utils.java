/*
 * Static Android helpers for switching fragments, checking and toggling service components,
 * showing or hiding the keyboard, tinting the status bar, reading search suggestion rows and
 * handling comma-separated group id strings. The methods share no state; each works only on its
 * arguments and the system services it asks for. Several swallow exceptions and return null or do
 * nothing, so callers must expect a null result.
 */
package com.jalnotia.dictionary.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.SearchView;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public class Utils {

	/**
	 * Shows newFragment in placeHolder and adds it to the back stack under its simple class name,
	 * so a second call for the same class does nothing while that fragment is added.
	 * commitAllowingStateLoss lets the call run after state is saved, but the change may then be
	 * lost on restore. Any exception is swallowed.
	 */
	public static void addNewFragment(FragmentActivity context, int placeHolder, Fragment newFragment, Bundle bundle){
		try {
	    	FragmentManager fragmentManager = context.getSupportFragmentManager();	    	
	    	String fragmentTag=newFragment.getClass().getSimpleName();
			if (fragmentManager.findFragmentByTag(fragmentTag)==null || !fragmentManager.findFragmentByTag(fragmentTag).isAdded()) {
				if (bundle!=null) {
					newFragment.setArguments(bundle);
				}
				FragmentTransaction transaction  = fragmentManager.beginTransaction();
	    		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);	    		
	    		transaction
		    	    .replace(placeHolder, newFragment)
		    	    .addToBackStack(fragmentTag)
		    	    .commitAllowingStateLoss();
			}
		} catch (Exception e) {
		}
    }
	
	public static void addNewFragment(FragmentActivity context, int placeHolder, Fragment newFragment){
		addNewFragment(context, placeHolder, newFragment, null);
	}
	
	/**
	 * Compares fully qualified class names against every service the system reports;
	 * Integer.MAX_VALUE asks for no limit. On newer Android versions getRunningServices may report
	 * only the caller's own services.
	 */
	public static boolean IsMyServiceRunning(Context context,final Class<?> serviceClass) {
	    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
	        if (serviceClass.getName().equals(service.service.getClassName()))
	            return true;
	    }
	    return false;
	}

	/**
	 * Strips leading and trailing '\n' in place, keeping spans on the rest, and returns the same
	 * builder. Example: "\n\nab\n" gives trimStart 2 and trimEnd 1, leaving "ab"; spaces and '\r'
	 * are kept. The second delete reads the length after the first delete.
	 */
	public static SpannableStringBuilder trimSpannable(SpannableStringBuilder spannable) {
		if (spannable==null) return null;
	    int trimStart = 0;
	    int trimEnd = 0;

	    String text = spannable.toString();

	    while (text.length() > 0 && text.startsWith("\n")) {
	        text = text.substring(1);
	        trimStart++;
	    }

	    while (text.length() > 0 && text.endsWith("\n")) {
	        text = text.substring(0, text.length() - 1);
	        trimEnd++;
	    }

	    return spannable.delete(0, trimStart).delete(spannable.length() - trimEnd, spannable.length());
	}

	public static void hideKeyboard(Activity activity) {
	    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
	    //Find the currently focused view, so we can grab the correct window token from it.
	    View view = activity.getCurrentFocus();
	    //If no view currently has focus, create a new one, just so we can grab a window token from it
	    if (view == null) {
	        view = new View(activity);
	    }
	    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	public static void openKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
	    //Find the currently focused view, so the keyboard is shown for it.
	    View view = activity.getCurrentFocus();
	    //If no view currently has focus, create a new one; a detached view gets no keyboard
	    if (view == null) {
	        view = new View(activity);
	    }
	    imm.showSoftInput(view, 0);
	}

	/**
	 * Maps a LanguageTypes ordinal to its short name; an index outside values() throws
	 * ArrayIndexOutOfBoundsException, and a constant other than VE, EE or EV gives null.
	 */
	public static String ConvertLanguageTypeToLanguageName(int languageTypeNumbers) {
		String result=null;
		LanguageTypes languageType= LanguageTypes.values()[languageTypeNumbers];
		switch (languageType) {
		case VE:
			result="VE";
			break;
		case EE:
			result="EE";
			break;
		case EV:
			result="EV";
			break;
		default:
			break;
		}

		return result;
	}

	/**
	 * Reads the _id column of the suggestion row at position; a missing column gives null, but a
	 * null suggestions adapter throws before the try.
	 */
	public static String getIdWordFromSuggestions(int position, SearchView searchView) {
		String idWord=null;
		Cursor cursor = (Cursor) searchView.getSuggestionsAdapter().getItem(position);
		try {
			idWord = cursor.getString(cursor.getColumnIndexOrThrow(BaseColumns._ID));
		} catch (Exception e) {
		}
		return idWord;
	}
	
	public static String getWordFromSuggestions(int position, SearchView searchView) {
		String word=null;
		Cursor cursor = (Cursor) searchView.getSuggestionsAdapter().getItem(position);
		try {
			word = cursor.getString(cursor.getColumnIndexOrThrow("word"));
		} catch (Exception e) {
		}
		return word;
	}

    /**
     * Builds a composite key, e.g. "120" and 2 give "120|2".
     */
    public static String getPrimaryKey(String wordId,int languageTypeNumber) {
        return wordId + "|" + languageTypeNumber;
    }

	/**
	 * Only marks the component enabled; DONT_KILL_APP keeps the running app alive through the
	 * change, and nothing is started here.
	 */
	public static void startBroadcastService(Context context,Class<?> serviceClass){
		PackageManager pm = context.getPackageManager();
		ComponentName componentName = new ComponentName(context, serviceClass);
		pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
				PackageManager.DONT_KILL_APP);
	}

	public static void stopBroadcastService(Context context,Class<?> serviceClass){
		PackageManager pm = context.getPackageManager();
		ComponentName componentName = new ComponentName(context, serviceClass);
		pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				PackageManager.DONT_KILL_APP);
	}
	
	/**
	 * On KitKat alone the window is made translucent so the tint view shows behind the status bar;
	 * the tint is then applied on every version. colorId must be a color resource id.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static void changeSystemStatusBarColor(int colorId, Activity activity) {
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
			Window win = activity.getWindow();
	        WindowManager.LayoutParams winParams = win.getAttributes();
	        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
	        winParams.flags |= bits;
	        win.setAttributes(winParams);
		}		
		SystemBarTintManager tintManager = new SystemBarTintManager(activity);
		// enable status bar tint
		tintManager.setStatusBarTintEnabled(true);			
		// set a custom tint color for status bar
		tintManager.setStatusBarTintResource(colorId);		
	}


	/**
	 * True when id equals one comma-separated entry, ignoring case but not spaces: "a,B" with "b"
	 * is true, "a, b" with "b" is false. Null or empty groupString gives false.
	 */
	public static boolean checkIdExist(String id, String groupString) {
		boolean result=false;
		if (!TextUtils.isEmpty(groupString)) {
			String[] groupIds = groupString.split(",");
			if (groupIds.length>0) {
				for (String iterator : groupIds) {
					if (iterator.equalsIgnoreCase(id)) {
						result=true;
						break;
					}
				}
			}
		}		
		return result;
	}

	/**
	 * Returns one less than the number of parts; split drops trailing empty parts, so "1,2,3" and
	 * "1,2,3," both give 2 and "1" gives 0.
	 */
	public static int getCountGroupId(String vocabularyGroupId) {
		int result=0;
		if (!TextUtils.isEmpty(vocabularyGroupId)) {
			String[] groupIds = vocabularyGroupId.split(",");
			return groupIds.length-1;
		}
		return result;
	}

	/**
	 * Drops the final character, e.g. "a,b," becomes "a,b"; null and empty strings come back
	 * unchanged.
	 */
	public static String removeLast(String str) {
		if (str != null && str.length() > 0) {
		    str = str.substring(0, str.length() - 1);
		}
		return str;
	}

}
