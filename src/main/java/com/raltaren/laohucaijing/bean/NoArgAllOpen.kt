/*
 * A marker annotation with no members, kept at runtime so that reflection can detect it.
 */
package com.raltaren.laohucaijing.bean

@Retention(AnnotationRetention.RUNTIME)
annotation class NoArgAllOpen
