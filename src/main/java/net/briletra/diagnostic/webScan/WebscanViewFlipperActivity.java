/*
 * Shows captured images as a swipeable gallery. getCaptureList runs first. Then one ImageView is
 * added to the ViewFlipper for each path in Global.captureImageList whose file exists. Each
 * image's touch listener compares where a touch went down with where it came up and flips by one
 * view when the horizontal move exceeds 100 pixels.
 */
package net.briletra.diagnostic.webScan;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import java.io.File;

import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.R;

public class WebscanViewFlipperActivity extends BaseActivity implements View.OnTouchListener {

    private ViewFlipper viewFlipper;
    private ImageView[] images;
    /**
     * x1 holds the ACTION_DOWN position and x2 the ACTION_UP position; they are kept between
     * events so the two can be compared.
     */
    private float x1 = 0;
    private float x2 = 0;

    @Override
    protected void InitActivity() {

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_webscan_viewflipper);
        setAlwaysDisplayOn();

        getCaptureList();

        viewFlipper = (ViewFlipper)findViewById(R.id.viewFlipper);
        // Slots for missing files stay null; only the views actually created are added to the
        // flipper.
        images =  new ImageView[Global.captureImageList.size()];

        for (int i = 0; i < images.length; i++) {
            File imageFile = new File(Global.captureImageList.get(i));
            if(imageFile.exists()) {
                images[i] = new ImageView(getApplicationContext());
                Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                images[i].setImageBitmap(bitmap);
                images[i].setOnTouchListener(this);
                viewFlipper.addView(images[i]);
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent touchEvent) {

        int action = touchEvent.getAction();

        float deltaX;

        switch (action) {
            case  MotionEvent.ACTION_DOWN :
                x1 = touchEvent.getX();
                break;

            case MotionEvent.ACTION_UP :
                x2 = touchEvent.getX();

                deltaX = x2 - x1;

                // Moves of 100 pixels or less are ignored; for example, down at 300 and up at 450
                // gives 150, a rightward swipe that shows the next child.
                if(Math.abs(deltaX) > 100 ) {
                    int currentView = viewFlipper.getDisplayedChild();
                    int maxView = viewFlipper.getChildCount() ;

                    if( deltaX > 0 ) {
                        // Wraps forward: with 3 children, index 2 goes to 0.
                        viewFlipper.setDisplayedChild((currentView+1)%maxView);
                    } else {
                        viewFlipper.setDisplayedChild((currentView-1)%maxView);
                    }
                }
                break;
        }
        // Always consumes the touch so the matching ACTION_UP reaches this listener.
        return true;
    }
}
