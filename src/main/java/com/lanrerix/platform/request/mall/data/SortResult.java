/*
 * Result holding a status code, message and activity-area product list, extending CommentResult;
 * the list is null until set.
 */
package com.lanrerix.platform.request.mall.data;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.platform.request.comment.data.CommentResult;

import java.util.ArrayList;

public class SortResult extends CommentResult {
	public int code;
	public String msg;
	public ArrayList<ActivityAreaModel> homeproductList; //活动专区集合
}
