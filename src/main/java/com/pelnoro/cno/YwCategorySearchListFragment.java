package com.pelnoro.cno;

/**
 * Category list shown in the layout category_search_list_fragment.
 */
public class YwCategorySearchListFragment extends YwCategoryListFragment
{
	public static int layoutId = 0;

	@Override
	public Object getLayoutId()
	{
		return layoutId;
	}
}
