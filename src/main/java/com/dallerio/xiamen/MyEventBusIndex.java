/*
 * Maps each subscriber class to a prebuilt description of its event-handling methods so that
 * EventBus can register those classes without scanning them by reflection. A static initializer
 * fills one shared map once, when the class loads, by passing each SimpleSubscriberInfo through
 * putIndex, which keys it by its subscriber class. EventBus then calls getSubscriberInfo with the
 * class of each object being registered and reads the method names, event types, thread modes,
 * priorities and sticky flags from the returned entry.
 */
package com.dallerio.xiamen;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Takes effect only after an instance is added to the EventBus builder before the bus is built; an
 * EventBus built without it falls back to reflection for every subscriber.
 */
public class MyEventBusIndex implements SubscriberInfoIndex {
    /**
     * Written only during static initialization and afterwards only read, so lookups from several
     * threads see a map that no longer changes.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // Must be assigned before the putIndex calls below, because putIndex writes straight into
        // this field.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The second argument, true, lets EventBus also look up indexed entries for superclasses
        // of the subscriber. Each method is later resolved by its exact name and event type on the
        // class, so renaming a subscriber method or changing its parameter without updating the
        // string here breaks registration. The two-argument form uses the library defaults: the
        // poster's thread, priority 0 and not sticky.
        putIndex(new SimpleSubscriberInfo(com.dallerio.xiamen.activity.about_order.OrderListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("toOrderInfoWay", com.dallerio.xiamen.model.vo.enums.ToOrderInfoWay.class),
        }));

        // The trailing 0 and true mean priority 0 and sticky, so a Bitmap posted as sticky before
        // this activity registers is still delivered on the main thread once it registers.
        putIndex(new SimpleSubscriberInfo(com.dallerio.xiamen.activity.identification.IdentificationActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getFaceBitmap", android.graphics.Bitmap.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.dallerio.xiamen.activity.about_order.MatchOrderInfoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMessage", com.dallerio.xiamen.model.EventBusMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.dallerio.xiamen.activity.about_order.H5PayActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDatas", com.dallerio.xiamen.model.bean.H5OrderInfo.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.dallerio.xiamen.activity.about_user.CardActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshData", com.dallerio.xiamen.bean.eventbusbean.RefreshCardEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.dallerio.xiamen.activity.MatchApplyInformationActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("finishActivity", com.dallerio.xiamen.bean.eventbusbean.FinishActivityEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.dallerio.xiamen.activity.about_order.OrderSureTicketActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDatas", com.dallerio.xiamen.model.bean.OrderInfo.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.dallerio.xiamen.activity.about_user.GiftActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("useGift", com.dallerio.xiamen.bean.eventbusbean.UseGift.class, ThreadMode.MAIN, 0, true),
        }));

        // A class with several handlers lists one SubscriberMethodInfo per method; here an
        // EventBusMessage goes to the main thread, while a ToOrderInfoWay runs on whatever thread
        // posted it.
        putIndex(new SimpleSubscriberInfo(com.dallerio.xiamen.activity.about_order.MatchOrderListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMessage", com.dallerio.xiamen.model.EventBusMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("toOrderInfoWay", com.dallerio.xiamen.model.vo.enums.ToOrderInfoWay.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.dallerio.xiamen.activity.InstitutePayActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshPayStatus", com.dallerio.xiamen.bean.eventbusbean.PayRefreshEven.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.dallerio.xiamen.fragment.SelfFragments.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateLocalUserInfo", com.dallerio.xiamen.model.bean.User.class, ThreadMode.MAIN),
        }));

        // No thread mode is given, so a posted Bundle runs on the poster's thread; any UI work in
        // that handler depends on the poster being on the main thread.
        putIndex(new SimpleSubscriberInfo(com.dallerio.xiamen.activity.H5Activity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAction", android.os.Bundle.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.dallerio.xiamen.activity.TrainListInfoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHandleEvent", com.tencent.mm.opensdk.modelbase.BaseResp.class, ThreadMode.MAIN),
        }));

        // Generic type arguments are erased, so this handler is matched against any posted List,
        // whatever its element type.
        putIndex(new SimpleSubscriberInfo(com.dallerio.xiamen.fragment.news.NewsListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getTypeList", java.util.List.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.dallerio.xiamen.activity.about_user.UserInfoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("returnUser", com.dallerio.xiamen.model.bean.User.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.dallerio.xiamen.activity.event.InviteFriendsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHandleEvent", com.tencent.mm.opensdk.modelbase.BaseResp.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.dallerio.xiamen.activity.MatchTeamMemberActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("finishActivity", com.dallerio.xiamen.bean.eventbusbean.FinishActivityEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.dallerio.xiamen.activity.about_order.OrderSureActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDatas", com.dallerio.xiamen.model.bean.OrderInfo.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.dallerio.xiamen.activity.InstituteInfoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshPayStatus", com.dallerio.xiamen.bean.eventbusbean.PayRefreshEven.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.dallerio.xiamen.activity.about_order.PayActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDatas", com.dallerio.xiamen.model.bean.OrderInfo.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.dallerio.xiamen.fragment.VenueFragments.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshLoaction", com.dallerio.xiamen.bean.eventbusbean.RefreshEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.dallerio.xiamen.fragment.MapFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshLoaction", com.dallerio.xiamen.bean.eventbusbean.RefreshEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.dallerio.xiamen.activity.NewsDetailWebActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHandleEvent", com.tencent.mm.opensdk.modelbase.BaseResp.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.dallerio.xiamen.activity.StadiumFieldResourceActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getChooseDay", com.dallerio.xiamen.model.bean.ChooseDay.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.dallerio.xiamen.fragment.StepFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("loginStatusUpdate", com.dallerio.xiamen.model.vo.UserInfo.class, ThreadMode.MAIN),
        }));
    }

    /**
     * Uses the info's own subscriber class as the key; a second entry for the same class would
     * replace the first, but every class above appears only once.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * Called by EventBus during registration; returning null for a class that has no entry makes
     * EventBus find that class's subscriber methods by reflection instead of failing.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // The lookup uses the exact runtime class, so a subclass of an indexed class gets null
        // here and relies on the superclass check or on reflection.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
