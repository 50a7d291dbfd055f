// Stand-in for jp.co.recruit_lifestyle.android.floatingview.FloatingViewManager: puts one draggable
// bubble and a trash icon (bottom centre, shown while dragging) into overlay windows. Dropping the
// bubble on the trash removes both and calls onFinishFloatingView; a tap reaches the bubble's
// own OnClickListener.
package jp.co.recruit_lifestyle.android.floatingview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * Keeps one bubble window at the left edge a third of the way down and one untouchable trash
 * window, added by addViewToWindow and removed together; DragListener moves the bubble only once
 * the touch slop is passed. Unlike the library, a released bubble stays where it was dropped and
 * does not move to a screen edge.
 */
public class FloatingViewManager {

    public static final int DISPLAY_MODE_SHOW_ALWAYS = 1;
    public static final int DISPLAY_MODE_HIDE_ALWAYS = 2;

    private static final int TRASH_AREA_DP = 96;

    private final Context context;
    private final FloatingViewListener listener;
    private final WindowManager windowManager;
    private int fixedTrashIcon;
    private int actionTrashIcon;
    private View floatingView;
    private ImageView trashView;

    public FloatingViewManager(Context context, FloatingViewListener listener) {
        this.context = context;
        this.listener = listener;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void setFixedTrashIconImage(int resId) {
        fixedTrashIcon = resId;
    }

    public void setActionTrashIconImage(int resId) {
        actionTrashIcon = resId;
    }

    public void addViewToWindow(View view, Options options) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        ImageView trash = new ImageView(context);
        trash.setImageResource(fixedTrashIcon);
        trash.setVisibility(View.GONE);
        WindowManager.LayoutParams trashParams = params(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        trashParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Here overMargin only lifts the trash icon off the bottom edge; in the library it is how
        // far the bubble may go past the screen edge.
        trashParams.y = options.overMargin;
        windowManager.addView(trash, trashParams);
        trashView = trash;

        final WindowManager.LayoutParams params = params(0);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.y = metrics.heightPixels / 3;
        view.setOnTouchListener(new DragListener(params));
        windowManager.addView(view, params);
        floatingView = view;
    }

    public void setDisplayMode(int displayMode) {
        if (floatingView != null) {
            floatingView.setVisibility(displayMode == DISPLAY_MODE_HIDE_ALWAYS ? View.GONE : View.VISIBLE);
        }
    }

    public void removeAllViewToWindow() {
        if (floatingView != null) {
            windowManager.removeViewImmediate(floatingView);
            floatingView = null;
        }
        if (trashView != null) {
            windowManager.removeViewImmediate(trashView);
            trashView = null;
        }
    }

    private WindowManager.LayoutParams params(int extraFlags) {
        int type = Build.VERSION.SDK_INT >= 26
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        return new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | extraFlags, PixelFormat.TRANSLUCENT);
    }

    /**
     * True when the screen point lies in the trash area at the bottom centre of the screen.
     */
    private boolean isOverTrash(float rawX, float rawY) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float area = TRASH_AREA_DP * metrics.density;
        return Math.abs(rawX - metrics.widthPixels / 2f) <= area / 2 && rawY >= metrics.heightPixels - area;
    }

    private class DragListener implements View.OnTouchListener {
        private final WindowManager.LayoutParams params;
        private final int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        private float downX;
        private float downY;
        private int startX;
        private int startY;
        private boolean dragging;

        DragListener(WindowManager.LayoutParams params) {
            this.params = params;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = params.x;
                    startY = params.y;
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    if (!dragging && Math.abs(dx) + Math.abs(dy) > touchSlop) {
                        dragging = true;
                        trashView.setVisibility(View.VISIBLE);
                    }
                    if (dragging) {
                        params.x = startX + (int) dx;
                        params.y = startY + (int) dy;
                        windowManager.updateViewLayout(v, params);
                        boolean over = isOverTrash(event.getRawX(), event.getRawY());
                        trashView.setImageResource(over && actionTrashIcon != 0 ? actionTrashIcon : fixedTrashIcon);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (!dragging) {
                        v.performClick();
                    } else if (isOverTrash(event.getRawX(), event.getRawY())) {
                        removeAllViewToWindow();
                        listener.onFinishFloatingView();
                        return true;
                    }
                    trashView.setVisibility(View.GONE);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    trashView.setVisibility(View.GONE);
                    break;
            }
            return true;
        }
    }

    public static class Options {
        public int overMargin;
        /**
         * Never read in this stub, so the bubble's first placement is never animated.
         */
        public boolean animateInitialMove;
    }
}
