/*
 * Fetches messages from the server, stores them through MessageDao, and serves reads, read-marking
 * and unread counts from that store. Replies arrive through a callback that posts a message, so
 * callers learn of new data by message and then read it with getMessage.
 */
package com.lanrerix.client.logic;

import android.content.Context;

import com.lanrerix.client.logic.db.MessageDao;
import com.lanrerix.client.logic.i.IMessageLogic;
import com.lanrerix.client.model.MessageModel;
import com.lanrerix.platform.base.ExecutorFactory;
import com.lanrerix.platform.base.logic.BaseLogic;
import com.lanrerix.platform.net.base.TaskType;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.message.RequestMessage;
import com.lanrerix.platform.request.message.data.MessageItem;
import com.lanrerix.platform.request.message.data.MessageResult;
import com.lanrerix.client.common.LogicMessageType.MsgMessage;

import java.util.ArrayList;

public class MessageLogic extends BaseLogic implements IMessageLogic {

	public MessageLogic(Context context) {
		super(context);
	}

	@Override
	public void requestMessage() {

		RequestMessage req = new RequestMessage(
				new IReturnCallback<MessageResult>() {

					@Override
					public void onReturn(TaskType.ResponseEvent event, MessageResult t) {

						if (event == TaskType.ResponseEvent.SUCCESS) {

							// A successful reply with a null list sends no message at all;
							// otherwise every item becomes a MessageModel, and all are inserted
							// with insertNew before REQUEST_SUCCESS is posted.
							if (t.list!=null) {

								ArrayList<MessageModel> modelList = new ArrayList<MessageModel>();
								for (MessageItem item : t.list) {

									MessageModel model = new MessageModel(item);
									modelList.add(model);
								}
								
								MessageDao.getInstance(mcontext).insertNew(modelList);
								
								sendEmptyMesage(MsgMessage.REQUEST_SUCCESS);
								
							}

						} else if (event == TaskType.ResponseEvent.ERROR) {

							sendEmptyMesage(MsgMessage.REQUEST_ERROR);
						}
					}
				});

		req.version = "1.0";
		req.exec();

	}

	@Override
	public ArrayList<MessageModel> getMessage() {

		return MessageDao.getInstance(mcontext).getMessage();
	}

	@Override
	public void markRead(final int type) {
		// The update runs on a worker thread, while getMessage and getUnreadCount query the store
		// on the caller's thread.
		ExecutorFactory.executeThread(new Runnable() {
			
			@Override
			public void run() {
				MessageDao.getInstance(mcontext).updateRead(type);
			}
		});
	}

	@Override
	public int getUnreadCount() {
		return MessageDao.getInstance(mcontext).getUnreadCount();
	}

}
