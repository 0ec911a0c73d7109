// Plain stand-in for the Weibo SDK's IWeiboShareAPI: the share API object the user logic keeps;
// the app sends nothing through it, so it has no members here.
package com.sina.weibo.sdk.api.share;

public interface IWeiboShareAPI {
}
