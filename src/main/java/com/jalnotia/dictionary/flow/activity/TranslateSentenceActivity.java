/*
 * Translates free text between two languages picked from two spinners, with input coming from
 * typing, the camera text reader, the speech recognizer or a handwriting dialog. Every input path
 * ends in TranslatedSentence, which starts an APISearchGoogle task with the current source and
 * target codes and shows the returned text in the output view. Spinner selections write the chosen
 * codes both to the static fields ts and tl and to UtilLanguage storage, and
 * setDefaultValuesSpinnerLanguage restores the saved pair into the spinners during setup. The
 * speak buttons read the stored codes back to pick a speech locale.
 */
package com.jalnotia.dictionary.flow.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.speech.RecognizerIntent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnotia.dictionary.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.jalnotia.dictionary.awabeapp.UtilLanguage;
import com.jalnotia.dictionary.base.BaseActivity;
import com.jalnotia.dictionary.customize.CustomButton;
import com.jalnotia.dictionary.flow.dialog.HandWriteDialog;
import com.jalnotia.dictionary.util.APISearchGoogle;
import com.jalnotia.dictionary.util.Contants;
import com.jalnotia.dictionary.util.SharedPreferencesControl;
import com.jalnotia.dictionary.util.UtilFunction;
import com.jalnotia.dictionary.util.UtilNetwork;
import com.jalnotia.dictionary.util.UtilRandom;
import com.jalnotia.dictionary.util.Utils;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TranslateSentenceActivity extends BaseActivity {
    @BindView(R.id.languageTranslatedInput)
    Spinner languageInput;
    @BindView(R.id.textInput)
    EditText editTextInput;
    @BindView(R.id.textOutput)
    TextView tvSearchOutPut;
    @BindView(R.id.progressTranslatedSentence)
    ProgressBar progressTranslatedSentenceBar;
    @BindView(R.id.btn_speak_input)
    CustomButton btnSpeakInput;
    @BindView(R.id.layout_btn_input)
    RelativeLayout layoutBtnInput;
    @BindView(R.id.btn_copy_output)
    ImageView btnCopyOutPut;
    @BindView(R.id.btn_clear)
    ImageView btnClear;
    @BindView(R.id.languageTranslatedOutput)
    Spinner languageOutput;
    @BindView(R.id.btn_speak_output)
    CustomButton btnSpeakOutput;
    @BindView(R.id.layout_btn_output)
    LinearLayout layoutBtnOutput;
    @BindView(R.id.btn_switch)
    ImageView btnSwitch;
    @BindView(R.id.btn_translate)
    ImageView btnTranslated;
    @BindView(R.id.btn_copy_input)
    ImageView btnCopyInput;
    private Toolbar mToolbar;
    private ClipboardManager clipboard;
    private Disposable textChanges;
    private HandWriteDialog handWriteDialog;
    /**
     * Request code for the speech recognizer; startSpeechToText passes it and onActivityResult
     * matches it in its switch.
     */
    public final int SPEECH_RECOGNITION_CODE = 2222;
    /**
     * Static, so the source and target codes are shared by every instance of this activity and
     * outlive it; TranslatedSentence and the handwriting dialog read them at call time.
     */
    private static String ts;
    private static String tl;
    private ArrayAdapter<String> adapter;
    /**
     * languageNames and languageCodes are parallel resource arrays: the spinners show the names,
     * and a spinner position i maps to languageCodes[i].
     */
    private String[] languageNames;
    private String[] languageCodes;
    /**
     * Colour strings handed to CustomButton.setBackgroundButtonAndTextSpeak: white on white for
     * the input speak button, teal and black for the output one.
     */
    private String teal_700 = "#00796B", dark = "#000000", white = "#ffffff";


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_translate_sentence);
        // Must follow setContentView so the @BindView fields find their views; before this call
        // they are all null.
        ButterKnife.bind(this);
    }


    @Override
    protected void initViews() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(getResources().getString(R.string.title_translated_sentence));
        mToolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(mToolbar);
        // ts may not yet hold the saved code here, because setDefaultValuesSpinnerLanguage runs
        // later in setListeners. onHandWrite passes it to the dialog again on each show.
        initDialogHandWrite();
        // The adapter must exist before setListeners attaches it to both spinners.
        initLanguagesSpinnerData();
        btnSpeakInput.setBackgroundButtonAndTextSpeak(white, white);
        btnSpeakInput.setNameButton(null);
        btnSpeakOutput.setBackgroundButtonAndTextSpeak(teal_700, dark);
        btnSpeakOutput.setNameButton(null);
    }

    @Override
    protected void bind() {

    }

    @Override
    protected AdView setAdModView() {
        return null;
    }

    @Override
    protected void setListeners() {
        // A translation starts only after one second with no text change. debounce emits on a
        // background scheduler, so the result is moved back to the main thread before views are
        // touched. The subscription ends with the screen.
        textChanges = RxTextView.textChangeEvents(editTextInput)
                .debounce(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((TextViewTextChangeEvent query) -> {
                    // Empty text hides the input action buttons and starts no translation; the
                    // last output stays on screen.
                    if (!TextUtils.isEmpty(query.text().toString())) {
                        layoutBtnInput.setVisibility(View.VISIBLE);
                        TranslatedSentence(query.text().toString());
                    } else {
                        layoutBtnInput.setVisibility(View.INVISIBLE);

                    }
                });
        // The copy buttons use this manager, so it has to be set before any copy click.
        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        setEventLanguagesInput();
        setEventLanguagesOutput();
        // The output and its buttons stay hidden until the first translation ends and
        // hideProgressBar reveals them.
        tvSearchOutPut.setVisibility(View.GONE);
        layoutBtnOutput.setVisibility(View.INVISIBLE);
        progressTranslatedSentenceBar.setVisibility(View.GONE);
        // Loads the saved codes into ts and tl, so a translation started before any spinner event
        // still uses the stored pair.
        setDefaultValuesSpinnerLanguage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // The home arrow closes the screen; every item, including home, still goes on to
                // the base handler.
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void finish() {
        super.finish();
        // Only a random value above 5 shows the full-screen ad after closing.
        int random = UtilRandom.random(0, 9);
        if (random > 5)
            showAdModFullScreen();

    }

    @OnClick(R.id.btn_translate)
    void onTranslate() {
        Utils.hideKeyboard(this);
        // Translates at once instead of waiting for the one-second debounce, after hiding the
        // keyboard.
        TranslatedSentence(editTextInput.getText().toString());
    }

    @OnClick(R.id.btn_clear)
    void onClearText() {
        // Clearing emits a text change, so after the debounce the input buttons are hidden; the
        // output text is not cleared.
        editTextInput.setText("");
    }

    @OnClick(R.id.btn_switch)
    void onSwitchLanguage() {
        YoYo.with(Techniques.RotateIn).duration(Contants.DUR).playOn(btnSwitch);
        // Swaps the two positions and the stored codes together so saved state matches the
        // spinners; for example, input at 2 and output at 5 become input 5 and output 2, with the
        // from-code set to languageCodes[5] and the to-code to languageCodes[2]. The existing
        // output is not retranslated.
        int tempOutId = languageOutput.getSelectedItemPosition();
        int tempInId = languageInput.getSelectedItemPosition();
        languageInput.setSelection(tempOutId);
        languageOutput.setSelection(tempInId);
        UtilLanguage.setLanguageCodeFrom(this, languageCodes[tempOutId]);
        UtilLanguage.setLanguageCode(this, languageCodes[tempInId]);

    }

    @OnClick(R.id.btn_copy_input)
    void onCopyInput() {

        // The "serial" label is only the clip's description; the pasted content is the input text.
        ClipData data = ClipData.newPlainText("serial", editTextInput.getText().toString()); //Description
        clipboard.setPrimaryClip(data);
        showMessage(getString(R.string.string_copy));
    }

    @OnClick(R.id.btn_copy_output)
    void onCopyOutput() {

        ClipData data = ClipData.newPlainText("serial", tvSearchOutPut.getText().toString()); //Description
        clipboard.setPrimaryClip(data);
        showMessage(getString(R.string.string_copy));

    }

    @OnClick(R.id.btn_speak_input)
    void onSpeakInput() {
        // Speaks only non-empty text; from API 21, where Locale.forLanguageTag exists, the locale
        // comes from the stored source code, and older devices fall back to playUS.
        if (editTextInput != null && !TextUtils.isEmpty(editTextInput.getText().toString())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                btnSpeakInput.play(editTextInput.getText().toString(), Locale.forLanguageTag(UtilLanguage.getLanguageCodeFrom(this)));
            } else {
                btnSpeakInput.playUS(editTextInput.getText().toString());
            }
        }

    }

    @OnClick(R.id.btn_speak_output)
    void onSpeakOutput() {
        if (tvSearchOutPut != null && !TextUtils.isEmpty(tvSearchOutPut.getText().toString())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Same as the input side, but the locale comes from the stored target code.
                btnSpeakOutput.play(tvSearchOutPut.getText().toString(), Locale.forLanguageTag(UtilLanguage.getLanguageCode(this)));
            } else {
                btnSpeakOutput.playUS(tvSearchOutPut.getText().toString());
            }
        }
    }

    @OnClick({R.id.btn_voice})
    void onVoice() {
        startSpeechToText();
    }

    @OnClick({R.id.btn_camera})
    void onCamera() {
        // The camera opens directly when the full app or the camera feature is bought; otherwise
        // the purchase dialog is shown, which may offer a limited number of free uses.
        if (!isPurchased()) // user not buy app
            if (!isCameraTranslatePurchased())// user not buy camera
                showDialogCamera();
            else
                startCamera();
        else
            startCamera();
    }

    @OnClick({R.id.btn_hand_write})
    void onHandWrite() {
        // Handwriting needs a connection; offline, only a toast is shown and the dialog stays
        // closed.
        if (UtilNetwork.isConnected(this)) {//internet is Connected
            if (handWriteDialog != null) {
                // Refreshed on each show because the source language may have changed since the
                // dialog was built; set after show, since the dialog ignores it before its first show.
                handWriteDialog.show();
                handWriteDialog.setLanguageCode(ts);
            }

        } else {
            showToast(getResources().getString(R.string.network_not_connect));
        }
    }

    @OnClick(R.id.btnLinkAppTranslate)
    void onLinkAppTranslate() {

        // Opens the store listing for the package named in Contants.PackageName.TranslateJalnotia.
        UtilFunction.gotoAppMarket(this, Contants.PackageName.TranslateJalnotia);

    }

    /**
     * Start activity for result when camera to read
     */
    private void startCamera() {
        Intent intent = new Intent(this, OcrCaptureActivity.class);
        // Autofocus on and flash off for the text-capture screen.
        intent.putExtra("AutoFocus", true);
        intent.putExtra("UseFlash", false);
        // The same code is matched in onActivityResult.
        startActivityForResult(intent, Contants.CODE.RC_OCR_CAPTURE);
    }

    /**
     * Show dialog camera to select buy / using free
     */
    private void showDialogCamera() {
        final Dialog dialog = new Dialog(this);
        // requestFeature has to be called before setContentView on the dialog, as it is here, or
        // Android throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_buy_camera);
        dialog.findViewById(R.id.btnCloseBuyApp).setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.findViewById(R.id.btn_buy_camera).setOnClickListener(view -> {
            purchaseCameraTranslate();
            dialog.dismiss();
        });
        Button usingFree = dialog.findViewById(R.id.btn_using_free);
        // Despite its name, limitSearch holds the number of free camera uses already recorded.
        int limitSearch = SharedPreferencesControl.getNumberCamera(TranslateSentenceActivity.this);
        // The free button is hidden once the use count reaches LIMIT_SEARCH. Otherwise its
        // label shows the remaining uses; for example, a limit of 10 with 3 uses shows " (7)".
        if (limitSearch >= Contants.Def.LIMIT_SEARCH)
            usingFree.setVisibility(View.GONE);
        else {
            usingFree.setText(usingFree.getText() + " (" + ((Contants.Def.LIMIT_SEARCH) - limitSearch) + ")");
            usingFree.setVisibility(View.VISIBLE);
        }
        usingFree.setOnClickListener(view -> {
            // Stores the count read when the dialog was built plus one, then opens the camera.
            SharedPreferencesControl.setNumberCamera(TranslateSentenceActivity.this, limitSearch + 1);
            startCamera();
            dialog.dismiss();
        });


        dialog.show();

    }

    /**
     * Receive results of camera text reading and speech recognition
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera-reader results are handled here; every other request code goes to the base class
        // and then to the switch below.
        if (requestCode == Contants.CODE.RC_OCR_CAPTURE) {
            if (resultCode == CommonStatusCodes.SUCCESS) {
                if (data != null) {
                    // The read text arrives in the "String" extra; an empty read is ignored
                    // silently, null data shows the failure toast, and a non-success code shows
                    // the error text with the status code's name.
                    String resultData = data.getStringExtra("String");
                    if (!TextUtils.isEmpty(resultData)) {
                        editTextInput.setText(resultData);
                        editTextInput.clearFocus();
                        TranslatedSentence(resultData);
                    }
                } else {
                    showToast(getString(R.string.ocr_failure));
                }
            } else {
                showToast(String.format(getString(R.string.ocr_error), CommonStatusCodes.getStatusCodeString(resultCode)));
            }
        } else {


            super.onActivityResult(requestCode, resultCode, data);
            switch (requestCode) {
                case SPEECH_RECOGNITION_CODE:
                    if (resultCode == RESULT_OK && data != null) {
                        // The recognizer returns candidate phrases, and only the first is used as
                        // the new input and translated.
                        ArrayList<String> speech = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        String txtSpeech = speech.get(0);
                        editTextInput.setText(txtSpeech);
                        TranslatedSentence(txtSpeech);
                    }
                    break;

            }
        }

    }

    /**
     * Set default values for language spinner
     */
    private void setDefaultValuesSpinnerLanguage() {
        ts = UtilLanguage.getLanguageCodeFrom(this);
        tl = UtilLanguage.getLanguageCode(this);
        // Positions are found by matching the code in languageCodes, because the adapter's order
        // follows the parallel names array.
        int indexInput = Arrays.asList(languageCodes).indexOf(ts);
        int indexOutput = Arrays.asList(languageCodes).indexOf(tl);
        languageInput.setSelection(indexInput);
        languageOutput.setSelection(indexOutput);
    }

    private void initLanguagesSpinnerData() {
        languageNames = getResources().getStringArray(R.array.LanguageNames);
        languageCodes = getResources().getStringArray(R.array.LanguageCodes);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, languageNames);
    }


    private void setEventLanguagesInput() {

        languageInput.setAdapter(adapter);
        languageInput.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // ArrayAdapter's getItemId returns the position, so id can index languageCodes
                // directly.
                int idCode = (int) id;
                ts = languageCodes[idCode];
                UtilLanguage.setLanguageCodeFrom(TranslateSentenceActivity.this, ts);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setEventLanguagesOutput() {
        languageOutput.setAdapter(adapter);
        languageOutput.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int idCode = (int) id;
                tl = languageCodes[idCode];
                UtilLanguage.setLanguageCode(TranslateSentenceActivity.this, tl);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Set event Translated Sentence
     */
    private void TranslatedSentence(String textInput) {
        // Needs Wi-Fi or mobile data; otherwise a message is shown and no task starts.
        if (UtilNetwork.isWifiConnected(this) || UtilNetwork.isMobileConnected(this)) {
            APISearchGoogle.OnTaskSearchAPI listener = new APISearchGoogle.OnTaskSearchAPI() {
                @Override
                public void onTaskCompleted(String s) {
                    hideProgressBar();
                    tvSearchOutPut.setText(s);
                }

                @Override
                public void onTaskPreExecute() {
                    showProgressBar();
                }
            };
            // ts and tl are read now, so a later spinner change affects only the next translation;
            // the listener shows progress before the request and the result after it.
            APISearchGoogle task = new APISearchGoogle(listener, textInput, ts, tl);
            task.execute();
        } else {
            showMessage(getString(R.string.network_not_connect));
        }
    }

    /**
     * INVISIBLE keeps the output buttons' space in the layout while GONE collapses the text view,
     * so the progress bar takes its place.
     */
    private void showProgressBar() {
        progressTranslatedSentenceBar.setVisibility(View.VISIBLE);
        tvSearchOutPut.setVisibility(View.GONE);
        layoutBtnOutput.setVisibility(View.INVISIBLE);
    }

    private void hideProgressBar() {
        progressTranslatedSentenceBar.setVisibility(View.GONE);
        tvSearchOutPut.setVisibility(View.VISIBLE);
        layoutBtnOutput.setVisibility(View.VISIBLE);
    }

    private void startSpeechToText() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Recognition is fixed to English whatever source language is selected.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "en");
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.message_speak_now));

        try {

            startActivityForResult(intent, SPEECH_RECOGNITION_CODE);
        } catch (ActivityNotFoundException a) {
            // no speech recognizer available, ignored
        }
    }

    private void initDialogHandWrite() {
        handWriteDialog = new HandWriteDialog(this);
        handWriteDialog.setCanceledOnTouchOutside(false);
        handWriteDialog.setLanguageCode(ts);
        handWriteDialog.setCallback(new HandWriteDialog.Callback() {
            @Override
            public void onButtonClicked(int buttonCode) {
                switch (buttonCode) {
                    // Back deletes the last character through Utils.removeLast and retranslates
                    // the shortened text at once.
                    case HandWriteDialog.BUTTON_BACK: // delete last character
                        if (editTextInput != null) {
                            String textCurrent = Utils.removeLast(editTextInput.getText().toString());
                            editTextInput.setText(textCurrent);
                            // The cursor is moved to the end only for texts under 100 characters;
                            // longer ones keep the cursor where setText leaves it.
                            if (textCurrent.length() < 100) {
                                editTextInput.setSelection(textCurrent.length());
                            }
                            TranslatedSentence(textCurrent);
                        }

                        break;
                    case HandWriteDialog.BUTTON_CLOSE: // close
                        handWriteDialog.dismiss();
                        break;
                    // Space is appended without a direct translation; the debounced watcher picks
                    // up the change a second later.
                    case HandWriteDialog.BUTTON_SPACE: // space
                        if (editTextInput != null) {
                            editTextInput.setText(editTextInput.getText().toString() + " ");
                            if (editTextInput.getText().length() < 100) {
                                editTextInput.setSelection(editTextInput.getText().length());
                            }
                        }

                        break;
                    default:
                        break;
                }
            }



            @Override
            public void onClickResults(String data) {
                if (editTextInput != null) {
                    // The recognized handwriting is appended to the current input and the whole
                    // text is translated at once.
                    editTextInput.setText(editTextInput.getText().toString() + data);
                    TranslatedSentence(editTextInput.getText().toString());
                    if (editTextInput.getText().length() < 100) {
                        editTextInput.setSelection(editTextInput.getText().length());
                    }
                }

            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any speech playback on both buttons when the screen leaves the foreground.
        if (btnSpeakInput != null)
            btnSpeakInput.onStop();
        if (btnSpeakOutput != null)
            btnSpeakOutput.onStop();
    }

    @Override
    protected void onDestroy() {
        // Ends the text-change subscription set up in setListeners so it no longer touches this
        // screen's views; this assumes setListeners has run.
        textChanges.dispose();
        super.onDestroy();
    }

}
