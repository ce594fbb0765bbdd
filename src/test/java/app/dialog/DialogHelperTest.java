/*
 * Opens every dialog DialogHelper builds on one Robolectric activity, taps each button or link,
 * and checks that the matching listener method ran. One Recorder implements all the listener
 * interfaces and appends a token per call to calls. The single final assertion therefore checks
 * both that every tap arrived and the order in which they arrived. One DialogConfig supplies the
 * button texts and content for all the configurable dialogs.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cn.jd127.fitness.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {

    /**
     * Shared by the Recorder and the confirm lambda; its toString is compared at the end.
     */
    private final List<String> calls = new ArrayList<>();

    /** Each button is found by the text it shows, then tapped. */
    private void tap(AlertDialog dialog, int id, String shown) {
        TextView button = dialog.findViewById(id);
        // Checking the label first proves the config's text reached the button before it is
        // tapped.
        assertEquals(shown, button.getText().toString());
        button.performClick();
    }

    private class Recorder implements DialogHelper.SureListener, DialogHelper.MessageListener,
            DialogHelper.NotifyListener, DialogHelper.RecordListener, DialogHelper.PolicyListener {
        public void onConfirm(AlertDialog d) { calls.add("confirm"); }
        public void onCancel(AlertDialog d) { calls.add("cancel"); }
        public void onDelete(AlertDialog d) { calls.add("delete"); }
        /**
         * The record dialog's confirm passes a time and a text, which are logged here as
         * time|text.
         */
        public void onConfirm(AlertDialog d, String time, String content) { calls.add(time + "|" + content); }
        public void onTimeClick(AlertDialog d) { calls.add("time"); }
        public void onUserAgreementClick() { calls.add("agreement"); }
        public void onPrivacyClick() { calls.add("privacy"); }
        public void onAgree(AlertDialog d) { calls.add("agree"); }
        public void onDisagree(AlertDialog d) { calls.add("disagree"); }
    }

    @Test
    public void everyDialogsButtonsReachItsListener() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        DialogHelper helper = DialogHelper.getInstance();
        Recorder recorder = new Recorder();
        // Content 10:30 serves as the record dialog's time, and setShowContent(false) is what
        // hides the sure dialog's content view.
        DialogHelper.DialogConfig config = new DialogHelper.DialogConfig()
                .setPositiveText("OK").setNegativeText("NO").setContent("10:30").setShowContent(false);

        AlertDialog sure = helper.showSureDialog(activity, config, recorder);
        // Each dialog is shown before any lookup, because an AlertDialog creates its content views
        // when first shown.
        sure.show();
        assertEquals(View.GONE, sure.findViewById(R.id.dialog_content).getVisibility());
        tap(sure, R.id.btn_ok, "OK");
        tap(sure, R.id.btn_cancel, "NO");

        AlertDialog message = helper.showMessageDialog(activity, config, recorder);
        message.show();
        // The message dialog puts the positive text on its left button, and that button reports
        // confirm.
        tap(message, R.id.btn_left, "OK");
        tap(message, R.id.btn_right, "NO");

        AlertDialog notify = helper.showNotifyDialog(activity, config, recorder);
        notify.show();
        tap(notify, R.id.btn_ok, "OK");
        notify.findViewById(R.id.iv_del).performClick();

        AlertDialog record = helper.showRecordDialog(activity, config, recorder);
        record.show();
        ((EditText) record.findViewById(R.id.dialog_content)).setText("  ran 5 km ");
        // The text was set with surrounding spaces, and the expected entry 10:30|ran 5 km shows it
        // arriving trimmed.
        tap(record, R.id.btn_ok, "OK");
        record.findViewById(R.id.dialog_time).performClick();
        record.findViewById(R.id.iv_del).performClick();

        AlertDialog policy = helper.showPolicyDialog(activity, recorder);
        policy.show();
        TextView desc = policy.findViewById(R.id.dialog_desc);
        Spanned text = (Spanned) desc.getText();
        // Tapping each link span of the policy text, in getSpans order, logs agreement and then
        // privacy.
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            link.onClick(desc);
        }
        policy.findViewById(R.id.tv_ok).performClick();
        policy.findViewById(R.id.tv_browser).performClick();

        AlertDialog confirm = helper.showConfirmDialog(activity, "sure?", (d, which) -> calls.add("yes " + which));
        confirm.show();
        // BUTTON_POSITIVE is -1, which is why the log ends with yes -1.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // This drains the main looper so the dismissal completes before isShowing is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(confirm.isShowing());

        assertEquals("[confirm, cancel, confirm, cancel, confirm, delete, 10:30|ran 5 km, time, delete,"
                + " agreement, privacy, agree, disagree, yes -1]", calls.toString());
    }
}
