/*
 * Binds a list of phone-contact models to RecyclerView rows and to sticky section headers. The
 * model's `style` field drives three things: how the row looks, what its button does, and which
 * header group it falls under. Style 1 shows the avatar and an add button that opens the user's
 * details. Any other style hides the avatar and offers an invite, which asks for confirmation and
 * then opens an SMS compose screen. `getHeaderId` returns the style, so `onBindHeaderViewHolder`
 * picks the section title from that same value.
 */
package com.alrera.im.push.activity.main.contacts.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.im.push.R;
import com.alrera.im.push.activity.main.contacts.model.PhoneContractFriendModel;
import com.alrera.im.push.activity.main.details.activity.UserDetailsActivity;
import com.alrera.im.push.base.interfaces.OnClickListener;
import com.alrera.im.push.utils.ImageLoad;
import com.alrera.im.push.widget.IosDialog;
import com.alrera.im.push.widget.StickyHeaderAdapter;

import java.util.List;

public class PhoneContactsAdapter extends RecyclerView.Adapter<PhoneContactsAdapter.PhoneContactsView> implements StickyHeaderAdapter<PhoneContactsAdapter.HeaderHolder> {

    /**
     * The caller's list is kept by reference, not copied, so changes the caller makes to it appear
     * once the adapter is notified.
     */
    private List<PhoneContractFriendModel> list;
    private LayoutInflater layoutInflater;
    private Context context;
    private OnClickListener onClickListener;

    public PhoneContactsAdapter(Context context, List<PhoneContractFriendModel> list) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.list = list;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public PhoneContactsView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent so it gets the parent's layout params, but with
        // attach set to false because RecyclerView adds the view itself.
        return new PhoneContactsView(layoutInflater.inflate(R.layout.layout_moblie_contacts_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PhoneContactsView holder, final int position) {
        holder.mobile_name.setText(list.get(position).userNickName);
        holder.mobile_phone.setText(list.get(position).userPhone);
        // Only style 1 is treated as an existing user; 0, 2 or any other value falls into the
        // invite branch below.
        if (list.get(position).style == 1) {
            holder.mobile_img.setVisibility(View.VISIBLE);
            ImageLoad.load(context, list.get(position).userAvatar, holder.mobile_img, R.drawable.default_avatar);
            holder.add_btn.setText(context.getString(R.string.jia_add));
            holder.add_btn.setVisibility(View.VISIBLE);
        } else {
            holder.mobile_img.setVisibility(View.GONE);
            holder.add_btn.setText(context.getString(R.string.jia_invite));
            holder.add_btn.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind, replacing the one a recycled holder carried from
        // its previous row. It re-reads the style from the list when clicked instead of relying on
        // the button text.
        holder.add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position).style == 1) {
                    // The details screen receives the contact's id under the extra key "userId".
                    context.startActivity(new Intent(context, UserDetailsActivity.class).putExtra("userId", list.get(position).userId));
                } else {
                    inviteAction(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getHeaderId(int position) {
        // The style is widened to a long header id, so all rows of style 1 report id 1 and share
        // one header title.
        return list.get(position).style;
    }


    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderHolder(layoutInflater.inflate(R.layout.layout_phone_contacts_head, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
        // Header id 1 gets the address-book title; every other id gets the phone-number title.
        if (getHeaderId(position) == 1) {
            holder.headTitle.setText(context.getString(R.string.add_by_address_book));
        } else {
            holder.headTitle.setText(context.getString(R.string.add_by_phone_number));
        }
    }

    /**
     * Caches the four row views once per inflated item so binding does not repeat `findViewById`.
     */
    class PhoneContactsView extends RecyclerView.ViewHolder {

        public TextView mobile_name;
        public TextView mobile_phone;
        public ImageView mobile_img;
        public TextView add_btn;

        public PhoneContactsView(@NonNull View itemView) {
            super(itemView);
            mobile_name = itemView.findViewById(R.id.mobile_name);
            mobile_phone = itemView.findViewById(R.id.mobile_phone);
            mobile_img = itemView.findViewById(R.id.mobile_img);
            add_btn = itemView.findViewById(R.id.add_btn);

        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {

        public TextView headTitle;

        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
            headTitle = itemView.findViewById(R.id.phone_header);

        }
    }

    /**
     * Shows a two-button confirmation dialog. The button labelled with `app_no` runs an empty
     * handler, and only the `app_yes` button starts the SMS intent.
     */
    private void inviteAction(int index) {
        new IosDialog(context).init()
                .setTitle(context.getString(R.string.invite_title))
                .setMsg(context.getString(R.string.invite_content))
                .setPositiveButton(context.getText(R.string.app_no).toString(), view -> {

                })
                .setNegativeButton(context.getText(R.string.app_yes).toString(), view -> {
                    // An "smsto:" URI with `ACTION_SENDTO` opens an SMS app addressed to the
                    // number; for a number 5551234 the URI is "smsto:5551234".
                    Uri smsToUri = Uri.parse("smsto:" + list.get(index).userPhone);
                    Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                    // `sms_body` pre-fills the message text with the invite string, which the user
                    // can still edit before sending.
                    intent.putExtra("sms_body", context.getString(R.string.sms_body));
                    context.startActivity(intent);
                }).show();
    }

}
