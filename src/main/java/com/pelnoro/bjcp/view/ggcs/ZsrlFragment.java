/*
 * Shows a calendar whose days are marked from articles loaded by a data request, with a text area
 * for the chosen day's entries. initViews makes this fragment the calendar's day listener and
 * starts request 1004. On success, the articles are gathered into CalendarEvents and handed to the
 * calendar together with the current date. On failure, an alert is shown whose result closes the
 * activity. When a day is picked, the calendar calls showRecords, which renders that day's
 * articles as HTML into the status text.
 */
package com.pelnoro.bjcp.view.ggcs;

import android.text.Html;
import android.widget.TextView;

import com.pelnoro.bj.cp.R;
import com.pelnoro.bjcp.view.ggcs.zqrl.CpCalendarView;
import com.pelnoro.cno.DataRequest;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.exception.BusinessException;
import com.pelnoro.nsfwlib.model.Article;
import com.pelnoro.nsfwlib.zqrl.CalendarDay;
import com.pelnoro.nsfwlib.zqrl.CalendarEvents;
import com.pelnoro.nsfwlib.zqrl.OnDaySelectedListener;
import com.pelnoro.ui.AlertDialogs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import wyp.library.callback.RequestListener;

public class ZsrlFragment
  extends BaseFragment
  implements OnDaySelectedListener, RequestListener
{
  private CpCalendarView calendarView;
  private TextView statusText;
  
  @Override
  public final Object getLayoutId()
  {
    return R.layout.zqrl_fragment;
  }
  
  @Override
  public final void onRequestError(int paramInt, Object paramObject)
  {
    // The ConfirmCloseListener passed here finishes the activity when the dialog reports a result.
    AlertDialogs.prepare(this.activity, -1, new ConfirmCloseListener(this));
    // A BusinessException supplies its own message; any other error object gets a generic text.
    if ((paramObject instanceof BusinessException))
    {
      AlertDialogs.show("提示", ((BusinessException)paramObject).getMessage(), "确定");
      return;
    }
    AlertDialogs.show("提示", "发现一个异常", "确定");
  }
  
  @Override
  public final void showRecords(CalendarDay paramDay, ArrayList paramArrayList)
  {
    // A null or empty list clears the text and leaves the day unselected.
    if ((paramArrayList == null) || (paramArrayList.isEmpty()))
    {
      this.statusText.setText("");
      return;
    }
    // The day is marked selected only when it has entries.
    paramDay.select();
    StringBuilder localStringBuilder = new StringBuilder();
    int count = paramArrayList.size();
    // The break is added only between entries, so two articles give one <br/> and no trailing
    // break.
    for (int i = 0; i < count; i++)
    {
      Article localArticle = (Article)paramArrayList.get(i);
      // Each entry is indented with four non-breaking spaces, with its title in bold followed by a
      // full-width colon.
      localStringBuilder.append("&nbsp;&nbsp;&nbsp;&nbsp;<strong>" + localArticle.title + "：</strong>&nbsp;&nbsp;" + localArticle.content);
      if (i < count - 1) {
        localStringBuilder.append("<br/>");
      }
    }
    this.statusText.setText(Html.fromHtml(localStringBuilder.toString()));
  }
  
  @Override
  public final void initViews()
  {
    this.calendarView = ((CpCalendarView)super.findView(R.id.cp_calendar_view));
    this.statusText = ((TextView)super.findView(R.id.zsrl_textView));
    // Set before the request starts, so day selections reach showRecords.
    this.calendarView.onDaySelectedListener = this;
    // the result arrives in onRequestSuccess or onRequestError
    new DataRequest(1004, this).load();
  }
  
  @Override
  public final void onRequestSuccess(int paramInt, Object paramObject)
  {
    // The result is cast to a List of Article without checking paramInt.
    List localList = (List)paramObject;
    CalendarEvents localEvents = new CalendarEvents();
    for (Object localObject : localList) {
      localEvents.addEvent((Article)localObject);
    }
    // Calendar.getInstance() supplies the current date and time for the calendar to update from.
    this.calendarView.updateDays(Calendar.getInstance(), localEvents);
  }
}
