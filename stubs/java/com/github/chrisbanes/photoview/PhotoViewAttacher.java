package com.github.chrisbanes.photoview;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Stand-in for PhotoView's PhotoViewAttacher (the library is not on Maven Central). It keeps the
 * ImageView, shows its drawable whole on update() and lets two fingers zoom it (1x to 3x) by
 * scaling the view. Only the members the app calls are here.
 */
public class PhotoViewAttacher {
    private final ImageView imageView;
    private float scale = 1f;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        final ScaleGestureDetector detector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector d) {
                        setScale(scale * d.getScaleFactor());
                        return true;
                    }
                });
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
    }

    public void update() {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setScale(1f);
    }

    /**
     * Scales the whole view about its centre, where PhotoView changes the image matrix about the
     * fingers and can also pan.
     */
    private void setScale(float newScale) {
        scale = Math.max(1f, Math.min(newScale, 3f));
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
    }
}
