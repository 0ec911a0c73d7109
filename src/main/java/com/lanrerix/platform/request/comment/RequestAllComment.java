/*
 * Fetches one page of comments for a goods item and maps the reply into a CommentResult.
 * buildParams sends page, goodsid and level with fixed submodule, op and type values under the
 * order_comment action. parseData copies the four counts and turns each comment entry into a
 * SubCommentResult with its own picture list. Nothing is filled unless the response data is a
 * BaseItem.
 */
package com.lanrerix.platform.request.comment;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.comment.data.CommentResult;
import com.lanrerix.platform.request.comment.data.SubCommentResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取所有评论信息
 *
 */
public class RequestAllComment  extends BaseRequest<CommentResult>{
	
	/**
	 * Page, goods id and level are sent exactly as given; set them before the request is built.
	 */
	public String page;
	public String goodsid;
	public String level;

	public RequestAllComment(IReturnCallback<CommentResult> callBack) {
		super(callBack);
	}

	@Override
	protected CommentResult getResultObj() {
		return new CommentResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop-api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("token", PlatformConfig.getString("token"));
		// The op value alldisplay selects listing; RequestSubComment uses the same action with an
		// op the caller supplies.
		request.addParam("op", "alldisplay");
		request.addParam("type", "1");
		request.addParam("page", page);
		request.addParam("goodsid", goodsid);
		request.addParam("level", level);
	}

	@Override
	protected void parseData(CommentResult baseResult, IResponseItem response) {
		Object obj = response.getResultData();
		
		if (obj instanceof BaseItem) {
			BaseItem result = (BaseItem) response.getResultData();
			baseResult.code = result.getInt("code");
			baseResult.msg = result.getString("msg");
			baseResult.totalcount = result.getString("data|totalcount");
			baseResult.bestcount = result.getString("data|bestcount");
			baseResult.midcount = result.getString("data|midcount");
			baseResult.badcount = result.getString("data|badcount");
			
			List<BaseItem> lists = result.getItems("data|commentlist");
			
			// Without a commentlist the result's list is left as it was; otherwise it is replaced,
			// not appended to.
			if (lists != null) {
				baseResult.commentList = new ArrayList<SubCommentResult>();
				for (BaseItem temp : lists) {
					SubCommentResult subresult = new SubCommentResult();
					subresult.mobile = temp.getString("mobile");
					subresult.headimage = temp.getString("headimage");
					subresult.add_time = temp.getString("add_time");
					subresult.content = temp.getString("content");
					subresult.comment_rank = temp.getString("comment_rank");
					subresult.optionname = temp.getString("optionname");
					subresult.reply_content = temp.getString("reply_content");
					subresult.reply_time = temp.getString("reply_time");
					
					// Each comment gets a fresh list, so pictureList is empty rather than null
					// when no picture array is present.
					subresult.pictureList = new ArrayList<String>();
					List<String> tmplists = (List<String>) temp.get("picture");
					if (tmplists != null) {
						for (String str : tmplists) {
							subresult.pictureList.add(str);
						}
					}
					
					baseResult.commentList.add(subresult);
					
				}
			}
		}
	}

	@Override
	protected String getTypeURL() {
		// Starts with ?act=, so the full URL carries the action as its first query parameter and
		// the added params follow the trailing ampersand.
		return "?act=order_comment&";
	}

}
