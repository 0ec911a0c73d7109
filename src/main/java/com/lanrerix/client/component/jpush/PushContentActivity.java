/*
 * Shows the detail of one push message whose title and content are handed over in static fields
 * before the activity starts. onCreate copies them into the views, and tapping the header's back
 * area finishes the activity.
 */
package com.lanrerix.client.component.jpush;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;

public class PushContentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read only in onCreate, so they must be assigned before startActivity; TestActivity's item
     * click sets both from the tapped message.
     */
    public static String title = null;
    public static String content = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pushcontentactivity);
        View headView = this.findViewById(R.id.left_ll);
        headView.setVisibility(View.VISIBLE);
        headView.setOnClickListener(this);
        TextView tv_title = (TextView) findViewById(R.id.center);
        tv_title.setText("消息详情");
        tv_title.setVisibility(View.VISIBLE);
        tv_pushcontenttitle = (TextView) findViewById(R.id.tv_pushcontenttitle);
        tv_pushcontent = (TextView) findViewById(R.id.tv_pushcontent);
        // The title view is hidden, so only the content is shown even though the title text is
        // still set.
        tv_pushcontenttitle.setVisibility(View.GONE);
        tv_pushcontenttitle.setText(title);
        tv_pushcontent.setText(content);
    }

    private TextView tv_pushcontenttitle, tv_pushcontent;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The header's back area closes this screen and returns to the list.
            case R.id.left_ll:
                finish();
                break;
            default:
        }
    }
}
