/*
 * Result holder with a status code and a message; it extends CommentResult, not CommonResult.
 */
package com.lanrerix.platform.request.newplatform.mine.data;

import com.lanrerix.platform.request.comment.data.CommentResult;

public class VerificationResult extends CommentResult {
	public int code;
	public String msg;

}
