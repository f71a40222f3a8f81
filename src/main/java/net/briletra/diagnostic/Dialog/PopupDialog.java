/*
 * Builds the app's popups through one Builder: the type code chooses a layout, create() inflates
 * it, fills whichever text views that layout has and sends every button click to one listener.
 * Later setters change the message, time and progress bar of the built dialog, moving to the main
 * thread when called from a worker. The Builder keeps the inflated view, so create() must run
 * before any setter, and each call to create() replaces the view the setters act on.
 */
package net.briletra.diagnostic.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.briletra.diagnostic.R;

/**
 * The app's popups. Builder's type code picks the layout: 0 wait, 2 DTC check animation, 3 wait
 * with progress, 4 cancel with progress, 5 wait with time and progress, 6 one button, 7 two
 * buttons, 16 unlock code input, 17 update, 19 firmware one button, 21 fixed one button.
 */
public class PopupDialog extends Dialog {

    /**
     * A plain Dialog with no extra setup; its look comes entirely from the content view Builder
     * sets.
     */
    public PopupDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public interface onPopupClickListener {
            void onPopUpClick(View v);
        }

        private final Context context;
        private final int messageType;
        /**
         * Eight texts: 0 title, 1 message, 2 first button, 3 second button, 4 time or first code
         * row, 5 to 7 the other code rows; slots a constructor does not fill stay empty strings.
         */
        private final String[] texts;
        /**
         * Bound to the main looper so onUi can post view updates from any thread.
         */
        private final Handler uiHandler = new Handler(Looper.getMainLooper());
        private View contentView;
        private onPopupClickListener listener;
        /**
         * Last value given to SetMax, 100 until then; GetMax returns it even when the layout has
         * no progress bar.
         */
        private int max = 100;

        public Builder(Context context, int messageType) {
            // All texts empty: create() then blanks every text view it finds and hides the title.
            this(context, messageType, "", "", "", "");
        }

        public Builder(Context context, int messageType, String title, String message, String first, String second) {
            this.context = context;
            this.messageType = messageType;
            this.texts = new String[]{title, message, first, second, "", "", "", ""};
        }

        /** Type 5: the time text comes before the button labels. */
        public Builder(Context context, int messageType, String title, String message, String time, String first, String second) {
            this(context, messageType, title, message, first, second);
            texts[4] = time;
        }

        /** Type 16: the four texts of the code input rows. */
        public Builder(Context context, int messageType, String title, String message, String edit1, String edit2,
                       String edit3, String edit4, String first, String second) {
            this(context, messageType, title, message, first, second);
            texts[4] = edit1;
            texts[5] = edit2;
            texts[6] = edit3;
            texts[7] = edit4;
        }

        /**
         * Type 6, any other type without a case and any unknown code all fall through to the
         * one-button layout.
         */
        private int layout() {
            switch (messageType) {
                case 0: return R.layout.webscan_popup_no_btn_layout;
                case 2: return R.layout.popup_check_layout;
                case 3: return R.layout.webscan_popup_no_btn_progress_layout;
                case 4: return R.layout.webscan_popup_one_btn_progress_layout;
                case 5: return R.layout.webscan_popup_no_btn_time_progress_layout;
                case 7: return R.layout.webscan_popup_two_btn_layout;
                case 16: return R.layout.webscan_popup_user_two_btn_layout;
                case 17: return R.layout.popup_update_layout;
                case 19: return R.layout.webscan_popup_one_btn_fota_layout;
                case 21: return R.layout.webscan_popup_fix_one_btn_layout;
                default: return R.layout.webscan_popup_one_btn_layout;
            }
        }

        public Dialog create() {
            PopupDialog dialog = new PopupDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Kept in contentView because every later setter looks its views up there.
            contentView = LayoutInflater.from(context).inflate(layout(), null);
            dialog.setContentView(contentView);
            setText(R.id.TV_PopupTitle, texts[0]);
            setText(R.id.TV_PopupMessage, texts[1]);
            // The message is written to both ids; setText skips whichever one the chosen layout
            // lacks, so each layout gets the message in the view it has.
            setText(R.id.TV_PopupText, texts[1]);
            setText(R.id.B_Popup_Ok, texts[2]);
            setText(R.id.B_Popup_Cancel, texts[3]);
            // Slot 4 is the first code row for type 16 and the time text for every other type, so
            // it is written to only one of those views.
            if (messageType == 16) {
                setText(R.id.TV_PopupTitle1, texts[4]);
                setText(R.id.TV_PopupTitle2, texts[5]);
                setText(R.id.TV_PopupMessage1, texts[6]);
                setText(R.id.TV_PopupMessage2, texts[7]);
            } else {
                setText(R.id.TV_PopupTime, texts[4]);
            }
            View title = contentView.findViewById(R.id.TV_PopupTitle);
            // An empty title removes its view entirely (GONE takes no space) instead of leaving a
            // blank line.
            if (title != null && texts[0].isEmpty()) title.setVisibility(View.GONE);
            // All buttons present share one handler that tells them apart only by the clicked
            // view; the listener is read at click time, so one set after create() is still used.
            for (int id : new int[]{R.id.B_Popup_Ok, R.id.B_Popup_Cancel, R.id.B_Popup_Close}) {
                View button = contentView.findViewById(id);
                if (button != null) button.setOnClickListener(v -> {
                    if (listener != null) listener.onPopUpClick(v);
                });
            }
            return dialog;
        }

        private void setText(int id, String text) {
            View view = contentView.findViewById(id);
            // A missing view, a view that is not a TextView, or a null text leaves the view
            // unchanged.
            if (view instanceof TextView && text != null) ((TextView) view).setText(text);
        }

        /** Runs on the UI thread: the workers call these setters from their own threads. */
        private void onUi(Runnable r) {
            // On the main thread the update runs at once; from any other thread it is queued and
            // happens after the call returns.
            if (Looper.myLooper() == Looper.getMainLooper()) r.run();
            else uiHandler.post(r);
        }

        public void setOnPopuoClickListener(onPopupClickListener listener) {
            this.listener = listener;
        }

        public int GetMessageType() {
            return messageType;
        }

        public void SetGravity(int gravity) {
            onUi(() -> {
                View message = contentView.findViewById(R.id.TV_PopupMessage);
                if (message instanceof TextView) ((TextView) message).setGravity(gravity);
            });
        }

        public void SetMessage(String message) {
            onUi(() -> setText(R.id.TV_PopupMessage, message));
        }

        public void SetTime(String time) {
            onUi(() -> setText(R.id.TV_PopupTime, time));
        }

        public void SetMax(int max) {
            // Stored at once, so GetMax sees the new value even before the posted bar update has
            // run.
            this.max = max;
            onUi(() -> {
                ProgressBar bar = contentView.findViewById(R.id.progressBar);
                if (bar != null) bar.setMax(max);
            });
        }

        public int GetMax() {
            return max;
        }

        public void SetProgress(int progress) {
            onUi(() -> {
                ProgressBar bar = contentView.findViewById(R.id.progressBar);
                if (bar != null) bar.setProgress(progress);
            });
        }

        /** The content of the DTC check popup, holding the animation image IV_Popup_CarCheck. */
        public View getCheckAnimationView() {
            // The whole inflated view, null before create(); callers look the image up inside it.
            return contentView;
        }
    }
}
