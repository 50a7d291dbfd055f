/*
 * Captures a picture with CameraSource and returns the recognized text to the caller. onCreate
 * builds the camera from the intent's flags and shows a first picture as a preview. The capture
 * button takes a fresh picture and runs recognition on a pool thread, and onPostExecute turns the
 * outcome into the result code before finishing. Back sets CANCELED first.
 */
package com.jalnotia.dictionary.flow.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ImageView;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.camera.CameraSource;
import com.jalnotia.dictionary.camera.TextRecognizer;
import com.google.android.gms.common.api.CommonStatusCodes;

import java.io.IOException;

/**
 * Camera screen that reads the text of a captured picture. It answers CommonStatusCodes.SUCCESS
 * with the text in the extra "String"; SUCCESS without data when no text is found; ERROR when no
 * picture could be taken or read; CANCELED when the user backs out.
 */
public class OcrCaptureActivity extends AppCompatActivity {
    private static final String AUTO_FOCUS = "AutoFocus";
    private static final String USE_FLASH = "UseFlash";
    /**
     * The caller reads the recognized text under this extra name.
     */
    private static final String TEXT_BLOCK_OBJECT = "String";

    private CameraSource cameraSource;
    private ImageView preview;
    private Button btnCapture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr_capture);
        preview = findViewById(R.id.preview);
        btnCapture = findViewById(R.id.btn_capture);
        // Auto-focus and flash come from the launching intent and are off when it does not set
        // them.
        cameraSource = new CameraSource(getIntent().getBooleanExtra(AUTO_FOCUS, false),
                getIntent().getBooleanExtra(USE_FLASH, false));
        // A picture is taken at once only to fill the preview; null leaves the preview empty and
        // the screen open.
        showPreview(cameraSource.takePicture());
        btnCapture.setOnClickListener(view -> capture());
    }

    private void showPreview(byte[] picture) {
        if (picture != null) {
            preview.setImageBitmap(BitmapFactory.decodeByteArray(picture, 0, picture.length));
        }
    }

    private void capture() {
        // Each capture takes a new picture rather than reusing the preview's.
        final byte[] picture = cameraSource.takePicture();
        if (picture == null) {
            setResult(CommonStatusCodes.ERROR);
            finish();
            return;
        }
        showPreview(picture);
        // Disabled so a second tap cannot start another recognition while one runs.
        btnCapture.setEnabled(false);
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                try {
                    // An IOException becomes null, which onPostExecute reports as ERROR.
                    return TextRecognizer.detect(picture);
                } catch (IOException e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String text) {
                if (text == null) {
                    setResult(CommonStatusCodes.ERROR);
                } else if (text.isEmpty()) {
                    // Empty text means nothing was found: SUCCESS with no data intent.
                    setResult(CommonStatusCodes.SUCCESS);
                } else {
                    Intent data = new Intent();
                    data.putExtra(TEXT_BLOCK_OBJECT, text);
                    setResult(CommonStatusCodes.SUCCESS, data);
                }
                finish();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive CANCELED.
        setResult(CommonStatusCodes.CANCELED);
        super.onBackPressed();
    }
}
