// Stand-in for UMeng's share SDK: takes WeChat's reply.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.socialize.ShareAction;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareAction.reply(getIntent().getIntExtra("errCode", -1), getIntent().getStringExtra("errStr"));
        finish();
    }
}
