package com.elvimex.bjbhz.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

/**
 * 微信登录处理
 */
public class WXEntryActivity extends AbsWXCallbackActivity {
}
