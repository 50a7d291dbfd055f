/*
 * A compound view that inflates a speaker icon, label and progress bar, and reads text aloud
 * through a GVoiceTTS engine created with the view. Each play call hides the icon, shows the
 * progress bar and hands both views and the text to the engine. initTts and onStop forward to the
 * engine when it exists. The label and colors are set from outside through the two setters.
 */
package com.jalnotia.dictionary.customize;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.util.sound.GVoiceTTS;

import java.util.Locale;

public class CustomButton extends FrameLayout {
    ImageView imageSound;
    TextView txtNameButton;
    LinearLayout layoutSound;
    ProgressBar progressBar;
    public CustomButton(Context context) {
        super(context);
        initView(context);
    }
    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }
    /**
     * Every constructor ends here. It inflates the layout into this frame, creates the voice
     * engine and then looks up the icon, label, container and progress bar by id.
     */
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.customize_button, this, true);
        voice = new GVoiceTTS(context);
        imageSound = findViewById(R.id.imageCustomerSpeak);
        txtNameButton = findViewById(R.id.txtCustomerTextSpeak);
        layoutSound = findViewById(R.id.layoutCustomSpeaker);
        progressBar = findViewById(R.id.progress);
    }
    /**
     * Declared below initView but has no initializer, so the value initView assigns during
     * construction is kept.
     */
    private GVoiceTTS voice;
    public void initTts() {
        if (voice != null) {
            voice.initTTS();
        }
    }
    public void onStop() {
        if (voice != null) {
            voice.stopPlaying();
        }
    }

    public void play(String text , Locale locale) {
        playTTS(text,locale);
    }

    public void playUS(String text){
        playTTS(text,Locale.US);
    }
    public void playUK(String text){
        playTTS(text,Locale.UK);
    }
    /**
     * play, playUS and playUK all end here. It swaps the icon for the progress bar, then asks the
     * engine to speak the text in the given locale, with 1.0f as the third argument.
     */
    public void playTTS(String text, Locale language) {
        setPlayLoadingImage(imageSound, progressBar);
        voice.speakText(text.toString(), language, 1.0f);
    }

    public void setPlayLoadingImage(View hideView, View loadingView) {
        hideView.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        // Both views are handed to the engine after their visibility is switched.
        voice.setPlayLoadingImage(hideView, loadingView);
    }

    public void setNameButton(String name){
        txtNameButton.setText(name);
    }
    /**
     * Tints the speaker icon through a color filter and colors the label. Both strings go through
     * Color.parseColor, which throws IllegalArgumentException for a color it cannot parse.
     */
    public void setBackgroundButtonAndTextSpeak(String colorButton,String colorText){
        imageSound.setColorFilter(Color.parseColor(colorButton));
        txtNameButton.setTextColor(Color.parseColor(colorText));
    }
}
