/*
 * Draws finger strokes on a white drawing surface and records every touch point with its
 * coordinates and a millisecond offset. After each lifted finger, it posts all points gathered so
 * far to a remote handwriting-recognition service and fills up to seven result slots with the
 * returned candidates. Tapping a candidate, back or space reports to an OnHandWriteListener; those
 * taps and clear then call refreshView, which wipes the ink, the slots and the point lists so the
 * next word starts fresh. The inner PaintView handles touch and drawing, but it writes into the
 * outer view's point lists, time origin and size fields, which requestApi then reads.
 */
package com.jalnotia.dictionary.flow.handwrite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.os.SystemClock;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.jalnotia.dictionary.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HandWriteView extends RelativeLayout {

    /**
     * Codes passed to onButtonClicked; close is reported without the reset that follows back and
     * space.
     */
    public static final int BUTTON_BACK = 1;

    public static final int BUTTON_CLOSE = 2;

    public static final int BUTTON_SPACE = 3;
    
    /**
     * Static, so setLanguageCode on any instance changes the language sent by every instance; the
     * value is placed into the itc query parameter of the request URL.
     */
    public static String LANGUAGE_CODE = "en"; 

    @BindView(R.id.btn_result_a)
    TextView result1;
    
    @BindView(R.id.btn_result_b)
    TextView result2;

    @BindView(R.id.btn_result_c)
    TextView result3;

    @BindView(R.id.btn_result_d)
    TextView result4;
    
    @BindView(R.id.btn_result_e)
    TextView result5;
    
    @BindView(R.id.btn_result_f)
    TextView result6;

    @BindView(R.id.btn_result_g)
    TextView result7;

    @BindView(R.id.view1)
    View view1;

    @BindView(R.id.view2)
    View view2;

    @BindView(R.id.view3)
    View view3;

    @BindView(R.id.view4)
    View view4;

    @BindView(R.id.view5)
    View view5;

    @BindView(R.id.view6)
    View view6;

    @BindView(R.id.view7)
    View view7;

    @BindView(R.id.btn_back)
    ImageButton btnBack;

    @BindView(R.id.btn_clear)
    ImageButton btnClear;

    @BindView(R.id.btn_close)
    ImageButton btnClose;

    @BindView(R.id.btn_space)
    ImageButton btnSpace;

    @BindView(R.id.drawing_layout)
    LinearLayout layoutDrawing;

    @BindView(R.id.handwriting_layout)
    LinearLayout layoutHandWriting;

    /**
     * Drawing-surface size in pixels, set by PaintView.onSizeChanged and sent as
     * writing_area_width and writing_area_height in each request; both stay 0 until PaintView has
     * been laid out.
     */
    int width;
    int height;

    /**
     * arrayX, arrayY and arrayTime are parallel lists: index i holds the x, y and time offset of
     * the i-th recorded point, across all strokes since the last reset.
     */
    ArrayList<Float> arrayX;
    ArrayList<Float> arrayY;
    ArrayList<Integer> arrayPoint;
    ArrayList<Integer> arrayTime;
    PaintView paintView;

    /**
     * Uptime in milliseconds of the first touch since the last reset; 0 means no touch yet, and
     * every arrayTime entry is an offset from it.
     */
    Long time = 0l;
    int strokeIndex = 0;

    /**
     * Built by initPaint and read directly by PaintView for every stroke it draws.
     */
    private Paint paint;

    private OnHandWriteListener onHandWriteListener;

    public HandWriteView(Context context) {
        super(context);
        initView(context);
    }

    public HandWriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HandWriteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HandWriteView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.handwriteview, this, true);

        // Binding must follow inflation because the annotated views are looked up among the
        // children just attached; layoutDrawing is null until then, so the PaintView can only be
        // added afterwards.
        ButterKnife.bind(this);

        arrayX = new ArrayList<>();
        arrayY = new ArrayList<>();
        arrayTime = new ArrayList<>();
        arrayPoint = new ArrayList<>();
        strokeIndex = 0;
        paintView = new PaintView(this, context);
        layoutDrawing.addView(paintView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        initPaint();
    }

    /**
     * Affects every request sent after this call, from any HandWriteView.
     */
    public void setLanguageCode(String languageCode) {
        LANGUAGE_CODE = languageCode;
    }

    private void initPaint() {
        paint = new Paint();
        paint.setDither(true);
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4);
    }

    // Sends the collected ink as [[xs],[ys],[times]] and shows up to seven candidates.
    private void requestApi() {
        // Each loop leaves a trailing comma that deleteCharAt removes, e.g. points (12.0,30.0) at
        // 0 ms and (15.5,31.0) at 40 ms give [[[12.0,15.5],[30.0,31.0],[0,40]]], a single stroke
        // holding every point.
        StringBuilder arrayContent = new StringBuilder();

        arrayContent.append("[[");
        arrayContent.append("[");

        for (float xPoint : arrayX) {
            arrayContent.append(xPoint + ",");
        }
        arrayContent.deleteCharAt(arrayContent.length() - 1);
        arrayContent.append("],");

        arrayContent.append("[");
        for (float yPoint : arrayY) {
            arrayContent.append(yPoint + ",");
        }
        arrayContent.deleteCharAt(arrayContent.length() - 1);
        arrayContent.append("],");

        arrayContent.append("[");
        for (int pointTime : arrayTime) {
            arrayContent.append(pointTime + ",");
        }
        arrayContent.deleteCharAt(arrayContent.length() - 1);
        arrayContent.append("]");

        arrayContent.append("]]");

        try {
            // max_num_results of 7 matches the seven result slots; width and height come from the
            // latest onSizeChanged.
            final JSONObject jsonObject = new JSONObject("{\"options\":\"enable_pre_space\",\"requests\":[{\"max_num_results\":7,\"writing_guide\":{\"writing_area_width\":" + width + ",\"writing_area_height\":" + height + "},\"ink\":" + arrayContent.toString() + "}]}");
            // Sent on every finger lift with all points since the last reset, so each request
            // covers all the ink written since then.
            AndroidNetworking.post("https://inputtools.google.com/request?itc=" + LANGUAGE_CODE + "-t-i0-handwrit&app=translate")
                    .addJSONObjectBody(jsonObject)
                    .addHeaders("Content-type", "application/json")
                    .setTag("test")
                    .setPriority(Priority.MEDIUM)
                    .build()
                    .getAsJSONArray(new JSONArrayRequestListener() {
                        @Override
                        public void onResponse(JSONArray response) {
                            try {
                                // Narrows the reply to the candidate strings: element 1 of the
                                // top-level array, its first entry, then that entry's element 1. A
                                // reply of any other shape is logged and leaves the slots
                                // unchanged.
                                response = response.getJSONArray(1).getJSONArray(0).getJSONArray(1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                return;
                            }

                            // Each slot is filled in its own try so a short list stops nothing:
                            // with three candidates, getString(3) onward throws, slots 4 to 7 keep
                            // their previous state and slots 1 to 3 are shown.
                            try {
                                showResponse(result1, view1, response.getString(0));
                            } catch (Exception ignore) {

                            }

                            try {
                                showResponse(result2, view2, response.getString(1));
                            } catch (Exception ignore) {

                            }

                            try {
                                showResponse(result3, view3, response.getString(2));
                            } catch (Exception ignore) {

                            }
                            try {
                                showResponse(result4, view4, response.getString(3));
                            } catch (Exception ignore) {

                            }
                            try {
                                showResponse(result5, view5, response.getString(4));
                            } catch (Exception ignore) {

                            }
                            try {
                                showResponse(result6, view6, response.getString(5));
                            } catch (Exception ignore) {

                            }
                            try {
                                showResponse(result7, view7, response.getString(6));
                            } catch (Exception ignore) {

                            }
                        }

                        // Failures are ignored, leaving whatever candidates were shown before.
                        @Override
                        public void onError(ANError anError) {

                        }
                    });
        } catch (JSONException e) {
            // A body that fails to parse is only logged, and no request is sent.
            e.printStackTrace();
        }
    }

    /**
     * Shows text in a result slot together with its paired divider view; a null slot leaves both
     * unchanged.
     */
    private void showResponse(TextView result, View view, String text){
        if (result != null){
            result.setText(text);
            result.setVisibility(VISIBLE);
            if (view != null){
                view.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Touch surface that draws the strokes, records each touch point into the outer view's lists
     * and starts recognition when a finger lifts.
     */
    class PaintView extends View {
        private Canvas canvas;
        private Bitmap bitmap;
        /**
         * One Path accumulates every stroke since the last onDestroyPaint: each ACTION_DOWN starts
         * a new subpath with moveTo instead of resetting it.
         */
        private Path path = new Path();
        private ArrayList<MyPaint> myPaints = new ArrayList<>();

        final HandWriteView handWriteView;

        public PaintView(HandWriteView handWriteView, Context context) {
            super(context);
            setBackgroundColor(Color.WHITE);
            this.handWriteView = handWriteView;
        }

        /**
         * Called from refreshView alongside the point-list reset, so the visible ink and the
         * recorded points are cleared together.
         */
        public void onDestroyPaint() {
            myPaints.clear();
            path.reset();
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Only the most recently added MyPaint is drawn, and nothing is drawn until the first
            // ACTION_MOVE has added one.
            if (myPaints.size() > 0) {
                canvas.drawPath(myPaints.get(myPaints.size() - 1).getPath(), myPaints.get(myPaints.size() - 1).getPaint());
            }
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // Also updates the outer width and height used in requests, and makes a fresh
            // offscreen bitmap of the new size.
            super.onSizeChanged(w, h, oldw, oldh);
            width = w;
            height = h;
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // A new MyPaint is made for every event but kept only on ACTION_MOVE.
            MyPaint myPaint = new MyPaint();
            // Requires onSizeChanged to have created canvas first.
            canvas.drawPath(path, handWriteView.paint);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.moveTo(event.getX(), event.getY());
                // The zero-length segment lets a tap without movement still leave a dot, since the
                // paint uses a round cap.
                path.lineTo(event.getX(), event.getY());
                // Only the first touch after a reset sets the time origin, so offsets keep rising
                // across strokes; e.g. a first touch at uptime 10000 ms records 0, and a later
                // move at 10040 ms records 40.
                if (handWriteView.time == 0) {
                    handWriteView.time = SystemClock.uptimeMillis();
                }
                arrayX.add(event.getX());
                arrayY.add(event.getY());
                arrayTime.add((int) (SystemClock.uptimeMillis() - handWriteView.time));
                arrayPoint.add(handWriteView.strokeIndex);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                path.lineTo(event.getX(), event.getY());
                arrayX.add(event.getX());
                arrayY.add(event.getY());
                arrayTime.add((int) (SystemClock.uptimeMillis() - handWriteView.time));
                arrayPoint.add(handWriteView.strokeIndex);
                myPaint.setPath(path);
                myPaint.setPaint(handWriteView.paint);
                myPaints.add(myPaint);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // Lifting a finger ends the stroke and sends a request with every point collected
                // so far.
                handWriteView.strokeIndex++;

                requestApi();
            }

            invalidate();
            // Returning true claims the gesture, which Android requires before it delivers the
            // following MOVE and UP events to this view.
            return true;
        }
    }

    /**
     * Each result click reports the slot's current text, then clears the board for the next word.
     */
    @OnClick(R.id.btn_result_a)
    protected void result1Click(){
        if (onHandWriteListener != null) {
            onHandWriteListener.onClickResults(result1.getText().toString());
        }

        refreshView();
    }

    @OnClick(R.id.btn_result_b)
    protected void result2Click(){
        if (onHandWriteListener != null) {
            onHandWriteListener.onClickResults(result2.getText().toString());
        }

        refreshView();
    }

    @OnClick(R.id.btn_result_c)
    protected void result3Click(){
        if (onHandWriteListener != null) {
            onHandWriteListener.onClickResults(result3.getText().toString());
        }

        refreshView();
    }

    @OnClick(R.id.btn_result_d)
    protected void result4Click(){
        if (onHandWriteListener != null) {
            onHandWriteListener.onClickResults(result4.getText().toString());
        }

        refreshView();
    }

    @OnClick(R.id.btn_result_e)
    protected void result5Click(){
        if (onHandWriteListener != null) {
            onHandWriteListener.onClickResults(result5.getText().toString());
        }

        refreshView();
    }

    @OnClick(R.id.btn_result_f)
    protected void result6Click(){
        if (onHandWriteListener != null) {
            onHandWriteListener.onClickResults(result6.getText().toString());
        }

        refreshView();
    }

    @OnClick(R.id.btn_result_g)
    protected void result7Click(){
        if (onHandWriteListener != null) {
            onHandWriteListener.onClickResults(result7.getText().toString());
        }

        refreshView();
    }

    @OnClick(R.id.btn_back)
    protected void onBackClick(){
        if (onHandWriteListener != null) {
            onHandWriteListener.onButtonClicked(BUTTON_BACK);
        }

        refreshView();
    }

    /**
     * Close only reports; the ink and candidates are kept.
     */
    @OnClick(R.id.btn_close)
    protected void onCloseClick(){
        if (onHandWriteListener != null){
            onHandWriteListener.onButtonClicked(BUTTON_CLOSE);
        }
    }

    @OnClick(R.id.btn_clear)
    protected void onClearClick(){
        // Clear reports nothing to the listener; it only resets.
        refreshView();
    }

    @OnClick(R.id.btn_space)
    protected void onSpaceClick(){
        if (onHandWriteListener != null){
            onHandWriteListener.onButtonClicked(BUTTON_SPACE);
        }
        refreshView();
    }


    /**
     * Returns to the empty state: the first slot is blanked but stays visible, the other six slots
     * and all seven dividers are hidden and the ink is cleared. New point lists and a zero time
     * origin make the next touch start a fresh timeline.
     */
    private void refreshView(){
        result1.setText("");
        result2.setVisibility(GONE);
        result3.setVisibility(GONE);
        result4.setVisibility(GONE);
        result5.setVisibility(GONE);
        result6.setVisibility(GONE);
        result7.setVisibility(GONE);
        view1.setVisibility(GONE);
        view2.setVisibility(GONE);
        view3.setVisibility(GONE);
        view4.setVisibility(GONE);
        view5.setVisibility(GONE);
        view6.setVisibility(GONE);
        view7.setVisibility(GONE);
        paintView.onDestroyPaint();

        time = 0l;
        arrayX = new ArrayList<>();
        arrayY = new ArrayList<>();
        arrayPoint = new ArrayList<>();
        arrayTime = new ArrayList<>();
        strokeIndex = 0;
    }

    /**
     * With no listener set, the buttons still reset the board but report nothing.
     */
    public void setOnHandWriteListener(OnHandWriteListener onHandWriteListener) {
        this.onHandWriteListener = onHandWriteListener;
    }

}
