/*
 * Checks that the feedback screen refuses empty advice with a field error and no dialog, then
 * sends advice and contact to the server, shows a dialog, and finishes when the dialog is
 * confirmed.
 */
package cd.apache.yballsport.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import cd.apache.yballsport.R;
import cd.apache.yballsport.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SuggestionActivityTest {

    @Test
    public void emptyAdviceIsRefusedThenSentAdviceIsThankedAndConfirmCloses() {
        TestSupport.server();
        SuggestionActivity activity = Robolectric.setupActivity(SuggestionActivity.class);
        activity.findViewById(R.id.as_btn_logot).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click after this
        assertEquals(activity.getString(R.string.tv_feedback_submit_empty), activity.asEtSuggestion.getError().toString());
        assertNull(ShadowDialog.getLatestDialog());

        // The nanoTime suffix makes this submission unique among whatever the server already
        // holds.
        String advice = "more courts " + System.nanoTime();
        // The surrounding spaces must be trimmed: the server record must equal the advice without
        // them.
        activity.asEtSuggestion.setText(" " + advice + " ");
        activity.asEtContact.setText("a@b.cn");
        activity.findViewById(R.id.as_btn_logot).performClick();
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(TestSupport.server().advice().stream().anyMatch(p -> advice.equals(p.F_Advice) && "a@b.cn".equals(p.F_Email)));

        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_ok).performClick();
        assertTrue(activity.isFinishing());
    }
}
