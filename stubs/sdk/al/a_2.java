/*
 * Small stand-in for the outside image loader SDK's class (load callback). The loader facade
 * aj.a_2 calls it on the main thread.
 */
package al;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class a_2<T extends View> {

	/** The image at uri was loaded for view. */
	public abstract void a(T view, String uri, Bitmap bitmap, ak.c_2 config, al.b_2 from);

	/** The image at uri could not be loaded; failed is the drawable to show instead, or null. */
	public abstract void a(T view, String uri, Drawable failed);
}
