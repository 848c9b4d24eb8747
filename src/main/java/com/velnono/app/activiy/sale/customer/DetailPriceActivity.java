/*
 * Shows a price breakdown for a house from the CalcPrice passed in the launching Intent. initData
 * reads the Intent extras and chooses a path by the "paytype" extra. For "00" it works out the
 * total and the discounted price locally and fills the total panel. For any other value, calcPrice
 * hides that panel, sends the loan figures to the server, and fills the loan summary and two
 * ListViews from the response. The bank and public radio buttons then switch which list layout is
 * visible.
 */
package com.velnono.app.activiy.sale.customer;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velnono.app.activity.BaseActivity;
import com.velnono.app.android.R;
import com.velnono.app.application.GlobalApplication;
import com.velnono.app.utils.Arith;
import com.velnono.app.utils.StringUtils;
import com.velnono.app.view.adapter.AdapterType;
import com.velnono.app.view.adapter.ListViewAdapter;
import com.velnono.app.view.utils.ToastUtils;
import com.velnono.app.view.utils.ViewUtils;
import com.oblania.sdk.api.Callback;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.api.Request;
import com.oblania.sdk.api.request.PriceCalcRequest;
import com.oblania.sdk.api.response.PriceCalcResponse;
import com.oblania.sdk.model.PriceCalc;
import com.oblania.sdk.model.PriceCalcTotal;

import java.util.List;

/**
 * 明细算价
 */
public class DetailPriceActivity extends BaseActivity implements View.OnClickListener{
	/**合计*/
	private TextView txtTotal,txtBusinessPrice;
	private RadioButton rbTotal,rbBank,rbPublic;
	private LinearLayout layoutTotal,layoutBank,layoutPublic;
	private LinearLayout layoutTotalLoans;
	private ListView bankListView,publicListView;
	private RadioGroup radioGroupTotal,radioGroupDetail;
	private TextView txtFirst,txtTotalLoans;
	private TextView txtPublicPrice,txtTime,txtRepay,txtInterest,txtAvgPrice,txtMonthPrice;
	/**
	 * Set in initView and read in initData, so initView has to run before initData.
	 */
	private Intent intent;
	private CalcPrice calcPrice;
	/**
	 * price starts as the raw string from CalcPrice. On the "00" path initData overwrites it with
	 * the discounted figure, while calcPrice sends it unchanged as the house total.
	 */
	private String price,discount;
	private TextView txtDiscount,txtPrice;
	private String houseId;
	/**
	 * Read from the "paytype" extra; it decides in initData whether the price is computed locally
	 * or by the server.
	 */
	private String paytypeId;
	@Override
	protected int layout() {
		return R.layout.activity_detail_price;
	}

	@Override
	protected void initView() {
		ViewUtils.setBarTitle(this, "算价");
		intent=getIntent();
		txtTotal=(TextView)findViewById(R.id.activity_detail_price_txt_total);
		txtDiscount=(TextView)findViewById(R.id.activity_detail_price_txt_discount);
		txtPrice=(TextView)findViewById(R.id.activity_detail_price_txt_price);
		rbTotal=(RadioButton)findViewById(R.id.activity_deltail_price_rb_total);
		rbBank=(RadioButton)findViewById(R.id.activity_deltail_price_rb_bank);
		rbPublic=(RadioButton)findViewById(R.id.activity_deltail_price_rb_public);
		radioGroupTotal=(RadioGroup)findViewById(R.id.activity_detail_price_radio_group_total);
		radioGroupDetail=(RadioGroup)findViewById(R.id.activity_detail_price_radio_group_detail);
		layoutTotal=(LinearLayout)findViewById(R.id.activity_detail_price_layout_total);
		layoutBank=(LinearLayout)findViewById(R.id.activity_detail_price_layout_bank);
		layoutPublic=(LinearLayout)findViewById(R.id.activity_detail_price_layout_public);
		layoutTotalLoans=(LinearLayout)findViewById(R.id.activity_detail_price_layout);
		bankListView=(ListView)findViewById(R.id.activity_detail_price_bank_lst_view);
		publicListView=(ListView)findViewById(R.id.activity_detail_price_public_lst_view);
		txtFirst=(TextView)findViewById(R.id.activity_detail_price_txt_first);
		txtTotalLoans=(TextView)findViewById(R.id.activity_detail_price_txt_total_loans);
		txtBusinessPrice=(TextView)findViewById(R.id.activity_detail_price_txt_business_price);
		txtPublicPrice=(TextView)findViewById(R.id.activity_detail_price_txt_public_price);
		txtTime=(TextView)findViewById(R.id.activity_detail_price_txt_time);
		txtRepay=(TextView)findViewById(R.id.activity_detail_price_txt_total_repay);
		txtInterest=(TextView)findViewById(R.id.activity_detail_price_txt_interest);
		txtAvgPrice=(TextView)findViewById(R.id.activity_detail_price_txt_avg_price);
		txtMonthPrice=(TextView)findViewById(R.id.activity_detail_price_txt_month_price);
	    
	}

	@Override
	protected void initData() {
		// The launching Intent must carry a CalcPrice under "calc_price", since its getters are
		// called straight away.
		calcPrice=(CalcPrice) intent.getSerializableExtra("calc_price");
		paytypeId=intent.getStringExtra("paytype");
		houseId=intent.getStringExtra("house_no");
		discount=calcPrice.getDiscount();
		price=calcPrice.getPrice();
		if("00".equals(paytypeId)){
			// The total shown is price / 10000 with scale argument 2; for example, a price of
			// 1500000 gives 150.
			txtTotal.setText(Arith.div(Double.parseDouble(price),10000,2)+"");
			if(StringUtils.isNotBlank(discount)){
				// The discounted price is (price / 10000) × (discount / 100); with price 1500000
				// and discount 95 that is 150 × 0.95 = 142.5.
				price=Arith.mul(Arith.div(Double.parseDouble(price),10000,2),Arith.div(Double.parseDouble(discount),100,2))+"";
				txtDiscount.setText(discount);
			}else{
				price=Arith.div(Double.parseDouble(price),10000,2)+"";
				// A missing discount counts as 100, so the shown price equals the total.
				txtDiscount.setText("100");
			}
			
			txtPrice.setText(price);
		}else{
			// Other pay types need the server; calcPrice sets up the loan layout and fills it when
			// the response arrives.
			calcPrice();
		}
	}

	@Override
	protected void bindEvent() {
		// Only the bank and public buttons get listeners; rbTotal has none, so onClick never
		// receives it.
		rbBank.setOnClickListener(this);
		rbPublic.setOnClickListener(this);
	}
	private void calcPrice(){
		// Swaps the total panel for the detail tabs and the loan summary before the request,
		// starting on the bank layout.
		radioGroupTotal.setVisibility(View.GONE);
		layoutTotal.setVisibility(View.GONE);
		radioGroupDetail.setVisibility(View.VISIBLE);
		layoutBank.setVisibility(View.VISIBLE);
		layoutTotalLoans.setVisibility(View.VISIBLE);
		// Dismissed in onEnd of the callback below.
		progressDialog.show();
		PriceCalcRequest request=new PriceCalcRequest();
		request.setBankDiscount(calcPrice.getBankDiscount());
		request.setBankPrice(calcPrice.getBankPrice());
		request.setBankRate(calcPrice.getBankRate());
		request.setBankType(calcPrice.getBankType());
		request.setBankYear(calcPrice.getBankYear());
		request.setHouseId(houseId);
		request.setHouseTotalPrice(price);
		request.setPublicDiscount(calcPrice.getPublicDiscount());
		request.setPublicPrice(calcPrice.getPublicPrice());
		request.setPublicRate(calcPrice.getPublicRate());
		request.setPublicType(calcPrice.getPublicType());
		request.setPublicYear(calcPrice.getPublicYear());
		// User id, name and password come from GlobalApplication.preference.
		request.setUserId(GlobalApplication.preference.getUserInfo().getUserId());
		request.setUserName(GlobalApplication.preference.getUsername());
		request.setUserPwd(GlobalApplication.preference.getPassword());
		// A blank discount counts as 100, as on the "00" path; a value like 95 is sent as 0.95.
		request.setDiscount(Arith.div(Double.parseDouble(StringUtils.isNotBlank(discount)?discount:"100"),100,2)+"");
		// The request runs with the login project from preferences, and its results come back
		// through the Callback.
		Request.executeThread(request, GlobalApplication.preference.getLoginProject(), new Callback() {
			
			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				// When getCode() is false, the server's message is toasted and no view is changed.
				boolean code=response.getCode();
				if(code){
					PriceCalcResponse resp=(PriceCalcResponse) response;
					PriceCalcTotal total=resp.getResultData();
					if(total != null){
						txtFirst.setText(total.getFirstPrice());
						txtTotalLoans.setText(total.getTotalLoans());
						txtBusinessPrice.setText(total.getBusinessPrice());
						txtPublicPrice.setText(total.getPublicPrice());
						txtTime.setText(total.getTime());
						txtRepay.setText(total.getTotalRepay());
						txtInterest.setText(total.getInterest());
						txtAvgPrice.setText(total.getAvgPrice());
						txtMonthPrice.setText(total.getFirstMonthPrice());
						// The result is a list of lists: index 0 holds the bank loan rows and
						// index 1 the public loan rows.
						List<List<PriceCalc>> data=total.getResultData();
						if(data != null && data.size()>0){
							List<PriceCalc> bankList=data.get(0);
							// With no bank rows the screen switches to the public tab, so the user
							// does not start on an empty list.
							if(bankList == null || bankList.size()==0){
								rbPublic.setChecked(true);
								layoutBank.setVisibility(View.GONE);
								layoutPublic.setVisibility(View.VISIBLE);
							}
							// A new bank adapter is set even when the list is empty, replacing any
							// earlier one.
							ListViewAdapter<PriceCalc> bankAdapter=new ListViewAdapter<PriceCalc>(DetailPriceActivity.this, AdapterType.DETAIL_PRICE);
							bankAdapter.setData(bankList);
							bankListView.setAdapter(bankAdapter);
							// The public list is filled only when the server returns a second
							// entry; otherwise publicListView keeps whatever adapter it had.
							if(data.size()>1){
								ListViewAdapter<PriceCalc> publicAdapter=new ListViewAdapter<PriceCalc>(DetailPriceActivity.this, AdapterType.DETAIL_PRICE);
								List<PriceCalc> publicList=data.get(1);
								publicAdapter.setData(publicList);
								publicListView.setAdapter(publicAdapter);
							}
						}
					}
	
				}else{
					ToastUtils.show(DetailPriceActivity.this, response.getMessage());
				}
			}
			
			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.show(DetailPriceActivity.this, response.getMessage());
			}
			
			@Override
			public void onEnd() {
				// Pairs with progressDialog.show() at the start of calcPrice.
				progressDialog.dismiss();
			}
		});
	}
	@Override
	public void onClick(View v) {
		// Each tab shows its own layout and hides the other; no new request is made.
		switch (v.getId()) {
		case R.id.activity_deltail_price_rb_bank:
			layoutBank.setVisibility(View.VISIBLE);
			layoutPublic.setVisibility(View.GONE);
			break;
		case R.id.activity_deltail_price_rb_public:
			layoutBank.setVisibility(View.GONE);
			layoutPublic.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
		// Passes the click on to BaseActivity after it is handled here.
		super.onClick(v);
	}

}
