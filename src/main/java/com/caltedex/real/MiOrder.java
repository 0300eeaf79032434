/*
 * Payment order fields that Gson fills from the order JSON in pay.
 */
package com.caltedex.real;

import com.caltedex.utility.IOrder;

public class MiOrder extends IOrder{
	public String transNo;
	public int price;
	public String productId; // 商品Id
}
