package com.dallerio.xiamen;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.dallerio.xiamen.model.bean.TokenResponse;
import com.dallerio.xiamen.model.bean.User;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.vo.AuthInfo;
import com.dallerio.xiamen.net.facade.UacFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.time.LocalDate;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What the job tests share: waiting for the stand-in's answers, its control paths, and a signed-in user. */
public final class JobTestSupport {
    public static final String MOBILE = "13800000001";
    public static final String PASSWORD = "Test1234";

    private JobTestSupport() {
    }

    /** Runs the main looper while the app's io threads talk to the stand-in, until the condition holds (15 s at most). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            idle(50);
        }
    }

    /** Lets the app's io threads run for `millis` of real time, the main looper's clock going along with it. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until none of the app's requests is on its way and their answers have reached the screen, as a user
     * waits for a screen to settle before tapping (a tap before then races the screen's own loads).
     */
    public static void settle() {
        int[] quiet = {0};
        waitUntil(() -> {
            quiet[0] = runningCalls() == 0 ? quiet[0] + 1 : 0;
            return quiet[0] >= 3;
        });
    }

    private static int runningCalls() {
        try {
            java.lang.reflect.Field field = ApiService.class.getDeclaredField("mRetrofitList");
            field.setAccessible(true);
            int running = 0;
            for (Object retrofit : ((java.util.Map<?, ?>) field.get(null)).values()) {
                running += ((okhttp3.OkHttpClient) ((retrofit2.Retrofit) retrofit).callFactory()).dispatcher().runningCallsCount();
            }
            return running;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Calls a test-only control path of the stand-in (reset, sms, paid, state) and gives its data. */
    public static JsonElement control(String pathAndQuery) {
        try (InputStream in = new URL("https://api.sports.example/__control/" + pathAndQuery).openStream()) {
            String body = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            return JsonParser.parseString(body).getAsJsonObject().get("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Resets the stand-in to its seed and signs the seed user in the way LoginActivity does. */
    public static User signIn() {
        control("reset");
        AppDataManager manager = AppDataManager.getInst();
        TokenResponse token = manager.getToken(new AuthInfo(MOBILE, PASSWORD)).map(new BaseRefFunc1<>()).toBlocking().first();
        manager.setToken("Bearer " + token.getAccess_token());
        User user = ApiService.getService(UacFacade.class).getUser().map(new BaseRefFunc1<>()).toBlocking().first();
        manager.setCurrentUser(user);
        manager.setInterceptor();
        return user;
    }

    /** The first Monday to Friday at least `daysAhead` days from today: field slots there have the weekday price. */
    public static LocalDate weekday(int daysAhead) {
        LocalDate day = LocalDate.now().plusDays(daysAhead);
        while (day.getDayOfWeek().getValue() > 5) {
            day = day.plusDays(1);
        }
        return day;
    }

    public static String texts(Activity activity) {
        return String.join("\n", StartApp.visibleTexts(activity));
    }

    /**
     * Scrolls the view onto the screen as a user's swipe would, and waits until all of it shows there. The window is
     * drawn meanwhile, as the screen draws each frame: slides that move on at each frame (a pager's page) end.
     */
    public static View reach(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        View window = view.getRootView();
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        Rect shown = new Rect();
        waitUntil(() -> {
            window.draw(frame);
            return view.isShown() && view.getHeight() > 0 && view.getGlobalVisibleRect(shown)
                    && shown.width() == view.getWidth() && shown.height() == view.getHeight();
        });
        return view;
    }
}
