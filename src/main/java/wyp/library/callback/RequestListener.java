package wyp.library.callback;

/**
 * Result callback of a request; requestType tells the listener which request answered.
 */
public interface RequestListener
{
	void onRequestSuccess(int requestType, Object result);

	void onRequestError(int requestType, Object error);
}
