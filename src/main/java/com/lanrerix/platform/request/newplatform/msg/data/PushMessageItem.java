/*
 * Holds a push-message response: a numeric code, a message text and a list of PushMessage entries.
 */
package com.lanrerix.platform.request.newplatform.msg.data;

import com.lanrerix.client.model.PushMessage;
import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class PushMessageItem extends CommonResult {
    public int code;
    public String msg;

    public ArrayList<PushMessage> pushmsglist;
}
