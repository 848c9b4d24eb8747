/*
 * Groups string keys shared across the app into nested holder classes: extra names for intents, a
 * bundle key, and the names under which SharedPreferenceUtils stores user, project and server
 * data.
 */
package com.velnono.app.utils;

public final class Constants {
	
	public static final class Intent {
		public static final String PAYTYPE = "paytype";
		public static final String CUSTOMER_ID = "customer_id";
		public static final String HOUSE_NO = "house_no";
		public static final String CUSTOMER_INFO = "customer_info";
		public static final String CUSTOMER_CONDITION = "customer_condition";
		public static final String PRICE_DETAIL = "price_detail";
		public static final String CALC_PRICE = "calc_price";
		public static final String EXPIRE = "expire";
		public static final String QUESTION = "question";
		public static final String WAIT = "wait";
		
		public static final String MATERIAL_TYPE = "materialType";
		public static final String MATERIAL_NAME = "materialName";
	}
	
	public static final class Bundle {
		/**
		 * Unlike the other keys, this one is not final, so any code can reassign it at runtime.
		 */
		public static String URL = "url";
	}

	public static final class Preference {
		public static final String USERINFO = "userInfo";
		
		public static final String PROJECT_ID = "projectId";
		public static final String PROJECT = "project";
		public static final String PROJECT_NAME = "projectName";
		
		public static final String USERNAME = "username";
		public static final String PASSWORD = "password";

		/**
		 * Read by SharedPreferenceUtils.getUpdateServer, which uses a fixed address when this key
		 * holds nothing or only blanks.
		 */
		public static final String UPDATE_SERVER = "updateServer";
	}
	
}
