/*
 * Receives in-app billing results; every method takes the same product id, quantity, hubuid, order
 * key and state value. DefaultBilling.resultPostInApp calls BUY_SUCCESS for result codes 1 and 2,
 * BUY_FAILED for 3 and BUY_CANCELED for 4, always on the UI thread.
 */
package com.daldavel.module.inapp;

/**
 * The game's receiver of in-app results. DefaultBilling.resultPostInApp calls it on the UI thread.
 */
public interface InAppCallback
{
	public void BUY_SUCCESS(String pid, int quantity, String hubuid, String orderKey, Object stateValue);
	public void BUY_CANCELED(String pid, int quantity, String hubuid, String orderKey, Object stateValue);
	public void BUY_FAILED(String pid, int quantity, String hubuid, String orderKey, Object stateValue);
	public void GET_ITEM_LIST(String pid, int quantity, String hubuid, String orderKey, Object stateValue);
	public void RESTORE_SUCCESS(String pid, int quantity, String hubuid, String orderKey, Object stateValue);
	public void SEND_LOG_FAILED(String pid, int quantity, String hubuid, String orderKey, Object stateValue);
	public void SEND_LOG_SUCCESS(String pid, int quantity, String hubuid, String orderKey, Object stateValue);
}
