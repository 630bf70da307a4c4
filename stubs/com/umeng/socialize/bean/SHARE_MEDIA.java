// Stand-in for UMeng's share SDK.
package com.umeng.socialize.bean;

/**
 * UMeng lists many more platforms; only these two are here.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
