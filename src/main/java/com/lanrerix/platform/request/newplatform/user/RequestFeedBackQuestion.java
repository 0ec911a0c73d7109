/*
 * Lists submitted feedback with its replies through a JSON GET to the suggestion action with
 * op=display and weid. parseData sets code and msg, then turns the data array into
 * FeedBackQuestionModel entries, one per array item in response order, stored in questionlist.
 */
package com.lanrerix.platform.request.newplatform.user;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.newplatform.user.data.FeedBackQuestionItem;
import com.lanrerix.platform.request.newplatform.user.data.FeedBackQuestionModel;

import java.util.ArrayList;
import java.util.List;

public class RequestFeedBackQuestion extends BaseRequest<FeedBackQuestionItem> {

	public RequestFeedBackQuestion(IReturnCallback<FeedBackQuestionItem> callBack) {
		super(callBack);
	}

	@Override
	protected FeedBackQuestionItem getResultObj() {
		return new FeedBackQuestionItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);

		request.addParam("submodule","shangmeng");
		// op=display selects listing on the endpoint that RequestFeedBack uses with op=add, and
		// unlike that request no token is sent.
		request.addParam("op","display");
		request.addParam("weid",PlatformConfig.getString("weid"));

	}

	@Override
	protected void parseData(FeedBackQuestionItem result, IResponseItem response) {
		if ((response.getResultData() instanceof BaseItem)) {
			BaseItem resultItem = (BaseItem) response.getResultData();

			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");

		    List<BaseItem> msglist= resultItem.getItems("data");
			// questionlist is assigned only when getItems returns a list. A missing data array
			// leaves the field untouched, while an empty array yields an empty list.
			if (null!=msglist){
				result.questionlist=new ArrayList<FeedBackQuestionModel>();
				FeedBackQuestionModel questionModel=null;
				for (BaseItem item:msglist){
					// A fresh model for each item keeps the entries separate, whereas reusing one
					// instance would make every list slot the same object.
					questionModel=new FeedBackQuestionModel();
					questionModel.id=item.getString("id");
					questionModel.createtime=item.getString("createtime");
					questionModel.title=item.getString("title");
					questionModel.replycontent=item.getString("replycontent");
					result.questionlist.add(questionModel);

				}
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=suggestion&";
	}
}
