/*
 * Collects the inputs for a house price calculation call, all as strings. They are credentials, a
 * user id, a house id, two parallel sets of loan fields (bank-prefixed and public-prefixed, each
 * with discount, price, year, rate and type), and the one-off payment discount and total price.
 * getTextParam does the work: it first replaces blank discount, rate and year fields with "0" in
 * place, then writes the fields into one map that persists between calls. check accepts every
 * state and putTextParam does nothing, so the setters, or setParams for the whole map, are the
 * only inputs.
 */
package com.oblania.sdk.api.request;

import com.oblania.sdk.Exception.ApiRuleException;
import com.oblania.sdk.api.JobnewRequest;
import com.oblania.sdk.api.enumeration.Method;
import com.oblania.sdk.api.response.PriceCalcResponse;
import com.oblania.sdk.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 房价计算
 *
 */
public class PriceCalcRequest implements JobnewRequest<PriceCalcResponse> {

    private String userName;
    private String userPwd;
    private String userId;
    private String houseId;

    // 按揭贷款定义
    private String bankDiscount = "";   // 商贷折扣
    /**
     * Price, year and rate default to "0", while discount and type default to empty. A request
     * with no loan inputs therefore still sends zeros for SDJE, SDNX and SYLV and an empty DKLX.
     */
    private String bankPrice = "0";     // 商贷房屋单价
    private String bankYear = "0";      // 商贷年限
    private String bankRate = "0";      // 商贷利率

    private String publicDiscount = "";    // 公积金折扣
    private String publicPrice = "0";    // 公积金房屋单价
    private String publicYear = "0";    // 公积金年限
    private String publicRate = "0";    // 公积金利率

    private String bankType = "";
    private String publicType = "";

    // 一次性付款
    private String discount = "";   // 折扣

    private String houseTotalPrice = ""; // 房子的总金额(元)

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public String getServerUrl() {
        return "http://{DOMAIN}/HWT.WEB/index.aspx?ActionModel=GetSJDKXXARRY";
    }

    @Override
    public Class<PriceCalcResponse> getResponseClass() {
        return PriceCalcResponse.class;
    }

    @Override
    public long getTimestamp() {
        return 0;
    }

    @Override
    public void setTimestamp(long timestamp) {

    }

    @Override
    public void check() throws ApiRuleException {

    }

    @Override
    public void putTextParam(String key, String value) {

    }

    /**
     * Shared by getTextParam, getParams and setParams. getParams returns null until getTextParam
     * or setParams has run. A map passed to setParams is filled in place by the next getTextParam
     * call.
     */
    private Map<String, String> params;

    @Override
    public Map<String, String> getTextParam() {

        if (params == null) {
            params = new HashMap<>();
        }

        params.put("UserName", userName);
        params.put("UserPwd", userPwd);
        params.put("YH_YHID", userId);
        params.put("FW_FWID", houseId);

        // This step writes back to the fields, so getters called after getTextParam return "0"
        // instead of the blank value the caller set. For example, after setBankYear with a value
        // that StringUtils.isBlank flags and then getTextParam, getBankYear() returns "0" and SDNX
        // is sent as "0".
        if (StringUtils.isBlank(bankDiscount)) {
            bankDiscount = "0";
        }
        if (StringUtils.isBlank(bankRate)) {
            bankRate = "0";
        }
        if (StringUtils.isBlank(bankYear)) {
            bankYear = "0";
        }

        if (StringUtils.isBlank(publicDiscount)) {
            publicDiscount = "0";
        }
        if (StringUtils.isBlank(publicRate)) {
            publicRate = "0";
        }
        if (StringUtils.isBlank(publicYear)) {
            publicYear = "0";
        }

        // Each bank field has a public counterpart under a parallel key: rate SYLV/GJJLV, price
        // SDJE/GJJJE, year SDNX/GJJNX and type DKLX/GJJDKLX. A rate set to "4.9" is sent
        // unchanged.
        params.put("SYLV", bankRate);
        params.put("GJJLV", publicRate);
        params.put("SDJE", bankPrice);
        params.put("SDNX", bankYear);
        params.put("GJJJE", publicPrice);
        params.put("GJJNX", publicYear);
        params.put("DKLX", bankType);
        params.put("GJJDKLX", publicType);

        // 一次性付款
        params.put("ZKD", discount);
        // houseTotalPrice and discount keep whatever the setters gave them, including their empty
        // defaults, because neither is replaced above.
        params.put("HT_FKZJ", houseTotalPrice);

        return params;
    }


    public String getHouseTotalPrice() {
        return houseTotalPrice;
    }

    public void setHouseTotalPrice(String houseTotalPrice) {
        this.houseTotalPrice = houseTotalPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * Returns the live map, not a copy. Changes made through it appear in the next getTextParam
     * result, except for the keys that method rewrites.
     */
    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getBankDiscount() {
        return bankDiscount;
    }

    public void setBankDiscount(String bankDiscount) {
        this.bankDiscount = bankDiscount;
    }

    public String getBankPrice() {
        return bankPrice;
    }

    public void setBankPrice(String bankPrice) {
        this.bankPrice = bankPrice;
    }

    public String getBankYear() {
        return bankYear;
    }

    public void setBankYear(String bankYear) {
        this.bankYear = bankYear;
    }

    public String getBankRate() {
        return bankRate;
    }

    public void setBankRate(String bankRate) {
        this.bankRate = bankRate;
    }

    public String getPublicDiscount() {
        return publicDiscount;
    }

    public void setPublicDiscount(String publicDiscount) {
        this.publicDiscount = publicDiscount;
    }

    public String getPublicPrice() {
        return publicPrice;
    }

    public void setPublicPrice(String publicPrice) {
        this.publicPrice = publicPrice;
    }

    public String getPublicYear() {
        return publicYear;
    }

    public void setPublicYear(String publicYear) {
        this.publicYear = publicYear;
    }

    public String getPublicRate() {
        return publicRate;
    }

    public void setPublicRate(String publicRate) {
        this.publicRate = publicRate;
    }

    public String getBankType() {
        return bankType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public String getPublicType() {
        return publicType;
    }

    public void setPublicType(String publicType) {
        this.publicType = publicType;
    }
}
