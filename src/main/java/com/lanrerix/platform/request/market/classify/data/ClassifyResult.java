/*
 * Result of the hot category request, holding Classify entries in a list that starts empty and is
 * filled by HotClassify.
 */
package com.lanrerix.platform.request.market.classify.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 热门分类返回
 */
public class ClassifyResult extends CommonResult {
	public ArrayList<Classify> classifyList = new ArrayList<Classify>();
}
