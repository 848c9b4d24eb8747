/*
 * Hosts the sales area's four bottom tabs, each backed by one fragment, and starts an app update
 * check when events are bound. initView builds the fragment list in tab order: home, customer,
 * track, tool. It shows home first. onClick resets every tab to its normal look, highlights the
 * tapped one and swaps fragments by index. checkVersion sends the installed version to the update
 * server and, when the reply carries a URL, shows an update dialog. The back key is intercepted to
 * ask for confirmation before finishing.
 */
package com.velnono.app.activiy.sale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import com.velnono.app.activity.BaseActivity;
import com.velnono.app.android.R;
import com.velnono.app.application.GlobalApplication;
import com.velnono.app.fragment.ToolFragment;
import com.velnono.app.fragment.sale.SaleCustomerFragment;
import com.velnono.app.fragment.sale.SaleHomeFragment;
import com.velnono.app.fragment.sale.SaleTrackFragment;
import com.velnono.app.utils.StringUtils;
import com.velnono.app.utils.ViewUtils;
import com.velnono.app.view.TipItemClick;
import com.velnono.app.view.TipsCustomDialog;
import com.velnono.app.view.utils.ToastUtils;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.api.Request;
import com.oblania.sdk.api.request.CheckUpdateRequest;
import com.oblania.sdk.api.response.CheckUpdateResponse;
import com.oblania.sdk.model.Version;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 销售主页
 */
public class SaleMainActivity extends BaseActivity implements View.OnClickListener {
    private RadioButton rbHome;
    private RadioButton rbCustomer;
    private RadioButton rbTrack;
    private RadioButton rbTool;

    /**
     * Order must match the indexes 0 to 3 that onClick assigns to home, customer, track and tool.
     */
    private List<Fragment> fragmentList;
    /**
     * Index of the fragment now visible; its default of 0 matches the home fragment shown in
     * initView.
     */
    private int currentIndex;
    /**
     * Tab slot chosen by the latest click; it keeps its old value if a click matches no tab id.
     */
    private int index;
    public static final int NOTIID=11; //消息提醒
    public static final String VERSION_KEY = "version"; //PUT版本存储Version对象
    public static final String USERNAME = "registName";
    public static final String REMOURL = "remoUrl";
    public static final String LOCALURL = "localUrl";
    /**
     * Message code the handler reacts to by showing the update dialog for newVersion.
     */
    public static final int VALIDATA=202 ;
    /**
     * Read by the handler; the update callback in checkVersion builds its own local Version and
     * does not assign this field.
     */
    private Version newVersion =null;

    @Override
    protected int layout() {
        return R.layout.activity_sale_main;
    }

    @Override
    protected void initView() {
        rbHome = (RadioButton) findViewById(R.id.activity_sale_main_rb_home);
        rbCustomer = (RadioButton) findViewById(R.id.activity_sale_main_rb_customer);
        rbTrack = (RadioButton) findViewById(R.id.activity_sale_main_rb_track);
        rbTool = (RadioButton) findViewById(R.id.activity_sale_main_rb_tool);

        fragmentList = new ArrayList<>();
        SaleHomeFragment homeFragment = new SaleHomeFragment();
        SaleCustomerFragment customerFragment = new SaleCustomerFragment();
        SaleTrackFragment trackFragment = new SaleTrackFragment();
        ToolFragment toolFragment = new ToolFragment();

        fragmentList.add(homeFragment);
        fragmentList.add(customerFragment);
        fragmentList.add(trackFragment);
        fragmentList.add(toolFragment);

        // Home is shown and highlighted directly here because onClick, which normally does both,
        // has not run yet.
        showFragment(homeFragment);
        rbHome.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.tab_1_ted),null,null);
        rbHome.setTextColor(getResources().getColor(R.color.tab_selected));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        rbHome.setOnClickListener(this);
        rbCustomer.setOnClickListener(this);
        rbTrack.setOnClickListener(this);
        rbTool.setOnClickListener(this);
        // The update check starts once listeners are bound; it does not block the tabs.
        checkVersion();
    }

    /**
     * Acts only on VALIDATA and does nothing while newVersion is null; other message codes are
     * ignored.
     */
    @SuppressLint("HandlerLeak")
    Handler handler= new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case VALIDATA:
                    System.out.println(newVersion);
                    if (newVersion != null) {
                        Intent intent = new Intent();
                        intent.putExtra(VERSION_KEY, newVersion);
                        Boolean isdeprecated = newVersion.getIsDeprecated();

                        // getIsDeprecated returns a Boolean that may be null; the null check
                        // avoids an unboxing exception and treats null as not deprecated.
                        if (isdeprecated!=null&&isdeprecated==true) {
                            ViewUtils.showUpdateVersion(SaleMainActivity.this, intent, true);
                        } else {
                            ViewUtils.showUpdateVersion(SaleMainActivity.this, intent, false);
                        }
                    }
            }
        };
    };
    private boolean checkVersion() {
        // Installed app version, sent to the server and later used as the Version name.
        final String version = ViewUtils.getVersion(this);//获取版本号
        CheckUpdateRequest request = new CheckUpdateRequest();
        request.setVersion(version);
        // Goes to the update server from preferences, not the login project used by the other
        // screens.
        Request.executeThread(request, GlobalApplication.preference.getUpdateServer(), new com.oblania.sdk.api.Callback() {
            @Override
            public <T extends JobnewResponse> void onSuccess(T response) {
                CheckUpdateResponse updateResponse=(CheckUpdateResponse)response;
                String data = updateResponse.getResultData();
                // A non-blank result is taken as the download URL; a blank one means no dialog is
                // shown.
                if (StringUtils.isNotBlank(data)) {
                    Version newVersion = new Version();
                    String message =response.getMessage();
                    if(StringUtils.isNotBlank(message)){
                        // The server message is URL-decoded as UTF-8 for the description; if
                        // decoding throws, the description stays unset and the dialog still
                        // appears.
                        try {
                            newVersion.setDesc(URLDecoder.decode(message,"UTF-8"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The name is the installed version string read above, not a version from the
                    // response.
                    newVersion.setName(version);
                    newVersion.setUrl(data);
                    Intent intent = new Intent();
                    intent.putExtra(VERSION_KEY, newVersion);
                    Boolean isdeprecated = newVersion.getIsDeprecated();

                    // Same null-safe check as the handler: only Boolean.TRUE makes the dialog's
                    // third argument true.
                    if (isdeprecated!=null&&isdeprecated==true) {
                        ViewUtils.showUpdateVersion(SaleMainActivity.this, intent, true);
                    } else {
                        ViewUtils.showUpdateVersion(SaleMainActivity.this, intent, false);
                    }
                }
            }

            @Override
            public <T extends JobnewResponse> void onFailure(T response) {
                ToastUtils.show(SaleMainActivity.this,response.getMessage());
            }

            @Override
            public void onEnd() {
            }
        });
        // Always returns false at once; the outcome only arrives later in the callback.
        return false;
    }

    @Override
    public void onClick(View v) {
        // All tabs are reset first, so exactly one tab ends up highlighted after the switch.
        clearSelect();
        switch (v.getId()){
            case R.id.activity_sale_main_rb_home:
                rbHome.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.tab_1_ted),null,null);
                rbHome.setTextColor(getResources().getColor(R.color.tab_selected));
                index=0;
                break;
            case R.id.activity_sale_main_rb_customer:
                rbCustomer.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.tab_2_ted),null,null);
                rbCustomer.setTextColor(getResources().getColor(R.color.tab_selected));
                index=1;
                break;
            case R.id.activity_sale_main_rb_track:
                rbTrack.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.tab_track_ted),null,null);
                rbTrack.setTextColor(getResources().getColor(R.color.tab_selected));
                index=2;
                break;
            case R.id.activity_sale_main_rb_tool:
                rbTool.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.tab_4_ted),null,null);
                rbTool.setTextColor(getResources().getColor(R.color.tab_selected));
                index=3;
                break;
        }
        // Tapping the visible tab again changes nothing. Example: currentIndex 0, tap track gives
        // index 2, so fragment 0 is hidden, fragment 2 shown and currentIndex becomes 2.
        if(currentIndex != index){
            hideFragment(fragmentList.get(currentIndex));
            showFragment(fragmentList.get(index));
            currentIndex = index;
        }
    }

    private void clearSelect(){
        // Puts every tab back on its unselected icon and normal text color.
        rbHome.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.tab_1),null,null);
        rbHome.setTextColor(getResources().getColor(R.color.tab_normal));
        rbCustomer.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.tab_2),null,null);
        rbCustomer.setTextColor(getResources().getColor(R.color.tab_normal));
        rbTrack.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.tab_track),null,null);
        rbTrack.setTextColor(getResources().getColor(R.color.tab_normal));
        rbTool.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.tab_4),null,null);
        rbTool.setTextColor(getResources().getColor(R.color.tab_normal));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the confirm button finishes the activity; any other button in the dialog
                // leaves it open.
                TipsCustomDialog exitDialog = new TipsCustomDialog(this, "确定退出吗?", new TipItemClick() {
                    @Override
                    public void TipClick(View view) {
                        if (view.getId() == R.id.tips_confirm_btn) {
                            finish();
                        }

                    }
                });
                exitDialog.show();
                // 由确认对话框决定是否退出
                return true;
        }
        // Keys other than back keep their default handling.
        return super.onKeyDown(keyCode, event);
    }
}
