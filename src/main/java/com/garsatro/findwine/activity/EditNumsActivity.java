/*
 * Edits the box count of one cart item passed in under "CartBean", showing its stock and a running
 * total. The minus and plus buttons reparse the text field and move the count by one within the
 * minimum-purchase and stock limits. They then write both count and bottle number (count ×
 * boxSpecType) back into the bean and redraw the total. Confirm returns the bean in the launching
 * Intent with result code 1, while cancel just finishes. A priceType of 1 uses price and
 * stockCount; any other value uses the out price and outStockCount.
 */
package com.garsatro.findwine.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsatro.findwine.R;
import com.garsatro.findwine.bean.CartBean;
import com.garsatro.findwine.bean.Goods;
import com.garsatro.findwine.utils.DensityUtils;
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.ViewInject;
import com.garsatro.findwine.utils.ViewInjector;

public class EditNumsActivity extends BaseActivity {
	@ViewInject(value = R.id.title_txt)  
    private TextView titleText;
	@ViewInject(value = R.id.content_txt)  
    private TextView contentText;
	@ViewInject(value = R.id.minus_layout)  
    private LinearLayout minusLayout;
	@ViewInject(value=R.id.numsEdit)
    EditText numsEdit;
	@ViewInject(value = R.id.add_layout)  
    private LinearLayout addLayout;
	@ViewInject(value = R.id.left_button_layout)  
    private LinearLayout leftButtonLayout;
	@ViewInject(value = R.id.left_button)  
    private TextView leftButton;
	@ViewInject(value = R.id.right_button_layout)  
    private LinearLayout rightButtonLayout;
	@ViewInject(value = R.id.right_button)  
    private TextView rightButton;
	@ViewInject(value=R.id.sumtxt)
	TextView sumText;
	
	
	/**
	 * Changed in place by the minus and plus buttons and handed back on confirm.
	 */
	CartBean cartBean;
	private Goods goods;//存放商品数据;
	
	String lastInput;
	/**
	 * Keeps its previous value when the field is blank; before any tap that value is 0.
	 */
	int quantity = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eidt_nums_dialog);
		initViews();
	}
    
	private void initViews(){
		ViewInjector.inject(activity);
    	cartBean = (CartBean) getIntent().getSerializableExtra("CartBean");
    	// When the extra or its goods is missing, nothing is filled in and no text watcher is
    	// attached.
    	if(cartBean!=null){
	    	goods = cartBean.getGoods();
		    	if(goods!=null){
		    		// Set before the watcher is added below, so this first value does not reach
		    		// it.
		    		numsEdit.setText(""+cartBean.getCount());
		    		contentText.setText("库存："+goods.getStockCount()+"瓶");
					lastInput = numsEdit.getText().toString();
					// Example: boxSpecType 6 and count 2 give 12 bottles. With price "35.5" the
					// total is 35.5×12×10/10 = 426.0. Overseas rows (priceType other than 1) use the
					// out price. A non-numeric price makes parseFloat throw.
					int totalQty = goods.getBoxSpecType()*cartBean.getCount();
					String totalPriceStr = "合计：" + totalQty+ " 瓶 ￥" + (Float.parseFloat(cartBean.getPriceType() == 1 ? goods.getPrice() : goods.getOutPrice()) * totalQty*10)/10;
					SpannableString sss = new SpannableString(totalPriceStr);
					sss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.nbcolor)), 
							totalPriceStr.indexOf("￥"), totalPriceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					
					sumText.setText(sss);
					
					numsEdit.addTextChangedListener(new NumberTextWatcher(EditNumsActivity.this));
		    	}
    	}
    }
	    
	    public void doClick(View v){
	    	switch(v.getId()){
	    		case R.id.minus_layout://减
	    			
	    			// Integer.parseInt throws on text that is not a whole number.
	    			lastInput = numsEdit.getText().toString();
	    			if(!UiHelper.isBlank(lastInput)){
		    			 quantity = Integer.parseInt(lastInput);
		    		}
					// For priceType 1 the minimum is compared with the unit count; otherwise it is
					// compared with bottles after one box fewer, (quantity - 1) × boxSpecType.
					if(cartBean.getPriceType() == 1){
						// Example: minimum 2 and quantity 3 decrement to 2; at 2 the toast shows
						// and quantity stays 2. The zero-count branch is reached only when the
						// minimum is below 1.
						if(quantity <= cartBean.getGoods().getMinPurchasing()){
							UiHelper.showToast(activity, "购买数量不能低于最少购买数量");
						}else if(quantity == 1){
							UiHelper.showToast(activity, "购买数量不能为0");
						}else{
							quantity-=1;
						}
						// The bean is rewritten even when the change was refused, with the
						// unchanged quantity.
						cartBean.setNumber(quantity*cartBean.getGoods().getBoxSpecType());//总瓶数修改
						cartBean.setCount(quantity);//瓶箱总数修改
						
						// Example: quantity 2, price "35.5", boxSpecType 6 give 2 × 355.0 / 10 × 6
						// = 426.0 for 12 bottles. The spans find the ASCII colon in "瓶总价:", since
						// the opening label uses a full-width one, so only "￥426.0" is recolored
						// and enlarged to 18 converted to pixels.
						String priceStr = "合计：" + cartBean.getNumber()+ " 瓶总价:￥" + (quantity* (Float.parseFloat(cartBean.getGoods().getPrice()) * 10)) / 10* cartBean.getGoods().getBoxSpecType();
						SpannableString sss = new SpannableString(priceStr);
						sss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.nbcolor)), 
								priceStr.indexOf(":")+1, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						
						//设置字体大小（绝对值,单位：像素）
						AbsoluteSizeSpan bigSpan = new AbsoluteSizeSpan(DensityUtils.toPx(activity, 18f));
						sss.setSpan(bigSpan, priceStr.indexOf(":")+1, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						
						sumText.setText(sss);
						numsEdit.setText(""+quantity);
					}else{
						// Example: boxSpecType 6, minimum 12, quantity 3: (3 − 1) × 6 = 12 is not
						// below 12, so it drops to 2; at 2 the check gives 6 < 12 and refuses.
						if(((quantity - 1)* cartBean.getGoods().getBoxSpecType())<cartBean.getGoods().getMinPurchasing()){
							UiHelper.showToast(activity, "购买数量不能低于最少购买数量");
						}else if(quantity == 1){
							UiHelper.showToast(activity, "购买数量不能为0");
						}else{
							quantity-=1;
						}
						cartBean.setNumber(quantity*cartBean.getGoods().getBoxSpecType());//总瓶数修改
						cartBean.setCount(quantity);//瓶箱总数修改
						
						// Example: quantity 2, out price "40", boxSpecType 6 give 2 × 40.0 × 6 =
						// 480.0; Float.valueOf throws on non-numeric text just as parseFloat does.
						String priceStr = "合计：" + cartBean.getNumber()+ " 瓶总价:￥" + (quantity* Float.valueOf(cartBean.getGoods().getOutPrice())) * cartBean.getGoods().getBoxSpecType();
						SpannableString sss = new SpannableString(priceStr);
						sss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.nbcolor)), 
								priceStr.indexOf(":")+1, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						
						//设置字体大小（绝对值,单位：像素）
						AbsoluteSizeSpan bigSpan = new AbsoluteSizeSpan(DensityUtils.toPx(activity, 18f));
						sss.setSpan(bigSpan, priceStr.indexOf(":")+1, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						
						sumText.setText(sss);
						numsEdit.setText(""+quantity);
					}
	    			
					break;
					
	    		case R.id.add_layout://加
	    			lastInput = numsEdit.getText().toString();
	    			if(!UiHelper.isBlank(lastInput)){
		    			 quantity = Integer.parseInt(lastInput);
		    		}
					if(cartBean.getPriceType() == 1){
						
						// The increase is refused when one more box would pass stockCount. The other
						// price type checks outStockCount instead.
						if(((quantity + 1)*cartBean.getGoods().getBoxSpecType())>cartBean.getGoods().getStockCount()){
	        				UiHelper.showToast(activity, "购买数量不能超过境内库存");
	        			}else{
	        				quantity+=1;
	        			}
						cartBean.setNumber(quantity*cartBean.getGoods().getBoxSpecType());//总瓶数修改
						cartBean.setCount(quantity);//瓶箱总数修改
						String priceStr = "合计：" + cartBean.getNumber()+ " 瓶总价:￥" + (quantity* (Float.parseFloat(cartBean.getGoods().getPrice()) * 10)) / 10* cartBean.getGoods().getBoxSpecType();
						SpannableString sss = new SpannableString(priceStr);
						sss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.nbcolor)), 
								priceStr.indexOf(":")+1, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						
						//设置字体大小（绝对值,单位：像素）
						AbsoluteSizeSpan bigSpan = new AbsoluteSizeSpan(DensityUtils.toPx(activity, 18f));
						sss.setSpan(bigSpan, priceStr.indexOf(":")+1, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						
						sumText.setText(sss);
						// setText passes through the watcher attached in initViews.
						numsEdit.setText(""+quantity);
					}else{
						
						if(((quantity + 1)*cartBean.getGoods().getBoxSpecType())>cartBean.getGoods().getOutStockCount()){
	        				UiHelper.showToast(activity, "购买数量不能超过境外库存");
	        			}else{
	        				quantity+=1;
	        			}
						cartBean.setNumber(quantity*cartBean.getGoods().getBoxSpecType());//总瓶数修改
						cartBean.setCount(quantity);//瓶箱总数修改
						String priceStr = "合计：" + cartBean.getNumber()+ " 瓶总价:￥" + (quantity* Float.valueOf(cartBean.getGoods().getOutPrice())) * cartBean.getGoods().getBoxSpecType();
						SpannableString sss = new SpannableString(priceStr);
						sss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.nbcolor)), 
								priceStr.indexOf(":")+1, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						
						//设置字体大小（绝对值,单位：像素）
						AbsoluteSizeSpan bigSpan = new AbsoluteSizeSpan(DensityUtils.toPx(activity, 18f));
						sss.setSpan(bigSpan, priceStr.indexOf(":")+1, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						
						sumText.setText(sss);
						numsEdit.setText(""+quantity);
					}
					
					
	    			break;
	    		case R.id.left_button_layout://取消
	    			// Cancel sets no result, so the caller gets the default canceled result.
	    			finish();
	    			break;
	    		case R.id.right_button_layout://确认
	    			// Confirm refuses a count of 0; otherwise the launching Intent goes back with
	    			// the bean under the same "CartBean" key and result code 1.
	    			if(cartBean.getCount()==0){
	    				UiHelper.showToast(activity, "不能修改为0");
	    			}else{
	    				this.setResult(1, getIntent().putExtra("CartBean", cartBean));
		    			finish();
	    			}
	    			break;
	    	}
	    }
	    
}
