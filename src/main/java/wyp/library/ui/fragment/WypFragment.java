package wyp.library.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the library's support fragments; subclasses build their view in onCreateView.
 */
public class WypFragment extends Fragment
{
}
