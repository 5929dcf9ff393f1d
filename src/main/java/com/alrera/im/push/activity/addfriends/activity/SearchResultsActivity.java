/*
 * Runs one search when the screen is created, using the three intent extras. A loading indicator
 * shows until the reply or an error arrives, and the results fill a list the adapter shares by
 * reference. The current user is dropped from the results, and an empty list shows the no-result
 * view. Destroying the screen disposes the pending request.
 */
package com.alrera.im.push.activity.addfriends.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.BaseActivity;
import com.alrera.im.push.activity.addfriends.adapter.AddFriendAdapter;
import com.alrera.im.push.activity.addfriends.model.FriendModel;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.databinding.ActivitySearchResultBinding;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.widget.ToastShow;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The users RandomSearchActivity looked for (extras "search", "userSex" and "countryCode"), found
 * with advancedSearchFriends; a row opens the user's details, its add button the friend request.
 */
public class SearchResultsActivity extends BaseActivity {
    /**
     * The adapter holds this same list, so adding here and then calling notifyDataSetChanged is
     * how rows appear.
     */
    private final List<FriendModel> results = new ArrayList<>();
    private Disposable search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySearchResultBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_search_result);
        View root = binding.getRoot();
        root.findViewById(R.id.back_img).setOnClickListener(v -> finish());
        RecyclerView list = root.findViewById(R.id.friend_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        AddFriendAdapter adapter = new AddFriendAdapter(this, results);
        // The position indexes results directly, which works because the adapter was built on this
        // very list.
        adapter.setOnClickListener((view, position) -> startActivity(new Intent(this, AddFriendsFinalActivity.class)
                .putExtra("userId", results.get(position).userId)));
        list.setAdapter(adapter);
        Intent intent = getIntent();
        showLoading();
        // getStringExtra returns null for a missing extra, and that null is passed to the request
        // unchanged.
        search = RetrofitHelper.getNetWorkApis().advancedSearchFriends(intent.getStringExtra("search"),
                intent.getStringExtra("userSex"), intent.getStringExtra("countryCode"))
                .compose(RxUtil.getScheduler())
                .subscribe(bean -> {
                    closeLoading();
                    // Only errorNo "0" with a non-null data list counts as success. Any other
                    // reply shows the server's errorInfo and leaves both the list and the
                    // no-result view as they were.
                    if (!"0".equals(bean.errorNo) || bean.getData() == null) {
                        ToastShow.makeText(bean.errorInfo);
                        return;
                    }
                    for (FriendModel model : bean.getData()) {
                        // Compares each userId with the logged-in username, so the searcher's own
                        // account never appears.
                        if (!model.userId.equals(HTApp.getInstance().getUsername())) {
                            results.add(model);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Example: a reply holding only the searcher's own account leaves results
                    // empty, so the no-result view becomes visible.
                    root.findViewById(R.id.no_result).setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
                }, e -> {
                    closeLoading();
                    ToastShow.makeText(R.string.network_unavailable);
                });
    }

    @Override
    protected void onDestroy() {
        // Stops a late reply from touching the adapter and views of a destroyed activity.
        search.dispose();
        super.onDestroy();
    }
}
