/*
 * Builds the GET parameters for looking up houses by number within a project and a house type. The
 * caller's credentials and three identifiers go into a lazily created map. Fixed entries go in
 * beside them that the caller cannot change: LZ_LZID, FW_DYBH and FW_LCBH are always sent as empty
 * strings, and HQLX as "FW". check accepts every state, the timestamp stays 0 and putTextParam
 * ignores its input, so setters followed by getTextParam are the only way values reach the map.
 */
package com.oblania.sdk.api.request;

import com.oblania.sdk.Exception.ApiRuleException;
import com.oblania.sdk.api.JobnewRequest;
import com.oblania.sdk.api.enumeration.Method;
import com.oblania.sdk.api.response.HouseNoGetResponse;

import java.util.HashMap;
import java.util.Map;

public class HouseNoGetRequest implements JobnewRequest<HouseNoGetResponse> {

    private String userName;
    private String userPwd;
    private String projectId;
    private String houseTypeId;
    private String houseNo;

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public String getServerUrl() {
        return "http://{DOMAIN}/HWT.WEB/index.aspx?ActionModel=GetHXFWGLARRY";
    }

    @Override
    public Class<HouseNoGetResponse> getResponseClass() {
        return HouseNoGetResponse.class;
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

    private Map<String, String> params;

    @Override
    public Map<String, String> getTextParam() {

        if (params == null) {
            params = new HashMap<>();
        }

        // Fields left unset go in as null values, which HashMap allows. Running this method again
        // after a setter call replaces the old values in the same map.
        params.put("UserName",userName);
        params.put("UserPwd",userPwd);
        params.put("WY_WYID",projectId);
        params.put("HX_HXID",houseTypeId);
        params.put("FW_FWBH",houseNo);
        // These four entries depend on no field, so every call sends them with the same constants.
        params.put("LZ_LZID","");
        params.put("FW_DYBH","");
        params.put("FW_LCBH","");
        params.put("HQLX","FW");

        return params;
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

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getHouseTypeId() {
        return houseTypeId;
    }

    public void setHouseTypeId(String houseTypeId) {
        this.houseTypeId = houseTypeId;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }
}
