/*
 * Shows a list of section types passed in by the caller and returns the one the user taps.
 * onCreate reads the serialized "types" list from the launching intent and hands it to
 * updateSections, which fills a GroupAdapter and hides the progress view. A tap puts the chosen
 * type's id and name into the result intent as "categoryid" and "categoryname", sets RESULT_OK and
 * closes the screen. PublishActivity reads these values under request code 1000.
 */
package com.briviza.mobile.discuz;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.briviza.mobile.discuz.adapter.GroupAdapter;
import com.briviza.mobile.discuz.base.BaseActivity;
import com.briviza.mobile.discuz.model.Section.SectionType;
import com.briviza.mobile.discuz.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView titleView;
    private ImageView backButton;
    private ListView listView;
    private View progressView;
    private GroupAdapter adapter;

    @SuppressLint("NewApi")
    private void updateSections(List<SectionType> sections) {
        if (adapter == null) {
            adapter = new GroupAdapter(this);
            adapter.replaceItems(sections);
            listView.setAdapter(adapter);
        } else {
            adapter.replaceItems(sections);
            adapter.notifyDataSetChanged();
        }
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.discuz_main_back) {
            finish();
            CommonUtil.fadeTransition(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discuz_publish_select_layout);

        titleView = (TextView) this.findViewById(R.id.discuz_main_title);
        backButton = (ImageView) this.findViewById(R.id.discuz_main_back);
        listView = (ListView) this.findViewById(R.id.discuz_listview);
        progressView = this.findViewById(R.id.discuz_progress_view);

        listView.setOnItemClickListener(this);
        titleView.setText(this.getTitle());
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        @SuppressWarnings("unchecked")
        ArrayList<SectionType> sections = (ArrayList<SectionType>) getIntent().getSerializableExtra("types");
        updateSections(sections);
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SectionType item = (SectionType) parent.getItemAtPosition(position);
        Intent data = new Intent();
        data.putExtra("categoryid", item.getTypeId());
        data.putExtra("categoryname", item.getTypeName());
        // Leaving through the back button sets no result, so the caller's onActivityResult
        // receives null data and keeps its current type.
        setResult(RESULT_OK, data);
        finish();
        CommonUtil.fadeTransition(this);
    }

}
