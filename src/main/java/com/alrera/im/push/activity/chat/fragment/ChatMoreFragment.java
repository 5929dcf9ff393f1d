/*
 * Panel of extra chat actions, shown as three icon-and-label pairs: OTC, card and file. Each image
 * and its label share one click handler. OTC and card only show the developing string as a toast.
 * The file action is forwarded to an OnMoreClickListener, which comes from the host activity when
 * it implements the interface, or else from setListener.
 */
package com.alrera.im.push.activity.chat.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alrera.im.push.R;
import com.alrera.im.push.widget.ToastShow;

public class ChatMoreFragment extends Fragment implements View.OnClickListener {
    /**
     * Stays null unless onAttach or setListener assigns it, which is why onClick checks it before
     * forwarding.
     */
    private OnMoreClickListener listener;
    public ImageView otcImage;
    public TextView otcText;
    public ImageView fileImage;
    public TextView file;
    public ImageView cardImage;
    public TextView cardText;

    /**
     * Factory that stores the two flags as arguments. onCreateView reads getArguments(), so the
     * fragment should be created here and not with the bare constructor, or that bundle is null.
     */
    public static ChatMoreFragment Instance(boolean isSelf, boolean isSingle) {
        ChatMoreFragment chatMoreFragment = new ChatMoreFragment();
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("isSelf", isSelf);
        mBundle.putBoolean("isSingle", isSingle);
        chatMoreFragment.setArguments(mBundle);
        return chatMoreFragment;

    }

    @Override
    public void onAttach(Activity activity) {
        // The listener is replaced only when the host implements the interface. On any other host,
        // a listener given through setListener is kept.
        if (activity instanceof OnMoreClickListener) {
            listener = (OnMoreClickListener) activity;
        }
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_more, container, false);
        Bundle bundle = getArguments();
        bundle.getBoolean("isSelf");
        bundle.getBoolean("isSingle");
        file = (TextView) view.findViewById(R.id.file_image_text);
        fileImage = (ImageView) view.findViewById(R.id.file_image);

        otcText = (TextView) view.findViewById(R.id.otc_image_text);
        otcImage = (ImageView) view.findViewById(R.id.otc_image);

        cardText = (TextView) view.findViewById(R.id.card_image_text);
        cardImage = (ImageView) view.findViewById(R.id.card_image);

        // The icon and its text get the same handler, so a tap on either one triggers the action.
        otcText.setOnClickListener(this);
        otcImage.setOnClickListener(this);

        file.setOnClickListener(this);
        fileImage.setOnClickListener(this);

        cardText.setOnClickListener(this);
        cardImage.setOnClickListener(this);
        return view;
    }

    public void setListener(OnMoreClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.otc_image:
            case R.id.otc_image_text:
                ToastShow.makeText(getActivity().getString(R.string.developing));

                break;
            case R.id.card_image:
            case R.id.card_image_text:
                ToastShow.makeText(getActivity().getString(R.string.developing));
                break;
            case R.id.file_image:
            case R.id.file_image_text:
                if (listener != null) {
                    // Position 1 is the fixed code for the file action. This is the only case that
                    // reaches the listener.
                    listener.onMoreClick(v, 1);
                }
                break;
            default:
                break;
        }

    }

    public interface OnMoreClickListener {
        void onMoreClick(View view, int position);
    }
}
