/*
 * Shows the avatar image whose address comes in the "avatar" extra. ImageLoaderManager loads it
 * only when that extra is non-empty. The back arrow starts SettingActivity again before finishing.
 * The change button opens MywebActivity with dotype "8" and domenu "avatar", so the new image is
 * chosen and uploaded in a web page.
 */
package com.fenlerio.bzb;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrerix.platform.image.ImageLoaderManager;

/**
 * 头像：显示当前头像（extra avatar），更换头像在网页菜单 avatar 中上传
 */
public class AvatarActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_avatar);
		TextView title = (TextView) findViewById(R.id.title_text);
		title.setText("头像");
		ImageView avatar = (ImageView) findViewById(R.id.avatar_image);
		String url = getIntent().getStringExtra("avatar");
		// An absent or empty extra skips loading, and the image view keeps whatever the layout
		// gives it.
		if (url != null && url.length() > 0) {
			ImageLoaderManager.getIntance().display(this, url, avatar);
		}
		// 设置界面打开本界面时已关闭，返回时重新打开它
		ImageView back = (ImageView) findViewById(R.id.title_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(AvatarActivity.this, SettingActivity.class));
				finish();
			}
		});
		Button change = (Button) findViewById(R.id.change_avatar);
		change.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("dotype", "8");
				bundle.putString("domenu", "avatar");
				it.putExtras(bundle);
				it.setClass(AvatarActivity.this, MywebActivity.class);
				// This screen stays under the web page. Because the image is loaded only in
				// onCreate, an avatar uploaded there is not shown when the user comes back.
				startActivity(it);
			}
		});
	}
}
