package com.brivolin.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

/**
 * WeChat callback activity; the UMeng base class supplies all handling.
 */
public class WXEntryActivity extends WXCallbackActivity {
}
