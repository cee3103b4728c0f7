/*
 * An event posted on the bus: an integer code plus an optional payload.
 */
package com.raltaren.laohucaijing.utils.eventbus

class MessageEvent(val eventCode: Int, var data: Any? = null)
