// Stand-in for the QuickSDK channel SDK (a sign-in and billing service, not rebuilt here).
package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Setters only store values in an ordered map, which toString alone reads to build Payment.pay's
 * log line.
 */
public class OrderInfo {
	private final Map<String, Object> fields = new LinkedHashMap<>();

	public void setCpOrderID(String cpOrderID) {
		fields.put("cpOrderID", cpOrderID);
	}

	public void setGoodsName(String goodsName) {
		fields.put("goodsName", goodsName);
	}

	public void setCount(int count) {
		fields.put("count", count);
	}

	public void setAmount(double amount) {
		fields.put("amount", amount);
	}

	public void setGoodsID(String goodsID) {
		fields.put("goodsID", goodsID);
	}

	public void setGoodsDesc(String goodsDesc) {
		fields.put("goodsDesc", goodsDesc);
	}

	public void setExtrasParams(String extrasParams) {
		fields.put("extrasParams", extrasParams);
	}

	@Override
	public String toString() {
		return "OrderInfo" + fields;
	}
}
