/*
 * Lists all reviews of one shop in a pull-to-refresh list, titled with the shop name from the
 * response. The shop is chosen by the static shop_id, which must be set before launch. The request
 * goes through INewPlatFormLogic and comes back as REQUEST_MORECOMMENT_SUCCESS in
 * handleStateMessage. The page counter decides whether a response replaces the adapter's list or
 * extends it.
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
import com.lanrerix.client.ui.adapter.BZBMoreCommentAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.mine.data.MyCommentInfo;
import com.lanrerix.platform.request.mine.data.MyCommentResult;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;

import java.util.ArrayList;

public class MoreCommentActivity extends BaseActivity implements View.OnClickListener {
	
	
	public static String titlestr = "更多评价";
	public static String shop_id;
	public static String field;
	public static String weid = "";
	public static String platform = "";
	
	private INewPlatFormLogic mNewPlatFormLogic;
	private PullableListView lv_comment;
	/**
	 * Starts at 1 and rises after each handled response. At 1 the next response replaces the list;
	 * at any higher value it is appended.
	 */
	public int page = 1;
	/**
	 * Initial backing list handed to the adapter. A page-1 response replaces adapter.list, after
	 * which this list is no longer what the adapter shows.
	 */
	public ArrayList<MyCommentInfo> arealist = new ArrayList<MyCommentInfo>();
	private BZBMoreCommentAdapter adapter;
	private PullToRefreshLayout refresh_comment;
	private TextView title;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_morecomment);
		initViews();
		initRequest();
		initRefreshLoader();
	}


	private void initViews() {
		refresh_comment = (PullToRefreshLayout)findViewById(R.id.refresh_comment);
		lv_comment = (PullableListView)findViewById(R.id.lv_comment);
		title = (TextView) findViewById(R.id.center);
		title.setVisibility(View.VISIBLE);
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		
		adapter = new BZBMoreCommentAdapter(this,arealist);
		lv_comment.setAdapter(adapter);
	}
	
	private void initRequest() {
		// mNewPlatFormLogic is assigned only in initLogics, so that must have run before onCreate
		// gets here. The request carries no page number.
		mNewPlatFormLogic.requestmorecomment(shop_id);
	}
	
	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		// 更多评价列表
		case BMBMessage.REQUEST_MORECOMMENT_SUCCESS:
			// A null commentList shows a no-data toast and breaks out of the switch before page++,
			// so page keeps its value. Any exception, such as a null result, becomes a generic
			// retry toast. Trace: the first response arrives at page 1, replaces the list, and
			// page becomes 2.
			MyCommentResult areaitem = (MyCommentResult) message.obj;
			try{
				if(areaitem.code == 1){
					title.setText(areaitem.shop_name);
					if(areaitem.commentList == null){
						showToast("暂无数据");
						break;
					}else{
						if(page == 1){
							adapter.list = areaitem.commentList;
						}else{
							if(areaitem.commentList != null){
								adapter.list.addAll(areaitem.commentList);
							}
						}
						adapter.notifyDataSetChanged();
					}
				}else{
					showToast(areaitem.msg);
				}
				page++;
			}catch(Exception e){
				showToast("请求数据异常，请稍候重试");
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
			this.finish();
			break;
		}
	}

	private void initRefreshLoader() {
		refresh_comment.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// 下拉刷新操作
				page = 1;
				mNewPlatFormLogic.requestmorecomment(shop_id);
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// 告诉控件刷新完毕
						pullToRefreshLayout.refreshFinish(0);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}

			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {

				// 加载操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// 告诉控件加载完毕
						pullToRefreshLayout.loadmoreFinish(0);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}
		});
	}
}
