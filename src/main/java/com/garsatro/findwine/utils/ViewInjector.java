/*
 * Fills annotated fields with views by reflection. It scans each class from the holder's own class
 * upward and stops at the first android. or java. class. Every field with ViewInject gets
 * root.findViewById of its id. An activity uses its window's decor view as the root, so
 * setContentView must come first; a holder passes its row view.
 */
package com.garsatro.findwine.utils;

import android.app.Activity;
import android.view.View;

import com.garsatro.findwine.R;

import java.lang.reflect.Field;

/**
 * Fills the @ViewInject fields of an activity or a view holder.
 */
public class ViewInjector {

	/**
	 * Call after setContentView.
	 */
	public static void inject(Activity activity) {
		inject(activity, activity.getWindow().getDecorView());
	}

	/**
	 * Looks each annotated field of holder (and of its own superclasses) up in root.
	 */
	public static void inject(Object holder, View root) {
		// Walking up the superclasses lets a subclass holder get the annotated fields it inherits,
		// while the walk stops before framework classes so that only app classes are scanned.
		for (Class<?> c = holder.getClass(); c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				ViewInject vi = f.getAnnotation(ViewInject.class);
				if (vi == null)
					continue;
				int id = vi.id() != 0 ? vi.id() : vi.value();
				try {
					// setAccessible lets private fields be set.
					f.setAccessible(true);
					// An id that is not in the layout sets the field to null without error; a view
					// of the wrong type makes set throw, which is rethrown with the field's name.
					f.set(holder, root.findViewById(id));
				} catch (Exception e) {
					// 布局中的控件类型与字段不符
					throw new IllegalStateException("ViewInject " + f + ": " + e, e);
				}
			}
		}
	}

	public static void injectHolder(Object holder, View root) {
		inject(holder, root);
	}

	/**
	 * Id of the drawable called name, 0 when there is none.
	 */
	public static int getDrawableId(String name) {
		try {
			// Reads the static field called name from the generated R.drawable class, so name must
			// match the resource name exactly; an unknown name ends in the catch.
			return R.drawable.class.getField(name).getInt(null);
		} catch (Exception e) {
			return 0;
		}
	}

	private static boolean isFrameworkClass(Class<?> c) {
		String name = c.getName();
		// Prefix check on the fully qualified class name.
		return name.startsWith("android.") || name.startsWith("java.");
	}
}
