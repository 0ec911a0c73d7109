/*
 * Lists contacts with a checkbox each, grouped under first-letter headers, and collects the ticked
 * ones into a list of meeting members. Each tick passes a duplicate check, a cap on num plus
 * sizenum and a phone-number check. It then updates the contact's select state, the running count
 * num and addmemberlist, redraws the list and reports both to the setSelectListener callback.
 * Headers depend on letterList, which getView fills as rows are bound and notifyDataSetChanged
 * clears. type picks the duplicate check: "newmeeting" scans addmemberlist, "add" scans
 * memberlist, and any other value leaves ticks unapplied.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlerio.bzb.R;
import com.lanrerix.client.model.ContactModel;
import com.lanrerix.client.model.MeetingMemberModel;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.utils.StringUtil;

import java.util.ArrayList;

public class MeetingContactListAdapter extends BaseAdapter{

	private Context context;
	/**
	 * Names already in the meeting; isExisted matches contact names against them when type is
	 * "add".
	 */
	private ArrayList<String> memberlist;
	public ArrayList<ContactModel> contactList; 
	/**
	 * First letters that have already been given a header during the current pass of binding rows.
	 */
	private ArrayList<String> letterList = new ArrayList<String>();
	private String type;
	/**
	 * Number of contacts currently ticked through this adapter; the checkbox listener raises and
	 * lowers it and passes it to the callback.
	 */
	public int num  = 0;
	/**
	 * Members counted from outside the adapter; it is added to num for the size cap.
	 */
	public int sizenum;
	/**
	 * Members picked so far, each built from its contact's name and first phone number; the same
	 * list object goes to the callback after every click.
	 */
	private ArrayList<MeetingMemberModel> addmemberlist = new ArrayList<MeetingMemberModel>();
	public MeetingContactListAdapter(Context context,ArrayList<ContactModel> contactList,
			setSelectListener callback,int sizenum,ArrayList<String> memberlist,String type) {
		this.context = context;
		this.contactList= contactList;
		this.callback = callback;
		this.sizenum = sizenum;
		this.memberlist = memberlist;
		this.type = type;
		// isNoSelect resets every contact's select state to 0, so the list starts with nothing
		// checked even if the same ContactModel objects were ticked in an earlier adapter.
		addmemberlist.clear();
		isNoSelect();
	}

	/**用于没有选中的情况下的选中状态**/
	public void isNoSelect(){
		for (int i = 0; i < contactList.size(); i++) {
			contactList.get(i).setSelectState(0);
		}
	}
	/**判断联系人否重复选择**/
	private boolean isExisted(ContactModel model){
		
		boolean ischeck = false;
		int len = memberlist.size();
			for (int j = 0; j < len; j++) {
				if (model.getName().equals(memberlist.get(j).toString())) {
					Log.i("tag","chb"+model.getName()+"||"+memberlist.get(j).toString());
					Toast.makeText(context, "会议成员中已存在该联系人",Toast.LENGTH_SHORT).show();
					ischeck = true;
					break;
				}
			}
		return ischeck;
	}
	/**
	 * Same scan as isExisted, but over addmemberlist, comparing the name with each member's
	 * toString() result; a match shows the same toast and returns true.
	 */
	private boolean isNewEExisted(String name){
		
		boolean ischeck = false;
		int len = addmemberlist.size();
			for (int j = 0; j < len; j++) {
				if (name.equals(addmemberlist.get(j).toString())) {
					Log.i("tag","chb"+name+"||"+addmemberlist.get(j).toString());
					Toast.makeText(context, "会议成员中已存在该联系人",Toast.LENGTH_SHORT).show();
					ischeck = true;
					break;
				}
			}
		return ischeck;
	}
	public int getCount() {
		return contactList == null ? 0 : contactList.size();
	}

	@Override
	public Object getItem(int position) {
		return contactList == null ? null : contactList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView , ViewGroup parent) {
		// Final so the click listener below acts on this row's contact; the listener is replaced
		// on every bind, so a recycled view always acts on the contact it currently shows.
		final ContactModel model = contactList.get(position);
		ViewHolder holder = null;
		
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.meeting_contact_list_item, null);
			holder.cb_select = (CheckBox) convertView.findViewById(R.id.cb_select);
			holder.tvName = (TextView) convertView.findViewById(R.id.contact_name);
			holder.letterLayout = convertView.findViewById(R.id.head_lauout);
			holder.tvLetter = (TextView) convertView.findViewById(R.id.head_text);
			holder.head_image = (ImageView) convertView.findViewById(R.id.head_image);
			holder.contact_phone = (TextView) convertView.findViewById(R.id.contact_phone);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		String currentLetter = model.getFirstLetter();
		
		// A header shows when the letter has not yet appeared in this pass, or when the contact
		// was already marked to show one. The mark is kept on the model so a header row keeps it
		// when scrolled back into view after letterList already holds its letter. Example: binding
		// A1, A2, B1 in order shows "A" on A1, hides it on A2 and shows "B" on B1.
		if (!letterList.contains(currentLetter) || model.getShowLetter()) {
			
			model.setShowLetter(true);
			letterList.add(currentLetter);
			 holder.tvLetter.setText(currentLetter);
			 holder.letterLayout.setVisibility(View.VISIBLE);
		} else {
				holder.letterLayout.setVisibility(View.GONE);
		}
		
		// When a non-empty user_tel setting is stored, the first row never shows a header.
		if (!StringUtil.isNullOrEmpty(PlatformConfig.getString("user_tel")) && position == 0) {
			holder.letterLayout.setVisibility(View.GONE);
		}
		holder.tvName.setText(model.getName());
		try {
			// Reads only the first phone entry; a null or empty phone list throws here, and the
			// catch blanks the phone text.
			if (!StringUtil.isEmpty(model.getPhoneList().get(0).number) && model.getPhoneList().get(0).number != null) {
				holder.contact_phone.setText(model.getPhoneList().get(0).number);
			} else {
				holder.contact_phone.setText("");
				
			}
		} catch (Exception e) {
			holder.contact_phone.setText("");
			Log.i("tag","e");
		}
		// Sets both states explicitly because a recycled view keeps the checked state of the row
		// it last showed.
		if (model.getSelectState() == 1) {
			holder.cb_select.setChecked(true);
		}else{
			holder.cb_select.setChecked(false);
		}
		
		holder.cb_select.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CheckBox childSelect = (CheckBox) v;
				// The CheckBox has already toggled itself when onClick runs, so unchecked means
				// the user just cleared this contact; the first member with a matching name is
				// removed.
				if (!childSelect.isChecked()) {
					/**移除选中删除的人**/
					for (int i = 0; i < addmemberlist.size(); i++) {
						if (addmemberlist.get(i).name.equals(model.getName())) {
							addmemberlist.remove(i);
							break;
						}
					}
					model.setSelectState(0);
					/**选中的人数减一**/
					num--;
				}else{
					if (type.equals("newmeeting")) {
						if (!isNewEExisted(model.getName())) {
							// Cap example: with sizenum 2 and num 3 the sum is 5, so the tick is
							// accepted and num becomes 4; the next tick sums to 6 and is rejected.
							// A rejected tick keeps select state 0, and the redraw below unchecks
							// the box.
							if (num+sizenum >= 6) {
								Toast.makeText(context, "会议人数不能大于7人",Toast.LENGTH_SHORT).show();
								model.setSelectState(0);
							}else if (model.getPhoneList() == null || model.getPhoneList().isEmpty()) {
								model.setSelectState(0);
							}else{
								/**选中的人加到要加入会议的list中**/
								 MeetingMemberModel  member = new MeetingMemberModel();
								 member.name = model.getName();
								 member.phone = model.getPhoneList().get(0).number;
								addmemberlist.add(member);
								model.setSelectState(1);
								/**选中的人数加一**/
								num++;
							}
						}
					}else{
						if (type.equals("add")) {
							if (!isExisted(model)) {
								if (num+sizenum >= 6) {
									Toast.makeText(context, "会议人数不能大于7人",Toast.LENGTH_SHORT).show();
									model.setSelectState(0);
								}else if (model.getPhoneList() == null || model.getPhoneList().isEmpty()) {
									model.setSelectState(0);
								}else{
									/**选中的人加到要加入会议的list中**/
									 MeetingMemberModel  member = new MeetingMemberModel();
									 member.name = model.getName();
									 member.phone = model.getPhoneList().get(0).number;
									addmemberlist.add(member);
									model.setSelectState(1);
									/**选中的人数加一**/
									num++;
								}
							}
						}
					}
					
				}
				// Redraws so each checkbox matches its contact's select state, which undoes
				// rejected ticks; it also clears letterList so headers are worked out again.
				notifyDataSetChanged();
				// Called after every click, including rejected ones.
				callback.ischeck(num,addmemberlist);
			}
		});
		return convertView;
	}

	/**
	 * Clears letterList before each redraw; without this every letter would already be listed and
	 * only rows marked showLetter would get a header.
	 */
	public void notifyDataSetChanged() {
		letterList.clear();
		super.notifyDataSetChanged();
	}

	private class ViewHolder {		
		public TextView tvName,contact_phone;
		public CheckBox cb_select;
		public View letterLayout;
		public TextView tvLetter;
		public ImageView head_image;
		
	}
	/**
	 * Implemented by the caller to receive the count and member list after each checkbox click.
	 */
	public interface setSelectListener {
		void ischeck(int num, ArrayList<MeetingMemberModel> memberList);
	}
	public setSelectListener callback;
}
