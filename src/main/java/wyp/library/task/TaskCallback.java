package wyp.library.task;

/**
 * Result callback of a background task. taskId is the id the task was created with, so one
 * callback can serve several tasks.
 */
public interface TaskCallback
{
	void onSuccess(int taskId, Object result);

	void onFailure(int taskId, Object error);
}
