/*
 * Runs the home tab, a pull-to-refresh list whose adapter holds both stored SubItem rows and a
 * topic list. onViewCreated finds the views. The fragment lifecycle calls onActivityCreated after
 * that, and it builds the adapter, loads SubItems from the local database, shows the topics cached
 * in "hottopic.data" and then asks the forum channel for fresh topics. A pull repeats the SubItem
 * load and the network fetch.
 */
package com.briviza.mobile.discuz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.activeandroid.query.Select;
import com.android.volley.task.RequestChannels;

import com.briviza.mobile.discuz.adapter.IndexListAdapter;
import com.briviza.mobile.discuz.api.TopicListTask;
import com.briviza.mobile.discuz.base.BaseFragment;
import com.briviza.mobile.discuz.model.SubItem;
import com.briviza.mobile.discuz.model.Topic;
import com.briviza.mobile.discuz.util.CommonUtil;
import com.briviza.mobile.discuz.widget.OnRefreshListener;
import com.briviza.mobile.discuz.widget.PullToRefreshListView;

import java.util.List;

/**
 * 首页
 * 
 */
public class HomeFragment extends BaseFragment implements OnRefreshListener {

    View progressView;
    PullToRefreshListView listView;
    IndexListAdapter adapter;

    /**
     * 显示帖子列表
     * @param topics
     */
    void showTopics(List<Topic> topics) {
        // A null or empty list returns before anything changes. The refresh indicator then keeps
        // spinning and the progress view stays visible until a call with at least one topic
        // arrives.
        if (topics == null || topics.size() <= 0) {
            return;
        }
        adapter.setTopics(topics);
        adapter.notifyDataSetChanged();
        listView.onRefreshComplete();
        progressView.setVisibility(View.GONE);
    }

    private List<SubItem> loadSubItems() {
        // ActiveAndroid query over every stored SubItem row, with no filter or order.
        return new Select().from(SubItem.class).execute();
    }

    private void fetchData() {
        RequestChannels.forum().getSender()
                .send(new TopicListTask(), new HomeTopicsCallback(this));
    }

    @Override
    public void onRefresh() {
        List<SubItem> items = loadSubItems();
        if (items != null && items.size() > 0) {
            adapter.setSubItems(items);
            adapter.notifyDataSetChanged();
        }
        fetchData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fragment fields outlive a rebuilt view, so the adapter is created once per fragment
        // instance and attached again to the new list below.
        if (adapter == null) {
            adapter = new IndexListAdapter(activity);
        }

        List<SubItem> items = loadSubItems();
        if (items != null && items.size() > 0) {
            adapter.setSubItems(items);
        }
        listView.setAdapter(adapter);
        List<Topic> topics = (List<Topic>) CommonUtil.loadObject("hottopic.data");
        showTopics(topics);
        fetchData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.discuz_listview_layout, container,
                false);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressView = view.findViewById(R.id.discuz_progress_view);
        listView = (PullToRefreshListView) view.findViewById(R.id.discuz_listview);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(new HomeItemClickListener(this));
    }

}
