/*
 * Declares message logic: getMessage and getUnreadCount return results directly, while markRead
 * and requestMessage return nothing.
 */
package com.lanrerix.client.logic.i;

import com.lanrerix.client.model.MessageModel;
import com.lanrerix.platform.base.logic.IBaseLogic;

import java.util.ArrayList;

public interface IMessageLogic extends IBaseLogic {
	 public ArrayList<MessageModel> getMessage();
	 
	 public void markRead(int type);
	 public int getUnreadCount();
	public void requestMessage();
	
	}
