/*
 * Mutable base URL read by ApiClient; tests reassign it to switch servers.
 */
package com.velmeren.weien.baselibrary.common;

public class VariableConfig {
    public static String base_url_user = "http://127.0.0.1:8090/";
}
