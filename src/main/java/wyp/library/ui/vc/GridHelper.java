package wyp.library.ui.vc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import wyp.library.ui.view.GridItem;
import wyp.library.ui.view.OnGridItemClickListener;

/**
 * Lays out grid cells in rows inside a ScrollView, with lines between the rows and between the
 * cells of a row. The order of addItem calls sets the grid order.
 */
public class GridHelper
{
	/** Colour and thickness (px) of the lines between rows. */
	public int rowLineColor;
	public int rowLineWidth;
	/** Colour and thickness (px) of the lines between the cells of a row. */
	public int columnLineColor;
	public int columnLineWidth;

	private ScrollView scrollView;
	private ArrayList items = new ArrayList();

	public GridHelper(ScrollView scrollView)
	{
		this.scrollView = scrollView;
	}

	public void addItem(GridItem item)
	{
		items.add(item);
	}

	/**
	 * Replaces the content of the ScrollView with the grid. spans has one entry per column: the
	 * width of that column in units of itemWidth; every row is itemWidth high. Cells fill the rows
	 * in order and the last row keeps its empty cells. A click on a cell calls listener.
	 */
	public void build(int itemWidth, final OnGridItemClickListener listener, int... spans)
	{
		Context context = scrollView.getContext();
		int columns = Math.max(spans.length, 1);

		LinearLayout table = new LinearLayout(context);
		table.setOrientation(LinearLayout.VERTICAL);

		View.OnClickListener clickListener = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (listener != null)
				{
					listener.onGridItemClick((GridItem) v);
				}
			}
		};

		for (int start = 0; start < items.size(); start += columns)
		{
			if (start > 0)
			{
				table.addView(createLine(context, rowLineColor),
						new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowLineWidth));
			}
			LinearLayout row = new LinearLayout(context);
			row.setOrientation(LinearLayout.HORIZONTAL);
			for (int column = 0; column < columns; column++)
			{
				if (column > 0)
				{
					row.addView(createLine(context, columnLineColor),
							new LinearLayout.LayoutParams(columnLineWidth, itemWidth));
				}
				int span = spans.length > 0 ? spans[column] : 1;
				LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(itemWidth * span, itemWidth);
				if (start + column < items.size())
				{
					GridItem item = (GridItem) items.get(start + column);
					if (item.getParent() != null)
					{
						((ViewGroup) item.getParent()).removeView(item);
					}
					item.setOnClickListener(clickListener);
					row.addView(item, cellParams);
				}
				else
				{
					row.addView(new View(context), cellParams);
				}
			}
			table.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		}

		scrollView.removeAllViews();
		scrollView.addView(table, new ScrollView.LayoutParams(ScrollView.LayoutParams.MATCH_PARENT,
				ScrollView.LayoutParams.WRAP_CONTENT));
	}

	private static View createLine(Context context, int color)
	{
		View line = new View(context);
		line.setBackgroundColor(color);
		return line;
	}
}
