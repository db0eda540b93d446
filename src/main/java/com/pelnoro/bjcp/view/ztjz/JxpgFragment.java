/*
 * Lists questionnaires. initViews binds an adapter and starts QuestionnaireListTask, which reports
 * back either to onSuccess, which replaces the adapter's list, or to onFailure, which shows an
 * alert that closes the activity. Tapping a row opens a QuestDetailsFragment for that
 * questionnaire in a new activity, titled with the questionnaire's title.
 */
package com.pelnoro.bjcp.view.ztjz;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnoro.bj.cp.R;
import com.pelnoro.bjcp.model.Questionnaire;
import com.pelnoro.bjcp.task.QuestionnaireListTask;
import com.pelnoro.bjcp.view.sszy.QuestDetailsFragment;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.exception.BusinessException;
import com.pelnoro.ui.AlertDialogs;
import com.pelnoro.ui.LoadingDialog;

import java.util.ArrayList;

import wyp.library.task.TaskCallback;

/**
 * 教学评估列表
 */
public class JxpgFragment extends BaseFragment implements AdapterView.OnItemClickListener, TaskCallback {
    private JxpgListAdapter adapter;
    private ListView listView;

    @Override
    public final Object getLayoutId() {
        return R.layout.wjdc_list_fragment;
    }

    @Override
    public final void initViews() {
        // onSuccess and onFailure both dismiss the loading dialog, so each path must end there.
        listView = (ListView) super.findView(R.id.wjdc_lv);
        // The fragment is passed so the adapter can inflate rows from its activity.
        adapter = new JxpgListAdapter(this, activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Passing this makes the task report its result through onSuccess or onFailure.
        new QuestionnaireListTask(this).execute();
        LoadingDialog.show(this.activity);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // pos indexes the adapter's current list, which onSuccess replaces as a whole.
        QuestDetailsFragment fragment = new QuestDetailsFragment((Questionnaire) this.adapter.dataList.get(pos));
        fragment.setTitle(((Questionnaire) this.adapter.dataList.get(pos)).questionnaireTitle);
        this.activity.startActivity(BaseActivity.createIntent(this.activity, fragment));
    }

    @Override
    public final void onSuccess(int taskId, Object data) {
        LoadingDialog.dismiss();
        // The task's data must be an ArrayList; because of erasure, an element of another type
        // only fails when getView or onItemClick casts it to Questionnaire.
        adapter.dataList = (ArrayList<Questionnaire>) data;
        // Invalidates rather than only notifying a change, so the list rebuilds its rows from the
        // new list.
        this.adapter.notifyDataSetInvalidated();
    }

    @Override
    public final void onFailure(int taskId, Object errorData) {
        LoadingDialog.dismiss();
        // Prepared before show, so that closing the alert runs FinishCallback and ends the screen.
        // FinishCallback ignores the request code of -1.
        AlertDialogs.prepare(this.activity, -1, new FinishCallback(this));
        // A BusinessException shows its own message; any other error gets the generic text.
        if (errorData instanceof BusinessException) {
            AlertDialogs.show("提示", ((BusinessException) errorData).getMessage(), "确定");
        } else {
            AlertDialogs.show("提示", "发现一个异常", "确定");
        }
    }
}
