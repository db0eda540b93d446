/*
 * Dialog callback that submits questionnaire answers. When the user confirms with result id 1, it
 * starts a QuestionnaireConfirmTask with the stored parameter map, has it report back to the
 * QuestDetailsFragment, shows a loading dialog and logs the parameters.
 */
package com.pelnoro.bjcp.view.sszy;

import com.pelnoro.bjcp.task.QuestionnaireConfirmTask;
import com.pelnoro.ui.DialogCallback;
import com.pelnoro.ui.LoadingDialog;

import java.util.Map;

import wyp.library.util.LogUtils;

final class QuestSubmitListener implements DialogCallback {

    final QuestDetailsFragment fragment;
    private final Map params;

    QuestSubmitListener(QuestDetailsFragment fragment, Map params) {

        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public final void onConfirmResult(int dialogId, int resultId) {

        // Any other result id leaves the answers unsent and shows nothing.
        if (resultId == 1) {
            // 调用后台方法
            QuestionnaireConfirmTask task = new QuestionnaireConfirmTask(fragment);
            task.execute(params);
            LoadingDialog.show(fragment.activity);
            LogUtils.log(fragment.getTag(), "提交的参数有："+params.toString());
        }

    }
}
