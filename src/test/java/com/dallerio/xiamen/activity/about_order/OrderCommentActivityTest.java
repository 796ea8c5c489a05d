/*
 * Drives OrderCommentActivity for order o1 from start to finish. It signs in, waits for the
 * order's venue name to load, then sets the venue and service ratings and a message before
 * submitting. It checks the finish result and the comment records the backend received. Reopening
 * the same order must show the stored message, hide the submit button and give the 5-star venue
 * rating its label.
 */
package com.dallerio.xiamen.activity.about_order;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.dallerio.xiamen.activity.about_order.PayActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reviewing the seed user's finished badminton booking, then seeing the review on reopening. */
@RunWith(RobolectricTestRunner.class)
public class OrderCommentActivityTest {

    @Test
    public void reviewIsSentForVenueAndServiceAndShownAfterwards() {
        PayActivityTest.signIn();
        Intent intent = new Intent().putExtra("orderId", "o1");
        OrderCommentActivity screen = Robolectric.buildActivity(OrderCommentActivity.class, intent).setup().get();
        // The name is filled in only after the order loads, so the ratings are set once that load
        // has finished.
        JobTestSupport.waitUntil(() -> text(screen, R.id.comment_name).equals("羽毛球馆"));
        ((RatingBar) screen.findViewById(R.id.fileratStar)).setRating(5);
        ((RatingBar) screen.findViewById(R.id.caoch_rank)).setRating(3);
        // Setting the service bar to 3 updates its state label at once, before anything is
        // submitted.
        assertEquals("一般", text(screen, R.id.tvServiceState));
        ((EditText) screen.findViewById(R.id.content)).setText("灯光很亮");
        screen.findViewById(R.id.submit).performClick();
        JobTestSupport.waitUntil(screen::isFinishing);
        // The result code checked is the literal 200, not Activity.RESULT_OK, which is -1.
        assertEquals(200, shadowOf(screen).getResultCode());

        // Each stored comment is flattened to "type:grade:message" so the check below does not
        // depend on the order the backend stored them in.
        List<String> sent = new ArrayList<>();
        for (JsonElement e : JobTestSupport.control("state?name=comments").getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            // Both ratings are filed against the same object id, i1, not against the order id
            // passed in the intent.
            assertEquals("i1", c.get("objectId").getAsString());
            sent.add(c.get("commentType").getAsString() + ":" + c.get("gradeValue").getAsString() + ":" + c.get("message").getAsString());
        }
        // containsAll plus the size check means exactly two comments: type 1 carries the venue
        // grade 5, type 2 the service grade 3, and both share the message.
        assertTrue(sent.containsAll(java.util.Arrays.asList("1:5:灯光很亮", "2:3:灯光很亮")) && sent.size() == 2);

        // A fresh activity on the same intent reads back the saved review instead of offering an
        // empty form.
        OrderCommentActivity again = Robolectric.buildActivity(OrderCommentActivity.class, intent).setup().get();
        JobTestSupport.waitUntil(() -> text(again, R.id.message).equals("灯光很亮"));
        assertEquals(View.GONE, again.findViewById(R.id.submit).getVisibility());
        assertEquals("非常满意", text(again, R.id.tvFileratState));
    }
}
