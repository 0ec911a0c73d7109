/*
 * A themed dialog that keeps the CostomDialogCallback passed to its constructor and sets no layout
 * or views of its own.
 */
package com.lanrerix.client.component.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.fenlerio.bzb.R;
import com.lanrerix.client.component.callback.CostomDialogCallback;

public class ListChooseDialog extends Dialog {
	
	private CostomDialogCallback mCallback;

	public ListChooseDialog(Context context,
			CostomDialogCallback mCallback) {
		super(context, R.style.dialogTheme);
		this.mCallback = mCallback;
		
	}
	
	private void setChooseItems() {
		
	}
	
	private void setChoose(int pos) {
		
	}

}
