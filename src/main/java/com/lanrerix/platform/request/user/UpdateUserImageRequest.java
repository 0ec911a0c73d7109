/*
 * Describes the avatar upload call. buildParams fills the inherited request with the endpoint,
 * JSON formats, POST and the image under the field file. parseData copies the reply's code,
 * message and uploaded address into the UserImage that getResultObj creates.
 */
package com.lanrerix.platform.request.user;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.user.data.UserImage;

import java.io.File;

/**
 * 上传头像
 */
public class UpdateUserImageRequest extends BaseRequest<UserImage> {
	/**
	 * Only buildParams reads this, so it must be set before the request is built. A null path
	 * sends a null File rather than leaving the field out.
	 */
	public String path;// 本地图片路径

	public UpdateUserImageRequest(IReturnCallback<UserImage> callBack) {
		super(callBack);
	}

	@Override
	protected UserImage getResultObj() {
		return new UserImage();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.POST);

		request.addParam("submodule","shangmeng");
		request.addParam("op","avatar");
		request.addParam("token", PlatformConfig.getString("token"));
		request.addFileParam("file", path == null ? null : new File(path));
	}

	@Override
	protected void parseData(UserImage result, IResponseItem response) {
		// Any other reply shape leaves the result at its defaults: code 0, msg and file null.
		if ((response.getResultData() instanceof BaseItem)) {
			BaseItem resultItem = (BaseItem) response.getResultData();

			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			result.file = resultItem.getString("data|file");
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=userinfo&";
	}
}
