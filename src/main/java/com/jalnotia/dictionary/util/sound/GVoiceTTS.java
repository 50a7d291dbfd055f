/*
 * Speaks text through an Android TextToSpeech engine whenever it is asked. speakText either speaks
 * at once or stores the request and creates the engine. onInit, called back when the engine has
 * started, speaks the stored request. Finished, failed or stopped speech goes to showIcon, which
 * on the main thread makes hideView visible and hides loadingView. stopPlaying shuts the engine
 * down and clears isReady, so the next speakText starts a new engine.
 */
package com.jalnotia.dictionary.util.sound;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.View;

import java.util.HashMap;
import java.util.Locale;

/**
 * Speaks text with the device's TextToSpeech engine. The engine starts on first use and is shut
 * down by stopPlaying. The views given to setPlayLoadingImage swap back when speaking ends.
 */
public class GVoiceTTS implements TextToSpeech.OnInitListener {
    private static final String UTTERANCE_ID = "GVoiceTTS";
    private Context context;
    private TextToSpeech tts;
    private boolean isReady;
    private String pendingText;
    private Locale pendingLocale;
    private float pendingRate;
    private View hideView, loadingView;
    private Handler handler = new Handler(Looper.getMainLooper());

    public GVoiceTTS(Context context) {
        this.context = context.getApplicationContext();
    }

    public void initTTS() {
        if (tts == null) {
            tts = new TextToSpeech(context, this);
        }
    }

    @Override
    public void onInit(int status) {
        // The engine counts as ready only when it reported SUCCESS and stopPlaying has not already
        // set tts to null.
        isReady = tts != null && status == TextToSpeech.SUCCESS;
        if (isReady) {
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                }

                @Override
                public void onDone(String utteranceId) {
                    showIcon();
                }

                @Override
                public void onError(String utteranceId) {
                    showIcon();
                }
            });
            if (pendingText != null) {
                speak(pendingText, pendingLocale, pendingRate);
            }
        } else {
            showIcon();
        }
        // Cleared on both branches, so a stored request is spoken at most once, and is dropped if
        // the engine failed to start.
        pendingText = null;
    }

    /**
     * Text asked for before the engine is ready is spoken once it is.
     */
    public void speakText(String text, Locale locale, float rate) {
        if (isReady) {
            speak(text, locale, rate);
        } else {
            // Only the latest request is kept: a second call before onInit overwrites the first,
            // including its locale and rate.
            pendingText = text;
            pendingLocale = locale;
            pendingRate = rate;
            initTTS();
        }
    }

    private void speak(String text, Locale locale, float rate) {
        tts.setLanguage(locale);
        tts.setSpeechRate(rate);
        HashMap<String, String> params = new HashMap<>();
        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, UTTERANCE_ID);
        // QUEUE_FLUSH drops whatever is still being spoken, so a new word replaces the old one. An
        // immediate ERROR result is handled here by restoring the views.
        if (tts.speak(text, TextToSpeech.QUEUE_FLUSH, params) == TextToSpeech.ERROR) {
            showIcon();
        }
    }

    public void stopPlaying() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
        isReady = false;
        pendingText = null;
        showIcon();
    }

    public void setPlayLoadingImage(View hideView, View loadingView) {
        this.hideView = hideView;
        this.loadingView = loadingView;
    }

    private void showIcon() {
        // Posted to the main looper because views may only be changed on the main thread. The
        // views are swapped only when both have been set through setPlayLoadingImage.
        handler.post(() -> {
            if (hideView != null && loadingView != null) {
                hideView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            }
        });
    }
}
