/*
 * Submits a review of a shop order. Ten caller-set strings (three scores, text, shop and order
 * ids, an anonymity flag and three picture URLs) go as GET parameters to save_comment, together
 * with the stored user_id and token. parseData fills a PublicResult with code and msg plus four
 * share fields read from data|share. buildParams reads all ten public fields, so each must be set
 * before it runs.
 */
package com.lanrerix.platform.request.mine;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.flowcard.data.PublicResult;

//total_scout:总体评分
//serve_scout:服务评分
//environment_scout:环境评分
//comment_text:评论文字
//shop_id:商家店铺id
//order_id:接单id
//is_hidename:是否匿名 1 是 0否

public class RequestSubmitComment extends BaseRequest<PublicResult> {

	/**
	 * The scores are held as strings and sent as given; no range or number check is made here.
	 */
	public String total_scout;
	public String serve_scout;
	public String environment_scout;
	public String comment_text;
	public String shop_id;
	public String order_id;
	/**
	 * Sent unchanged; nothing here limits it to the values listed in the header comment.
	 */
	public String is_hidename;
	public String pic1_url;
	public String pic2_url;
	public String pic3_url;
	
	public RequestSubmitComment(IReturnCallback<PublicResult> callBack) {
		super(callBack);
	}

	@Override
	protected PublicResult getResultObj() {
		return new PublicResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop-service.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("user_id", PlatformConfig.getString("userid"));
		request.addParam("token", PlatformConfig.getString("token"));
		
		request.addParam("total_scout", total_scout);
		request.addParam("serve_scout", serve_scout);
		request.addParam("environment_scout", environment_scout);
		request.addParam("comment_text", comment_text);
		request.addParam("shop_id", shop_id);
		request.addParam("order_id", order_id);
		request.addParam("is_hidename", is_hidename);
		// Each picture parameter is added whether or not its field was set, so a review with fewer
		// pictures still sends all three keys.
		request.addParam("pic1_url", pic1_url);
		request.addParam("pic2_url", pic2_url);
		request.addParam("pic3_url", pic3_url);
		
	}

	@Override
	protected void parseData(PublicResult result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem item = (BaseItem) response.getResultData();

			result.code = item.getInt("code");
			result.msg = item.getString("msg");
			// The four share values come from the url, title, comment and imageurl keys under
			// data|share; share_desc is filled from the comment key.
			result.share_url = item.getString("data|share|url");
			result.share_title = item.getString("data|share|title");
			result.share_desc = item.getString("data|share|comment");
			result.share_thumb = item.getString("data|share|imageurl");
		}
	}

	@Override
	protected String getTypeURL() {
		return "save_comment/?";
	}

}
