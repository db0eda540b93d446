package wyp.library.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * One cell of a grid built by GridHelper. Subclasses add the cell's content; the helper sizes the
 * cell and reports its clicks.
 */
public class GridItem extends FrameLayout
{
	public GridItem(Context context)
	{
		super(context);
		setClickable(true);
	}
}
