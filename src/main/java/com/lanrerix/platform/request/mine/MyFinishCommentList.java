/*
 * Fetches the list under data|my_comment_shop from my_comment_shop and maps each element into a
 * MyCommentInfo with stars, comment text, creation time and up to three picture URLs. It sends the
 * same parameters as MyCommentList, all taken from PlatformConfig, and differs only in path, list
 * key and the fields read. MoreCommentList reads the same review fields, except that there
 * shop_img is filled from head_url.
 */
package com.lanrerix.platform.request.mine;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.mine.data.MyCommentInfo;
import com.lanrerix.platform.request.mine.data.MyCommentResult;

import java.util.ArrayList;
import java.util.List;

public class MyFinishCommentList extends BaseRequest<MyCommentResult> {


	public MyFinishCommentList(IReturnCallback<MyCommentResult> callBack) {
		super(callBack);
	}

	
	@Override
	protected MyCommentResult getResultObj() {
		return new MyCommentResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://shop-api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("user_id", PlatformConfig.getString("userid"));
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("cs_id", PlatformConfig.getString("consumer_id"));
		request.addParam("cp_id", PlatformConfig.getString("company_id"));
		request.addParam("mn_id", PlatformConfig.getString("manager_id"));
	}

	@Override
	protected void parseData(MyCommentResult result, IResponseItem response) {
		// Returns before touching the result when the data is not a BaseItem, so code stays at the
		// fresh object's default.
		if (!(response.getResultData() instanceof BaseItem)) {
			return;
		} else {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			List<BaseItem> list = resultItem.getItems("data|my_comment_shop");
			// commentList stays unassigned when the key is missing and becomes an empty list when
			// the array is empty.
			if (list != null) {
				result.commentList = new ArrayList<MyCommentInfo>();
				for (BaseItem item : list) {
					MyCommentInfo race = new MyCommentInfo();
					race.id = item.getString("id");
					race.shop_img=item.getString("shop_img");
					race.name=item.getString("name");
					race.nickname=item.getString("nickname");
					race.stars=item.getString("stars");
					race.comment=item.getString("comment");
					race.create_time=item.getString("create_time");
					// Exactly three picture keys are read, and any other keys in an entry are
					// ignored.
					race.pic1_url=item.getString("pic1_url");
					race.pic2_url=item.getString("pic2_url");
					race.pic3_url=item.getString("pic3_url");
					result.commentList.add(race);
				}
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "my_comment_shop/?";
	}

}
