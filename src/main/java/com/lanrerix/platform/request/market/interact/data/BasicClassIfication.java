package com.lanrerix.platform.request.market.interact.data;

/**
 * 基础分类
 */
public class BasicClassIfication {
}
