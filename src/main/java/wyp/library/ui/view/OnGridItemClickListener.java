package wyp.library.ui.view;

/**
 * Receives clicks on the cells of a grid built by GridHelper.
 */
public interface OnGridItemClickListener
{
	void onGridItemClick(GridItem item);
}
