/*
 * Lists the items awaiting a review. On creation it asks the platform logic for the list, and the
 * reply comes back as a message to handleStateMessage, which fills the adapter. The page field
 * ties these together: a reply while page is 1 replaces the adapter's list, later replies are
 * appended, and each handled reply raises page by one. Pulling down resets page to 1 and requests
 * again.
 */
package com.lanrerix.client.ui.mine.comment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.pullableview.PullToRefreshLayout;
import com.lanrerix.client.component.widget.pullableview.PullableListView;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.client.ui.adapter.MyCommentAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.mine.data.MyCommentInfo;
import com.lanrerix.platform.request.mine.data.MyCommentResult;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;

import java.util.ArrayList;

public class WaitCommentActivity extends BaseActivity implements View.OnClickListener {
	private INewPlatFormLogic mNewPlatFormLogic;
	private PullableListView lv_comment;
	private PullToRefreshLayout refresh_comment;
	/**
	 * Counts handled replies, and 1 means the next reply replaces the list. Example: the first
	 * reply replaces the list and sets page to 2, the second appends and sets it to 3, and a
	 * pull-down sets it back to 1.
	 */
	public int page = 1;
	public static String titlestr = "待评价";
	public static String weid = "";
	public static String platform="";	
	public static String shoptype;
	public static String field;
	private MyCommentAdapter adapter;
	public ArrayList<MyCommentInfo> arealist = new ArrayList<MyCommentInfo>();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_waitcomment);
		initViews();
		// Uses mNewPlatFormLogic, so initLogics must already have set it. initViews runs first so
		// the adapter that the reply fills already exists.
		initRequest();
		initRefreshLoader();
	}
	private void initViews() {
		refresh_comment = (PullToRefreshLayout) findViewById(R.id.refresh_comment);
		lv_comment = (PullableListView) findViewById(R.id.lv_comment);		
		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText(titlestr);
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		adapter = new MyCommentAdapter(this, arealist);
		lv_comment.setAdapter(adapter);
		
	}
	/**
	 * 加载数据
	 */
	private void initRequest() {
		mNewPlatFormLogic.requestwaitcomment();
	};

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		case BMBMessage.REQUEST_WAITCOMMENT_SUCCESS: {
			MyCommentResult areaitem = (MyCommentResult) message.obj;
			try {
				// Code 1 means success. Any other code shows the server's msg text, and page still
				// advances below.
				if (areaitem.code == 1) {
					if (areaitem.commentList == null) {
						showToast("暂无数据");
						// This break leaves the switch at once, so page is not advanced and the
						// list keeps its rows.
						break;
					} else {
						if (page == 1) {
							// The reply's own list object becomes the adapter's list, so later
							// pages are appended to that object.
							adapter.list = areaitem.commentList;
						} else {
							if(areaitem.commentList!=null){
								adapter.list.addAll(areaitem.commentList);	
							}							
						}
						adapter.notifyDataSetChanged();
					}

				} else {
					showToast(areaitem.msg);
				}
				// Reached both for success and for a code other than 1, but not after the
				// empty-list break or an exception.
				page++;
			} catch (Exception e) {
				// Any exception while reading the reply ends here, such as a failed cast of
				// message.obj to MyCommentResult, and page is left unchanged.
				showToast("请求数据异常，请稍候重试");
			}
		}
			break;
	}
}
	
	@Override
	protected void initLogics() {
		super.initLogics();
		mNewPlatFormLogic = LogicFactory.getLogicByClass(INewPlatFormLogic.class);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		}
	}
	private void initRefreshLoader() {
		refresh_comment.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// 下拉刷新操作
                page = 1;
                // page was reset to 1 just above, so this request's reply replaces the list
                // instead of appending to it.
                mNewPlatFormLogic.requestwaitcomment();
				// The header closes after a fixed 1000 ms, whether or not the reply has been
				// handled by then.
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// 千万别忘了告诉控件刷新完毕了哦！
						pullToRefreshLayout
								.refreshFinish(0);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}

			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {

				// Load-more sends no request here. It only closes the loading footer after 1000
				// ms.
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// 千万别忘了告诉控件加载完毕了哦！
						pullToRefreshLayout
								.loadmoreFinish(0);

					}
				}.sendEmptyMessageDelayed(0, 1000);

			}
		});
	}	
}
