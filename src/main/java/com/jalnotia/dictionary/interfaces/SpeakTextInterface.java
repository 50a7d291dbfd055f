/*
 * Contract for speaking text in a given locale, with a Context supplied by the caller.
 */
package com.jalnotia.dictionary.interfaces;

import android.content.Context;

import java.util.Locale;

public interface SpeakTextInterface {
  void speakText(Context context, String text, Locale lang);
}
