package wyp.library.ui.vc;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import com.pelnoro.bj.cp.R;

import java.util.ArrayList;

import wyp.library.ui.view.TabView;

/**
 * A bar of tabs, each showing its own fragment in the container R.id.tab_content (the content area
 * beside the tab bar in layout main_fragment). A tab's fragment is created once, when the tab is
 * first selected, and is then hidden and shown again as the selection changes.
 */
public class TabBarController
{
	private LinearLayout tabBar;
	private FragmentManager fragmentManager;
	private ArrayList tabs = new ArrayList();
	/** The fragment of each tab, null until the tab is first selected. */
	private ArrayList fragments = new ArrayList();
	private int selectedIndex = -1;

	public TabBarController(LinearLayout tabBar, FragmentManager fragmentManager)
	{
		this.tabBar = tabBar;
		this.fragmentManager = fragmentManager;
	}

	/**
	 * Adds every TabView of tabs to the bar, in order.
	 */
	public void setTabs(ArrayList tabs)
	{
		for (Object tab : tabs)
		{
			addTabItem((TabView) tab);
		}
	}

	protected void addTabItem(TabView tab)
	{
		tab.controller = this;
		tab.index = tabs.size();
		tabs.add(tab);
		fragments.add(null);
		tabBar.addView(tab);
	}

	/**
	 * Marks the tab at index selected and shows its fragment, hiding the others. Selecting the
	 * selected tab again changes nothing.
	 */
	public void selectTab(int index)
	{
		if (index == selectedIndex)
		{
			return;
		}
		for (int i = 0; i < tabs.size(); i++)
		{
			TabView tab = (TabView) tabs.get(i);
			if (i == index)
			{
				tab.setSelectedStyle();
			}
			else
			{
				tab.setNormalStyle();
			}
		}

		FragmentTransaction transaction = fragmentManager.beginTransaction();
		for (int i = 0; i < fragments.size(); i++)
		{
			Fragment other = (Fragment) fragments.get(i);
			if (i != index && other != null)
			{
				transaction.hide(other);
			}
		}
		Fragment fragment = (Fragment) fragments.get(index);
		if (fragment == null)
		{
			TabView tab = (TabView) tabs.get(index);
			String tag = "tab_" + index + "_" + tab.tabClass.getName();
			// After the activity was recreated the manager already holds the tab's fragment.
			fragment = fragmentManager.findFragmentByTag(tag);
			if (fragment == null)
			{
				fragment = createFragment(tab.tabClass);
				transaction.add(R.id.tab_content, fragment, tag);
			}
			else
			{
				transaction.show(fragment);
			}
			fragments.set(index, fragment);
		}
		else
		{
			transaction.show(fragment);
		}
		transaction.commitAllowingStateLoss();
		selectedIndex = index;
	}

	private static Fragment createFragment(Class tabClass)
	{
		try
		{
			return (Fragment) tabClass.newInstance();
		}
		catch (InstantiationException e)
		{
			throw new IllegalStateException("Cannot create tab fragment " + tabClass.getName(), e);
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException("Cannot create tab fragment " + tabClass.getName(), e);
		}
	}
}
