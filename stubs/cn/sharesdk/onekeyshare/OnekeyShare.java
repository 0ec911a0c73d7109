// Plain stand-in for ShareSDK's OnekeyShare (一键分享): keeps the texts the app sets; show() shows no
// platform list here, it only records this share in lastShown (the user leaves without sharing,
// so nothing is sent and no callback comes).
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class OnekeyShare {

	/** 最后一次 show() 的分享内容，测试读取 */
	public static OnekeyShare lastShown;

	public boolean ssoDisabled;
	public String title;
	public String titleUrl;
	public String text;
	public String imageUrl;
	public String url;
	public String comment;
	public String site;
	public String siteUrl;

	public void disableSSOWhenAuthorize() {
		ssoDisabled = true;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	public void show(Context context) {
		lastShown = this;
	}
}
