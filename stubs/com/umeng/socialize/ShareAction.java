// Stand-in for UMeng's share SDK: hands the share to WeChat as an Intent,
// then tells the listener WeChat's reply (errCode 0 sent, -2 cancelled, any other failed).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static ShareAction waiting;
    private final Activity activity;
    private final Intent intent = new Intent(Intent.ACTION_SEND).setPackage("com.tencent.mm");
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        intent.putExtra("platform", platform.name());
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        intent.putExtras(image.extras);
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        intent.putExtras(web.extras);
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Unlike UMeng, which sends through WeChat's SDK, this stub only starts an ACTION_SEND intent
     * at com.tencent.mm.
     */
    public void share() {
        listener.onStart(platform);
        waiting = this;
        activity.startActivity(intent);
    }

    public static void reply(int errCode, String errStr) {
        if (errCode == 0) {
            waiting.listener.onResult(waiting.platform);
        } else if (errCode == -2) {
            waiting.listener.onCancel(waiting.platform);
        } else {
            waiting.listener.onError(waiting.platform, new Throwable(errStr));
        }
    }
}
