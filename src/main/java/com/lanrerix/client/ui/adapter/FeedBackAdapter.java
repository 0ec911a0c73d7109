/*
 * Shows FeedBackQuestionModel entries as rows of a question title and its reply content. Recycled
 * rows are reused through a ViewHolder kept in each view's tag, so the layout is inflated only
 * when the list has no spare view to hand back.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.platform.request.newplatform.user.data.FeedBackQuestionModel;

import java.util.ArrayList;

public class FeedBackAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<FeedBackQuestionModel> questionlist;

	public FeedBackAdapter(Context context,
			ArrayList<FeedBackQuestionModel> questionlist) {

		this.context = context;
		inflater = LayoutInflater.from(context);
		this.questionlist = questionlist;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so getView is never asked for a position.
		return questionlist == null ? 0 : questionlist.size();
	}

	@Override
	public Object getItem(int position) {
		return questionlist == null ? null : questionlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = inflater.inflate(R.layout.feedbackadapter_item, null);
			vh.tv_questiontitle = (TextView) convertView
					.findViewById(R.id.tv_questiontitle);
			vh.tv_question_context = (TextView) convertView
					.findViewById(R.id.tv_question_context);
			convertView.setTag(vh);

		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Both texts are set on every call, so a recycled row never keeps another question's title
		// or reply.
		FeedBackQuestionModel gdm = questionlist.get(position);
		vh.tv_questiontitle.setText(gdm.title);
		vh.tv_question_context.setText(gdm.replycontent);
		return convertView;
	}

	/**
	 * Holds the text views found in feedbackadapter_item when the row is first inflated.
	 */
	class ViewHolder {
		TextView tv_time;
		TextView tv_questiontitle;
		TextView tv_question_context;

	}
}
