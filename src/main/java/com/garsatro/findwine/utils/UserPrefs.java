/*
 * Keeps the logged-in user's profile and a few app settings in one private SharedPreferences file.
 * init must run before any other method, because every accessor goes through the static prefs,
 * which stays null until then. Each setter writes one key with a synchronous commit. A uid of -1
 * marks the logged-out state that isLoggedIn and requireLogin test. Keys are case-sensitive
 * strings repeated in each setter and getter pair, so they must match exactly.
 */
package com.garsatro.findwine.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.garsatro.findwine.activity.LoginActivity;
import com.garsatro.findwine.bean.User;

public class UserPrefs {
	private static final String prefsName = "USER_INFO";
	/**
	 * Null until init runs; every other method throws NullPointerException before that.
	 */
	private static SharedPreferences prefs;

	public static void init(Context context) {
		prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}

	public static void setUid(int uid) {
		Editor editor = prefs.edit();
		// commit writes to disk before returning, so a read right after, even from a new process,
		// sees the value.
		editor.putInt("uid", uid).commit();
	}

	public static int getUid() {
		// -1 is the logged-out marker; it is the default when no uid is stored and is what logout
		// restores by clearing.
		return prefs.getInt("uid", -1);
	}

	public static boolean isLoggedIn() {
		return getUid() != -1;
	}

	/**
	 * Returns true when a uid is stored. Otherwise it opens LoginActivity and returns false, so
	 * the caller should stop its own action.
	 */
	public static boolean requireLogin(Context context) {
		if (!isLoggedIn()) {
			UiHelper.openActivity(context, LoginActivity.class);
			return false;
		}
		return true;
	}

	public static void setPassword(String pwd) {
		Editor editor = prefs.edit();
		editor.putString("pwd", pwd).commit();
	}

	public static String getPassword() {
		return prefs.getString("pwd", "");
	}

	public static void setHeadPhoto(String headPhoto) {
		Editor editor = prefs.edit();
		editor.putString("headphoto", headPhoto).commit();
	}

	public static String getHeadPhoto() {
		return prefs.getString("headphoto", "");
	}

	public static void setHeadIcon(String headIcon) {
		Editor editor = prefs.edit();
		editor.putString("Headicon", headIcon).commit();
	}

	public static String getHeadIcon() {
		// The key "Headicon" is distinct from "headphoto" used by the head-photo accessors, so the
		// two values never overwrite each other.
		return prefs.getString("Headicon", "");
	}

	public static void setUsername(String username) {
		Editor editor = prefs.edit();
		editor.putString("Username", username).commit();
	}

	public static String getUsername() {
		return prefs.getString("Username", "");
	}

	public static void setLicenseNo(String licenseNo) {
		Editor editor = prefs.edit();
		editor.putString("LicenseNo", licenseNo).commit();
	}

	public static String getLicenseNo() {
		return prefs.getString("LicenseNo", "");
	}

	public static void setDefaultSearch(String defaultSearch) {
		Editor editor = prefs.edit();
		editor.putString("DefaultSearch", defaultSearch).commit();
	}

	public static String getDefaultSearch() {
		return prefs.getString("DefaultSearch", "");
	}

	public static void setAboutUrl(String aboutUrl) {
		Editor editor = prefs.edit();
		editor.putString("AboutUrl", aboutUrl).commit();
	}

	public static String getAboutUrl() {
		return prefs.getString("AboutUrl", "");
	}

	public static void setHelpUrl(String helpUrl) {
		Editor editor = prefs.edit();
		editor.putString("HelpUrl", helpUrl).commit();
	}

	public static String getHelpUrl() {
		return prefs.getString("HelpUrl", "");
	}

	public static void setEmail(String email) {
		Editor editor = prefs.edit();
		editor.putString("Email", email).commit();
	}

	public static String getEmail() {
		return prefs.getString("Email", "");
	}

	public static void setContact(String contact) {
		Editor editor = prefs.edit();
		editor.putString("Contact", contact).commit();
	}

	public static String getContact() {
		return prefs.getString("Contact", "");
	}

	public static void setPhone(String phone) {
		Editor editor = prefs.edit();
		editor.putString("Phone", phone).commit();
	}

	public static String getPhone() {
		return prefs.getString("Phone", "");
	}

	public static void setIdentificationPhoto(String identification) {
		Editor editor = prefs.edit();
		editor.putString("IdentificationPhoto", identification).commit();
	}

	public static String getIdentificationPhoto() {
		return prefs.getString("IdentificationPhoto", "");
	}

	public static void setState(int state) {
		Editor editor = prefs.edit();
		editor.putInt("State", state).commit();
	}

	public static int getState() {
		// Returns 0 when no state is stored; getStateLabel has no label for 0.
		return prefs.getInt("State", 0);
	}

	public static void setType(int type) {
		Editor editor = prefs.edit();
		editor.putInt("Type", type).commit();
	}

	public static int getType() {
		// Returns 0 when no type is stored, and getTypeLabel maps 0 to its first label, so a
		// missing type reads as that label.
		return prefs.getInt("Type", 0);
	}

	/**
	 * Maps states -1, 1, 2 and 3 to display labels and returns null for any other value, including
	 * the default 0.
	 */
	public static String getStateLabel() {
		String label = null;
		switch (getState()) {
		case -1:
			label = "删除";
			break;
		case 1:
			label = "还未通过邮箱确认";
			break;
		case 2:
			label = "邮箱已经确认但还未被示例网认证";
			break;
		case 3:
			label = "完成注册";
			break;
		}

		return label;
	}

	/**
	 * Maps types 0 and 1 to display labels and returns null for any other value.
	 */
	public static String getTypeLabel() {
		String label = null;
		switch (getType()) {
		case 0:
			label = "经销商/企业";
			break;
		case 1:
			label = "个体工商";
			break;
		}

		return label;
	}

	/**
	 * Writes each field with its own commit, ten writes in all. The password, head icon, default
	 * search and the two URLs are not touched, so they keep their earlier values.
	 */
	public static void saveUser(User user) {
		setUid(user.getId());
		setUsername(user.getUserName());
		setLicenseNo(user.getLicenseNo());
		setEmail(user.getEmail());
		setContact(user.getContact());
		setPhone(user.getPhone());
		setIdentificationPhoto(user.getIdentificationPhoto());
		setType(user.getType());
		setState(user.getState());
		setHeadPhoto(user.getHeadPhoto());
	}

	/**
	 * Clears every key, uid included, so isLoggedIn turns false. It then writes the first-run flag
	 * back so isFirstRun stays false after a logout.
	 */
	public static void logout() {
		prefs.edit().clear().commit();
		markFirstRunDone();
	}

	public static void markFirstRunDone() {
		Editor editor = prefs.edit();
		editor.putBoolean("first", false).commit();
	}

	/**
	 * True until markFirstRunDone has run once, because a missing key defaults to true.
	 */
	public static boolean isFirstRun() {
		return prefs.getBoolean("first", true);
	}

}
