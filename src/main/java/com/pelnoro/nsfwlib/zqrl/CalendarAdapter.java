package com.pelnoro.nsfwlib.zqrl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * The day cells of a calendar grid; each cell is its own ready-made View.
 */
public class CalendarAdapter extends BaseAdapter
{
	public ArrayList dayCells = new ArrayList();
	
	@Override
	public int getCount()
	{
		return dayCells.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		return dayCells.get(position);
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		return (View) dayCells.get(position);
	}
}
