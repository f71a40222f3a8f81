/*
 * Keeps one shared instance of each popup kind (yes/no, update, one-button confirm, cancel, wait,
 * circular progress, FOTA confirm, four-field edit) in static fields, so worker code can open a
 * dialog and later change its text, progress or visibility without holding a reference. Each Open
 * method builds a PopupDialog.Builder with a type code, creates and shows the Dialog, then sets
 * the matching isCreated flag. Each Close method clears the flag and dismisses. Most setters and
 * getters poll that flag up to 1000 times, one millisecond apart, before touching the builder, so
 * they can run on another thread while the open is still in progress. Button results come back
 * through m_PressedBtn and isCancel, which callers set and waiting code reads.
 */
package net.briletra.diagnostic.CommonFunction;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import net.briletra.diagnostic.Dialog.PopupDialog;
import net.briletra.diagnostic.Global.MultiLan;

public class StaticFunctionDialog {
    /**
     * Public so callers can reach the dialog shown by OpenDtcUnlockConfirmDialog; it is replaced
     * on each open.
     */
    public static Dialog dlgEditYesNo;		//EditYesNoDialog
    /**
     * Shared by OpenSfOneBtnDialog, OpenConfirmDialog and OpenConfirmFixDialog, so each open
     * replaces the reference, and CloseSfOneBtnDialog or CloseConfirmDialog dismisses whichever of
     * them was opened last.
     */
    public static Dialog dlgConfirm;

    private static ProgressDialog progressDlg;
    private static Dialog dlgYesNo;			//Yes or No Dialog
    private static Dialog dlgUpdate;
    private static Dialog dlgCancel;		//Cancel Dialog
    private static Dialog dlgWait;			//Wait Dialog
    private static Dialog dlgFotaConfirm;

    /**
     * Builders are kept after create() because later message, max and progress changes go through
     * them rather than through the Dialog; popupConfirm is shared the same way as dlgConfirm.
     */
    private static PopupDialog.Builder popupYesNo;
    private static PopupDialog.Builder popupUpdate;
    private static PopupDialog.Builder popupCancel;
    private static PopupDialog.Builder popupWait;
    private static PopupDialog.Builder popupConfirm;
    private static PopupDialog.Builder popupEditYesNo;
    private static PopupDialog.Builder popupFotaConfirm;

    /***********************************************************************************************
     * DIALOG GLOBAL VARIABLES
     **********************************************************************************************/
    private static volatile String m_PressedBtn;
    /**
     * Each isCreated flag is false from the start of an Open call until show() returns, and again
     * after the matching Close. volatile makes a write on one thread visible to a polling thread.
     */
    private static volatile boolean isCreatedUpdateDialog = false;
    private static volatile boolean isCreatedCancelDialog = false;
    private static volatile boolean isCreatedYesNoDialog = false;
    private static volatile boolean isCreatedWaitDialog = false;
    private static volatile boolean isCreatedSfOneBtnDialog = false;
    private static volatile boolean isCreatedProgressDialog = false;
    private static volatile boolean isCreatedConfirmDialog = false;
    private static volatile boolean isCreatedDtcUnlockConfirmDialog = false;
    private static volatile boolean isCreatedFotaConfirmDialog = false;
    /**
     * Set by PressedCancelButton and cleared by CheckCancel, CloseCancelDialog and both
     * cancel-dialog opens; WaitProgressAndCloseDialog also reads it to stop early.
     */
    private static volatile boolean isCancel = false;

    /***********************************************************************************************
     * FOTA DIALOG
     **********************************************************************************************/
    public static void OpenFotaConfirmDialog(Context ctx, String title, String message, int align, PopupDialog.Builder.onPopupClickListener listener)
    {
        isCreatedFotaConfirmDialog = false;
        popupFotaConfirm = new PopupDialog.Builder(ctx,
                19, title, message,
                MultiLan.GetTxt(155), "");
        dlgFotaConfirm = popupFotaConfirm.create();
        popupFotaConfirm.SetGravity(align);
        popupFotaConfirm.setOnPopuoClickListener(listener);
        // Not cancelable, so the back key and outside taps do not close it; only the listener's
        // handling or CloseFotaConfirmDialog ends it.
        dlgFotaConfirm.setCancelable(false);
        dlgFotaConfirm.show();
        // Set only after show(), so a true flag means the dialog is already on screen.
        isCreatedFotaConfirmDialog = true;
    }

    public static void CloseFotaConfirmDialog()
    {
        isCreatedFotaConfirmDialog = false;
        dlgFotaConfirm.dismiss();
    }

    /***********************************************************************************************
     * YES/NO DIALOG
     **********************************************************************************************/
    public static void OpenYesNoDialog(Context ctx, String title, String context, String first, String second, int gravity, PopupDialog.Builder.onPopupClickListener listener)
    {
        // Cleared first so setters polling from another thread wait instead of writing to the
        // builder that is about to be replaced.
        isCreatedYesNoDialog = false;
        // first and second must be non-null; an empty label is replaced by MultiLan text 188 or
        // 189.
        if(first.isEmpty()){
            first = MultiLan.GetTxt(188);
        }
        if(second.isEmpty()){
            second = MultiLan.GetTxt(189);
        }

        // The second argument is the type code PopupDialog uses for this dialog kind;
        // OpenUpdateDialog builds the same way with 17.
        popupYesNo = new PopupDialog.Builder(ctx, 7, title, context, first, second);
        dlgYesNo = popupYesNo.create();
        popupYesNo.SetGravity(gravity);
        popupYesNo.setOnPopuoClickListener(listener);
        dlgYesNo.setCancelable(false);

        dlgYesNo.show();
        // Raised only after show(), releasing any SetTextYesNoDialog call that is waiting.
        isCreatedYesNoDialog = true;
    }

    /***********************************************************************************************
     * UPDATE DIALOG
     **********************************************************************************************/
    public static void OpenUpdateDialog(Context ctx, String title, String context, String first, String second, int gravity, PopupDialog.Builder.onPopupClickListener listener)
    {
        isCreatedUpdateDialog = false;
        if(first.isEmpty()){
            first = MultiLan.GetTxt(188);
        }
        if(second.isEmpty()){
            second = MultiLan.GetTxt(189);
        }
        // Same construction as the yes/no dialog, but held in separate fields, so both dialogs can
        // be open and updated independently.
        popupUpdate = new PopupDialog.Builder(ctx, 17, title, context, first, second);
        dlgUpdate = popupUpdate.create();
        popupUpdate.SetGravity(gravity);
        popupUpdate.setOnPopuoClickListener(listener);
        dlgUpdate.setCancelable(false);
        dlgUpdate.show();
        isCreatedUpdateDialog = true;
    }

    /**
     * Polls isCreatedYesNoDialog every millisecond, up to 1000 times, then writes the message
     * through popupYesNo. If the dialog never appears, it logs and returns without changing
     * anything.
     */
    public static void SetTextYesNoDialog(String string)
    {
        int cnt = 0;
        while(!isCreatedYesNoDialog && cnt < 1000)
        {
            cnt++;
            SystemClock.sleep(1);
        }

        // If the flag turns true after 3 ms, the loop exits with cnt 3 and the message is applied.
        // If it is never set, cnt ends at 1000 and the call is dropped. A flag set during the very
        // last sleep also counts as a timeout.
        if(cnt == 1000) {
            Log.e("error", "SetTextYesNoDialog");
            return;
        }

        popupYesNo.SetMessage(string);
    }

    /**
     * Same wait-then-write pattern as SetTextYesNoDialog, guarded by isCreatedUpdateDialog.
     */
    public static void SetTextUpdateDialog(String string)
    {
        int cnt = 0;
        while(!isCreatedUpdateDialog && cnt < 1000)
        {
            cnt++;
            SystemClock.sleep(1);
        }

        if(cnt == 1000) {
            Log.e("error", "SetTextUpdateDialog");
            return;
        }

        popupUpdate.SetMessage(string);
    }
    /**
     * Blocks the calling thread until PressedButton stores a value other than "NONE", polling
     * every 10 ms with no timeout, then returns that value. Resetting to "NONE" first discards a
     * press recorded before the call. If the thread that would call PressedButton is the one
     * blocked here, the loop never ends.
     */
    public static String CheckPressedBtn()
    {
        m_PressedBtn = "NONE";
        while(m_PressedBtn.equals("NONE"))
            SystemClock.sleep(10);

        return m_PressedBtn;
    }

    /**
     * Any string other than "NONE" releases a thread waiting in CheckPressedBtn.
     */
    public static void PressedButton(String btn)
    {
        m_PressedBtn = btn;
    }

    /**
     * Non-blocking alternative to CheckPressedBtn: reset here, then poll GetPressedButton until it
     * no longer returns "NONE".
     */
    public static void InitPressedButton()
    {
        m_PressedBtn = "NONE";
    }

    /**
     * Returns null until InitPressedButton, CheckPressedBtn or PressedButton has assigned the
     * field.
     */
    public static String GetPressedButton()
    {
        return m_PressedBtn;
    }

    public static void CloseYesNoDialog()
    {
        // Flag cleared before dismiss, so setters called afterwards time out instead of writing to
        // the closed dialog.
        isCreatedYesNoDialog = false;
        dlgYesNo.dismiss();
    }

    public static void CloseUpdateDialog()
    {
        isCreatedUpdateDialog = false;
        dlgUpdate.dismiss();
    }

    /***********************************************************************************************
     * SF ONE BTN DIALOG
     **********************************************************************************************/
    public static void OpenSfOneBtnDialog(Context ctx, String title, String context, String first, int gravity, PopupDialog.Builder.onPopupClickListener listener)
    {
        isCreatedSfOneBtnDialog = false;
        // Type 6 with the caller's label on the only button and an empty second label; it reuses
        // popupConfirm and dlgConfirm.
        popupConfirm = new PopupDialog.Builder(ctx,
                6, title, context,
                first, "");
        dlgConfirm = popupConfirm.create();
        popupConfirm.SetGravity(gravity);
        popupConfirm.setOnPopuoClickListener(listener);
        dlgConfirm.setCancelable(false);
        dlgConfirm.show();
        isCreatedSfOneBtnDialog = true;
    }

    public static void CloseSfOneBtnDialog()
    {
        isCreatedSfOneBtnDialog = false;
        dlgConfirm.dismiss();
    }

    /***********************************************************************************************
     * CONFIRM DIALOG
     **********************************************************************************************/
    public static void OpenConfirmDialog(Context ctx, String title, String context, int gravity, PopupDialog.Builder.onPopupClickListener listener)
    {
        // Type 6 like OpenSfOneBtnDialog, but the single button always gets MultiLan text 155.
        isCreatedConfirmDialog = false;
        popupConfirm = new PopupDialog.Builder(ctx,
                6, title, context,
                MultiLan.GetTxt(155), "");
        dlgConfirm = popupConfirm.create();
        popupConfirm.SetGravity(gravity);
        popupConfirm.setOnPopuoClickListener(listener);
        dlgConfirm.setCancelable(false);
        dlgConfirm.show();
        isCreatedConfirmDialog = true;
    }

    /**
     * Identical to OpenConfirmDialog except for type code 21.
     */
    public static void OpenConfirmFixDialog(Context ctx, String title, String context, int gravity, PopupDialog.Builder.onPopupClickListener listener)
    {
        isCreatedConfirmDialog = false;
        popupConfirm = new PopupDialog.Builder(ctx,
                21, title, context,
                MultiLan.GetTxt(155), "");
        dlgConfirm = popupConfirm.create();
        popupConfirm.SetGravity(gravity);
        popupConfirm.setOnPopuoClickListener(listener);
        dlgConfirm.setCancelable(false);
        dlgConfirm.show();
        isCreatedConfirmDialog = true;
    }

    /**
     * Waits on isCreatedConfirmDialog, which only OpenConfirmDialog and OpenConfirmFixDialog set.
     * The message goes to whichever dialog last replaced popupConfirm.
     */
    public static void SetTextConfirmDialog(String string)
    {
        int cnt = 0;
        while(!isCreatedConfirmDialog && cnt < 1000)
        {
            cnt++;
            SystemClock.sleep(1);
        }

        if(cnt == 1000) {
            Log.e("error", "SetTextConfirmDialog");
            return;
        }

        popupConfirm.SetMessage(string);
    }

    public static void CloseConfirmDialog()
    {
        isCreatedConfirmDialog = false;
        dlgConfirm.dismiss();
    }

    /***********************************************************************************************
     * CANCEL DIALOG
     **********************************************************************************************/
    public static void OpenCancelDialog(Context ctx, String title, String context, int gravity, PopupDialog.Builder.onPopupClickListener listener)
    {
        isCreatedCancelDialog = false;
        // Reset so a cancel press left over from an earlier dialog is not reported by CheckCancel
        // for this one.
        isCancel = false;
        // Type 6 with MultiLan text 156 on the single button. OpenCancelProgressDialog uses type
        // 4, which CheckCancel treats as the progress variant.
        popupCancel = new PopupDialog.Builder(ctx,
                6, title, context,
                MultiLan.GetTxt(156), "");
        dlgCancel = popupCancel.create();
        popupCancel.SetGravity(gravity);
        popupCancel.setOnPopuoClickListener(listener);
        dlgCancel.setCancelable(false);
        dlgCancel.show();
        isCreatedCancelDialog = true;
    }

    public static void OpenCancelProgressDialog(Context ctx, String title, String context, int gravity, PopupDialog.Builder.onPopupClickListener listener)
    {
        isCreatedCancelDialog = false;
        isCancel = false;
        popupCancel = new PopupDialog.Builder(ctx,
                4, title, context,
                MultiLan.GetTxt(156), "");
        dlgCancel = popupCancel.create();
        popupCancel.SetGravity(gravity);
        popupCancel.setOnPopuoClickListener(listener);
        dlgCancel.setCancelable(false);
        dlgCancel.show();

        isCreatedCancelDialog = true;
    }

    public static void SetTextCancelDialog(String string)
    {
        int cnt = 0;
        while(!isCreatedCancelDialog && cnt < 1000)
        {
            cnt++;
            SystemClock.sleep(1);
        }
        if(cnt == 1000) {
            Log.e("error", "SetTextCancelDialog");
            return;
        }
        popupCancel.SetMessage(string);
    }

    /**
     * Only records the press. The dialog stays open, and CheckCancel does not dismiss it either.
     */
    public static void PressedCancelButton()
    {
        isCancel = true;
    }

    /**
     * Returns false both on timeout and when no press is pending, so a false result does not prove
     * the dialog exists.
     */
    public static boolean CheckCancel()
    {
        int cnt = 0;
        while(!isCreatedCancelDialog && cnt < 1000)
        {
            cnt++;
            SystemClock.sleep(1);
        }

        if(cnt == 1000) {
            Log.e("error", "CheckCancel");
            return false;
        }

        if(isCancel == true)
        {
            // progress-type cancel dialog: fill the bar before finishing
            if(popupCancel.GetMessageType() == 4)
                popupCancel.SetProgress(popupCancel.GetMax());

            // Consuming the press clears both flags, so CheckCancel returns true once per press.
            // Later cancel setters then time out until the dialog is reopened, although it is
            // still on screen.
            isCancel = false;
            isCreatedCancelDialog = false;
            return true;
        }
        else    return false;
    }

    /**
     * Sets the bar's upper bound. Values later passed to SetProgressCancelDialog are shown
     * relative to it, and CheckCancel fills the bar to it.
     */
    public static void SetMaxCancelDialog(int max)
    {
        int cnt = 0;
        while(!isCreatedCancelDialog && cnt < 1000)
        {
            cnt++;
            SystemClock.sleep(1);
        }

        if(cnt == 1000) {
            Log.e("error", "SetMaxCancelDialog");
            return;
        }

        popupCancel.SetMax(max);
    }

    /**
     * Returns 0 on timeout, which cannot be told apart from a real maximum of 0.
     */
    public static int GetMaxCancelDialog()
    {
        int cnt = 0;
        while(!isCreatedCancelDialog && cnt < 1000)
        {
            cnt++;
            SystemClock.sleep(1);
        }

        if(cnt == 1000) {
            Log.e("error", "GetMaxCancelDialog");
            return 0;
        }

        return popupCancel.GetMax();
    }

    public static void SetProgressCancelDialog(int progress)
    {
        int cnt = 0;
        while(!isCreatedCancelDialog && cnt < 1000)
        {
            cnt++;
            SystemClock.sleep(1);
        }

        if(cnt == 1000) {
            Log.e("error", "SetProgressCancelDialog");
            return;
        }

        popupCancel.SetProgress(progress);
    }

    /**
     * No timeout check here: after the wait, dismiss runs whether or not the flag was ever set.
     * The flag stays true, so ShowCancelDialog can bring the same dialog back and its setters keep
     * working.
     */
    public static void HideCancelDialog()
    {
        int cnt = 0;
        while(!isCreatedCancelDialog && cnt < 1000)
        {
            cnt++;
            SystemClock.sleep(1);
        }

        dlgCancel.dismiss();
    }

    /**
     * Re-shows the dialog dismissed by HideCancelDialog without rebuilding it, keeping its
     * message, max and progress.
     */
    public static void ShowCancelDialog()
    {
        int cnt = 0;
        while(!isCreatedCancelDialog && cnt < 1000)
        {
            cnt++;
            SystemClock.sleep(1);
        }

        dlgCancel.show();
    }

    public static void CloseCancelDialog()
    {
        // Also drops any pending press, so a later CheckCancel does not report it.
        isCancel = false;
        isCreatedCancelDialog = false;
        dlgCancel.dismiss();
    }

    /***********************************************************************************************
     * WAIT DIALOG
     **********************************************************************************************/
    public static void OpenWaitDialog(Context ctx, String title, String context, int gravity)
    {
        // No listener and empty button labels, and not cancelable, so it closes only through
        // HideWaitDialog, CloseWaitDialog or WaitProgressAndCloseDialog.
        isCreatedWaitDialog = false;
        popupWait = new PopupDialog.Builder(ctx,
                0, title, context, "",
                "");
        dlgWait = popupWait.create();
        popupWait.SetGravity(gravity);
        dlgWait.setCancelable(false);
        dlgWait.show();
        isCreatedWaitDialog = true;
    }

    public static void OpenWaitProgressDialog(Context ctx, String title, String context, int gravity)
    {
        isCreatedWaitDialog = false;
        popupWait = new PopupDialog.Builder(ctx,
                3, title, context, "",
                "");
        dlgWait = popupWait.create();
        popupWait.SetGravity(gravity);
        dlgWait.setCancelable(false);
        dlgWait.show();
        isCreatedWaitDialog = true;
    }

    /**
     * This Builder overload takes the time text before the two empty button labels;
     * SetProgressWaitDialog later overwrites that text.
     */
    public static void OpenWaitTimeProgressDialog(Context ctx, String title, String context, String time, int gravity)
    {
        isCreatedWaitDialog = false;
        popupWait = new PopupDialog.Builder(ctx,
                5, title, context, time, "",
                "");
        dlgWait = popupWait.create();
        popupWait.SetGravity(gravity);
        dlgWait.setCancelable(false);
        dlgWait.show();
        isCreatedWaitDialog = true;
    }

    /**
     * As in HideCancelDialog, dismiss runs after the wait even on timeout, and the flag is left
     * set for ShowWaitDialog.
     */
    public static void HideWaitDialog()
    {
        int cnt = 0;
        while(!isCreatedWaitDialog && cnt < 1000)
        {
            cnt++;
            SystemClock.sleep(1);
        }

        dlgWait.dismiss();
    }

    public static void ShowWaitDialog()
    {
        int cnt = 0;
        while(!isCreatedWaitDialog && cnt < 1000)
        {
            cnt++;
            SystemClock.sleep(1);
        }

        dlgWait.show();
    }

    /**
     * Blocks the caller to animate the bar. With max 1000 it runs 10 steps, setting progress 0,
     * 100, …, 900 with 100 ms sleeps (about one second), then dismisses. Integer division drops
     * the remainder, so 1050 also gives 10 steps, and any max below 100 closes at once.
     */
    public static void WaitProgressAndCloseDialog(int max)
    {
        int cnt = 0;
        while(!isCreatedWaitDialog && cnt < 1000)
        {
            cnt++;
            SystemClock.sleep(1);
        }

        if(cnt == 1000) {
            Log.e("error", "WaitProgressAndCloseDialog");
            return;
        }

        popupWait.SetMax(max);
        // Stops early when isCancel is set. That flag belongs to the cancel dialog and is not
        // reset here.
        for(int i = 0; i < (max/100) && !isCancel; i++){
            // Progress is written only while the flag holds. If CloseWaitDialog runs mid-loop, the
            // remaining steps only sleep.
            if(isCreatedWaitDialog)
                popupWait.SetProgress(i*100);
            SystemClock.sleep(100);
        }
        isCreatedWaitDialog = false;
        dlgWait.dismiss();
    }

    public static void SetTextWaitDialog(String string)
    {
        int cnt = 0;
        while(!isCreatedWaitDialog && cnt < 1000)
        {
            cnt++;
            SystemClock.sleep(1);
        }

        if(cnt == 1000) {
            Log.e("error", "SetTextWaitDialog");
            return;
        }

        popupWait.SetMessage(string);
    }

    public static void SetMaxWaitDialog(int max)
    {
        int cnt = 0;
        while(!isCreatedWaitDialog && cnt < 1000)
        {
            cnt++;
            SystemClock.sleep(1);
        }

        if(cnt == 1000) {
            Log.e("error", "SetMaxWaitDialog");
            return;
        }

        popupWait.SetMax(max);

    }

    /**
     * Returns 0 on timeout, the same as a real maximum of 0.
     */
    public static int GetMaxWaitDialog()
    {
        int cnt = 0;
        while(!isCreatedWaitDialog && cnt < 1000)
        {
            cnt++;
            SystemClock.sleep(1);
        }

        if(cnt == 1000) {
            Log.e("error", "GetMaxWaitDialog");
            return 0;
        }

        return popupWait.GetMax();
    }

    public static void SetProgressWaitDialog(int progress)
    {
        int cnt = 0;
        while(!isCreatedWaitDialog && cnt < 1000)
        {
            cnt++;
            SystemClock.sleep(1);
        }

        if(cnt == 1000) {
            Log.e("error", "SetProgressWaitDialog");
            return;
        }

        // The same number goes to the bar and, as text, to the time field, so progress 42 is shown
        // as "42".
        popupWait.SetProgress(progress);
        popupWait.SetTime(String.valueOf(progress));
    }

    public static void CloseWaitDialog()
    {
        isCreatedWaitDialog = false;
        dlgWait.dismiss();
    }

    /***********************************************************************************************
     * PROGRESS CIRCLE DIALOG
     **********************************************************************************************/
    public static void OpenCircleProgressDialog(Context ctx, String string)
    {
        // Uses the platform ProgressDialog instead of PopupDialog, so there is no title, gravity
        // or click listener.
        isCreatedProgressDialog = false;
        progressDlg = new ProgressDialog(ctx);
        progressDlg.setMessage(string);
        progressDlg.setCancelable(false);
        progressDlg.show();
        isCreatedProgressDialog = true;
    }

    public static void SetTextProgressDialog(String string)
    {
        int cnt = 0;
        while(!isCreatedProgressDialog && cnt < 1000)
        {
            cnt++;
            SystemClock.sleep(1);
        }

        if(cnt == 1000) {
            Log.e("error", "SetTextProgressDialog");
            return;
        }

        progressDlg.setMessage(string);
    }

    public static void CloseCircleProgressDialog()
    {
        isCreatedProgressDialog = false;
        progressDlg.dismiss();
    }

    /***********************************************************************************************
     * DTC UNLOCK DIALOG
     **********************************************************************************************/
    public static void OpenDtcUnlockConfirmDialog(Context ctx, String title, String context, String edit_1,
                                                                    String edit_2, String edit_3, String edit_4,
                                                                    String first, String second,
                                                                    PopupDialog.Builder.onPopupClickListener listener)
    {
        // Type 16 takes four edit-field strings before the two button labels. Unlike the other
        // popups, no gravity is applied.
        isCreatedDtcUnlockConfirmDialog = false;
        if(first.isEmpty()){
            first = MultiLan.GetTxt(188);
        }
        if(second.isEmpty()){
            second = MultiLan.GetTxt(189);
        }
        popupEditYesNo = new PopupDialog.Builder(ctx, 16, title, context,
                                                                    edit_1, edit_2, edit_3, edit_4,
                                                                    first, second);
        dlgEditYesNo = popupEditYesNo.create();
        popupEditYesNo.setOnPopuoClickListener(listener);
        dlgEditYesNo.setCancelable(false);
        dlgEditYesNo.show();

        isCreatedDtcUnlockConfirmDialog = true;
    }

    public static void CloseDtcUnlockConfirmDialog()
    {
        isCreatedDtcUnlockConfirmDialog = false;
        dlgEditYesNo.dismiss();
    }
}
