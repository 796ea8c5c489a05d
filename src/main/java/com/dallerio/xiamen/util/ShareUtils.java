/*
 * Sends shares to WeChat through its open SDK. shareUrl2WX posts a web page link, and
 * share2WxOpenRoutine posts a mini-program card. Both create the API with Constant.WXAppId and
 * return early when WeChat is not installed. Both attach a 200 by 200 thumbnail built from an app
 * drawable and compressed by bmpToByteArray, then send the request. Nothing is returned, so
 * callers cannot tell whether a share went out.
 */
package com.dallerio.xiamen.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.selbemex.library.util.logger.LogUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dallerio.xiamen.R;

import java.io.ByteArrayOutputStream;

public class ShareUtils {
    public static void shareUrl2WX(Context context, String link, String title, String description, boolean isWxFriend) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constant.WXAppId);
        // Returns silently, whereas share2WxOpenRoutine logs before returning.
        if (!api.isWXAppInstalled()) {
            return;
        }
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = link;
        WXMediaMessage wxMediaMessage = new WXMediaMessage(webpageObject);
        wxMediaMessage.title = title;
        wxMediaMessage.description = description;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_lancher);
        Bitmap thumbBit = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
        bitmap.recycle();
        wxMediaMessage.thumbData = bmpToByteArray(thumbBit);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A fixed transaction string is used here, while the mini-program share builds one that
        // changes per call through buildTransaction.
        req.transaction = "webpage";
        req.message = wxMediaMessage;
        // true selects the timeline scene and false the single-chat session scene.
        if (isWxFriend) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }

        api.sendReq(req);
    }

    public static void share2WxOpenRoutine(Context context, String path, String title) {

        IWXAPI api = WXAPIFactory.createWXAPI(context, Constant.WXAppId);//(最后的string是AppID)

        boolean isPaySupported = api.isWXAppInstalled();
        if (!isPaySupported) {
            LogUtils.e("未检测到微信");
            return;
        }
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id



        miniProgramObj.path = path;            //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        WXMediaMessage msg = null;           //小程序消息对象
        msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        // An empty description is sent, so only the title and thumbnail describe the card.
        msg.description = "";               // 小程序消息desc
        Bitmap img = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_share);
        Bitmap smallImg = Bitmap.createScaledBitmap(img, 200, 200, true);
        img.recycle();
        msg.thumbData = bmpToByteArray(smallImg);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");  //type不能为空，用于标识请求的唯一性
        req.message = msg;
        // Mini-program cards are always sent to a chat session; this method offers no timeline
        // choice.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * 压缩图片
     *
     * @param bmp bitmap对象
     * @return 字节数组
     */
    private static byte[] bmpToByteArray(Bitmap bmp) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 has no effect; output size depends only on
        // the image content.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect, so this catch block is not reached in
            // practice.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String buildTransaction(String type) {
        // A null type yields only the current millisecond count. Otherwise the type is prefixed,
        // for example "miniProgram" followed by the millisecond count.
        if (type == null)
            return String.valueOf(System.currentTimeMillis());
        else
            return type + System.currentTimeMillis();
    }
}
