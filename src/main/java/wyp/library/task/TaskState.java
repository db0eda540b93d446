package wyp.library.task;

/**
 * States of an AsyncRequestTask. A task starts in NORMAL_STATE and sets FAILD_STATE when its work
 * fails; onPostExecute reports failure or success from it.
 */
public final class TaskState
{
	public static final int NORMAL_STATE = 0;
	public static final int FAILD_STATE = 1;
}
