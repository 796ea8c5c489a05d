/*
 * Robolectric tests for the user's course orders, a coach's course list and the user's association
 * memberships, built on TrainJobTest's helpers start, next, filledList, count and tapRow. apply
 * creates a course order through the API and returns its id from server state. tapChild presses a
 * button inside a list row with real touch events. Tests sign in inside their own bodies rather
 * than in a @Before method, because the coach test resets the server and signs in as a second
 * account.
 */
package com.dallerio.xiamen.activity.about_user;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.InstituteInfoActivity;
import com.dallerio.xiamen.activity.TrainJobTest;
import com.dallerio.xiamen.activity.TrainListInfoActivity;
import com.dallerio.xiamen.activity.about_order.PayTrainActivity;
import com.dallerio.xiamen.activity.about_order.TrainOrderInfoActivity;
import com.dallerio.xiamen.model.bean.TokenResponse;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.vo.AuthInfo;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.net.facade.TrainFacade;
import com.dallerio.xiamen.net.facade.UacFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import static com.dallerio.xiamen.activity.TrainJobTest.click;
import static com.dallerio.xiamen.activity.TrainJobTest.count;
import static com.dallerio.xiamen.activity.TrainJobTest.filledList;
import static com.dallerio.xiamen.activity.TrainJobTest.next;
import static com.dallerio.xiamen.activity.TrainJobTest.start;
import static com.dallerio.xiamen.activity.TrainJobTest.tapRow;
import static com.dallerio.xiamen.activity.TrainJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The user's courses, a coach's courses, the user's associations. */
@RunWith(RobolectricTestRunner.class)
public class MyTrainJobTest {

    /** Raises a course order the way TrainApplyActivity sends it. */
    static String apply(String courseId) {
        // The form carries the course id, student and guardian names, the signed-in mobile, class
        // hours and a channel code, and is sent through TrainFacade.trainApply.
        Map<String, Object> form = new HashMap<>();
        form.put("trainCourseId", courseId);
        form.put("studentName", "李小游");
        form.put("studentCustody", "李家长");
        form.put("phone", JobTestSupport.MOBILE);
        form.put("classHour", "2");
        form.put("channel", "24");
        ApiService.getService(TrainFacade.class).trainApply(form).map(new BaseRefFunc1<>()).toBlocking().first();
        // Takes the id of trainOrders element 0, so the result is the new order only while no
        // other course order exists.
        return JobTestSupport.control("state?name=trainOrders").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
    }

    static void tapChild(RecyclerView list, int position, int childId) {
        // The row at the position must already be laid out; findViewByPosition returns null for
        // rows not on screen.
        View child = list.getLayoutManager().findViewByPosition(position).findViewById(childId);
        Rect rect = new Rect();
        child.getDrawingRect(rect);
        // Converts the child's drawing rect into the list's coordinates, so the events land on the
        // child's centre when they are dispatched from the list.
        list.offsetDescendantRectToMyCoords(child, rect);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, rect.exactCenterX(), rect.exactCenterY(), 0));
        // Both events share down time t and the up comes 50 ms later, making one complete tap that
        // goes through the RecyclerView's touch dispatch.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, rect.exactCenterX(), rect.exactCenterY(), 0));
        JobTestSupport.idle(100);
    }

    @Test
    public void myCoursesPayOpensCashierAndDetailClosesTheOrder() {
        JobTestSupport.signIn();
        String orderId = apply("cs2");
        MyTrainActivity mine = start(MyTrainActivity.class, new Intent());
        // The list is fetched only once a page's list has data; filledList is then called again to
        // get the same list.
        JobTestSupport.waitUntil(() -> filledList(mine.findViewById(R.id.viewpager)) != null);
        RecyclerView unpaid = filledList(mine.findViewById(R.id.viewpager));
        assertEquals(1, count(unpaid));
        assertEquals("预约中 待支付 已完成 已关闭", text(mine, R.id.yuyue) + " " + text(mine, R.id.pay) + " " + text(mine, R.id.doing) + " " + text(mine, R.id.close));
        // tapChild needs a row with height above zero, or the touch would miss it, so the test
        // waits for layout.
        JobTestSupport.waitUntil(() -> unpaid.getLayoutManager().findViewByPosition(0) != null
                && unpaid.getLayoutManager().findViewByPosition(0).getHeight() > 0);
        tapChild(unpaid, 0, R.id.pay_comment);
        Intent pay = next(mine, PayTrainActivity.class);
        // The cashier gets type 2 for a course order, the order id that apply returned, and an
        // amount of 16000 as a long.
        assertEquals(2, pay.getIntExtra("type", 0));
        assertEquals(orderId, pay.getStringExtra("orderId"));
        assertEquals(16000, pay.getLongExtra("amount", 0));

        tapRow(unpaid, 0);
        TrainOrderInfoActivity info = start(TrainOrderInfoActivity.class, next(mine, TrainOrderInfoActivity.class));
        JobTestSupport.waitUntil(() -> text(info, R.id.order_status).length() > 0);
        assertEquals("待支付", text(info, R.id.order_status));
        // Cancelling first asks for confirmation; the positive button closes the order.
        click(info, R.id.tv_cancel);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        JobTestSupport.waitUntil(() -> "已关闭".equals(text(info, R.id.order_status)));
        // Once the order is closed the pay button is hidden.
        assertEquals(View.GONE, info.findViewById(R.id.tv_pay).getVisibility());
    }

    @Test
    public void coachSeesTheCoursesTheyTeach() {
        // Resets the server, then signs in as the second test account by hand. The token is stored
        // with a Bearer prefix and the current user is set before setInterceptor is called, and
        // the requests that follow rely on that stored state.
        JobTestSupport.control("reset");
        AppDataManager manager = AppDataManager.getInst();
        TokenResponse token = manager.getToken(new AuthInfo("13800000002", JobTestSupport.PASSWORD)).map(new BaseRefFunc1<>()).toBlocking().first();
        manager.setToken("Bearer " + token.getAccess_token());
        manager.setCurrentUser(ApiService.getService(UacFacade.class).getUser().map(new BaseRefFunc1<>()).toBlocking().first());
        manager.setInterceptor();

        CoachTrainActivity coach = start(CoachTrainActivity.class, new Intent());
        JobTestSupport.waitUntil(() -> filledList(coach.findViewById(R.id.viewpager)) != null);
        RecyclerView running = filledList(coach.findViewById(R.id.viewpager));
        assertEquals(1, count(running));
        // The coach's screen has two tabs, and the running tab lists one course.
        assertEquals("进行中 已完成", text(coach, R.id.yuyue) + " " + text(coach, R.id.pay));
        assertTrue(JobTestSupport.texts(coach).contains("青少年羽毛球暑期班"));
        tapRow(running, 0);
        // Tapping the course opens its info screen with id cs1.
        assertEquals("cs1", next(coach, TrainListInfoActivity.class).getStringExtra("id"));
    }

    @Test
    public void myAssociationsShowReviewStateAndOpenTheAssociation() {
        JobTestSupport.signIn();
        Map<String, Object> form = new HashMap<>();
        form.put("memberHouseId", "h2");
        form.put("name", "小厦");
        form.put("sex", 0);
        form.put("phone", JobTestSupport.MOBILE);
        form.put("idCard", "350203199001011234");
        // Applies to association h2. assertNotNull only confirms that a non-null result came back.
        assertNotNull(ApiService.getService(TenFacade.class).applyInstitute(form).map(new BaseRefFunc1<>()).toBlocking().first());

        XiehuiActivity mine = start(XiehuiActivity.class, new Intent());
        JobTestSupport.waitUntil(() -> filledList(mine.findViewById(R.id.viewpager)) != null);
        RecyclerView rows = filledList(mine.findViewById(R.id.viewpager));
        String shown = JobTestSupport.texts(mine);
        // The joined window text is checked for the association's name, its pending-review status
        // and its category. The text is passed as the message so a failure shows what was
        // rendered.
        assertTrue(shown, shown.contains("厦门市篮球协会") && shown.contains("审核中") && shown.contains("单项协会"));
        tapRow(rows, 0);
        assertEquals("h2", next(mine, InstituteInfoActivity.class).getStringExtra("id"));
    }
}
