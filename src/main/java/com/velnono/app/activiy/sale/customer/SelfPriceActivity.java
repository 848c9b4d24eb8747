/*
 * Lets a salesperson set up a payment plan for one house and open DetailPriceActivity with the
 * inputs. initData reads the house id from the intent, then loads the house details and the list
 * of pay types in the background. Each pay type is a lump sum or a bank, fund or combined loan,
 * and picking one swaps the visible form. A year tap on a loan page fetches the rate rows for that
 * loan and opens a wheel picker. The picked year and rate, the typed amounts and the repayment
 * labels are held in activity fields until the calculate button packs them into a CalcPrice extra.
 */
package com.velnono.app.activiy.sale.customer;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velnono.app.activity.BaseActivity;
import com.velnono.app.android.R;
import com.velnono.app.application.GlobalApplication;
import com.velnono.app.utils.StringUtils;
import com.velnono.app.view.PushTools;
import com.velnono.app.view.utils.ToastUtils;
import com.velnono.app.view.utils.ViewUtils;
import com.velnono.view.wheel.HomeStairWheel;
import com.velnono.view.wheel.ScreenInfo;
import com.oblania.sdk.api.Callback;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.api.Request;
import com.oblania.sdk.api.request.HouseDetailGetRequest;
import com.oblania.sdk.api.request.InterestRateGetRequest;
import com.oblania.sdk.api.request.PaytypeGetRequest;
import com.oblania.sdk.api.response.HouseDetailGetResponse;
import com.oblania.sdk.api.response.InterestRateGetResponse;
import com.oblania.sdk.api.response.PaytypeGetResponse;
import com.oblania.sdk.model.Combobox;
import com.oblania.sdk.model.House;
import com.oblania.sdk.model.InterestRate;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles its own button clicks and the loan pager's page changes, while the inner adapter handles
 * clicks inside the loan pages.
 */
public class SelfPriceActivity extends BaseActivity implements OnClickListener, OnPageChangeListener {
	
	private TextView txtArea, txtInnerArea, txtPrice, txtTotal, txtPaytype;
	private TextView txtPublicYear, txtBankYear, txtPublicRate, txtBankRate;
	private EditText editOnePrice, editOneDiscount, editDiscount, editBankPrice, editBankDiscount, editPublicPrice, editPublicDiscount;
	private Button btnCalc;
	
	private RadioGroup radioGroup;
	private RadioButton rbOne, rbTwo;
	private LinearLayout layoutOne, layoutInterest;
	private ViewPager viewPager;
	
	/**
	 * paytypeId stays null until the pay-type request succeeds or the user confirms a type;
	 * houseNoId keeps its initial value when the intent carries no house.
	 */
	private String paytypeId, typeId, houseNoId = "";
	
	/**
	 * Filled only by a successful getHouseDetail response; calcPrice reads its total and sends an
	 * empty total while this is still null.
	 */
	private House house;
	
	private Dialog typeDialog = null, rateDialog = null, paytypeDialog = null;
	/**
	 * Each wheel is rebuilt every time its dialog opens, and confirm reads the selected index back
	 * into the list that fed it.
	 */
	private HomeStairWheel typeWheel, rateWheel, paytypeWheel;
	private List<Combobox> typeList, rateList, paytypeList;
	private RadioButton rbBankInterest1, rbBankInterest2, rbPublicInterest1, rbPublicInterest2;
	/**
	 * Both labels start at the text of the first repayment radio option and change only through
	 * the adapter's radio clicks.
	 */
	private String bankType = "等额本息";
	private String publicType = "等额本息";
	private Combobox houseNo;

	@Override
	protected int layout() {
		return R.layout.activity_self_price;
	}

	@Override
	protected void initView() {
		ViewUtils.setBarTitle(this, getResources().getString(R.string.activity_customer_info_calc));
		
		txtArea = (TextView) findViewById(R.id.activity_self_price_txt_all_area);
		txtInnerArea = (TextView) findViewById(R.id.activity_self_price_txt_inner_area);
		txtPrice = (TextView) findViewById(R.id.activity_self_price_txt_price);
		txtTotal = (TextView) findViewById(R.id.activity_self_price_txt_total);
		txtPaytype = (TextView) findViewById(R.id.activity_self_price_txt_paytype);
		btnCalc = (Button) findViewById(R.id.activity_self_price_rb_calc);
		editOneDiscount = (EditText) findViewById(R.id.activity_self_price_edit_one_discount);
		
		layoutOne = (LinearLayout) findViewById(R.id.activity_self_price_layout_one);
		layoutInterest = (LinearLayout) findViewById(R.id.activity_self_price_layout_interest);
		viewPager = (ViewPager) findViewById(R.id.activity_self_price_viewpager);
		radioGroup = (RadioGroup) findViewById(R.id.activity_self_price_radioGroup);
		rbOne = (RadioButton) findViewById(R.id.activity_self_price_rb_one);
		rbTwo = (RadioButton) findViewById(R.id.activity_self_price_rb_two);
		
		editDiscount = (EditText) findViewById(R.id.activity_self_price_edit_public_discount);
	}

	@Override
	protected void initData() {
		// The house id must be set here before getHouseDetail runs, because that request reads
		// houseNoId.
		houseNo = (Combobox) getIntent().getSerializableExtra("house_no");
		if(houseNo != null){
			houseNoId = houseNo.getId();
		}
		// Both requests run through Request.executeThread at the same time, and only the house
		// request shows and dismisses the progress dialog.
		getHouseDetail();
		getPaytype();
	}

	@Override
	protected void bindEvent() {
		btnCalc.setOnClickListener(this);
		txtPaytype.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch ( v.getId()) {
		case R.id.activity_self_price_txt_paytype:
			showPaytypeDialog();
			break;
		case R.id.activity_self_price_rb_calc:
			calcPrice();
			break;
		default:	
			break;
		}
		// After its own ids are handled, every click is still passed to the base class.
		super.onClick(v);
	}

	private void calcPrice() {
		// If the house detail has not loaded yet, an empty total is sent.
		String total = "";
		if(house != null){
			total = house.getTotal();
		}
		Intent intent = new Intent(this, DetailPriceActivity.class);
		intent.putExtra("paytype", paytypeId);
		intent.putExtra("house_no", houseNoId);
		CalcPrice calcPrice = new CalcPrice();
		String discount = editDiscount.getText().toString();
		// A blank discount field is sent as "100", which is used by every loan branch.
		if(StringUtils.isBlank(discount)){
			discount = "100";
		}
		// The lump-sum branch reads editOneDiscount as typed, so the "100" default is not applied
		// here and only discount and price are set.
		if("00".equals(paytypeId)){
			// 一次性付款
			String oneDiscount = editOneDiscount.getText().toString();
			calcPrice.setDiscount(oneDiscount);
			calcPrice.setPrice(total);
		}else if("01".equals(paytypeId)){
			// Amount and year are checked in that order and the first blank one stops with a
			// toast; the rate is not checked because the year confirm fills year and rate
			// together.
			String bankPrice = editBankPrice.getText().toString();
			String bankYear = txtBankYear.getText().toString();
			String bankRate = txtBankRate.getText().toString();
			if(StringUtils.isBlank(bankPrice)){
				ToastUtils.show(this, "请输入银行贷款金额！");
				return ;
			}
			if(StringUtils.isBlank(bankYear)){
				ToastUtils.show(this, "请选择银行贷款年限！");
				return ;
			}
			calcPrice.setDiscount(discount);
			calcPrice.setBankPrice(bankPrice);
			calcPrice.setBankRate(bankRate);
			calcPrice.setBankType(bankType);
			calcPrice.setBankYear(bankYear);
			calcPrice.setPrice(total);
		}else if("02".equals(paytypeId)){
			// These fields exist only after the pager has instantiated a fund page.
			String publicPrice = editPublicPrice.getText().toString();
			String publicYear = txtPublicYear.getText().toString();
			String publicRate = txtPublicRate.getText().toString();
			if(StringUtils.isBlank(publicPrice)){
				ToastUtils.show(this, "请输入公积金贷款金额！");
				return ;
			}
			if(StringUtils.isBlank(publicYear)){
				ToastUtils.show(this, "请选择公积金贷款年限！");
				return ;
			}
			calcPrice.setDiscount(discount);
			calcPrice.setPublicPrice(publicPrice);
			calcPrice.setPublicRate(publicRate);
			calcPrice.setPublicType(publicType);
			calcPrice.setPublicYear(publicYear);
			calcPrice.setPrice(total);
		}else if("03".equals(paytypeId)){
			// The combined type needs both pages bound: with two pages the ViewPager's default
			// offscreen limit instantiates both, so both sets of fields are filled.
			String bankPrice = editBankPrice.getText().toString();
			String bankYear = txtBankYear.getText().toString();
			String bankRate = txtBankRate.getText().toString();
			String publicPrice = editPublicPrice.getText().toString();
			String publicYear = txtPublicYear.getText().toString();
			String publicRate = txtPublicRate.getText().toString();
			if(StringUtils.isBlank(bankPrice)){
				ToastUtils.show(this, "请输入银行贷款金额！");
				return ;
			}
			if(StringUtils.isBlank(bankYear)){
				ToastUtils.show(this, "请选择银行贷款年限！");
				return ;
			}
			if(StringUtils.isBlank(publicPrice)){
				ToastUtils.show(this, "请输入公积金贷款金额！");
				return ;
			}
			if(StringUtils.isBlank(publicYear)){
				ToastUtils.show(this, "请选择公积金贷款年限！");
				return ;
			}
			calcPrice.setBankPrice(bankPrice);
			calcPrice.setBankRate(bankRate);
			calcPrice.setBankType(bankType);
			calcPrice.setBankYear(bankYear);
			calcPrice.setDiscount(discount);
			calcPrice.setPublicPrice(publicPrice);
			calcPrice.setPublicRate(publicRate);
			calcPrice.setPublicType(publicType);
			calcPrice.setPublicYear(publicYear);
			calcPrice.setPrice(total);
		}
		// For any other id, including null before the pay types load, the intent still carries an
		// empty CalcPrice.
		intent.putExtra("calc_price", calcPrice);
		startActivity(intent, false);
	}

	/**
	 * The flag is sent as the rate type id and then passed on to showYearDialog, where "01" fills
	 * the bank fields and "02" fills the fund fields.
	 */
	private void getRate(final String flag) {
		this.progressDialog.show();
		// A new list is made on every call, so the wheel shows only rows from the latest fetch.
		rateList = new ArrayList<Combobox>();
		InterestRateGetRequest request = new InterestRateGetRequest();
		request.setTypeId(flag);
		request.setUserName(GlobalApplication.preference.getUsername());
		request.setUserPwd(GlobalApplication.preference.getPassword());
		Request.executeThread(request, GlobalApplication.preference.getLoginProject(), new Callback() {
			
			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				if(response.getCode()){
					InterestRateGetResponse resp = (InterestRateGetResponse) response;
					List<InterestRate> data = resp.getResultData();
					if(null != data && data.size() > 0){
						Combobox combobox;
						for(InterestRate interestRate : data){
							combobox = new Combobox();
							// The rate is stored as text in the id and the year in the name; the
							// year dialog's confirm reads both back from the selected entry.
							combobox.setId(interestRate.getRate() + "");
							combobox.setName(interestRate.getYear());
							rateList.add(combobox);
						}
						// The dialog opens only when rows came back; an empty or failed response
						// only dismisses the progress dialog in onEnd.
						showYearDialog(flag);
					}
				}
			}
			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
			}
			
			@Override
			public void onEnd() {
				progressDialog.dismiss();
			}
		});
	}

	/**
	 * Loads the pay types for the stored project and makes the first one the current type.
	 */
	private void getPaytype() {
		paytypeList = new ArrayList<Combobox>();
		PaytypeGetRequest request = new PaytypeGetRequest();
		request.setUserName(GlobalApplication.preference.getUsername());
		request.setUserPwd(GlobalApplication.preference.getPassword());
		request.setProjectId(GlobalApplication.preference.getProjectId());
		Request.executeThread(request, GlobalApplication.preference.getLoginProject(), new Callback() {
			
			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				if(response.getCode()){ 
					PaytypeGetResponse resp = (PaytypeGetResponse) response;
					List<Combobox> data = resp.getResultData();
					if(null != data && data.size() > 0){
						// paytypeList is the list the pay-type wheel shows, so the picker only has
						// entries after this succeeds.
						paytypeList.addAll(data);
						txtPaytype.setText(data.get(0).getName());
						// The lump-sum form is shown first, and showLoanPages hides it again for a
						// loan type.
						layoutOne.setVisibility(View.VISIBLE);
						paytypeId = data.get(0).getId();
						// A loan type first gets its pages, as confirming it in the picker does.
						if(!"00".equals(paytypeId)){
							showLoanPages();
						}
					}
				}else{
					ToastUtils.show(SelfPriceActivity.this, response.getMessage());
				}
			}
			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.show(SelfPriceActivity.this, response.getMessage());
			}
			
			@Override
			public void onEnd() {
			}
		});
	}

	/**
	 * 获取房号详细信息 
	 */
	private void getHouseDetail() {
		// This progress dialog is dismissed in onEnd, which runs after success and after failure.
		progressDialog.show();
		HouseDetailGetRequest request = new HouseDetailGetRequest();
		request.setHouseId(houseNoId);
		request.setUserName(GlobalApplication.preference.getUsername());
		request.setUserPwd(GlobalApplication.preference.getPassword());
		Request.executeThread(request, GlobalApplication.preference.getLoginProject(), new Callback() {
			
			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				if(response.getCode()){
					HouseDetailGetResponse resp = (HouseDetailGetResponse) response;
					house = resp.getResultData();
					if(null != house){
						// Each label is the fixed prefix followed by the raw value from the house
						// model.
						txtArea.setText("销售面积：" + house.getArea());
						txtInnerArea.setText("套内面积：" + house.getInnerArea());
						txtPrice.setText("房屋单价：" + house.getPrice());
						txtTotal.setText("房屋总价：" + house.getTotal());
					}else{
						// A success code with no house leaves house null, so calcPrice later sends
						// an empty total.
						ToastUtils.show(SelfPriceActivity.this, getResources().getString(R.string.no_data));
					}
				}else{
					ToastUtils.show(SelfPriceActivity.this, response.getMessage());
				}
			}
			
			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.show(SelfPriceActivity.this, response.getMessage());
			}
			
			@Override
			public void onEnd() {
				progressDialog.dismiss();
			}
		});
	}

	/**
	 * Builds a wheel over the current rateList in a dialog, and on confirm writes the picked year
	 * and rate into the bank or fund fields chosen by flag.
	 */
	private void showYearDialog(final String flag) {
		View view = getLayoutInflater().inflate(R.layout.home_stair_wheel, null);
        // 关闭
        view.findViewById(R.id.home_stair_wheel_btn_cancel).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				rateDialog.dismiss();
			}
		});
        // 确认
        view.findViewById(R.id.home_stair_wheel_btn_confirm).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is closed before parsing, so a failed lookup leaves it closed and
				// shows only a toast.
				rateDialog.dismiss();
				try{
					int index = rateWheel.getSelectedIndex();
					Combobox combobox = rateList.get(index);
					String rate = combobox.getId();
					String year = combobox.getName();
					// Any flag other than "01" or "02" closes the dialog without changing a field.
					if("01".equals(flag)){
						txtBankYear.setText(year);  
						txtBankRate.setText(rate);
					}else if("02".equals(flag)){
						txtPublicYear.setText(year);
						txtPublicRate.setText(rate);
					}
				}catch(Exception ex){
					ToastUtils.show(SelfPriceActivity.this, "解析异常");
				}
			}
		});
        // An open rate dialog is closed before rateDialog is pointed at the new one.
        if (rateDialog != null && rateDialog.isShowing()) {
            rateDialog.dismiss();
        }
        if (view != null) {
        	rateWheel = new HomeStairWheel(this, view);
            ScreenInfo screenInfo = new ScreenInfo(this);
            // The wheel is given half the screen height, for example 960 pixels on a
            // 1920-pixel-high screen.
            rateWheel.screenheight = screenInfo.getHeight() / 2;
            rateWheel.setComboboxList(rateList);
            rateWheel.initPicker();
            rateDialog = PushTools.pull_Dialog(this, view);
        }
	}
	
	/**
	 * Same wheel-dialog pattern as the year picker, fed from paytypeList, and it changes the
	 * current pay type on confirm.
	 */
	private void showPaytypeDialog() {
		View view = getLayoutInflater().inflate(R.layout.home_stair_wheel, null);
        // 关闭
        view.findViewById(R.id.home_stair_wheel_btn_cancel).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				paytypeDialog.dismiss();
			}
		});
        // 确认
        view.findViewById(R.id.home_stair_wheel_btn_confirm).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				paytypeDialog.dismiss();
				try{
					int index = paytypeWheel.getSelectedIndex();
					Combobox paytype = paytypeList.get(index);
					// paytypeId is updated before the layout switch because showLoanPages and the
					// adapter both branch on it.
					paytypeId = paytype.getId();
					txtPaytype.setText(paytype.getName());
					// The lump-sum choice only swaps visibility; a loan choice rebuilds the pages
					// from scratch.
					if("00".equals(paytypeId)){
						layoutOne.setVisibility(View.VISIBLE);
						layoutInterest.setVisibility(View.GONE);
					}else{
						showLoanPages();
					}
				}catch(Exception ex){
					ToastUtils.show(SelfPriceActivity.this, "解析异常");
				}
			}
		});
        if (paytypeDialog != null && paytypeDialog.isShowing()) {
            paytypeDialog.dismiss();
        }
        if (view != null) {
        	paytypeWheel = new HomeStairWheel(this, view);
            ScreenInfo screenInfo = new ScreenInfo(this);
            paytypeWheel.screenheight = screenInfo.getHeight() / 2;
            paytypeWheel.setComboboxList(paytypeList);
            paytypeWheel.initPicker();
            paytypeDialog = PushTools.pull_Dialog(this, view);
        }
	}
	
	/**
	 * Shows the loan pages for paytypeId: a bank page, a fund page, or both with the radio tabs.
	 * New page views are inflated on every call, so amounts typed before a type change are not
	 * kept.
	 */
	private void showLoanPages() {
		LayoutInflater inflater = LayoutInflater.from(this);
		List<View> viewList = new ArrayList<View>();
		layoutOne.setVisibility(View.GONE);
		layoutInterest.setVisibility(View.VISIBLE);
		if("01".equals(paytypeId)){
			viewList.add(inflater.inflate(R.layout.cell_self_price_bank_viewpager, null));
			radioGroup.setVisibility(View.GONE);
		}else if("02".equals(paytypeId)){
			viewList.add(inflater.inflate(R.layout.cell_self_price_public_viewpager, null));
			radioGroup.setVisibility(View.GONE);
		}else if("03".equals(paytypeId)){
			viewList.add(inflater.inflate(R.layout.cell_self_price_bank_viewpager, null));
			viewList.add(inflater.inflate(R.layout.cell_self_price_public_viewpager, null));
			radioGroup.setVisibility(View.VISIBLE);
		}
		// A new adapter is created on each call, and its instantiateItem rebinds the shared loan
		// fields to the new page views.
		viewPager.setAdapter(new SelfPricePageAdapter(viewList));
		// Page changes keep the two tab radio buttons in step with the visible page.
		viewPager.setOnPageChangeListener(this);
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	
	}

	@Override
	public void onPageSelected(int index) {
		// Page 0 checks the first tab and any other index checks the second; for example index 1
		// checks rbTwo.
		if(index == 0){
			rbOne.setChecked(true);
			rbTwo.setChecked(false);
		}else{
			rbOne.setChecked(false);
			rbTwo.setChecked(true);
		}
	}

	/**
	 * Adds the page views it is given in order and binds the activity's loan fields to each page
	 * as it is instantiated.
	 */
	public class SelfPricePageAdapter extends PagerAdapter implements OnClickListener{
		private List<View> viewList;
		public SelfPricePageAdapter(List<View> viewList) {
			this.viewList = viewList;
		}
		
		@Override
		public int getCount() {
			return viewList.size();
		}

		@Override
		public boolean isViewFromObject(View v, Object obj) {
			// Each page object is the View itself, so identity is plain equality.
			return v.equals(obj);
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// A removed page keeps its view in viewList, so it can be added again when
			// instantiated later.
			container.removeView((View) object);
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = viewList.get(position);
			if("01".equals(paytypeId)){
				txtBankYear = (TextView) view.findViewById(R.id.activity_self_price_txt_bank_year);
				txtBankRate = (TextView) view.findViewById(R.id.activity_self_price_txt_bank_rate);
				rbBankInterest1 = (RadioButton) view.findViewById(R.id.activity_self_price_bank_interest_1);
				rbBankInterest2 = (RadioButton) view.findViewById(R.id.activity_self_price_bank_interest_2);
				editBankPrice = (EditText) view.findViewById(R.id.activity_self_price_edit_bank_price);
			}else if("02".equals(paytypeId)){
				txtPublicYear = (TextView) view.findViewById(R.id.activity_self_price_txt_public_year);
				txtPublicRate = (TextView) view.findViewById(R.id.activity_self_price_txt_public_rate);
				rbPublicInterest1 = (RadioButton) view.findViewById(R.id.activity_self_price_public_interest_1);
				rbPublicInterest2 = (RadioButton) view.findViewById(R.id.activity_self_price_public_interest_2);
				editPublicPrice = (EditText) view.findViewById(R.id.activity_self_price_edit_public_price);
			}else if("03".equals(paytypeId)){
				if(0 == position){
					editBankPrice = (EditText) view.findViewById(R.id.activity_self_price_edit_bank_price);
					txtBankYear = (TextView) view.findViewById(R.id.activity_self_price_txt_bank_year);
					txtBankRate = (TextView) view.findViewById(R.id.activity_self_price_txt_bank_rate);
					rbBankInterest1 = (RadioButton) view.findViewById(R.id.activity_self_price_bank_interest_1);
					rbBankInterest2 = (RadioButton) view.findViewById(R.id.activity_self_price_bank_interest_2);
				}else if(1 == position){
					editPublicPrice = (EditText) view.findViewById(R.id.activity_self_price_edit_public_price);
					txtPublicYear = (TextView) view.findViewById(R.id.activity_self_price_txt_public_year);
					txtPublicRate = (TextView) view.findViewById(R.id.activity_self_price_txt_public_rate);
					rbPublicInterest1 = (RadioButton) view.findViewById(R.id.activity_self_price_public_interest_1);
					rbPublicInterest2 = (RadioButton) view.findViewById(R.id.activity_self_price_public_interest_2);
				}
			}
			// Listeners go on every bound field that is not null, so all of them route to this
			// adapter's onClick.
			if(txtBankYear != null)
			txtBankYear.setOnClickListener(this);
			if(txtPublicYear != null)
			txtPublicYear.setOnClickListener(this);
			if(rbBankInterest1 != null)
			rbBankInterest1.setOnClickListener(this);
			if(rbBankInterest2 != null)
			rbBankInterest2.setOnClickListener(this);
			if(rbPublicInterest1 != null)
			rbPublicInterest1.setOnClickListener(this);
			if(rbPublicInterest2 != null)
			rbPublicInterest2.setOnClickListener(this);
			// The view is returned as the page key, which isViewFromObject compares against.
			container.addView(view);
			return view;
		}
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.activity_self_price_txt_bank_year:
				getRate("01");
				break;
			case R.id.activity_self_price_txt_public_year:
				getRate("02");
				break;
			case R.id.activity_self_price_bank_interest_1:
				bankType = "等额本息";
				break;
			case R.id.activity_self_price_bank_interest_2:
				bankType = "等额本金";
				break;
			case R.id.activity_self_price_public_interest_1:
				publicType = "等额本息";
				break;
			case R.id.activity_self_price_public_interest_2:
				publicType = "等额本金";
				break;
			default:
				break;
			}
		}
	}
}
