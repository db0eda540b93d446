/*
 * Runs one request through RequestSender and reports the outcome to the callback. doInBackground
 * returns the string from sender.send(sender.request), or null with the state set to failed when
 * it throws. onPostExecute sends failures to onFailure. Otherwise it stores the finish time for
 * the task id and calls onSuccess, then drops the callback either way.
 */
package com.pelnoro.nsfwlib.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelnoro.nsfwlib.AppContext;
import com.pelnoro.nsfwlib.exception.FailureResult;

import java.io.IOException;
import java.util.Date;

import org.apache.http.client.ClientProtocolException;

import wyp.library.task.TaskCallback;
import wyp.library.task.TaskState;
import wyp.library.util.DateUtils;

final class FetchTask extends BaseTask
{
	final RequestSender sender;
	
	public FetchTask(RequestSender sender, int taskId, TaskCallback callback)
	{
		super(taskId, callback);
		this.sender = sender;
	}
	
    private String fetch(Object... params) 
    {
    	// Called only for BaseTask's debug-mode delay; its null result is ignored.
    	super.doInBackground(params);  
    	
    	String data = null;
    	
    	try 
    	{
    		data = sender.send(sender.request);
    	} 
    	catch (ClientProtocolException e) 
    	{
    		// All three catches do the same thing: the failed state, not the null data, is what
    		// onPostExecute checks.
    		state = TaskState.FAILD_STATE;
    		data = null;
    		e.printStackTrace();
    	} 
    	catch (IOException e) 
    	{
    		state = TaskState.FAILD_STATE;
    		data = null;
    		e.printStackTrace();
    	} 
    	catch(Exception e)
    	{
    		state = TaskState.FAILD_STATE;
    		data = null;
    		e.printStackTrace();   
    	}
    	
    	return data;
	}

    @Override
    protected final Object doInBackground(Object... params) 
    {
    	return fetch(params);
    }

    @Override 
    protected final void onPostExecute(Object result) 
    {
    	super.onPostExecute((String)result);
    	
    	if (state == TaskState.FAILD_STATE)
        {
        	if(callback != null)
        	{
        		callback.onFailure(taskId, new FailureResult());//所有网络相关错误，使用onFailure(int,FailureResult)处理
        	}
            
        }
        else
        {
        	if(callback != null)
        	{
        		// Task 7 writes id_7 = 7 and time_7 as the current time in yy-MM-dd HH:mm:ss,
        		// committed before onSuccess runs.
        		SharedPreferences pref = AppContext.instance.getSharedPreferences("latest_time", Context.MODE_PRIVATE);
            	SharedPreferences.Editor editor = pref.edit();
            	editor.putInt("id_" + taskId, taskId);
            	editor.putString("time_" + taskId, DateUtils.format(new Date(), "yy-MM-dd HH:mm:ss"));
        		editor.commit();
        		
        		callback.onSuccess(taskId, (String)result);
        	}
        }
    	
    	// Dropped after one report, so this task calls back at most once.
    	callback = null;//释放控制器资源
    }
}
