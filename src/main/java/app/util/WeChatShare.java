/*
 * Builds WeChat share messages and sends them through the Open SDK: either a mini-program card or
 * a webpage link, each carrying a title and description from string resources and a PNG thumbnail
 * decoded from an app image. Each call creates its own IWXAPI instance and sends one
 * SendMessageToWX request. The request is handed to the WeChat app, and nothing here waits for a
 * result.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import xt.pasate.typical.App;
import xt.pasate.typical.R;

/**
 * Description: 分享到微信
 */

public class WeChatShare {

    /**
     * 分享微信小程序
     */
    public static void shareMiniProgram(boolean wxkit) {
        // 微信小程序
        String userName = "YOUR_MINI_PROGRAM_ID";//这里填写之前自己的原始ID
        String miniAppOriginalId = "YOUR_WECHAT_APP_ID";
        String path = "/pages/index/index"; //小程序路径

        String minProgramPath = path;

        // The third argument makes the SDK check WeChat's signature before sending to it.
        IWXAPI api = WXAPIFactory.createWXAPI(App.getContext(), miniAppOriginalId, true);

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://share.example"; //兼容低版本的网页链接
        miniProgramObj.userName = userName;     //小程序原始id
        miniProgramObj.path = minProgramPath;            //小程序页面路径；

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);

        msg.title = App.getContext().getString(R.string.share_title);                    // 小程序消息title
        msg.description = App.getContext().getString(R.string.share_title_des);               // 小程序消息desc

        // The decoded icon is encoded to PNG for thumbData, the preview image shown on the card.
        Bitmap bmp = BitmapFactory.decodeResource(App.getContext().getResources(), R.drawable.ic_share_app_icon);
        msg.thumbData = BitmapUtils.toPngBytes(bmp, true);                      // 小程序消息thumbData
        bmp.recycle();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "";
        req.scene = 0;
        req.message = msg;
        api.sendReq(req);
    }

    /**
     * Unlike the mini-program share, this registers the app id with WeChat before sending.
     */
    public static void shareWebpage(boolean cb) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(App.getContext(), "YOUR_WECHAT_APP_ID", true);

        // 将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");


        // 初始化一个WXWebpageObject，填写url
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://share.example";

        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = App.getContext().getString(R.string.share_title);
        msg.description = App.getContext().getString(R.string.share_title_des);

        Bitmap bmp = BitmapFactory.decodeResource(App.getContext().getResources(), R.mipmap.app_icon);
        // toPngBytes recycles bmp after encoding, so bmp must not be used after this line.
        msg.thumbData = BitmapUtils.toPngBytes(bmp, true);

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis()); // transaction字段用于唯一标识一个请求
        req.message = msg;
        // cb picks the destination: true posts to the Moments timeline, false to a chat session.
        req.scene = cb ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

        // 调用api接口，发送数据到微信
        api.sendReq(req);
    }
}
