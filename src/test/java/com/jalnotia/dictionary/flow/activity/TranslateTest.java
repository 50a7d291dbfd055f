/*
 * Drives TranslateSentenceActivity under Robolectric through three user paths: typing text and
 * pressing translate, drawing strokes in the handwriting dialog and picking a candidate, and
 * reading a rendered picture through OcrCaptureActivity. open() sets the source and target
 * language codes before building the activity, so every test starts on English to Vietnamese. The
 * helpers translate, draw and picture supply the input, and settle and until from TestSupport wait
 * for asynchronous results before the assertions read the input and output text views. The camera
 * test points CameraSource.IMAGE_PROPERTY at a generated PNG, and close() clears that property
 * after each test.
 */
package com.jalnotia.dictionary.flow.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.awabeapp.UtilLanguage;
import com.jalnotia.dictionary.camera.CameraSource;
import com.jalnotia.dictionary.util.Contants;
import com.jalnotia.dictionary.util.SharedPreferencesControl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInServer;

import static com.jalnotia.dictionary.TestSupport.settle;
import static com.jalnotia.dictionary.TestSupport.text;
import static com.jalnotia.dictionary.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Translate a sentence, handwriting input, camera text capture. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TranslateTest {

    /**
     * Set only by open(), so input(), output() and translate() need open() to run first in each
     * test.
     */
    private TranslateSentenceActivity activity;

    /**
     * StandInServer is started and the en and vi codes are written before the activity is built,
     * so the activity is created on the en to vi pair; the swap test later reads the same codes
     * back reversed.
     */
    private TranslateSentenceActivity open() {
        StandInServer.start();
        UtilLanguage.setLanguageCodeFrom(RuntimeEnvironment.getApplication(), "en");
        UtilLanguage.setLanguageCode(RuntimeEnvironment.getApplication(), "vi");
        activity = Robolectric.buildActivity(TranslateSentenceActivity.class).setup().get();
        return activity;
    }

    @After
    public void close() throws Exception {
        // The property is JVM-wide, so clearing it stops a later test from picking up this test's
        // picture.
        System.clearProperty(CameraSource.IMAGE_PROPERTY);
        settle(1200); // the debounced watcher's last request, so it lands in this test
    }

    private String input() {
        return text(activity, R.id.textInput);
    }

    private String output() {
        return text(activity, R.id.textOutput);
    }

    /**
     * Replaces the whole input instead of appending, clicks translate, then waits; callers read
     * output() afterwards.
     */
    private void translate(String text) throws InterruptedException {
        settle(100); // ButterKnife takes one click per frame
        ((TextView) activity.findViewById(R.id.textInput)).setText(text);
        activity.findViewById(R.id.btn_translate).performClick();
        // The 1500 ms wait has to outlast the asynchronous translation, or output() would still
        // hold the previous result.
        settle(1500);
    }

    @Test
    public void translatesTypedTextAndSwapsLanguages() throws Exception {
        open();
        translate("Hello world!");
        assertEquals("xin chào thế giới!", output());
        activity.findViewById(R.id.btn_clear).performClick();
        // Translating an empty input must leave the output empty rather than keep the earlier
        // result.
        translate("");
        assertEquals("", output());

        // The switch exchanges both spinners and both stored codes, so the next translation runs
        // vi to en and yields the lower-case "hello world".
        activity.findViewById(R.id.btn_switch).performClick();
        settle(300);
        assertEquals("Vietnamese", ((Spinner) activity.findViewById(R.id.languageTranslatedInput)).getSelectedItem());
        assertEquals("English", ((Spinner) activity.findViewById(R.id.languageTranslatedOutput)).getSelectedItem());
        assertEquals("vi", UtilLanguage.getLanguageCodeFrom(activity));
        assertEquals("en", UtilLanguage.getLanguageCode(activity));
        translate("xin chào thế giới");
        assertEquals("hello world", output());
    }

    /**
     * Sends one stroke that starts at (300, 40): a down event, ten moves each dx and dy further
     * along and 16 ms apart, then an up event 200 ms after the start at the last point. For
     * example dx 0 and dy 36 ends at (300, 400), a vertical line. It then waits for the candidate
     * row and joins the texts of buttons a to g in order.
     */
    private String draw(View paint, float dx, float dy) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        paint.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 40, 0));
        for (int i = 1; i <= 10; i++) {
            paint.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 300 + dx * i, 40 + dy * i, 0));
        }
        paint.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 300 + dx * 10, 40 + dy * 10, 0));
        View root = paint.getRootView();
        // Only button g is waited on; once it shows, all seven texts are read, so two strokes
        // compare equal only when every candidate and its position match.
        until(() -> root.findViewById(R.id.btn_result_g).isShown());
        StringBuilder candidates = new StringBuilder();
        for (int id : new int[]{R.id.btn_result_a, R.id.btn_result_b, R.id.btn_result_c, R.id.btn_result_d,
                R.id.btn_result_e, R.id.btn_result_f, R.id.btn_result_g}) {
            candidates.append(text(root, id));
        }
        return candidates.toString();
    }

    @Test
    public void handwritingOffersCandidatesAndAppendsThePick() throws Exception {
        open();
        translate("Hello ");
        activity.findViewById(R.id.layout_hand_write).performClick();
        settle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View paint = ((ViewGroup) dialog.findViewById(R.id.drawing_layout)).getChildAt(0);

        String vertical = draw(paint, 0, 36);
        // Seven buttons giving seven code points means each button holds exactly one character,
        // counted as a code point so a surrogate pair counts once.
        assertEquals(7, vertical.codePointCount(0, vertical.length()));
        TextView pick = dialog.findViewById(R.id.btn_result_b);
        String picked = pick.getText().toString();
        pick.performClick();
        // The pick is appended after the existing "Hello " text, and the candidate row hides after
        // the click.
        assertEquals("Hello " + picked, input());
        assertFalse(pick.isShown());

        // A horizontal stroke on the same view must give a different candidate list, so the
        // candidates depend on the stroke's shape.
        String horizontal = draw(paint, 40, 0);
        assertNotEquals(vertical, horizontal);
    }

    /**
     * Draws the words in black 96 px text at baseline (60, 150) on a white 900 by 240 bitmap and
     * saves it as a lossless PNG temp file that is deleted when the JVM exits.
     */
    private static File picture(String words) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(900, 240, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(96);
        canvas.drawText(words, 60, 150, paint);
        File file = File.createTempFile("page", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void cameraReadsPrintedWordsWhileFreeUsesLast() throws Exception {
        // Set before open() so the path is already in place when the camera activity is built
        // later in the test.
        System.setProperty(CameraSource.IMAGE_PROPERTY, picture("Hello world").getPath());
        open();
        activity.findViewById(R.id.layout_camera).performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        TextView free = offer.findViewById(R.id.btn_using_free);
        // The free button's label ends with the limit in parentheses; one free use then brings the
        // stored camera count to 1.
        assertTrue(free.getText().toString().endsWith("(" + Contants.Def.LIMIT_SEARCH + ")"));
        free.performClick();
        assertEquals(1, SharedPreferencesControl.getNumberCamera(activity));

        // Robolectric only records the start, so the test builds OcrCaptureActivity from the
        // recorded intent, captures, waits for it to finish, and hands its result code and intent
        // back to the translate activity.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(OcrCaptureActivity.class.getName(), camera.intent.getComponent().getClassName());
        OcrCaptureActivity ocr = Robolectric.buildActivity(OcrCaptureActivity.class, camera.intent).setup().get();
        ocr.findViewById(R.id.btn_capture).performClick();
        until(ocr::isFinishing);
        shadowOf(activity).receiveResult(camera.intent, shadowOf(ocr).getResultCode(), shadowOf(ocr).getResultIntent());
        assertEquals("Hello world", input());
        // The recognised text fills the input at once, but its translation arrives later, hence
        // the until before the final check.
        until(() -> output().equals("xin chào thế giới"));
        assertEquals("xin chào thế giới", output());

        // No free use left: only the buy dialog, no camera.
        SharedPreferencesControl.setNumberCamera(activity, Contants.Def.LIMIT_SEARCH);
        // With the stored count at LIMIT_SEARCH, the click opens a new dialog that hides the free
        // button and shows the buy button, and no activity for result is started.
        activity.findViewById(R.id.layout_camera).performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        assertTrue(buy != offer && buy.isShowing());
        assertEquals(View.GONE, buy.findViewById(R.id.btn_using_free).getVisibility());
        assertTrue(buy.findViewById(R.id.btn_buy_camera).isShown());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
