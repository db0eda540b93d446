/*
 * Base for request tasks: it keeps the task id and callback and sleeps two seconds in debug mode.
 * It clears the callback on cancel, so a subclass that checks callback for null skips reporting.
 */
package com.pelnoro.nsfwlib.task;

import com.pelnoro.nsfwlib.api.ApiClient;

import wyp.library.net.AsyncRequestTask;
import wyp.library.task.TaskCallback;

public abstract class BaseTask extends AsyncRequestTask
{	
	//这个id用于向回调返回该请求是哪个请求，以便其区分处理。
	public int taskId;
	
	public BaseTask(int id, TaskCallback callback)
	{
		super(id, callback);
		taskId = id;
		this.callback = callback;
	}
	
	@Override
	protected Object doInBackground(Object... params) 
    {
		if(ApiClient.debugMode)
		{
			try 
			{
		        Thread.sleep(2000);
		    } 
			catch (InterruptedException e) 
		    {
		        e.printStackTrace();
		    }
		}
		
		return null;
    }
	
	@Override
	protected void onCancelled()
	{
		callback = null;
		super.onCancelled();
	}
}
