/*
 * Declares an empty class with no members, constructor or supertype.
 */
package com.raltaren.laohucaijing.ui.home

class AddOptionalActivity
