package com.caltedex.utility;

/**
 * Base of a channel's order: orderinfo keeps the raw order JSON.
 */
public abstract class IOrder {
	public String orderinfo;
}
