/*
 * Screen that lists questionnaires. initViews connects a WjdcListAdapter to the list, then starts
 * WjdcTask with this fragment as its callback and shows a loading dialog. onSuccess replaces the
 * adapter's data with the task result, while onFailure shows an alert whose confirmation leaves
 * the screen. Tapping a row opens a QuestDetailsFragment for that questionnaire in a new activity.
 */
package com.pelnoro.bjcp.view.sszy;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnoro.bj.cp.R;
import com.pelnoro.bjcp.model.Questionnaire;
import com.pelnoro.bjcp.task.WjdcTask;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.exception.BusinessException;
import com.pelnoro.ui.AlertDialogs;
import com.pelnoro.ui.LoadingDialog;

import java.util.ArrayList;

import wyp.library.task.TaskCallback;

public class WjdcFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, TaskCallback {
    
    private ListView listView;
    private WjdcListAdapter adapter;

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object getLayoutId() {

        return R.layout.wjdc_list_fragment;
    }
    
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final void onFailure(int requestCode, Object error) {

        LoadingDialog.dismiss();
        // Prepared before show, so confirming either message runs WjdcExitListener and the
        // activity closes.
        AlertDialogs.prepare(this.activity, -1, new WjdcExitListener(this));
        if (error instanceof BusinessException) {
            AlertDialogs.show("提示", ((BusinessException) error)
                    .getMessage(), "确定");
        } else {
            AlertDialogs.show("提示", "发现一个异常", "确定");
        }
        
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    @Override
    public final void initViews() {
        
        listView = (ListView) super.findView(R.id.wjdc_lv);
        adapter = new WjdcListAdapter(this, this.activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        WjdcTask task = new WjdcTask(this);
        // Both onFailure and onSuccess dismiss the loading dialog, so every task outcome
        // clears it.
        task.execute();
        LoadingDialog.show(this.activity);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onSuccess(int requestCode, Object result) {
        LoadingDialog.dismiss();
        // The whole list is swapped rather than merged; because the cast is unchecked, the task
        // must deliver Questionnaire objects or onItemClick fails later.
        adapter.dataList = (ArrayList) result;
        // Invalidation makes the ListView rebuild every row from the new list.
        adapter.notifyDataSetInvalidated();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The click position indexes dataList directly, which lines up because no header views are
        // added to this list.
        QuestDetailsFragment frag = new QuestDetailsFragment((Questionnaire) adapter.dataList.get(position));
        // The detail screen's title is the questionnaire's own title, set before the intent is
        // built.
        frag.setTitle(((Questionnaire) adapter.dataList.get(position)).questionnaireTitle);
        activity.startActivity(BaseActivity.createIntent(activity, frag));        
    }
}
