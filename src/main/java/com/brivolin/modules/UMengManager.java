/*
 * Exposes WeChat sharing to React Native JavaScript through the UMeng share SDK. Both bridge
 * methods pass a platform constant and the JS data map to postSNSWithTypes, which moves to the UI
 * thread, builds an image from a URL, a named drawable or the launcher icon, and shares either
 * that image alone or a web link using it as thumbnail. One shared listener logs the start of a
 * share and shows a toast on success, failure or cancel.
 */
package com.brivolin.modules;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.brivolin.R;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.reflect.Field;

public class UMengManager extends ReactContextBaseJavaModule {
    /**
     * Application context kept for reading resources when decoding drawables into bitmaps.
     */
    public Context context;

    public UMengManager(ReactApplicationContext reactContext) {
        super(reactContext);
        this.context = reactContext;
    }

    @Override
    public String getName() {
        // Name under which JavaScript finds this module among the native modules.
        return "UMengManager";
    }

    /**
     * One listener is reused by every share; each toast goes to whatever activity is current when
     * the callback fires.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.d("UMengManager", "kaishil");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getCurrentActivity(), "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getCurrentActivity(), "失败" + t.getMessage(), Toast.LENGTH_LONG).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getCurrentActivity(), "取消了", Toast.LENGTH_LONG).show();
        }
    };

    @ReactMethod
    public void wechatSessionShare( final ReadableMap data) {
        // Shares to a WeChat chat session.
        postSNSWithTypes(SHARE_MEDIA.WEIXIN,data);
    }

    @ReactMethod
    public void wechatTimelineShare(final ReadableMap data) {
        // Shares to WeChat Moments.
        postSNSWithTypes(SHARE_MEDIA.WEIXIN_CIRCLE,data);
    }

    /**
     * Reads imageUrl or imageName and shareType from the map, plus url, title and description when
     * sharing a link.
     */
    public void postSNSWithTypes(final SHARE_MEDIA type, final ReadableMap data) {

        // Captured once so the ShareAction built later on the UI thread targets the same activity
        // the work was posted to.
        final Activity tempActivity = getCurrentActivity();
        try {
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Failures inside the UI-thread work are only logged, so JavaScript gets no
                    // result either way.
                    try {
                        UMImage image;
                        // Image source priority is imageUrl, then imageName, then the launcher
                        // icon; for example a map with only imageName "logo" reads the drawable
                        // field named logo.
                        if (data.getString("imageUrl") != null) {
                            image = new UMImage(null, data.getString("imageUrl"));
                        } else if (data.getString("imageName") != null) {
                            // look up the drawable resource id by its name
                            Class drawable = R.drawable.class;
                            // getField throws NoSuchFieldException when no drawable has that name,
                            // which lands in the catch below and cancels the share.
                            Field field = drawable.getField(data.getString("imageName"));
                            // Drawable ids are static fields, so the object passed to getInt is
                            // ignored.
                            int imageId = field.getInt(field);
                            image = new UMImage(null, BitmapFactory.decodeResource(context.getResources(), imageId));
                        } else {
                            image = new UMImage(null, BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
                        }

                        // Only the exact string "image" shares the bare image; any other or absent
                        // shareType shares a web link with the image as its thumbnail.
                        if ("image".equals(data.getString("shareType"))) {
                            new ShareAction(tempActivity).setPlatform(type).withMedia(image).setCallback(shareListener).share();
                        } else {
                            UMWeb web = new UMWeb(data.getString("url"));
                            web.setTitle(data.getString("title"));
                            web.setThumb(image);
                            web.setDescription(data.getString("description"));
                            new ShareAction(tempActivity).setPlatform(type).withMedia(web).setCallback(shareListener).share();
                        }
                    } catch (Exception e) {
                        Log.e("友盟分享错误", e.toString());
                    }
                }
            });
        } catch (Exception e) {
            // Catches failures while posting the work, such as when no activity is current.
            Log.e("友盟分享错误", e.toString());
        }
    }

}
