package com.dallerio.xiamen.util;

import android.content.Context;

import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * app额外功能
 */
public class AppHelp {


    /**
     * 埋点数据监控
     *
     * @param event  埋点事件
     * @param label  描述
     * @param mactivity 所处Activity
     */
    public static void onTCAgentType(String event, String label, Context mactivity) {
        Map<String, Object> map = new HashMap<>();
        // The map is empty, so the event is sent with only its label and no extra parameters.
        TCAgent.onEvent(mactivity, event, label, map);
    }
}
