package com.oblania.sdk.api.enumeration;

/**
 * 
 * 
 * FileName: Method.java<br>
 * Description: 请求方式<br>
 *
 */
public enum Method {
    /**
     * Each request class returns one of these from getMethod().
     */
    GET, POST, UPLOAD
}
