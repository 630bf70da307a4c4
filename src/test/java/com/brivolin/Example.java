/*
 * Walks a WeChat chat share end to end and holds helpers AppTest reuses. The manager is built as
 * React Native builds it, through MainActivity's package list; its share goes through the UMeng
 * stubs, which start a SEND Intent to WeChat's package, and reply then launches WXEntryActivity
 * with an errCode to play WeChat answering, leaving the outcome in the latest toast.
 */
package com.brivolin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brivolin.modules.UMengManager;
import com.brivolin.wxapi.WXEntryActivity;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.Map;

/** Shares a page to WeChat, playing React Native's and WeChat's parts. */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void shareToWeChatChat() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager(activity).wechatSessionShare(map(Map.of("url", "https://a.cn/", "title", "Brivolin",
                "description", "Practice", "imageName", "ic_launcher")));
        Intent toWeChat = shadowOf(activity).getNextStartedActivity();
        // Removes each "@" and the hash after it, so the Intent and Bitmap text stays the same
        // across runs.
        String shared = (toWeChat + " " + toWeChat.getExtras()).replaceAll("@\\w+", "");
        System.out.println(shared + "\nWeChat replied, toast: " + reply(0));
        assertEquals("Intent { act=android.intent.action.SEND pkg=com.tencent.mm (has extras) } Bundle[{description="
                + "Practice, url=https://a.cn/, thumb=Bundle[{image=android.graphics.Bitmap}], title=Brivolin, "
                + "platform=WEIXIN}]", shared);
        assertEquals("成功了", ShadowToast.getTextOfLatestToast());
    }

    /** UMengManager as React Native makes it. */
    static UMengManager manager(Activity activity) {
        ReactApplicationContext context = new ReactApplicationContext(activity.getApplication());
        // Registers the activity as resumed on the context before the manager is made.
        context.onResume(activity);
        return (UMengManager) new MainActivity().getPackages().get(1).createNativeModules(context).get(0);
    }

    /** A ReadableMap, as JS hands it, over these values. */
    static ReadableMap map(Map<String, String> values) {
        return (ReadableMap) Proxy.newProxyInstance(ReadableMap.class.getClassLoader(),
                new Class<?>[] {ReadableMap.class}, (proxy, method, args) -> values.get(args[0]));
    }

    static String reply(int errCode) {
        // create() runs onCreate with this Intent; errStr only shows in the failure toast, as
        // "失败断网" in AppTest.
        Intent reply = new Intent().putExtra("errCode", errCode).putExtra("errStr", "断网");
        Robolectric.buildActivity(WXEntryActivity.class, reply).create();
        return ShadowToast.getTextOfLatestToast();
    }
}
