package wyp.library.ui.listview;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * List adapter over the rows in dataList; subclasses build the row views in getView. dataList may
 * be replaced at any time (then call notifyDataSetChanged); null counts as no rows.
 */
public abstract class BaseListAdapter extends BaseAdapter
{
	/** Selector drawable for the rows of lists that show these adapters (set once by the app). */
	public static int selectorRes;

	public ArrayList dataList;
	protected Context context;

	public BaseListAdapter(Context context)
	{
		this(context, new ArrayList());
	}

	public BaseListAdapter(Context context, ArrayList dataList)
	{
		this.context = context;
		this.dataList = dataList;
	}

	/**
	 * Adds the rows of more after the current ones (for the next page of a list).
	 */
	public void appendData(ArrayList more)
	{
		if (dataList == null)
		{
			dataList = new ArrayList();
		}
		if (more != null)
		{
			dataList.addAll(more);
		}
	}

	@Override
	public int getCount()
	{
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}
}
