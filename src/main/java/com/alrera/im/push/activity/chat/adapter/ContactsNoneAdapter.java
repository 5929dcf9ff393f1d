/*
 * Lists group members in a ListView with letter headers, and returns the tapped member to the
 * hosting activity as its result. getView recycles rows through a ViewHolder kept in the view tag.
 * It shows a header only where a member's letter differs from the row above. getSections builds
 * the section list and both position maps, which getPositionForSection and getSectionForPosition
 * then read, so getSections has to run before either lookup.
 */
package com.alrera.im.push.activity.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.alrera.im.push.R;
import com.alrera.im.push.activity.chat.model.GroupMemberModel;
import com.alrera.im.push.utils.ImageLoad;
import com.alrera.im.push.widget.roundiv.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ContactsNoneAdapter extends BaseAdapter implements SectionIndexer {

	private Activity activity;
	private Context context;

	private List<GroupMemberModel.DataBean.ListBean> data;
	private List<String> list;
	private SparseIntArray positionOfSection;
	private SparseIntArray sectionOfPosition;


	public ContactsNoneAdapter(Activity activity, List<GroupMemberModel.DataBean.ListBean> data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public GroupMemberModel.DataBean.ListBean getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.item_contact_list_with_none, null);
		}
		// The holder is read from the tag on every call, so a reused view that has no tag yet
		// still gets one built below.
		holder = (ViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new ViewHolder();
			holder.tvHeader = (TextView) convertView.findViewById(R.id.header);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.iv_avatar = (RoundedImageView) convertView.findViewById(R.id.iv_avatar);
			holder.contact_ease = (RelativeLayout) convertView.findViewById(R.id.contact_ease);
			convertView.setTag(holder);
		}

		final GroupMemberModel.DataBean.ListBean member = data.get(position);
		final String header = member.getMemberLetter();

		// At position 0 the previous letter is null, so the first row always shows its header.
		// Later rows show it only where the letter changes: letters A, A, B show headers at rows 0
		// and 2.
		String preHeader = getPreHeaderLeeter(position);
		if (header.equals(preHeader)) {
			holder.tvHeader.setVisibility(View.GONE);
		} else {
			holder.tvHeader.setVisibility(View.VISIBLE);
			//设置首字母
			holder.tvHeader.setText(header);
		}
		holder.tv_name.setText(member.getUserAsName());

		ImageLoad.load(activity, member.getUserAvatar(), holder.iv_avatar, R.drawable.default_avatar);

		// Tapping a row sends back the member's sectName and an "@name " mention string with
		// RESULT_OK, then finishes the hosting activity.
		holder.contact_ease.setOnClickListener(v -> {
			Intent intent = new Intent();
			intent.putExtra("sectName", member.getSectName());
			intent.putExtra("userAsName", "@"+member.getUserAsName()+" ");
 			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		});

		return convertView;
	}

	@Override
	public Object[] getSections() {
		// Section 0 is always the search header, mapped to position 0. The loop starts at item 1
		// and opens a new section whenever the letter differs from the last one added. Example:
		// letters A, A, B give sections [search, A, B], with A starting at position 1 and B at
		// position 2.
		positionOfSection = new SparseIntArray();
		sectionOfPosition = new SparseIntArray();
		int count = getCount();
		list = new ArrayList<String>();
		list.add(activity.getString(R.string.search_header));
		positionOfSection.put(0, 0);
		sectionOfPosition.put(0,0);
		for (int i = 1; i < count; i++) {
			String letter = getItem(i).getMemberLetter();
			int section = list.size() - 1;
			if (list.get(section) != null && !list.get(section).equals(letter)) {
				list.add(letter);
				section++;
				positionOfSection.put(section, i);
			}
			sectionOfPosition.put(i,section);
		}
		return list.toArray(new String[list.size()]);
	}

	@Override
	public int getPositionForSection(int section) {
		// Adds one to the recorded start, so section 2 recorded at position 2 returns 3. A section
		// that was never recorded reads as 0 from the SparseIntArray and returns 1.
		return positionOfSection.get(section) + 1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Any position that getSections did not record reads as section 0.
		return sectionOfPosition.get(position);
	}

	/**
	 * 获取前一个header的字母
	 */
	private String getPreHeaderLeeter(int position) {
		// Returns null for the first row, so the equals check in getView fails and that row's
		// header shows.
		if (position > 0) {
			return getItem(position - 1).getMemberLetter();
		}
		return null;
	}

	private class ViewHolder {
		TextView tv_name;
		RoundedImageView iv_avatar;
		TextView tvHeader;
		RelativeLayout contact_ease;
	}
}
