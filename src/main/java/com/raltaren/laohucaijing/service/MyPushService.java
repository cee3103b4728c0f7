/*
 * Extends the com.igexin.sdk PushService without adding or overriding anything.
 */
package com.raltaren.laohucaijing.service;

import com.igexin.sdk.PushService;

public class MyPushService extends PushService {
}
