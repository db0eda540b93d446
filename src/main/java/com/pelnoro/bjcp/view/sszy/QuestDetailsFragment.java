/*
 * Shows one questionnaire and submits its answers. initViews adds a header cell and then one
 * answer cell per question; the cell is chosen by the question's type and also filed in a per-type
 * list. onClick walks those lists to build the submission, then either submits at once or asks
 * first when some answers are blank. On success the screen closes; on failure it stays open with a
 * toast.
 */
package com.pelnoro.bjcp.view.sszy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pelnoro.bj.cp.R;
import com.pelnoro.bjcp.model.Question;
import com.pelnoro.bjcp.model.Questionnaire;
import com.pelnoro.bjcp.task.QuestionnaireConfirmTask;
import com.pelnoro.bjcp.view.sszy.ui.WjdcCellMultiple;
import com.pelnoro.bjcp.view.sszy.ui.WjdcCellQuesDetail;
import com.pelnoro.bjcp.view.sszy.ui.WjdcCellSingle;
import com.pelnoro.bjcp.view.sszy.ui.WjdcCellTextField;
import com.pelnoro.bjcp.view.sszy.ui.WjdcCellTrueFalse;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.ui.AlertDialogs;
import com.pelnoro.ui.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.task.TaskCallback;
import wyp.library.util.LogUtils;
import wyp.library.util.StringUtil;

/**
 * <h2>调查问卷Fragment</h2><br>
 * <p>展示调查问卷的具体问题</p>
 */
public class QuestDetailsFragment extends BaseFragment implements View.OnClickListener, TaskCallback {
	private LinearLayout questionContainer;
	private Questionnaire questionnaire; 
	/**
	 * These hold only the most recently created cell of each type; the per-type lists below hold
	 * all of them.
	 */
	private WjdcCellSingle singleCell;
	private WjdcCellMultiple multipleCell;
	private WjdcCellTextField textCell;
	private WjdcCellTrueFalse trueFalseCell;
	private Button applyButton;
	
	/**单选list*/
	List singleCells = new ArrayList();
	/**多选list*/
	List multipleCells = new ArrayList();
	/**是否list*/
	List trueFalseCells = new ArrayList();
	/**填写list*/
	List textCells = new ArrayList();

	/** 通过跳转传递过来的对象 */
	public QuestDetailsFragment(Questionnaire questionnaire) {
		// The questionnaire is only read here; its questionnaireId is sent with the answers.
		this.questionnaire = questionnaire;
	}

	@Override
	public final Object getLayoutId() {
		return R.layout.wjdc_questiondetails_fragment;
	}

	@Override
	public final void initViews() {
		applyButton = (Button) findView(R.id.apply);
		applyButton.setOnClickListener(this);
		questionContainer = (LinearLayout) findView(R.id.add_question);
		//显示问卷头部详细信息
		WjdcCellQuesDetail wjdcCellQuesDetail = new WjdcCellQuesDetail(activity,questionnaire);
		questionContainer.addView(wjdcCellQuesDetail);

		/** 按题目类型逐个加载问卷题目 */
		for (int i = 0; i < questionnaire.questions.size(); i++) {
			LogUtils.log(getTag(), ((Question) questionnaire.questions.get(i)).toString());
			// Type matching ignores case. A question whose type is none of the four gets no cell
			// and is left out of the submission.
			if ("single".equalsIgnoreCase(((Question) questionnaire.questions.get(i)).quesType)) {
				singleCell = new WjdcCellSingle(activity,(Question) questionnaire.questions.get(i));
				singleCells.add(singleCell);
				questionContainer.addView(singleCell);

				/** 加载多选的问卷题目 */
			} else if ("multiple".equalsIgnoreCase(((Question) questionnaire.questions.get(i)).quesType)) {
				multipleCell = new WjdcCellMultiple(activity,(Question) questionnaire.questions.get(i));
				multipleCells.add(multipleCell);
				questionContainer.addView(multipleCell);
				/** 加载True_False的问卷题目 */
			} else if ("true_false".equalsIgnoreCase(((Question) questionnaire.questions.get(i)).quesType)) {
				trueFalseCell = new WjdcCellTrueFalse(activity,(Question) questionnaire.questions.get(i));
				trueFalseCells.add(trueFalseCell);
				questionContainer.addView(trueFalseCell);
				/** 加载Text_Field的问卷题目 */
			} else if ("text_field".equalsIgnoreCase(((Question) questionnaire.questions.get(i)).quesType)) {
				textCell = new WjdcCellTextField(activity,(Question) questionnaire.questions.get(i));
				textCells.add(textCell);
				questionContainer.addView(textCell);
			}
		}
		// An 80 px spacer in the huibai colour ends the container after the last question; 80 is
		// raw pixels, not dp.
		View v = new View(activity);
		v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 80));
		v.setBackgroundResource(R.color.huibai);
		questionContainer.addView(v);
	}

	/**
	 * 提交所填写的内容
	 */
	@Override
	public void onClick(View v) {
		// Answers go into question_list grouped by type (all single, then multiple, true_false and
		// text), not in questionnaire order. For example, questions [text, single] are sent as
		// [single, text].
		Map params = new HashMap();
		params.put("questionnaire_id", questionnaire.questionnaireId);//问卷ID

		JSONArray quesArray = new JSONArray();
		boolean checked = true;
		//检查单选框
		try {
			for (int i = 0; i < singleCells.size(); i++) {
				JSONObject object = new JSONObject();
				object.put("id", ((WjdcCellSingle)singleCells.get(i)).getQuestion().quesId);
				object.put("type", "single");
				
				/**判断是否有未选的栏目*/
				if (StringUtil.isEmpty(((WjdcCellSingle)singleCells.get(i)).getAnswer())) {
					checked = false;
				} else {
					object.put("value",((WjdcCellSingle)singleCells.get(i)).getAnswer());
					quesArray.put(object);
				}
			}
				
			//检查多选框
			for (int i = 0; i < multipleCells.size(); i++) {
				JSONObject object = new JSONObject();
				object.put("id", ((WjdcCellMultiple)multipleCells.get(i)).getQuestion().quesId);
				object.put("type", "multiple");
					/**判断是否有未选的栏目*/
					if (((WjdcCellMultiple) multipleCells.get(i)).getAnswers().size() == 0) {
						checked = false;
					} else {
						// The value is the string form of the answers collection, not a JSON
						// array.
						object.put("value",((WjdcCellMultiple)multipleCells.get(i)).getAnswers().toString());
						quesArray.put(object);
					}
			}
			//检查True_false
			for (int i = 0; i < trueFalseCells.size(); i++) {
				JSONObject object = new JSONObject();
				object.put("id", ((WjdcCellTrueFalse)trueFalseCells.get(i)).getQuestion().quesId);
				object.put("type", "true_false");
				// True/false answers are always added and never clear checked.
				object.put("value",((WjdcCellTrueFalse)trueFalseCells.get(i)).getAnswer());
				quesArray.put(object);
			}
			
			//检查输入框
			for (int i = 0; i < textCells.size(); i++) {
				JSONObject object = new JSONObject();
				object.put("id", ((WjdcCellTextField)textCells.get(i)).getQuestion().quesId);
				object.put("type", "text_field");
				
				/**判断是否有未选的栏目*/
				if (StringUtil.isEmpty(((WjdcCellTextField)textCells.get(i)).getAnswer())) {
					checked = false;
				} else {
					object.put("value",((WjdcCellTextField)textCells.get(i)).getAnswer());
					quesArray.put(object);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		//检测结果
		params.put("question_list", quesArray);
		// With any blank answer nothing is sent here. The params, question_list included, go to
		// QuestSubmitListener along with the confirm dialog.
		if(checked == false){//没填写完,直接提示，让点继续填写
			AlertDialogs.prepare(activity, -1, new QuestSubmitListener(this, params));
			AlertDialogs.showConfirm("提示", "还有栏目未完成，否是继续提交","继续填写", "确定");
		}else{//填写完成
			LoadingDialog.show(activity);
			// The params map holds the JSONArray object itself under question_list.
			new QuestionnaireConfirmTask(this).execute(new Map[]{params});
			LogUtils.log(getTag(), "提交的参数有："+ params.toString());
		}
	}

	@Override
	public final void onSuccess(int taskId, Object result) {
		LoadingDialog.dismiss();
		Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
		finish();
	}

	@Override
	public final void onFailure(int taskId, Object error) {
		// The screen stays open with all answers in place, so the user can press submit again.
		LoadingDialog.dismiss();
		Toast.makeText(activity, "提交失败，请重试一遍", Toast.LENGTH_SHORT).show();
	}
}
