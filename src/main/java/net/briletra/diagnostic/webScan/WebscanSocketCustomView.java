/*
 * Draws nothing itself. On each draw it attaches icon ImageViews, kept in Common's right or left
 * map, to this view's parent RelativeLayout, picking the map by Common.mode_check. Every image
 * gets the same bitmap, decoded once when the view is created. It consumes every touch without
 * acting on it.
 */
package net.briletra.diagnostic.webScan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import net.briletra.diagnostic.R;
import net.briletra.diagnostic.Socket.Common;

public class WebscanSocketCustomView extends View {
    float titleBar_height = 40;
    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.webscan_socket_system_icon_on);
    ImageView imageView;
    private int obj_id = 1;
    WebscanSocketInformationActivity webscanSocketInformationActivity;

    RelativeLayout mainView = (RelativeLayout)findViewById(R.id.mainView);

    public WebscanSocketCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast requires this view to be inflated inside WebscanSocketInformationActivity; any
        // other context throws ClassCastException.
        webscanSocketInformationActivity = (WebscanSocketInformationActivity)context;
    }

    float xPos = 0;
    float yPos = 0;

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        try {
            if (Common.mode_check.equals("right")) {
                if (!Common.imageView_obj_right.isEmpty()) {
                    for (int i : Common.imageView_obj_right.keySet()) {
                        ImageView image = Common.imageView_obj_right.get(i);
                        // Only images with no parent are added, so repeated draws never attach the
                        // same image twice.
                        if (image.getParent() == null) {
                            image.setImageBitmap(bitmap);
                            ((RelativeLayout) getParent()).addView(image);
                        }
                    }
                }
            }

            else if (Common.mode_check.equals("left")) {
                for (int i : Common.imageView_obj_left.keySet()) {
                    ImageView image = Common.imageView_obj_left.get(i);
                    if (image.getParent() == null) {
                        image.setImageBitmap(bitmap);
                        ((RelativeLayout) getParent()).addView(image);
                    }
                }
            }
        }
        catch ( Exception e) { e.printStackTrace(); }
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
return true;
    }
}
