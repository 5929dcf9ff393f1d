/*
 * Lists friend invitation messages in a ListView. The sender's nickname, avatar and request text
 * are read from the JSON stored in each message's reason, and the message status decides whether a
 * status label or an add button is shown. Tapping a pending invitation opens
 * AuthenticationRequestActivity and records its position in selectPosition. After that, the host
 * calls updateData to mark that same message as agreed and save it through InviteMessgeDao. The
 * delete controls remove a message from the list and from the DAO together, and checkHasInvite
 * clears the shared has-invite preference when no BEINVITEED message remains.
 */
package com.alrera.im.push.activity.addfriends.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alrera.im.mn.sdk.manager.AmicoPreferenceManager;
import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.addfriends.activity.AuthenticationRequestActivity;
import com.alrera.im.push.activity.main.details.activity.UserDetailsActivity;
import com.alrera.im.push.domain.InviteMessage;
import com.alrera.im.push.domain.InviteMessgeDao;
import com.alrera.im.push.utils.ImageLoad;
import com.alrera.im.push.utils.LogUtil;
import com.alrera.im.push.widget.HTAlertDialog;
import com.alrera.im.push.widget.SwipeMenuView;
import com.alrera.im.push.widget.roundiv.RoundedImageView;

import java.util.List;

public class NewFriendsAdapter extends BaseAdapter {
    /**
     * Caches the row's child views on the convert view's tag, so findViewById runs only once for
     * each inflated row.
     */
    private static class ViewHolder {
        SwipeMenuView swipe_menu_view;
        RoundedImageView iv_avatar;
        TextView tv_name;
        TextView tv_reason;
        TextView tv_added;
        TextView btn_add;
        RelativeLayout rl_item_add;
        FrameLayout btn_delete_ease;
        ImageView delete_img;
    }

    /**
     * Index of the invitation tapped last, -1 until a tap happens; updateData reads it, so it must
     * still point at the same message when that method runs.
     */
    private int selectPosition = -1;

    private Context context;
    /**
     * This is the caller's own list, so removals made by the delete buttons also change the
     * caller's list.
     */
    private List<InviteMessage> msgs;
    private InviteMessgeDao messgeDao;

    public NewFriendsAdapter(Context context, List<InviteMessage> msgs) {
        this.context = context;
        this.msgs = msgs;
        messgeDao = new InviteMessgeDao(this.context);
    }

    @Override
    public int getCount() {
        return msgs.size();
    }

    @Override
    public InviteMessage getItem(int i) {
        return msgs.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // Inflated without a parent; a recycled view skips this step and reuses the holder
            // stored in its tag.
            convertView = View.inflate(context, R.layout.item_newfriend_msg, null);
        }
        ViewHolder holde = (ViewHolder) convertView.getTag();
        if (holde == null) {
            holde = new ViewHolder();
            holde.swipe_menu_view = (SwipeMenuView) convertView.findViewById(R.id.swipe_menu_view);
            holde.iv_avatar = (RoundedImageView) convertView.findViewById(R.id.iv_avatar);
            holde.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holde.tv_reason = (TextView) convertView.findViewById(R.id.tv_reason);
            holde.tv_added = (TextView) convertView.findViewById(R.id.tv_added);
            holde.btn_add = (TextView) convertView.findViewById(R.id.btn_add);
            holde.rl_item_add = (RelativeLayout) convertView.findViewById(R.id.rl_item_add);
            holde.btn_delete_ease = (FrameLayout) convertView.findViewById(R.id.btn_delete_ease);
            holde.delete_img = (ImageView) convertView.findViewById(R.id.btn_delete);
            convertView.setTag(holde);
        }

        // Sets up the swipe menu for left swipe on every bind, recycled views included.
        holde.swipe_menu_view.setIos(false).setLeftSwipe(true);

        final InviteMessage msg = getItem(position);

        //获取好友的信息
        String reason = context.getString(R.string.Reasons);
        // Sender ID and the Reasons label are the fallbacks used when the reason cannot be parsed
        // into a JSON object.
        String friendname = msg.getFrom();
        JSONObject jsonObject = null;
        try {

            // The reason is expected to be a JSON object carrying userNickName,
            // userAvatarThumbnail, ADD_REASON and reqId; a JSONException is caught below and
            // leaves the fallback name and text in place.
            jsonObject = JSONObject.parseObject(msg.getReason());

            LogUtil.d("----获取好友信息:" + (jsonObject != null ? jsonObject.toJSONString() : null));

            if (null != jsonObject) {

                friendname = jsonObject.getString("userNickName");
                String image = jsonObject.getString("userAvatarThumbnail");
                // A relative avatar path gets the file server prefix, while a value containing
                // "http" is used as is; for example, "a/b.jpg" becomes FileUrl + "a/b.jpg".
                if (!TextUtils.isEmpty(image) && !image.contains("http")) {
                    image = HTConstant.FileUrl + image;
                }
                ImageLoad.load(context, image, holde.iv_avatar, R.drawable.default_avatar);
                String addReason = jsonObject.getString("ADD_REASON");
                // With an ADD_REASON, the text is the Reasons label followed by that reason;
                // without one, the fixed Request_to_add_you_as_a_friend sentence replaces it.
                if (!TextUtils.isEmpty(addReason)) {
                    reason = reason + addReason;
                } else {
                    reason = context.getString(R.string.Request_to_add_you_as_a_friend);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        holde.tv_name.setText(friendname);
        holde.tv_reason.setText(reason);

        // Each status branch sets the visibility of both the label and the button, because a
        // recycled row may still show the previous row's state.
        if (msg.getStatus() == InviteMessage.Status.AGREED) {
            // 已经同意
            holde.tv_added.setVisibility(View.VISIBLE);
            holde.btn_add.setVisibility(View.GONE);
        } else if (msg.getStatus() == InviteMessage.Status.REFUSED) {
            // 被拒绝
            holde.tv_added.setText(context.getString(R.string.Refused));
            holde.tv_added.setVisibility(View.VISIBLE);
            holde.btn_add.setVisibility(View.GONE);
        } else if (msg.getStatus() == InviteMessage.Status.BEREFUSED) {
            holde.tv_added.setText(context.getString(R.string.has_rejected));
            holde.tv_reason.setText(context.getString(R.string.already_rejected));
            holde.tv_added.setVisibility(View.VISIBLE);
            holde.btn_add.setVisibility(View.GONE);
        } else if (msg.getStatus() == InviteMessage.Status.BEAGREED) {
            // 对方已经同意
            holde.tv_reason.setText(context.getString(R.string.Has_agreed_to_your_friend_request));
            holde.tv_added.setVisibility(View.VISIBLE);
            holde.btn_add.setVisibility(View.GONE);
        } else {
            // 没有确定是否添加为好友
            msg.setAddFriendStatus(true);
            holde.tv_added.setVisibility(View.GONE);
            holde.btn_add.setVisibility(View.VISIBLE);
            holde.btn_add.setTag(msg);
            final JSONObject finalJsonObject = jsonObject;
            // The add button gets a listener only when the reason was parsed, because the reqId
            // extra is read from that JSON.
            if (finalJsonObject != null) {
                holde.btn_add.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        selectPosition = position;
                        if (msg.isAddFriendStatus()) {
                            String userId = msg.getFrom();
                            Intent intent = new Intent(context, AuthenticationRequestActivity.class);
                            intent.putExtra("userId", userId);
                            // The raw JSON reason is forwarded whole, together with style 1 and
                            // the reqId, to the verification screen.
                            intent.putExtra("reason", msg.getReason());
                            intent.putExtra("style", 1);
                            intent.putExtra("reqId", finalJsonObject.getString("reqId"));
                            selectPosition = position;
                            context.startActivity(intent);
                        } else {
                            String userId = msg.getFrom();
                            Intent intent = new Intent(context, UserDetailsActivity.class).putExtra("userId", userId);
                            context.startActivity(intent);
                        }
                    }
                });
            }
        }

        final JSONObject finalJsonObject1 = jsonObject;
        // The whole row routes taps just as the add button does, but for every status: flagged
        // messages open the verification screen and the others open user details by sender ID.
        holde.rl_item_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPosition = position;
                if (msg.isAddFriendStatus()) {
                    String userId = msg.getFrom();
                    Intent intent = new Intent(context, AuthenticationRequestActivity.class);
                    intent.putExtra("userId", userId);
                    intent.putExtra("reason", msg.getReason());
                    intent.putExtra("style", 1);
                    intent.putExtra("reqId", finalJsonObject1.getString("reqId"));
                    selectPosition = position;
                    context.startActivity(intent);
                } else {
                    String userId = msg.getFrom();
                    Intent intent = new Intent(context, UserDetailsActivity.class).putExtra("userId", userId);
                    context.startActivity(intent);
                }
            }
        });

        holde.delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes by object, so the tapped message goes even if positions have shifted;
                // the DAO delete is keyed by sender ID, and notifyDataSetChanged redraws the list.
                msgs.remove(msg);
                messgeDao.deleteMessage(msg.getFrom());
                notifyDataSetChanged();
            }
        });

        // The swipe menu's delete area does the same as the delete icon.
        holde.btn_delete_ease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msgs.remove(msg);
                messgeDao.deleteMessage(msg.getFrom());
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * 删除邀请记录
     */
    private void deleteInviteMessge(final InviteMessage msg) {
        final String[] items = new String[]{context.getString(R.string.delete)};
        new HTAlertDialog(context, null, items).init(new HTAlertDialog.OnItemClickListner() {
            @Override
            public void onClick(int which) {
                switch (which) {
                    case 0:
                        msgs.remove(msg);
                        messgeDao.deleteMessage(msg.getFrom());
                        notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Marks the last tapped invitation as agreed by the user, clears its pending flag and
     * saves it. Requires selectPosition to be a valid index.
     */
    public void updateData() {
        // Changes the object already held in the list, so the next bind shows the agreed state
        // without reloading the list.
        msgs.get(selectPosition).setAddFriendStatus(false);
        msgs.get(selectPosition).setStatus(InviteMessage.Status.AGREED);
        messgeDao.saveMessage(msgs.get(selectPosition));
    }

    /**
     * Starts as true and flips to false at the first BEINVITEED message; an empty list therefore
     * clears the preference, and this method never sets it to true.
     */
    public void checkHasInvite() {
        boolean status = true;
        for (int i = 0; i < msgs.size(); i++) {
            if (msgs.get(i).getStatus() == InviteMessage.Status.BEINVITEED) {
                status = false;
                break;
            }
        }
        if (status) {
            AmicoPreferenceManager.getInstance().setHasInvite(false);
        }
    }
}
