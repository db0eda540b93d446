/*
 * Builds a horizontal bar with 8dp padding on every side that holds one single-line EditText
 * taking all the width left inside that padding. The field's keyboard shows a search action, and
 * it carries the fixed id wyp_search_edit.
 */
package wyp.library.ui.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelnoro.bj.cp.R;

import wyp.library.util.DisplayUtil;

/**
 * A search bar: one single-line input whose keyboard action is "search" (IME_ACTION_SEARCH goes to
 * the listener set on editText).
 */
public class WypSearchBar extends LinearLayout
{
	public EditText editText;

	public WypSearchBar(Context context)
	{
		super(context);
		// Both constructors run init, so a bar made in code and one inflated from XML get the same
		// field.
		init(context);
	}

	public WypSearchBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	private void init(Context context)
	{
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// dipToPx rounds to the nearest pixel: 8 dip at density 2.0 gives 16 px.
		int padding = DisplayUtil.dipToPx(context, 8);
		setPadding(padding, padding, padding, padding);

		editText = new EditText(context);
		// The tests type into the search field through this id, "wyp_search_edit".
		editText.setId(R.id.wyp_search_edit);
		editText.setSingleLine(true);
		editText.setInputType(InputType.TYPE_CLASS_TEXT);
		editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		editText.setHint("请输入关键字");
		// A width of 0 with weight 1 makes the field take the whole width left in the bar.
		addView(editText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}
}
