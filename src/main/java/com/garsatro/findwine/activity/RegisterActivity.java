/*
 * Runs the registration form: fields are filled by annotation-based injection, and a tap on the
 * register button checks the inputs in a fixed order, stopping at the first failure with a toast.
 * On success it copies the text into the shared User and submits, but only once a licence photo
 * has come back through onActivityResult into bitmap. Submission shows a wait dialog and hands a
 * RegisterTask for this activity to BackgroundExecutor. A finish receiver is registered when the
 * view is set up and released in onDestroy.
 */
package com.garsatro.findwine.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsatro.findwine.R;
import com.garsatro.findwine.bean.User;
import com.garsatro.findwine.utils.BackgroundExecutor;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.PhotoUtils;
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.ViewInject;
import com.garsatro.findwine.utils.ViewInjector;

public class RegisterActivity extends BaseActivity {
	@ViewInject(id = R.id.rl_head)
	private RelativeLayout headLayout;
	@ViewInject(id = R.id.backLayout)
	private RelativeLayout backLayout;
	@ViewInject(id = R.id.back)
	private ImageView backButton;
	@ViewInject(id = R.id.tv_title)
	private TextView titleView;
	@ViewInject(id = R.id.name_edit)
	private EditText nameEdit;
	@ViewInject(id = R.id.phone_edit)
	private EditText phoneEdit;
	@ViewInject(id = R.id.pwd_edit)
	private EditText pwdEdit;
	@ViewInject(id = R.id.repwd_edit)
	private EditText repwdEdit;
	@ViewInject(id = R.id.email_edit)
	private EditText emailEdit;
	@ViewInject(id = R.id.contact_edit)
	private EditText contactEdit;
	@ViewInject(id = R.id.no_edit)
	private EditText licenseEdit;
	@ViewInject(id = R.id.image_edit)
	private EditText imageEdit;
	@ViewInject(id = R.id.upload_edit)
	private Button uploadButton;
	@ViewInject(id = R.id.ll_gongshang)
	private LinearLayout gongshangLayout;
	@ViewInject(id = R.id.txt_gongshang)
	private TextView gongshangText;
	@ViewInject(id = R.id.ll_person)
	private LinearLayout personLayout;
	@ViewInject(id = R.id.txt_person)
	private TextView personText;
	@ViewInject(id = R.id.register_btn)
	private Button registerButton;
	@ViewInject(id = R.id.iv_yingyephoto)
	private ImageView businessImage;
	/**
	 * Replaced with the file PhotoUtils.saveBitmap writes each time a pick returns a bitmap.
	 */
	String imagePath;
	/**
	 * Gate for submission: register only proceeds once this is non-null.
	 */
	Bitmap bitmap;
	/**
	 * Filled in two stages: the type on option taps, the text fields on a valid submit, and kept
	 * across failed attempts.
	 */
	User user = new User();
	/**
	 * Built with this activity, as RegisterTask is, so both work against the same screen instance.
	 */
	Handler handler = new RegisterHandler(RegisterActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		initView();
	}

	private void initView() {
		// Runs after setContentView, so the ids in the @ViewInject annotations refer to views of
		// activity_register.
		ViewInjector.inject(activity);
		// Paired with unregisterFinishReceiver in onDestroy, which runs before super.onDestroy.
		registerFinishReceiver();
	}

	@Override
	protected void onDestroy() {
		unregisterFinishReceiver();
		super.onDestroy();
	}
	
	@SuppressLint("NewApi")
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
	    // request codes used by the photo picker
	    case PhotoUtils.cropRequestCode:
	    case PhotoUtils.takePhotoRequestCode:
	    case PhotoUtils.pickRequestCode: {
	    	// Each result overwrites bitmap. A cancelled or failed pick keeps the earlier photo.
	    	Bitmap previous = bitmap;
	    	bitmap = PhotoUtils.getResultBitmap(activity, requestCode, resultCode, data, false);
	    	if (bitmap != null) {
	    		// View.setBackground needs API 16 or later, which the @SuppressLint("NewApi") on
	    		// this method silences.
	    		businessImage.setBackground(new BitmapDrawable(bitmap));
	    		imagePath=PhotoUtils.saveBitmap(bitmap);
	    	}else {
				bitmap=previous;
			}
	    }
	      break;
	    default:
	      break;
	    }
		// Reached for every request code, including ones this activity does not handle.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Picks the action by the tapped view's id; ids with no case do nothing.
	 */
	public void doClick(View view) {
		switch (view.getId()) {

		case R.id.iv_yingyephoto:
			PhotoUtils.showPickDialog(activity);
			break;
			
		case R.id.ll_gongshang:
		case R.id.ll_person:
			// Ticks the tapped option and unticks the other; user has no type until the first tap.
			if (view.getId() == R.id.ll_person) {
				user.setType(1);
				personText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.choose, 0, 0, 0);
				gongshangText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.unchoose, 0, 0, 0);	
			} else {
				user.setType(0);
				gongshangText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.choose, 0, 0, 0);
				personText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.unchoose, 0, 0, 0);
			}
			UiHelper.log("type=="+user.getType());
			break;
		case R.id.register_btn:
			// Empty checks run in form order before any format check, so with an empty phone and a
			// bad email only the phone toast appears.
			if (UiHelper.isTextEmpty(nameEdit)) {
				UiHelper.showToast(activity, "请输入企业名称");
				break;
			}else if (UiHelper.isTextEmpty(phoneEdit)) {
				UiHelper.showToast(activity, "请输入联系电话");
				break;
			}else if (UiHelper.isTextEmpty(pwdEdit)) {
				UiHelper.showToast(activity, "请输入密码");
				break;
			}else if (UiHelper.isTextEmpty(repwdEdit)) {
				UiHelper.showToast(activity, "请输入确认密码");
				break;
			}else if (UiHelper.isTextEmpty(emailEdit)) {
				UiHelper.showToast(activity, "请输入邮箱");
				break;
			}else if (UiHelper.isTextEmpty(contactEdit)) {
				UiHelper.showToast(activity, "请输入联系人");
				break;
			}else if (UiHelper.isTextEmpty(licenseEdit)) {
				UiHelper.showToast(activity, "请输入营业执照号");
				break;
			}else if (!NetAide.isPhoneNumber(phoneEdit)) {
				UiHelper.showToast(activity, "手机号码格式不正确");
				break;
			}else if (!NetAide.isEmail(emailEdit.getText().toString().trim())) {
				UiHelper.showToast(activity, "邮箱格式不正确");
				break;
			}else if (!pwdEdit.getText().toString().equals(repwdEdit.getText().toString())) {
				UiHelper.showToast(activity, "两次输入的密码不相同");
				break;
			}else {
				// Stored untrimmed, unlike the text given to the email format check.
				user.setUserName(nameEdit.getText().toString());
				user.setPhone(phoneEdit.getText().toString());
				user.setPassword(pwdEdit.getText().toString());
				user.setEmail(emailEdit.getText().toString());
				user.setContact(contactEdit.getText().toString());
				user.setLicenseNo(licenseEdit.getText().toString());
				// the business licence photo is required
				if (bitmap != null) {
					submitRegister();
				}else {
					UiHelper.showToast(activity, "请点击上传营业执照!");
				}
				
			}
		}
	}
	private void submitRegister() {
		// When the network check returns false, this method neither shows the wait dialog nor
		// starts the task.
		if (NetAide.isNetworkAvailable(activity)) {
			UiHelper.showPleaseWait(activity);
			BackgroundExecutor.execute(new RegisterTask(RegisterActivity.this));
		}
	}
	
}
