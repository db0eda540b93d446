package wyp.library.net;

import android.os.AsyncTask;

import wyp.library.task.TaskCallback;
import wyp.library.task.TaskState;

/**
 * Base of the request tasks. Subclasses do the request in doInBackground, set state to
 * TaskState.FAILD_STATE on failure and report through callback in onPostExecute.
 */
public abstract class AsyncRequestTask extends AsyncTask<Object, Object, Object>
{
	protected TaskCallback callback;
	protected int state = TaskState.NORMAL_STATE;

	/**
	 * @param id the task id, kept by subclasses and passed back to the callback
	 */
	public AsyncRequestTask(int id, TaskCallback callback)
	{
		this.callback = callback;
	}
}
