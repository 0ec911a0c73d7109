/*
 * Lists push messages fetched through the platform logic layer. A request is sent in onCreate and
 * again on each pull-down refresh. The result comes back as a REQUEST_PUSHMSG_SUCCESS state
 * message, which replaces getmsglist and tells the adapter to redraw. The adapter reads getmsglist
 * on every call, so the list and the adapter always share that one field. Tapping a row passes its
 * title and context to PushContentActivity through that class's static fields, then starts it.
 */
package com.lanrerix.client.component.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.Refresh.PullToRefreshBase;
import com.lanrerix.client.component.widget.Refresh.PullToRefreshScrollView;
import com.lanrerix.client.component.widget.ScrollListView;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.client.model.PushMessage;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.newplatform.msg.data.PushMessageItem;
import com.lanrerix.client.common.LogicMessageType.HomeMessage;

import java.util.ArrayList;

public class TestActivity extends BaseActivity implements View.OnClickListener {

    public MessageAdapter adapter;
    /**
     * Stays null until the first successful load and is replaced wholesale, not merged, on each
     * success; the adapter reports zero rows while it is null.
     */
    public ArrayList<PushMessage> getmsglist;
    public static String type = "";
    PullToRefreshScrollView mPullRefreshScrollView;
    public ScrollListView message_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pushmessageactivity);
        // Needs mNewPlatFormLogic to be assigned by initLogics before this point; the answer
        // arrives later through handleStateMessage, not as a return value.
        mNewPlatFormLogic.requestPushMessage();
        View headView = this.findViewById(R.id.left_ll);
        headView.setVisibility(View.VISIBLE);
        headView.setOnClickListener(this);
        TextView tv_title = (TextView) findViewById(R.id.center);
        tv_title.setText("消息中心");
        tv_title.setVisibility(View.VISIBLE);
        mPullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
        // Refresh is triggered only by pulling down from the top of the scroll view.
        mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {


            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Re-sends the same request; the refresh spinner is stopped only in the success
                // branch of handleStateMessage.
                mNewPlatFormLogic.requestPushMessage();
            }
        });

        message_list = (ScrollListView) findViewById(R.id.message_list);
        adapter = new MessageAdapter(this);
        message_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        message_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Row positions map one-to-one onto getmsglist indexes, matching getItemId
                // returning the position.
                PushMessage newmsg = getmsglist.get(position);
                // The static fields must be set before startActivity because PushContentActivity
                // reads them in its onCreate.
                PushContentActivity.title = newmsg.title;
                PushContentActivity.content = newmsg.context;
                startActivity(new Intent(TestActivity.this, PushContentActivity.class));
            }
        });
    }

    @Override
    protected void handleStateMessage(Message message) {
        super.handleStateMessage(message);
        switch (message.what) {
            // push message list loaded
            case HomeMessage.REQUEST_PUSHMSG_SUCCESS:
                // Ends the pull-to-refresh animation started by the user's pull.
                mPullRefreshScrollView.onRefreshComplete();
                PushMessageItem message1 = (PushMessageItem) message.obj;
                // Swapping the field is enough for the adapter to see the new data, since getCount
                // and getView read getmsglist directly; the notify call then rebuilds the rows.
                getmsglist = message1.pushmsglist;
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
                finish();
                break;

            default:
                break;
        }

    }

    public class MessageAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        Context context;

        public MessageAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public int getCount() {
            // The null check keeps the list empty before the first response instead of throwing.
            return getmsglist == null ? 0 : getmsglist.size();
        }

        @Override
        public Object getItem(int position) {
            return getmsglist == null ? null : getmsglist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows reuse the TextViews cached in the holder stored as the view's tag,
            // avoiding findViewById for each bind.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.pushmessagelist,
                        null);
                holder.title = (TextView) convertView.findViewById(R.id.tv_pushtitle);
                holder.tv_pushtime = (TextView) convertView.findViewById(R.id.tv_pushtime);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Only called for positions below getCount, so getmsglist is non-null here.
            PushMessage gdm = getmsglist.get(position);
            holder.title.setText(gdm.title);
            holder.tv_pushtime.setText(gdm.createtime);
            return convertView;
        }

    }

    class ViewHolder {
        TextView title;
        TextView tv_pushtime;
    }

    private INewPlatFormLogic mNewPlatFormLogic;

    @Override
    protected void initLogics() {
        super.initLogics();
        // The logic instance is looked up by its interface class and is used for every
        // push-message request in this activity.
        mNewPlatFormLogic = LogicFactory.getLogicByClass(INewPlatFormLogic.class);
    }
}
