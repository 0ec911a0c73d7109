package com.lanrerix.platform.base.logic;

/**
 * logic接口的基类型，由LogicFactory按接口注册和查找
 */
public interface IBaseLogic {
}
