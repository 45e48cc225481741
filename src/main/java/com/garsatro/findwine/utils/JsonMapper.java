/*
 * Fills plain objects from org.json data by reflection. fromJsonObject creates an instance through
 * its no-arg constructor and looks up each declared field by its own name as a JSON key. List or
 * ArrayList fields become ArrayLists whose element class comes from the generic type. int, Integer
 * and String fields are read directly, and other types are mapped recursively from nested objects.
 * listFromData and fromJsonString apply this to each element of a top-level "data" array.
 */
package com.garsatro.findwine.utils;

import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonMapper {
	public static <T> T fromJsonObject(Class<T> clazz, JSONObject o) {
		// Stays null if the instance cannot be created, for example when there is no accessible
		// no-arg constructor; the exception is printed and null is returned.
		T object = null;

		try {
			object = clazz.newInstance();
			// Only fields declared on the class itself are visited, not inherited ones. A missing
			// key or wrong JSON type throws JSONException, and that field is skipped with its
			// default value.
			for (Field f : clazz.getDeclaredFields()) {
				try {
					f.setAccessible(true);
					if (f.getType().equals(ArrayList.class)
							|| f.getType().equals(List.class)) {
						ArrayList<Object> list = new ArrayList<Object>();
						JSONArray array = o.getJSONArray(f.getName());
						for (int i = 0; i < array.length(); i++) {
							// The first type argument decides the element class. For List<String>
							// each entry is read with getString; for any other element class each
							// entry must be a JSON object.
							Class<?> elementClass = resolveClass(f.getGenericType(),
									0);
							if (elementClass.equals(String.class)) {
								list.add(array.getString(i));
							} else
								list.add(fromJsonObject(elementClass, array
										.getJSONObject(i)));
						}
						f.set(object, list);
					} else if (f.getType().equals(Integer.class)
							|| f.getType().equals(int.class)) {
						f.set(object, o.getInt(f.getName()));
					} else if (f.getType().equals(String.class)) {
						f.set(object, o.getString(f.getName()));
					} else {
						// Any other type, including other primitives, is read as a nested JSON
						// object; a value that is not an object throws and the field is skipped.
						f.set(object,
								fromJsonObject(f.getType(),
										o.getJSONObject(f.getName())));
					}
					// Accessibility is reset on the normal path and on the JSONException path.
					// Other exceptions leave the loop for the outer handler, and the partly filled
					// object is still returned.
					f.setAccessible(false);
				} catch (JSONException e) {
					f.setAccessible(false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/**
	 * A parameterized type yields its index-th argument, a type variable yields its first bound,
	 * and anything else is treated as a Class.
	 */
	private static Class<?> resolveClass(Type type, int index) {

		Class<?> resolved;

		if (type instanceof ParameterizedType) {
			resolved = resolveTypeArg((ParameterizedType) type, index);
		} else if (type instanceof TypeVariable<?>) {
			System.out.println("TypeVariable");
			resolved = resolveClass(
					((TypeVariable<?>) type).getBounds()[0], 0);
		} else {
			resolved = (Class<?>) type; // If it isn't, it must be an instance of
										// Class
		}
		// return the class or whatever it represents
		return resolved;
	}

	/**
	 * Example: for List<Map<String,Integer>>, index 0 gives Map; for List<T extends Item>, it
	 * gives Item through the bound.
	 */
	private static Class<?> resolveTypeArg(ParameterizedType type, int index) {
		Type targ = type.getActualTypeArguments()[index];

		if (targ instanceof ParameterizedType) {
			return (Class<?>) ((ParameterizedType) targ).getRawType(); // If it's a generic its raw type is what we want
		} else if (targ instanceof GenericArrayType) {
			// For an array argument, the component type is returned, not the array class.
			return (Class<?>) ((GenericArrayType) targ)
					.getGenericComponentType(); // If it's an array, take its
												// component type
		} else if (targ instanceof TypeVariable<?>) {
			return resolveClass(
					((TypeVariable<?>) targ).getBounds()[0], 0); // If it's generic, we recurse on its first bound
		} else {
			return (Class<?>) targ; // If it isn't, it must be an instance of
									// Class
		}
	}

	/**
	 * A missing "data" array or a non-object element throws to the caller; field errors inside
	 * each element are swallowed by fromJsonObject. An empty array yields an empty list.
	 */
	public static <T> List<T> listFromData(Class<T> clazz, JSONObject object)
			throws Exception {
		List<T> result = new ArrayList<T>();

		JSONArray array = object.getJSONArray("data");

		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			result.add(fromJsonObject(clazz, item));
		}

		return result;
	}

	public static <T> List<T> fromJsonString(Class<T> clazz, String jsonString)
			throws Exception {
		JSONObject object = new JSONObject(jsonString);
		return listFromData(clazz, object);
	}
}
