/*
 * Renders one ListView whose rows take one of many layouts, chosen by the AdapterType in the type
 * field. getView switches on that type, inflates the matching row layout only when no recycled
 * view is passed in, and then fills it from data.get(position) cast to that type's model class.
 * Row clicks and button clicks go to the OnListViewItemClickListener, delete confirmations go to
 * the OnDelelteListener, and phone and SMS buttons go to SmsUtils. A caller sets the type through
 * the two-argument constructor or setType, fills the list with setData, and then refreshes the
 * list itself. The isEditMode flag is shared by every row and only changes checkbox visibility.
 */
package com.velnono.app.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnono.app.android.R;
import com.velnono.app.application.GlobalApplication;
import com.velnono.app.utils.FileUtils;
import com.velnono.app.utils.StringUtils;
import com.velnono.app.view.CircleImagineView;
import com.velnono.app.view.TipItemClick;
import com.velnono.app.view.TipsCustomDialog;
import com.velnono.app.view.listener.OnDelelteListener;
import com.velnono.app.view.listener.OnListViewItemClickListener;
import com.velnono.app.view.utils.SmsUtils;
import com.velnono.app.view.utils.ToastUtils;
import com.oblania.sdk.api.Callback;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.api.Request;
import com.oblania.sdk.api.request.ContactStatusChangeRequest;
import com.oblania.sdk.api.response.ContactStatusChangeResponse;
import com.oblania.sdk.model.Combobox;
import com.oblania.sdk.model.Customer;
import com.oblania.sdk.model.CustomerBirth;
import com.oblania.sdk.model.CustomerTrack;
import com.oblania.sdk.model.CustomerValidate;
import com.oblania.sdk.model.Examination;
import com.oblania.sdk.model.HouseType;
import com.oblania.sdk.model.Option;
import com.oblania.sdk.model.PriceCalc;
import com.oblania.sdk.model.SaleHome;
import com.oblania.sdk.model.SignCustomer;
import com.oblania.sdk.model.TrackRecord;
import com.oblania.sdk.model.UploadMaterial;

import java.util.ArrayList;
import java.util.List;

/**
 * T is only the element type of the backing list. getView casts each element to the class its case
 * expects, so the list's elements must match the chosen type: a mismatch throws ClassCastException
 * while the row draws.
 */
public class ListViewAdapter<T> extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Starts empty rather than null. setData may replace it with any list, including null:
	 * getCount then reports 0, but the three TYPE_MGR and TYPE_HOUSE_TYPE cases call
	 * data.isEmpty() directly and need a non-null list.
	 */
	private List<T> data = new ArrayList<T>();
	private OnDelelteListener onDeleteListener;
	/**
	 * Writing this public field directly skips the redraw that setEditMode triggers, so visible
	 * rows keep their old checkbox visibility until the list next redraws.
	 */
	public boolean isEditMode = false;
	/**
	 * Picks both the row layout and the binding code in getView. The switch dereferences it, so it
	 * must be non-null before the list draws its first row.
	 */
	private AdapterType type;
	private OnListViewItemClickListener onListViewItemClick;

	/**
	 * Leaves type null, so setType must be called before the adapter is attached to a list.
	 */
	public ListViewAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	public void setOnDeleteListener(OnDelelteListener onDeleteListener) {
		this.onDeleteListener = onDeleteListener;
	}

	public void setOnListViewItemClick(OnListViewItemClickListener onListViewItemClick) {
		this.onListViewItemClick = onListViewItemClick;
	}

	public boolean isEditMode() {
		return isEditMode;
	}

	/**
	 * Calling notifyDataSetChanged makes every visible row run getView again, which is when the
	 * CUSTOMER_BIRTH and CUSTOMER_SEARCH rows re-read the flag and show or hide their checkboxes.
	 */
	public void setEditMode(boolean isEditMode) {
		this.isEditMode = isEditMode;
		notifyDataSetChanged();
	}

	public ListViewAdapter(Context context, AdapterType type) {
		this(context);
		this.type = type;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so getView is never called for it.
		return (data != null) ? (data.size()) : 0;
	}

	@Override
	public Object getItem(int position) {
		// Gives no item for any position, and getItemId gives 0 for every row. Code that needs a
		// row's element reads getData() or takes the item passed to the click listener.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position,  View convertView, ViewGroup parent) {
		// Each case reuses a recycled convertView when one is passed in. Every text, visibility,
		// background and listener a row may change is therefore set again on each pass, or the row
		// would show values left from the item it showed before.
		switch (type) {
		case TOOL: // 项目小工具
			if (convertView == null) {
				// Inflating with a null parent means the layout_ attributes on the row root are
				// not applied, and the ListView gives the row its default layout parameters.
				convertView = inflater.inflate(R.layout.cell_tools, null);
			}

			if (data != null && data.size() > 0) {

				// TOOL rows expect plain String elements, shown as they are.
				String name = (String) data.get(position);
				TextView txtName = (TextView) convertView
						.findViewById(R.id.cell_tools_txt_name);
				txtName.setText(name);
			}
			break;
		case MATERIAL: // 项目材料
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.cell_tools, null);
			}

			if (data != null && data.size() > 0) {
                Combobox combobox = (Combobox) data.get(position);
               if (combobox != null) {
                	TextView txtName = (TextView) convertView
        					.findViewById(R.id.cell_tools_txt_name);
        			// The id is both the row text and the file name passed to isFileExist below.
        			txtName.setText(combobox.getId());
        			FileUtils fileUtils = new FileUtils();
        			// A row whose file already exists on disk gets a grey background, any other row
        			// none, so a recycled row does not keep the grey.
        			RelativeLayout layout = (RelativeLayout)convertView.findViewById(R.id.cell_tool_layout);
        			if(fileUtils.isFileExist(combobox.getId())) {
            			layout.setBackgroundColor(convertView.getResources().getColor(R.color.gray_bak));
        			} else {
        				layout.setBackground(null);
        			}
				}
			
			
			}
			break;
		case SEARCH_MATERIAL:
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.cell_house_kind, null);
			}

			if (data != null && data.size() > 0) {
				UploadMaterial uploadMaterial = (UploadMaterial) data.get(position);
				if (uploadMaterial != null) {
					TextView txtName = (TextView) convertView
							.findViewById(R.id.cell_house_kind_name);
					// Shares the cell_house_kind layout with HOUSE_TYPE and shows only the house
					// name.
					txtName.setText(uploadMaterial.getHouseName());
				}
			
			}
			break;
		case WAIT:
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.cell_wait, null);
			}

			if (data != null && data.size() > 0) {
                SaleHome saleHome = (SaleHome) data.get(position);
               if (saleHome != null) {
            	   TextView txtName = (TextView) convertView
           				.findViewById(R.id.cell_wait_txt_name);
           			TextView txtCount = (TextView) convertView
           				.findViewById(R.id.cell_wait_txt_count);
           			txtName.setText(saleHome.getName());
           			txtCount.setText(saleHome.getValue());
				}
			
			
			}
			break;
		case CUSTOMER_BIRTH: //客户生日
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.cell_birth, null);
			}

			if (data != null && data.size() > 0) {

				final CustomerBirth birth = (CustomerBirth) data.get(position);
				if (birth != null) {
					CircleImagineView imageAvatar = (CircleImagineView) convertView
							.findViewById(R.id.cell_birth_image);
					// A sex value equal to the female marker selects female0. Any other value,
					// including null, selects male0.
					if ("女".equals(birth.getCustomerSex())) {
						imageAvatar.setImageDrawable(convertView.getResources().getDrawable(R.drawable.female0));
					}else {
						imageAvatar.setImageDrawable(convertView.getResources().getDrawable(R.drawable.male0));
					}
					TextView txtName = (TextView) convertView
							.findViewById(R.id.cell_birth_txt_name);
					TextView txtBirth = (TextView) convertView
							.findViewById(R.id.cell_birth_txt_birth);
					TextView txtStatus = (TextView) convertView
							.findViewById(R.id.cell_birth_txt_status);
					TextView txtLike = (TextView) convertView
							.findViewById(R.id.cell_birth_txt_like);
					final ImageView imageCheckBox = (ImageView) convertView
							.findViewById(R.id.cell_birth_image_check_box);
					// Edit mode controls whether the checkbox is shown. Its image still follows
					// the item's checked flag in both modes.
					imageCheckBox.setVisibility(isEditMode?View.VISIBLE : View.GONE);
					if (birth.isChecked()) {
						imageCheckBox.setImageResource(R.drawable.box_ted);
					}else {
						imageCheckBox.setImageResource(R.drawable.box_normal);
					}
					// A click flips the checked flag on the model item itself, not on the row. The
					// selection therefore stays with the data when the row is recycled, and the
					// next getView redraws the box from isChecked().
					imageCheckBox.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if (birth.isChecked()) {
								birth.setChecked(false);
								imageCheckBox.setImageResource(R.drawable.box_normal);
							}else {
								birth.setChecked(true);
								imageCheckBox.setImageResource(R.drawable.box_ted);
							}
						}
					});
					// Names longer than 6 characters keep their first 6 and get "...": a
					// 9-character name shows as 6 characters plus three dots. Names of 6 or fewer
					// are shown whole.
					String name = birth.getCustomerName().trim();
					if (name != null && name.length()>6) {
						name = name.substring(0, 6) +"...";
					}
					txtName.setText("姓名："+name);
					txtBirth.setText(birth.getCustomerBirth());
					txtStatus.setText("购房状态："+birth.getStatus());
					txtLike.setText("意向程度："+birth.getLike());
					// Binds the row's call and SMS buttons to this customer's number.
					phoneOrSms(convertView, birth.getMobile());
				}
			}
			break;
			
		case HOME_CUSTOMER_TRACK: //客户跟踪
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.cell_home_track, null);
			}

			if (data != null && data.size() > 0) {
				final CustomerTrack track = (CustomerTrack) data.get(position);
				if (track != null) {
					TextView txtName = (TextView) convertView
							.findViewById(R.id.cell_home_track_txt_name);
					TextView txtPhone = (TextView) convertView
							.findViewById(R.id.cell_home_track_txt_phone);
					TextView txtType = (TextView) convertView
							.findViewById(R.id.cell_home_track_txt_type);
					TextView txtTrackTime = (TextView) convertView
							.findViewById(R.id.cell_home_track_txt_track_time);
					CircleImagineView imageAvatar = (CircleImagineView) convertView.findViewById(R.id.cell_home_track_image);
					// Here the sex is checked for blankness and trimmed before comparing, so
					// padded values still select the female avatar.
					if (StringUtils.isNotBlank(track.getSex())&& "女".equals(track.getSex().trim())) {
						imageAvatar.setImageDrawable(convertView.getResources().getDrawable(R.drawable.female0));
					}else {
						imageAvatar.setImageDrawable(convertView.getResources().getDrawable(R.drawable.male0));
					}
					String name = track.getCustomerName().trim();
					if (StringUtils.isNotBlank(name) && name.length() > 6) {
						name = name.substring(0, 6) + "...";
					}
					txtName.setText("姓名：" + name);
					txtPhone.setText(track.getPhone());
					txtType.setText(track.getPlanTrackType());
					txtTrackTime.setText(track.getPlanTrack());
					phoneOrSms(convertView, track.getPhone());
					convertView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// The listener receives both the position and the CustomerTrack behind
							// the row.
							onListViewItemClick.onListViewItemClick(position, track);
						}
					});
				}
			}
			
			
			break;
		case SIGNING_OVERDUE: // 签约逾期
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.cell_sign_overdue, null);
			}

			if (data != null && data.size() > 0) {
				final SignCustomer customer = (SignCustomer) data.get(position);
				if (customer != null) {
					TextView txtName = (TextView) convertView
							.findViewById(R.id.cell_sign_overdue_txt_name);
					TextView txtPlanTime = (TextView) convertView
							.findViewById(R.id.cell_sign_overdue_txt_plan_time);
					TextView txtHouseId = (TextView) convertView
							.findViewById(R.id.cell_sign_overdue_txt_house_id);
					ImageView imageContact = (ImageView) convertView.findViewById(R.id.cell_sign_overdue_yilianxi);
					Button btnContact = (Button) convertView.findViewById(R.id.cell_sign_overdue_btn_contact);
					CircleImagineView imageAvatar = (CircleImagineView) convertView.findViewById(R.id.cell_sign_overdue_image);
					if ("女".equals(customer.getCustomerSex())) {
						imageAvatar.setImageDrawable(convertView.getResources().getDrawable(R.drawable.female0));
					}else {
						imageAvatar.setImageDrawable(convertView.getResources().getDrawable(R.drawable.male0));
					}
					String name = customer.getCustomerName().trim();
					if (name != null && name.length() > 6) {
						name = name.substring(0, 6) + "...";
					}
					txtName.setText("姓名：" + name);
					txtPlanTime.setText(customer.getPlanDate());
					txtHouseId.setText(customer.getHouseId());
					// Only the exact "否" value shows the contact button and hides the contacted
					// icon. Any other value, including null, shows the icon and hides the button.
					if ("否".equals(customer.getIsContact())) {
						imageContact.setVisibility(View.GONE);
						btnContact.setVisibility(View.VISIBLE);
					}else {
						imageContact.setVisibility(View.VISIBLE);
						btnContact.setVisibility(View.GONE);
					}
					phoneOrSms(convertView, customer.getMobile());
					// The contact button hands the position and the SignCustomer to the item-click
					// listener.
					btnContact.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							onListViewItemClick.onListViewItemClick(position, customer);
						}
					});
				}
			}
			break;
		case EXPIRE: //签约应收
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.cell_expire, null);
			}
			if (data != null && data.size() > 0) {
				final SignCustomer customer = (SignCustomer) data.get(position);
				if (customer != null) {
					TextView txtName = (TextView) convertView.findViewById(R.id.cell_expire_txt_name);
					TextView txtTime = (TextView) convertView .findViewById(R.id.cell_expire_txt_time);
					TextView txtMoney = (TextView) convertView.findViewById(R.id.cell_expire_txt_money);
					TextView txtPrice = (TextView) convertView .findViewById(R.id.cell_expire_txt_price);
					TextView txtHouseId = (TextView) convertView .findViewById(R.id.cell_expire_txt_house_id);
					Button btnContact = (Button) convertView.findViewById(R.id.cell_expire_btn_contact);
					ImageView imageContact = (ImageView) convertView.findViewById(R.id.cell_expire_yilianxi);
					CircleImagineView imageAvatar = (CircleImagineView) convertView.findViewById(R.id.cell_expire_image);
					if ("女".equals(customer.getCustomerSex())) {
						imageAvatar.setImageDrawable(convertView.getResources().getDrawable(R.drawable.female0));
					}else {
						imageAvatar.setImageDrawable(convertView.getResources().getDrawable(R.drawable.male0));
					}
					String name = customer.getCustomerName().trim();
					if (name != null && name.length() > 6) {
						name = name.substring(0, 6) + "...";
					}
					txtName.setText("姓名：" + name);
					txtTime.setText(customer.getPlanDate());
					txtMoney.setText(customer.getMoney());
					txtHouseId.setText(customer.getHouseId());
					// Price is shown with the yuan unit appended. The money field next to it is
					// shown as returned.
					txtPrice.setText(customer.getPrice() + "元");
					if ("否".equals(customer.getIsContact())) {
						btnContact.setVisibility(View.VISIBLE);
						imageContact.setVisibility(View.GONE);
					}else {
						btnContact.setVisibility(View.GONE);
						imageContact.setVisibility(View.VISIBLE);
					}
					btnContact.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							customerContact(customer.getPactId());
							customer.setIsContact("是");
							notifyDataSetChanged();
						}
					});
					phoneOrSms(convertView, customer.getMobile());
					//查看回款详情
					btnContact.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							onListViewItemClick.onListViewItemClick(position, customer);
						}
					});
					
				}
				
			}
			
			break;
		case VALIDATE: //领客拜访验证
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.cell_validate, null);
			}

			if (data != null && data.size() > 0) {
				CustomerValidate customerValidate = (CustomerValidate) data.get(position);
				if (customerValidate != null) {
					TextView txtName = (TextView) convertView.findViewById(R.id.cell_validate_txt_name);
					TextView txtSale = (TextView) convertView.findViewById(R.id.cell_validate_txt_sale);
					TextView txtType = (TextView) convertView.findViewById(R.id.cell_validate_txt_type);
					TextView txtGroup = (TextView) convertView.findViewById(R.id.cell_validate_txt_group);
					TextView txtVisitedTime = (TextView) convertView.findViewById(R.id.cell_validate_txt_visited_time);
					String name = customerValidate.getCustomerName().trim();
					if (name != null && name.length() > 6) {
						name = name.substring(0, 6) + "...";
					}
					// VALIDATE rows only show text: they bind no click listener and no phone or
					// SMS buttons.
					txtName.setText("客户姓名："+name);
					txtSale.setText("销售员："+customerValidate.getSaleName());
					txtType.setText("首接类型："+customerValidate.getVisitedType());
					txtVisitedTime.setText("上次访问时间："+customerValidate.getVisited());
					txtGroup.setText("销售员组别："+customerValidate.getGroup());
				}
			}

			break;
		case CUSTOMER_SEARCH: // 客户搜索

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.cell_customer_search,null);
			}

			if (data != null && data.size() > 0) {

				final Customer customer = (Customer) data.get(position);
				if (customer != null) {

					TextView txtName = (TextView) convertView.findViewById(R.id.cell_customer_search_txt_name);
					TextView txtVisitedTime = (TextView) convertView.findViewById(R.id.cell_customer_search_txt_visited_time);
					TextView txtVisitedType = (TextView) convertView.findViewById(R.id.cell_customer_search_txt_visited_type);
					CircleImagineView imageAvatar = (CircleImagineView) convertView.findViewById(R.id.cell_customer_search_image);
					if ("女".equals(customer.getSex())) {
						imageAvatar.setImageDrawable(convertView.getResources().getDrawable(R.drawable.female0));
					}else {
						imageAvatar.setImageDrawable(convertView.getResources().getDrawable(R.drawable.male0));
					}
					Button btnBatch = (Button) convertView.findViewById(R.id.cell_customer_search_btn_visit);
					final ImageView imageCheckBox = (ImageView) convertView.findViewById(R.id.cell_customer_search_check_box);
					imageCheckBox.setVisibility(isEditMode?View.VISIBLE : View.GONE);
					if (customer.isChecked()) {
						imageCheckBox.setImageResource(R.drawable.box_ted);
					}else {
						imageCheckBox.setImageResource(R.drawable.box_normal);
					}
					phoneOrSms(convertView, customer.getCustomerPhone());
					
					imageCheckBox.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if (customer.isChecked()) {
								customer.setChecked(false);
								imageCheckBox.setImageResource(R.drawable.box_normal);
							}else {
								customer.setChecked(true);
								imageCheckBox.setImageResource(R.drawable.box_ted);
							}
						}
					});
					
					// This visibility step runs after the edit-mode step above and overrides it. A
					// "来访" row hides the visit button and makes the checkbox INVISIBLE, which
					// still keeps its space. Every other row shows both, whether or not edit mode
					// is on.
					if ("来访".equals(customer.getVisitedType().trim())) {
						btnBatch.setVisibility(View.GONE);
						imageCheckBox.setVisibility(View.INVISIBLE);
					}else {
						btnBatch.setVisibility(View.VISIBLE);
						imageCheckBox.setVisibility(View.VISIBLE);
					}
					String name = customer.getCustomerName().trim();
					if (name != null && name.length() > 6) {
						name = name.substring(0, 6) + "...";
					}
					txtName.setText(name);
					txtVisitedTime.setText(customer.getVisitedTime());
					txtVisitedType.setText(customer.getVisitedType());
					btnBatch.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// The visit button passes a null item, so the listener can tell it
							// apart from a click on the row, which passes the customer.
							onListViewItemClick.onListViewItemClick(position, null);
						}
					});
					convertView.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							onListViewItemClick.onListViewItemClick(position, customer);
						}
					});
				}
			
			}

			break;
		case HOUSE_TYPE: // 户型搜索

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.cell_house_kind, null);
			}

			if (data != null && data.size() > 0) {
				HouseType houseType = (HouseType) data.get(position);
				if (houseType != null) {
					TextView txtName = (TextView) convertView
							.findViewById(R.id.cell_house_kind_name);
					txtName.setText(houseType.getName());
				}

			}
			break;

		case DETAIL_PRICE:

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.cell_detail_price, null);
			}

			if (data != null && data.size() > 0) {
				PriceCalc priceCalc = (PriceCalc) data.get(position);
				if (priceCalc != null) {
					TextView txt1 = (TextView) convertView.findViewById(R.id.dpr_1);
					TextView txt2 = (TextView) convertView.findViewById(R.id.dpr_2);
					TextView txt3 = (TextView) convertView.findViewById(R.id.dpr_3);
					TextView txt4 = (TextView) convertView.findViewById(R.id.dpr_4);
					// Concatenating with "" turns each value into a String, whatever type the
					// getters return, so setText never treats a number as a resource id.
					txt1.setText(""+priceCalc.getYear());
					txt2.setText(""+priceCalc.getPrice());
					txt3.setText(""+priceCalc.getMoney());
					txt4.setText(""+priceCalc.getRemainMoney());
				}
			}
			break;
		case QUESTION:

			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.customer_maintain_info_bottom, null);
			}

			if (data != null && data.size() > 0) {
				TextView house_nums = (TextView) convertView
						.findViewById(R.id.customer_iv_info_bottom_text);
				LinearLayout layout = (LinearLayout) convertView
						.findViewById(R.id.customer_iv_info_bottom_layout);
				ImageView imgBitian = (ImageView) convertView
						.findViewById(R.id.customer_iv_info_bottom_bitian);
				Examination examination = (Examination) data.get(position);
				// The required marker shows only when isNeed is the exact string "true". Otherwise
				// it is INVISIBLE, so the text keeps its position.
				if("true".equals(examination.getIsNeed())){
					imgBitian.setVisibility(View.VISIBLE);
				}else{
					imgBitian.setVisibility(View.INVISIBLE);
				}
				house_nums.setText("  " + examination.getName());
				List<Option> optionList = examination.getOptionList();
				boolean hasChecked = false;
				if (optionList != null && optionList.size() > 0) {
					// The first checked option is enough to give the row the checked background
					// and marker icon. The loop stops there, so later options are not read.
					for (Option option : optionList) {
						if (option.isChecked()) {
							hasChecked = true;
							layout.setBackground(convertView
									.getResources()
									.getDrawable(R.drawable.shape_customer_maintain_info_checked));
							Drawable drawable = convertView.getResources()
									.getDrawable(R.drawable.bitian2);
							// Setting the bounds to the drawable's minimum size gives it a size
							// before it is handed to the ImageView.
							drawable.setBounds(0, 0,
									drawable.getMinimumWidth(),
									drawable.getMinimumHeight());
							imgBitian.setImageDrawable(drawable);
							break;
						}
					}
				}
				// With no checked option, or no options, the unchecked style is set explicitly,
				// because a recycled row may still carry the checked style.
				if (!hasChecked) {
					layout.setBackground(convertView.getResources()
							.getDrawable(
									R.drawable.shape_customer_maintain_info));
					Drawable drawable = convertView.getResources()
							.getDrawable(R.drawable.bitian);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					imgBitian.setImageDrawable(drawable);
				}
			}
			break;
		case EXAM:

			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.customer_maintain_investiga_dialog_item, null);
			}

			if (data != null && data.size() > 0) {
				// Each row edits its Option directly: checking the box writes isChecked into the
				// model, and the QUESTION rows later read that model.
				final Option option = (Option) data.get(position);
				if (option != null) {
					TextView txtName = (TextView) convertView
							.findViewById(R.id.investiga_tv);
					CheckBox checkBox = (CheckBox) convertView
							.findViewById(R.id.investiga_cb);
					txtName.setText(option.getName());
					// The old listener of a recycled row is taken off before setChecked, so the
					// redraw writes no state onto the item the row showed before.
					checkBox.setOnCheckedChangeListener(null);
					checkBox.setChecked(option.isChecked());
					checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							option.setChecked(isChecked);
						}
					});
				}
			}
			break;
		case CUSTOMER_TRACK: // 客户跟踪

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.cell_customer_search,
						null);
			}

			if (data != null && data.size() > 0) {

				// Reuses the customer search layout but hides the visit button and binds no
				// checkbox handling. The checkbox keeps whatever visibility the inflated or
				// recycled view has.
				final Customer customer = (Customer) data.get(position);
				if (customer != null) {

					TextView txtName = (TextView) convertView
							.findViewById(R.id.cell_customer_search_txt_name);
					TextView txtVisitedTime = (TextView) convertView
							.findViewById(R.id.cell_customer_search_txt_visited_time);
					TextView txtVisitedType = (TextView) convertView
							.findViewById(R.id.cell_customer_search_txt_visited_type);
					CircleImagineView imageAvatar = (CircleImagineView) convertView.findViewById(R.id.cell_customer_search_image);
					if ("女".equals(customer.getSex())) {
						imageAvatar.setImageDrawable(convertView.getResources().getDrawable(R.drawable.female0));
					}else {
						imageAvatar.setImageDrawable(convertView.getResources().getDrawable(R.drawable.male0));
					}
					String name = customer.getCustomerName().trim();
					if (name != null && name.length() > 6) {
						name = name.substring(0, 6) + "...";
					}
					txtName.setText(name);
					txtVisitedTime.setText(customer.getVisitedTime());
					txtVisitedType.setText(customer.getVisitedType());
					Button btnVisited = (Button) convertView
							.findViewById(R.id.cell_customer_search_btn_visit);
					btnVisited.setVisibility(View.GONE);
					convertView.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							onListViewItemClick.onListViewItemClick(position, customer);
						}
					});
					phoneOrSms(convertView, customer.getCustomerPhone());
				}
			}

			break;
		case TYPE_CALL_TRACK:// 跟踪计划
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.cell_call_track,
						null);
			}
			// The views and the delete listener are bound before the data check, so the delete
			// icon answers clicks even when the list is empty.
			TextView call_date = (TextView) convertView
					.findViewById(R.id.call_date);
			TextView call_type = (TextView) convertView
					.findViewById(R.id.call_name);
			if (data != null && data.size() > 0) {
				CustomerTrack cellData = (CustomerTrack) data.get(position);
				call_date.setText(cellData.getPlanTrack());
				call_type.setText(cellData.getTrackType());
			}
			View del = convertView.findViewById(R.id.del_imv);
			// The captured position is the one the confirmation later reports. The adapter removes
			// nothing itself: the OnDelelteListener owns removing the element and refreshing the
			// list.
			final int index_pos = position;
			del.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					TipsCustomDialog delTipsCustomDialog = new TipsCustomDialog(
							context, "确定要删除该记录?", new TipItemClick() {

								@Override
								public void TipClick(View view) {
									// Only the dialog's confirm button triggers the delete. Any
									// other button closes without a callback.
									switch (view.getId()) {
									case R.id.tips_confirm_btn:
										if (onDeleteListener != null)
											onDeleteListener.onDelete(index_pos);
										break;
									default:
										break;
									}

								}
							});
					delTipsCustomDialog.show();
				}
			});

			break;

		case TYPE_CALL_HISTORY:
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.cell_call_history,
						null);
			}
			ImageView call_delete = (ImageView) convertView
					.findViewById(R.id.cell_call_history_image_delete);
			// History rows always hide their delete icon, including on recycled views.
			call_delete.setVisibility(View.GONE);
			TextView call_date2 = (TextView) convertView
					.findViewById(R.id.call_date);
			TextView callType = (TextView) convertView
					.findViewById(R.id.call_type);
			if (data != null && data.size() > 0) {
				final TrackRecord cellData = (TrackRecord) data.get(position);
				// Date and visit type share one text view, separated by a tab.
				call_date2.setText(cellData.getVisitedDate() + "\t"
						+ cellData.getVisitedType());
				convertView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Any exception while building or showing the detail dialog is printed and
						// swallowed, so the tap just shows nothing.
						try {
							TipsCustomDialog tipsCustomDialog = new TipsCustomDialog(
									context, "跟踪方式:"+ cellData.getVisitedType()
									+ "\r\n跟踪日期:" + cellData.getVisitedDate()+ "\r\n跟踪主题:" + cellData.getVisitedContent(), new TipItemClick() {
								@Override
								public void TipClick(View view) {
								}
							}, true);
							// The title is assigned before show() so the dialog opens with it.
							tipsCustomDialog.title_msg = "来访详情记录";
							tipsCustomDialog.show();
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				});
			}
			break;

		case RANKING: // 领客排名

			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.activity_ranking_item_item, null);
			}

			if (data != null && data.size() > 0) {
				Combobox combobox = (Combobox) data.get(position);
				TextView txtName = (TextView) convertView
						.findViewById(R.id.activity_ranking_item_item_txt_name);
				// Id and name share one line, separated by a tab.
				txtName.setText(combobox.getId() + "\t" + combobox.getName());
			}

			break;
		case TYPE_MGR_LIST:
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.cell_mgr_list, null);
			}
			TextView name = (TextView) convertView.findViewById(R.id.tv_name);
			TextView value = (TextView) convertView.findViewById(R.id.tv_value);
			// The instanceof check skips binding for elements of another class and leaves the
			// recycled texts unchanged. The isEmpty call needs a non-null list.
			if (!data.isEmpty() && data.get(position) instanceof Combobox) {
				Combobox cellData = (Combobox) data.get(position);
				name.setText(cellData.getId() + " ");
				value.setText(" " + cellData.getName());
			}
			break;
		case TYPE_MGR_SALE_LIST:
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.cell_mgr_sale_list,
						null);
			}
			TextView name2 = (TextView) convertView
					.findViewById(R.id.plan_real_finish);
			TextView value2 = (TextView) convertView
					.findViewById(R.id.plan_total);
			if (!data.isEmpty() && data.get(position) instanceof Combobox) {
				Combobox cellData = (Combobox) data.get(position);
				name2.setText("  " + cellData.getId() + "  ");
				// The name must contain a "|". For "12|30" the text becomes a grey "12", a blue
				// bar and a black "30". A name without a bar throws ArrayIndexOutOfBoundsException
				// on index 1.
				value2.setText(Html.fromHtml("<font color=\"#cccccc\">"+cellData.getName().split("\\|")[0]+
						"</font>&nbsp;<font color=\"#0000e6\">|</font>&nbsp;<font color=\"#000000\">"+cellData.getName().split("\\|")[1]+"</font>"));
			}
			break;
		case TYPE_HOUSE_TYPE:
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.cell_gd_house, null);
			}
			TextView house_nums = (TextView) convertView.findViewById(R.id.house_nums);
			TextView house_name = (TextView) convertView.findViewById(R.id.house_type);		
			if (!data.isEmpty() && data.get(position) instanceof Combobox) {
				Combobox cellData = (Combobox) data.get(position);
				// The id goes to the house-type view and the name to the count view, both trimmed.
				house_name.setText(cellData.getId().trim());
				house_nums.setText(cellData.getName().trim());
			}
			break;

		}
		// Returns the row that was filled. A type with no matching case returns convertView as it
		// was passed in, which may be null.
		return convertView;
	}

	/**
	 * Returns the live list, so changes made through it show up after the caller's next
	 * notifyDataSetChanged.
	 */
	public List<T> getData() {
		return data;
	}

	/**
	 * Keeps the given reference as it is and does not redraw. The caller must call
	 * notifyDataSetChanged.
	 */
	public void setData(List<T> data) {
		this.data = data;
	}

	/**
	 * 更改客户联系状态
	 */
	private void customerContact(String pactId) {
		// Builds the contact-status request from the logged-in user's id, name and password in
		// GlobalApplication.preference, and sends it through Request.executeThread for the login
		// project. The result is only reported by toast: the local item is not changed here.
		ContactStatusChangeRequest request = new ContactStatusChangeRequest();
	    request.setUserId(GlobalApplication.preference.getUserInfo().getUserId());
		request.setUserName(GlobalApplication.preference.getUsername());
		request.setUserPwd(GlobalApplication.preference.getPassword());
		request.setPactId(pactId);
		Request.executeThread(request, GlobalApplication.preference.getLoginProject(), new Callback() {
			
			@Override
			public void onEnd() {
			}
			
			@Override
			public <K extends JobnewResponse> void onSuccess(K response) {
				// A true code means the server handled the call. resultData then picks the success
				// or failure toast. A false code shows the server's message instead.
				boolean code = response.getCode();
				if (code) {
					ContactStatusChangeResponse result = (ContactStatusChangeResponse)response;
					boolean resultData = result.getResultData();
					if (resultData) {
						ToastUtils.show(context, "操作成功！");
					}else {
						ToastUtils.show(context, "操作失败！");
					}
				}else {
					ToastUtils.show(context, response.getMessage());
				}
			}
			
			@Override
			public <K extends JobnewResponse> void onFailure(K response) {
				ToastUtils.show(context, response.getMessage());
			}
		});
		
	}

	/**
	 * Changes the layout used for the following rows without redrawing. Call notifyDataSetChanged
	 * afterwards, or the visible rows keep their old layout.
	 */
	public void setType(AdapterType type) {
		this.type = type;
	}
	
	/**
	 * Layouts without call or SMS buttons give null from findViewById and are skipped. The
	 * listeners capture the phone value as it was when getView ran, and it is passed to SmsUtils
	 * unchecked.
	 */
	public void phoneOrSms(View convertView,final String phone) {
		Button btnPhone = (Button) convertView
				.findViewById(R.id.btn_phone);
		Button btnSms = (Button) convertView
				.findViewById(R.id.btn_sms);
		if (btnPhone != null) {
			btnPhone.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					SmsUtils.callPhone(context,phone);
				}
			});
		}
		if (btnSms != null) {
			btnSms.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					SmsUtils.sendSms(context, phone);
				}
			});
		}
	}

}
