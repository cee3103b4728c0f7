/*
 * Pairs a column ID with its name, with no other data.
 */
package com.raltaren.laohucaijing.ui.column.bean

data class TopicClassification(val topicId: String, val topicName: String)
