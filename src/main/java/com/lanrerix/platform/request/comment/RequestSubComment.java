/*
 * Sends a comment and its rank for one goods item of an order and reads the stored content, rank
 * and pictures back into a SubCommentResult. It shares the order_comment action with
 * RequestAllComment; the caller-set op decides what the server does, while type is fixed at 1.
 */
package com.lanrerix.platform.request.comment;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.comment.data.SubCommentResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 发表评论
 *
 */
public class RequestSubComment  extends BaseRequest<SubCommentResult>{
	
	/**
	 * All five fields go out as query parameters unchanged; op has no default, so assign it before
	 * the request is built.
	 */
	public String op;
	public String orderid;
	public String goodsid;
	public String comment;
	public String comment_rank;

	public RequestSubComment(IReturnCallback<SubCommentResult> callBack) {
		super(callBack);
	}

	@Override
	protected SubCommentResult getResultObj() {
		return new SubCommentResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop-api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		// The comment text travels as a GET parameter, so it becomes part of the URL.
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("op", op);
		request.addParam("type", "1");
		request.addParam("orderid", orderid);
		request.addParam("goodsid", goodsid);
		request.addParam("comment", comment);
		request.addParam("comment_rank", comment_rank);
		
	}

	@Override
	protected void parseData(SubCommentResult baseResult, IResponseItem response) {
		Object obj = response.getResultData();
		
		if (obj instanceof BaseItem) {
			BaseItem result = (BaseItem) response.getResultData();
			baseResult.code = result.getInt("code");
			baseResult.msg = result.getString("msg");
			baseResult.content = result.getString("data|content");
			baseResult.comment_rank = result.getString("data|comment_rank");
			
			// pictureList is replaced on every BaseItem response, leaving it empty when data has
			// no picture array.
			baseResult.pictureList = new ArrayList<String>();
			List<String> lists = (List<String>) result.get("data|picture");
			if (lists != null) {
				for (String temp : lists) {
					baseResult.pictureList.add(temp);
				}
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=order_comment&";
	}

}
