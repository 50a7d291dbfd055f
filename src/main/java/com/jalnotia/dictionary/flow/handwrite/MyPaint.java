package com.jalnotia.dictionary.flow.handwrite;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * One drawn entry of HandWriteView: the path and the paint it is drawn with.
 */
public class MyPaint {
    private Path path;
    private Paint paint;

    public Path getPath() {
        return path;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    public Paint getPaint() {
        return paint;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }
}
