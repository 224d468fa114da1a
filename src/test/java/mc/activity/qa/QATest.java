/*
 * Covers the question-and-answer screens under Robolectric with the StubServerRule server. In the
 * first test the list screen starts the register screen for a result, and the test builds that
 * screen from the same intent. It then fills in a question, waits for the screen to finish and
 * hands the result code back to the list. The list then shows the question, and its detail opens
 * with no answer. The second test shows that an empty title stops registration with a toast.
 */
package mc.activity.qa;

import static mc.SocialTests.*;
import static mc.activity.Account.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import mc.StubServerRule;
import mc.activity.Account;
import mc.dogcat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Q&A: a member asks from the list screen, the list shows the question, and it opens unanswered. */
@RunWith(RobolectricTestRunner.class)
public class QATest {
    @Rule public final StubServerRule server = new StubServerRule();

    @Test
    public void askedQuestionIsListedAndOpens() throws Exception {
        Account.login(nick("qa"));
        QAActivity list = Robolectric.buildActivity(QAActivity.class).setup().get();
        // The empty-list layout becoming visible marks the first load as finished for a fresh
        // member, before any question exists.
        until(() -> list.findViewById(R.id.noDataLayout).getVisibility() == View.VISIBLE);
        click(list.findViewById(R.id.question));
        Intent ask = shadowOf(list).getNextStartedActivityForResult().intent;
        QARegiActivity regi = Robolectric.buildActivity(QARegiActivity.class, ask).setup().get();
        ((EditText) regi.findViewById(R.id.qaTitle)).setText("예방접종 문의");
        ((EditText) regi.findViewById(R.id.qaContent)).setText("언제 맞추나요?");
        click(regi.findViewById(R.id.regi));
        until(regi::isFinishing);
        // Robolectric does not pass results between separately built activities, so the register
        // screen's result code is delivered to the list by hand; only after this does the list
        // show the new question.
        shadowOf(list).receiveResult(ask, shadowOf(regi).getResultCode(), null);

        // Row 0 is the single question just registered.
        tapRow(loaded(list.findViewById(R.id.listView)), 0);
        QADetailActivity detail = Robolectric.buildActivity(QADetailActivity.class, started(list, QADetailActivity.class)).setup().get();
        assertEquals("예방접종 문의", text(detail.getWindow().getDecorView(), R.id.title));
        // A question nobody has answered shows no answer section, so its layout is GONE.
        assertEquals(View.GONE, detail.findViewById(R.id.answerLayout).getVisibility());
    }

    @Test
    public void emptyTitleIsToldAndNothingIsSent() throws Exception {
        Account.login(nick("qa"));
        QARegiActivity regi = Robolectric.buildActivity(QARegiActivity.class).setup().get();
        ((EditText) regi.findViewById(R.id.qaContent)).setText("내용만 있어요");
        click(regi.findViewById(R.id.regi));
        // The title is checked on the screen itself: the toast is there right after the click,
        // with no wait.
        assertEquals("제목을 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        // The register screen stays open, so nothing was finished or sent back.
        assertFalse(regi.isFinishing());
    }
}
