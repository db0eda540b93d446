/*
 * Shows a fixed list of three TrainingCourse entries built in initViews, and opens
 * PxjhDetailFragment when the first row is tapped.
 */
package com.pelnoro.bjcp.view.ztjz;

import android.view.View;
import android.widget.AdapterView;

import com.pelnoro.bj.cp.R;
import com.pelnoro.bjcp.model.TrainingCourse;
import com.pelnoro.bjcp.view.sszy.QsxxListView;
import com.pelnoro.cno.YwCnoListFragment;
import com.pelnoro.nsfwlib.base.BaseActivity;

import java.util.ArrayList;

/**
 * 培训计划界面
 *
 */
public class PxjhFragment  extends YwCnoListFragment implements AdapterView.OnItemClickListener{

    /**
     * Package-private, and both stay null until initViews assigns them.
     */
    PxjhListAdapter adapter = null;
    QsxxListView listView = null;

    @Override
    public final Object getLayoutId() {
        return R.layout.qsxxcx_list_fragment;
    }

    @Override
    public final void initViews() {
        setTitle("培训计划");
        adapter = new PxjhListAdapter(this, activity);
        listView = (QsxxListView) findView(R.id.qsxx_lv);
        // 固定的培训计划数据
        ArrayList<TrainingCourse> list = new ArrayList<>();
        // All seven constructor arguments are strings. The later courses pass empty strings where
        // they have no value.
        TrainingCourse courseItem = new TrainingCourse("新办企业培训", "讲解基础税务相关内容", "示例培训中心讲师", "2015-02-02", "2015-02-02 17:00", "示例区示范路8号示例培训中心四楼电教室", "56");
        list.add(courseItem);
        courseItem = new TrainingCourse("网络纳税与申报", "网上申报常见问题处理","", "2015-02-09", "", "", "60");
        list.add(courseItem);
        courseItem = new TrainingCourse("汇算清缴培训", "汇算清缴最新政策解读及要求", "", "2015-03-01", "", "", "100");
        list.add(courseItem);
        // The list is set on the adapter before the adapter is attached, so the ListView reads all
        // three courses on its first layout.
        adapter.dataList = list;
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only position 0, the first course, has a detail screen; taps on the other two rows do
        // nothing. The detail screen is not given the course.
        if (position == 0) {
            PxjhDetailFragment fragment = new PxjhDetailFragment();
            activity.startActivity(BaseActivity.createIntent(activity, fragment));
        }
    }
}
