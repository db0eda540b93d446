package wyp.library.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Files on external storage.
 */
public final class FileUtils
{
	/**
	 * Writes content as UTF-8 to relativePath under the external storage root, creating the parent
	 * folders and replacing an existing file. Errors are logged and not thrown, so a failed write
	 * never disturbs the caller.
	 */
	public static void write(String relativePath, String content)
	{
		File file = new File(Environment.getExternalStorageDirectory(), relativePath);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists())
		{
			parent.mkdirs();
		}
		OutputStream out = null;
		try
		{
			out = new FileOutputStream(file);
			out.write(content.getBytes("UTF-8"));
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (out != null)
			{
				try
				{
					out.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
}
